/*
 * Drives the editor's 3D-effect list, blur bar and menu buttons under Robolectric and checks the
 * images each action leaves on the preview layers and the left and right panes. Each test opens a
 * fresh editor on the photo file from StartApp.makePhoto through Ui.editor, then clicks views and
 * taps list items. Ui.tapItem lets the main looper run for 100 ms, so work posted by a tap
 * finishes before the assertions. The static SharedData fields are read afterwards to see the
 * chosen index and the photo the effect drew from.
 */
package fantasy.mirrorphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import fantasy.mirrorphotoeffect.Activity.MirrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SharedData;

@RunWith(RobolectricTestRunner.class)
public class Effects3DTest {
    @Test
    public void tappingAnIconDrawsTheMaskedPhotoUnderItsFrame() throws Exception {
        MirrorActivity editor = Ui.editor();
        editor.button3DLayout.performClick();
        // The list's only child is a container whose children are the items, so 36 items means
        // indices 0 to 35, the range the out-of-range test relies on.
        assertEquals(36, ((ViewGroup) editor.list3D.getChildAt(0)).getChildCount());
        Ui.tapItem(editor.list3D, 6);
        assertEquals(6, SharedData.selected3DIndex);
        // assertSame compares object identity, so for item 6 the left pane must hold the source
        // bitmap object itself, not a copy with equal pixels.
        assertSame(editor.sourceBitmap, Ui.bitmapOf(editor.leftImage));
        Bitmap back = Ui.bitmapOf(editor.previewBackImage);
        // The reference is the shared photo scaled to 720x720 without filtering; Ui.near allows up
        // to 4 per channel, so small rounding differences in the preview still pass.
        Bitmap photo = Bitmap.createScaledBitmap(SharedData.backgroundBitmap, 720, 720, false);
        assertEquals(720, back.getWidth());
        // The centre and (200, 500) lie inside the item's mask and must show the photo, while (20,
        // 20) and (700, 360) lie outside it and must be fully transparent.
        assertTrue(Ui.near(photo.getPixel(360, 360), back.getPixel(360, 360)));
        assertTrue(Ui.near(photo.getPixel(200, 500), back.getPixel(200, 500)));
        assertEquals(0, Color.alpha(back.getPixel(20, 20)));
        assertEquals(0, Color.alpha(back.getPixel(700, 360)));
        // sameAs compares every pixel, so the frame layer must be exactly the decoded circle
        // drawable.
        assertTrue(Ui.bitmapOf(editor.previewImage3d).sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.img_3d_circle)));

        // Item 7 uses the other arrangement: the flipped bitmap on the left and the source on the
        // right, both checked by identity.
        Ui.tapItem(editor.list3D, 7);
        assertSame(editor.horizontalFlipBitmap, Ui.bitmapOf(editor.leftImage));
        assertSame(editor.sourceBitmap, Ui.bitmapOf(editor.rightImage));
    }

    @Test
    public void blurBarRedrawsTheLastEffect() throws Exception {
        MirrorActivity editor = Ui.editor();
        editor.button3DLayout.performClick();
        Ui.tapItem(editor.list3D, 30);
        Bitmap before = Ui.bitmapOf(editor.previewBackImage);
        // setProgress runs the seek bar listener at once, so blurRadius is already 12 and the back
        // layer must hold a new bitmap object, redrawn for the last chosen item (30).
        editor.blurSeekBar.setProgress(12);
        assertEquals(12f, editor.blurRadius, 0f);
        assertNotSame(before, Ui.bitmapOf(editor.previewBackImage));
        // The blur changes only the back layer; the frame stays the star that belongs to item 30.
        assertTrue(Ui.bitmapOf(editor.previewImage3d).sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.img_3d_star)));
    }

    @Test
    public void indexOutside0To35ChangesNothing() throws Exception {
        MirrorActivity editor = Ui.editor();
        // Item 2 is chosen first so that the later calls have a known state to leave alone.
        Ui.tapItem(editor.list3D, 2);
        Drawable back = editor.previewBackImage.getDrawable();
        // 36 is one past the last item and -1 is one below the first; neither may change the index
        // or replace the back drawable.
        editor.applyEffectIndex(36);
        editor.applyEffectIndex(-1);
        assertEquals(2, SharedData.selected3DIndex);
        assertSame(back, editor.previewBackImage.getDrawable());
    }

    @Test
    public void cropToContentAndBlurEdgeCases() throws Exception {
        MirrorActivity editor = Ui.editor();
        // A new ARGB_8888 bitmap is fully transparent, so it has no content and cropToContent
        // gives null.
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        assertNull(editor.cropToContent(bitmap));
        // Ten red pixels on row 5, at x = 10 to 19, give content bounds 10 wide and 1 high.
        for (int x = 10; x < 20; x++) {
            bitmap.setPixel(x, 5, Color.RED);
        }
        Bitmap cropped = editor.cropToContent(bitmap);
        assertEquals(10, cropped.getWidth());
        assertEquals(1, cropped.getHeight());
        assertNull(editor.blurBitmap(null, 5));
    }

    @Test
    public void menuButtonsOpenOneMenuAtATime() throws Exception {
        MirrorActivity editor = Ui.editor();
        Ui.tapItem(editor.list3D, 0);
        // After item 0 is drawn, opening the mirror menu clears both 3D layers to transparent
        // ColorDrawables; the cast fails if either layer still holds a bitmap.
        editor.mirrorMenuButton.performClick();
        for (Drawable layer : new Drawable[]{editor.previewImage3d.getDrawable(), editor.previewBackImage.getDrawable()}) {
            assertEquals(Color.TRANSPARENT, ((ColorDrawable) layer).getColor());
        }
        // The two arrays pair up by index: clicking button i must show menu i and hide the other
        // three.
        View[] buttons = {editor.button3DLayout, editor.effectMenuButton, editor.stickerMenuButton, editor.mirrorMenuButton};
        View[] menus = {editor.layout3DMenu, editor.effectLayout, editor.stickerLayout, editor.mirrorLayout};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            for (int m = 0; m < menus.length; m++) {
                assertEquals(m == i ? View.VISIBLE : View.GONE, menus[m].getVisibility());
            }
        }
        // The loop ends with the mirror menu open, so a second click on its button must close it.
        editor.mirrorMenuButton.performClick();
        assertEquals(View.GONE, editor.mirrorLayout.getVisibility());
    }
}
