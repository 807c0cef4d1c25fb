package fantasy.mirrorphotoeffect;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import fantasy.mirrorphotoeffect.Activity.MainActivity;
import fantasy.mirrorphotoeffect.Activity.MirrorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app on Robolectric's device: the launcher's photo pick is answered with the file
 * given as -Dphoto=PATH (else a picture made here), the editor opens, and what its window shows is
 * written to target/screen.png. Run: mvn -B test -Dtest=StartApp [-Dphoto=PATH]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws IOException {
        String path = System.getProperty("photo");
        // Without -Dphoto a generated picture is used.
        MirrorActivity editor = openEditor(Uri.fromFile(path != null ? new File(path) : makePhoto()));
        write(draw(editor.getWindow().getDecorView()), Bitmap.CompressFormat.PNG, new File("target/screen.png"));
        System.out.println("The editor's window is in target/screen.png");
    }

    /**
     * Launches MainActivity, taps Pick photo, answers the pick with the photo, and opens the editor
     * that MainActivity starts, with its start-up work done and shown (a frame is drawn, which
     * also ends the strips' scroll animations).
     */
    public static MirrorActivity openEditor(Uri photo) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.pick).performClick();
        ShadowActivity shadow = shadowOf(main);
        // Answers the pick intent that the click started, as a picker returning the photo would.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        Intent next = shadow.getNextStartedActivity();
        // MainActivity starts the editor only when reading the photo succeeded.
        if (next == null || !next.getComponent().getClassName().equals(MirrorActivity.class.getName())) {
            throw new IllegalStateException("The pick did not open the editor: " + next);
        }
        // Built from the started intent so the editor sees what MainActivity sent.
        MirrorActivity editor = Robolectric.buildActivity(MirrorActivity.class, next).setup().get();
        // Runs the main looper's tasks due within 1.5 s, delayed start-up work included.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        draw(editor.getWindow().getDecorView());
        return editor;
    }

    /** What the view shows now. */
    public static Bitmap draw(View view) {
        // The view must be laid out, since createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A 300x200 picture whose colour changes from left to right and from top to bottom. */
    public static File makePhoto() throws IOException {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) {
                // x*255/299 maps 0..299 onto 0..255 exactly, so the left edge is blue and the
                // right edge red: x = 299 gives rgb(255, y*255/199, 0).
                photo.setPixel(x, y, Color.rgb(x * 255 / 299, y * 255 / 199, 255 - x * 255 / 299));
            }
        }
        File file = File.createTempFile("photo", ".png");
        write(photo, Bitmap.CompressFormat.PNG, file);
        return file;
    }

    private static void write(Bitmap bitmap, Bitmap.CompressFormat format, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality of 100.
            bitmap.compress(format, 100, out);
        }
    }
}
