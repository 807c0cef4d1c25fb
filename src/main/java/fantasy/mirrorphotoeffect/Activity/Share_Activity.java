/*
 * Shows the most recently saved picture and offers to share it. The preview comes from
 * SharedData.savedBitmap. The share button sends a JPEG stream whose content Uri ImageProvider
 * builds from SharedData.savedImagePath, so both fields must be set before this screen opens.
 */
package fantasy.mirrorphotoeffect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import fantasy.mirrorphotoeffect.R;
import fantasy.mirrorphotoeffect.Subfile.ImageProvider;

import unnamed.SharedData;

/** Shows the picture just saved and shares it with other apps. */
public class Share_Activity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(SharedData.savedBitmap);
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, ImageProvider.uriFor(SharedData.savedImagePath));
                // The read grant lets the receiving app open the Uri through ImageProvider without
                // holding a permission of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share"));
            }
        });
    }
}
