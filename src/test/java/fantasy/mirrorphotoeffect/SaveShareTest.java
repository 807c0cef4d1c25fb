/*
 * Follows a save from the editor's save button to the share screen. The tests check where and
 * under what name the JPEG is written, and that the picture leaves out the sticker frame. They
 * also check the media-scan broadcast, the wait dialog and the interstitial ad before
 * Share_Activity starts, a failing write, and the share intent. The result travels in the static
 * SharedData fields savedImagePath and savedBitmap, and the share screen shows that same bitmap
 * object. Ui.idle(2000) advances the main looper far enough for the delayed dismissal and the
 * activity start to run.
 */
package fantasy.mirrorphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import fantasy.mirrorphotoeffect.Activity.MirrorActivity;
import fantasy.mirrorphotoeffect.Activity.Share_Activity;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.SharedData;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    @Test
    public void saveWritesThePictureShowsTheAdAndOpensShare() throws Exception {
        MirrorActivity editor = Ui.editor();
        editor.stickerMenuButton.performClick();
        // A sticker is added first, so the saved picture has a sticker frame that it must leave
        // out.
        Ui.tapItem(editor.stickerList, 0);
        editor.effectMenuButton.performClick();
        Ui.idle(100);
        editor.saveButton.performClick();
        // Saving closes the open effect menu.
        assertEquals(View.GONE, editor.effectLayout.getVisibility());

        File saved = new File(SharedData.savedImagePath);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), SharedData.folderName), saved.getParentFile());
        // The name is eight digits, an underscore, six digits and ".jpeg", for example
        // 12345678_123456.jpeg.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        Bitmap picture = SharedData.savedBitmap;
        assertEquals(320, picture.getWidth());
        assertEquals(320, picture.getHeight());
        // The sticker is in the picture without its frame's delete handle at (112, 112).
        assertNotEquals(Color.RED, picture.getPixel(112, 112));
        // The file decodes to the same 320x320 size as the saved bitmap, so the picture is written
        // unscaled.
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(320, jpeg.getWidth());
        assertEquals(320, jpeg.getHeight());
        List<Intent> broadcasts = shadowOf(editor.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked; it must ask the media scanner to scan exactly the
        // saved file's URI.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());

        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait", shadowOf(wait).getTitle());
        // The ad object exists while the wait dialog shows. After 2000 ms the dialog must be
        // closed, the ad reference cleared, Share_Activity started and the editor finishing.
        assertNotNull(editor.interstitialAd);
        Ui.idle(2000);
        assertFalse(wait.isShowing());
        assertNull(editor.interstitialAd);
        assertEquals(Share_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aFailedSaveSaysSoAndOpensNoShareScreen() throws Exception {
        MirrorActivity editor = Ui.editor();
        // A plain file where the folder should be makes the write fail.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // mkdirs makes sure DCIM exists; createNewFile returns true only if nothing was there yet,
        // so the test knows the plain file now blocks the folder.
        dcim.mkdirs();
        assertTrue(new File(dcim, SharedData.folderName).createNewFile());
        editor.saveButton.performClick();
        Ui.idle(2000);
        // On failure no path is recorded, a toast reports it, no activity starts and the editor
        // stays open.
        assertNull(SharedData.savedImagePath);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void shareScreenShowsAndSendsTheSavedPicture() throws Exception {
        MirrorActivity editor = Ui.editor();
        editor.saveButton.performClick();
        Ui.idle(2000);
        // The share activity is built from the exact intent the editor started, so it receives the
        // same extras.
        Share_Activity share = Robolectric.buildActivity(Share_Activity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        assertSame(SharedData.savedBitmap, Ui.bitmapOf((ImageView) share.findViewById(R.id.share_image)));

        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is shared by a content URI rather than a file URI, and reading it through
        // the content resolver must give the 320-px-wide picture.
        assertEquals("content", uri.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertEquals(320, BitmapFactory.decodeStream(in).getWidth());
        }
    }
}
