/*
 * Checks the editor on Robolectric's device. Most tests get a ready MirrorActivity and read its
 * public views and bitmaps. The tests cover the two-pane start, a cancelled pick, all twelve
 * mirror models, strips scrolling on drag, and leaving by the back key or the back arrow.
 */
package fantasy.mirrorphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import fantasy.mirrorphotoeffect.Activity.MainActivity;
import fantasy.mirrorphotoeffect.Activity.MirrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.SharedData;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Test
    public void pickedPhotoOpensAsTwoPaneMirror() throws Exception {
        MirrorActivity editor = Ui.editor();
        assertEquals(300, SharedData.selectedBitmap.getWidth());
        assertSame(SharedData.selectedBitmap, SharedData.backgroundBitmap);
        assertEquals(View.VISIBLE, editor.mirrorView1.getVisibility());
        assertEquals(View.GONE, editor.mirrorView2.getVisibility());
        Bitmap shown = StartApp.draw(editor.mirrorView1);
        // The two panes together draw 320 pixels wide, so the seam lies between x=159 and x=160.
        assertEquals(320, shown.getWidth());
        // The left pane ends on the photo's red right edge, and the right pane mirrors it.
        int seam = shown.getPixel(159, 160);
        // High red and low blue at the seam, plus clearly less red at x=60, show that the left
        // pane runs left to right without a flip.
        assertTrue(Color.red(seam) > 200 && Color.blue(seam) < 50);
        assertTrue(Color.red(shown.getPixel(60, 160)) < Color.red(seam) - 30);
        for (int x = 0; x < 160; x += 10) {
            // Left x is compared with 319 - x on the right, for example 0 with 319 and 150 with
            // 169. This holds only if the right pane is the left one flipped.
            assertTrue(Ui.near(shown.getPixel(x, 160), shown.getPixel(319 - x, 160)));
        }
    }

    @Test
    public void cancelledPickChangesNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.pick).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A fresh 1x1 bitmap goes into the shared field so that assertSame can tell whether
        // onActivityResult replaced it.
        Bitmap before = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        SharedData.selectedBitmap = before;
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertSame(before, SharedData.selectedBitmap);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void eachMirrorModelShowsItsPanes() throws Exception {
        MirrorActivity editor = Ui.editor();
        Bitmap s = editor.sourceBitmap, h = editor.horizontalFlipBitmap, v = editor.verticalFlipBitmap;
        // Column 299 of the source must equal column 0 of the horizontal flip, and row 199 must
        // equal row 0 of the vertical flip.
        assertEquals(s.getPixel(299, 10), h.getPixel(0, 10));
        assertEquals(s.getPixel(10, 199), v.getPixel(10, 0));
        editor.mirrorMenuButton.performClick();
        assertEquals(View.VISIBLE, editor.mirrorLayout.getVisibility());
        // Each code names a model's panes from left to right: S is the source, H the horizontal
        // flip and V the vertical flip. The models run 0 to 11 in this order.
        String[] models = {"SH", "HS", "VS", "SV", "SSS", "SHS", "HSH", "SVS", "SSSS", "SHSH", "HSHS", "SVSV"};
        View[] groups = {editor.mirrorView1, editor.mirrorView2, editor.mirrorView3};
        ImageView[][] panes = {{editor.leftImage, editor.rightImage},
                {editor.left3Image, editor.middle3Image, editor.right3Image},
                {editor.left4Image, editor.middle4Image, editor.right4Image, editor.right41Image}};
        for (int i = 0; i < models.length; i++) {
            Ui.tapItem(editor.mirrorList, i);
            // The code's length picks the group. For example, model 5 is "SHS", which has three
            // panes, so mirrorView2 must be visible and the other two gone.
            int group = models[i].length() - 2;
            for (int g = 0; g < 3; g++) {
                assertEquals("model " + i, g == group ? View.VISIBLE : View.GONE, groups[g].getVisibility());
            }
            for (int p = 0; p < models[i].length(); p++) {
                char c = models[i].charAt(p);
                assertSame("model " + i, c == 'S' ? s : c == 'H' ? h : v, Ui.bitmapOf(panes[group][p]));
            }
        }
        // A model outside 0..11 leaves the four-pane layout of model 11 as it was.
        editor.applyMirrorMode(12);
        editor.applyMirrorMode(-1);
        // Model 11 is SVSV, so its last pane still holding the vertical flip shows that the two
        // calls changed nothing.
        assertEquals(View.VISIBLE, editor.mirrorView3.getVisibility());
        assertSame(v, Ui.bitmapOf(editor.right41Image));
    }

    @Test
    public void dragScrollsStripsInOppositeDirections() throws Exception {
        MirrorActivity editor = Ui.editor();
        HorizontalScrollView left = editor.leftScroll, right = editor.rightScroll;
        assertEquals(320, left.getScrollX());
        assertEquals(0, right.getScrollX());
        Ui.drag(editor.mainLayout, 100, 150, 150, 150);
        // A 50-pixel drag to the right takes 5 from the left strip and adds 5 to the right strip,
        // so the two strips move by the same amount in opposite directions.
        assertEquals(315, left.getScrollX());
        assertEquals(5, right.getScrollX());

        // Model 4 (SSS) uses the three-strip layout and model 8 (SSSS) the four-strip layout.
        Ui.tapItem(editor.mirrorList, 4);
        assertDragMoves(editor, new HorizontalScrollView[]{editor.left3Scroll, editor.center3Scroll}, editor.right3Scroll);
        Ui.tapItem(editor.mirrorList, 8);
        assertDragMoves(editor, new HorizontalScrollView[]{editor.left4Scroll, editor.center4LeftScroll, editor.center4RightScroll}, editor.right4Scroll);
    }

    /** A drag to the right moves the given strips left and the last strip right. */
    private static void assertDragMoves(MirrorActivity editor, HorizontalScrollView[] strips, HorizontalScrollView last) {
        // The two leftward drags first move each strip away from the scroll limit it starts at,
        // leaving room for the measured drag to change every strip by 5.
        Ui.drag(editor.mainLayout, 150, 150, 100, 150);
        Ui.drag(editor.mainLayout, 150, 150, 100, 150);
        int[] before = new int[strips.length];
        for (int i = 0; i < strips.length; i++) {
            before[i] = strips[i].getScrollX();
        }
        int lastBefore = last.getScrollX();
        Ui.drag(editor.mainLayout, 100, 150, 150, 150);
        for (int i = 0; i < strips.length; i++) {
            assertEquals(before[i] - 5, strips[i].getScrollX());
        }
        assertEquals(lastBefore + 5, last.getScrollX());
    }

    @Test
    public void backKeyAndBackArrowReturnToMain() throws Exception {
        MirrorActivity editor = Ui.editor();
        // Both the down and the up of the back key are sent, as a real key press would deliver
        // them.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());

        editor = Ui.editor();
        editor.backButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
