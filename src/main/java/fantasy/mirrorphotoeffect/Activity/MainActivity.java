/*
 * Lets the user pick an image and hands it to the mirror editor. The button starts a system
 * content picker, and onActivityResult decodes the returned image. It then puts the image in both
 * SharedData photo fields and only after that starts MirrorActivity, which reads them.
 */
package fantasy.mirrorphotoeffect.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import fantasy.mirrorphotoeffect.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.SharedData;

/** The launcher: picks a photo and opens it in the mirror editor. */
public class MainActivity extends AppCompatActivity {
    private static final int PICK_PHOTO = 1;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the last photo as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap photo;
        // The picker returns a content Uri. Try-with-resources closes the stream whether decoding
        // succeeds or throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            photo = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Both fields get the same Bitmap object, not two copies; the editor test checks that they
        // are identical.
        SharedData.selectedBitmap = photo;
        SharedData.backgroundBitmap = photo;
        startActivity(new Intent(this, MirrorActivity.class));
    }
}
