/*
 * Exercises sticker editing on the editor's main layout: adding stickers from the sticker list,
 * which sticker shows the red frame, dragging, scaling by the handle, deselecting and the delete
 * handle. A second test checks that touches off a sticker's bitmap are not claimed. assertFrame
 * renders a sticker and reads the pixel where its frame's corner would be drawn.
 */
package fantasy.mirrorphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import fantasy.mirrorphotoeffect.Activity.MirrorActivity;
import fantasy.mirrorphotoeffect.TextDemo.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /** A 96x96 sticker starts centred on the picture area, at (160, cy). */
    @Test
    public void stickersAreAddedSelectedMovedScaledAndDeleted() throws Exception {
        MirrorActivity editor = Ui.editor();
        editor.stickerMenuButton.performClick();
        Ui.tapItem(editor.stickerList, 0);
        StickerView first = editor.activeSticker;
        Ui.tapItem(editor.stickerList, 1);
        StickerView second = editor.activeSticker;
        // A 96x96 sticker centred at (160, cy) has its frame's top-left corner at (160 - 48, cy -
        // 48) = (112, cy - 48).
        int cy = editor.mainLayout.getHeight() / 2;
        assertEquals(2, editor.stickerViews.size());
        assertSame(second, editor.mainLayout.getChildAt(editor.mainLayout.getChildCount() - 1));
        // Both stickers share a position, but only the newest is on top and framed.
        assertFrame(second, 112, cy - 48, true);
        assertFrame(first, 112, cy - 48, false);

        // Dragging from the centre by +80 moves the selected second sticker, so its corner goes to
        // (192, cy - 48).
        Ui.drag(editor.mainLayout, 160, cy, 240, cy);
        assertFrame(second, 192, cy - 48, true);
        // The second sticker now spans x 192 to 288, so a touch at x = 160 falls only on the
        // first. The first sticker is selected, moves to the end of the list and the top of the
        // layout, and shifts by -30 to centre 130, with its corner at 82.
        Ui.drag(editor.mainLayout, 160, cy, 130, cy);
        assertSame(first, editor.activeSticker);
        assertSame(first, editor.stickerViews.get(1));
        assertSame(first, editor.mainLayout.getChildAt(editor.mainLayout.getChildCount() - 1));
        assertFrame(first, 82, cy - 48, true);
        assertFrame(second, 192, cy - 48, false);

        // The bottom-right handle scales the sticker by 1.5 about its centre (130, cy).
        Ui.drag(editor.mainLayout, 178, cy + 48, 202, cy + 72);
        assertFrame(first, 58, cy - 72, true);
        // Opening a menu or tapping the picture drops the frame.
        editor.mirrorMenuButton.performClick();
        // After a menu opens, a touch down on the sticker alone keeps the frame; only the layout's
        // click removes it.
        Ui.touch(editor.mainLayout, MotionEvent.ACTION_DOWN, 130, cy);
        assertFrame(first, 58, cy - 72, true);
        editor.mainLayout.performClick();
        assertFrame(first, 58, cy - 72, false);

        // The first down selects the sticker again; the second lands on its top-left corner, the
        // delete handle, which removes it from both the list and the layout.
        Ui.touch(editor.mainLayout, MotionEvent.ACTION_DOWN, 130, cy);
        Ui.touch(editor.mainLayout, MotionEvent.ACTION_DOWN, 58, cy - 72);
        assertEquals(1, editor.stickerViews.size());
        assertEquals(-1, editor.mainLayout.indexOfChild(first));
    }

    /**
     * The pixel must be exactly Color.RED when the frame is shown and anything else when it is
     * not.
     */
    private static void assertFrame(StickerView sticker, int x, int y, boolean shown) {
        int pixel = StartApp.draw(sticker).getPixel(x, y);
        if (shown) {
            assertEquals(Color.RED, pixel);
        } else {
            assertNotEquals(Color.RED, pixel);
        }
    }

    @Test
    public void touchesOffTheBitmapAreLeftToTheViewsBelow() throws Exception {
        MirrorActivity editor = Ui.editor();
        Ui.tapItem(editor.stickerList, 0);
        // (20, 20) is off the sticker's bitmap, so dispatchTouchEvent returns false and the event
        // can reach the views below.
        assertFalse(Ui.touch(editor.activeSticker, MotionEvent.ACTION_DOWN, 20, 20));

        StickerView empty = new StickerView(editor);
        // With a null bitmap the view claims no touch and draws nothing: every sampled point on
        // the diagonal must have alpha 0.
        empty.setBitmap(null);
        empty.layout(0, 0, 50, 50);
        assertFalse(Ui.touch(empty, MotionEvent.ACTION_DOWN, 25, 25));
        Bitmap drawn = StartApp.draw(empty);
        for (int x = 0; x < 50; x += 5) {
            assertEquals(0, Color.alpha(drawn.getPixel(x, x)));
        }
    }
}
