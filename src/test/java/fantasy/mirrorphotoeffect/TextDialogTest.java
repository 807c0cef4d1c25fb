/*
 * Walks the text dialog from typed text to a text sticker. Done copies the text to the preview and
 * swaps the edit layer for the style controls. The font spinner, size bar, shader button,
 * emboss/deboss radio group and colour picker then restyle the TextView's paint, and Close adds a
 * sticker made from the rendered text. openTextDialog opens the dialog from the editor and waits
 * for it to show; find walks the picker dialog's view tree to the ColorPickerView that the test
 * touches.
 */
package fantasy.mirrorphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.view.View;
import android.view.ViewGroup;

import com.flask.colorpicker.ColorPickerView;

import fantasy.mirrorphotoeffect.Activity.MirrorActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {
    @Test
    public void styledTextBecomesASticker() throws Exception {
        MirrorActivity editor = openTextDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        editor.textEditText.setText("Hello");
        // With non-empty text, Done hides the edit layer and shows the style controls and the
        // close button.
        editor.doneTextView.performClick();
        assertEquals("Hello", editor.textView.getText().toString());
        assertEquals(View.GONE, editor.editLayer.getVisibility());
        assertEquals(View.VISIBLE, editor.textEditLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.closeButton.getVisibility());

        List<int[]> fonts = new ArrayList<>();
        // Each of the 11 spinner entries must give a distinct typeface: "Ag" drawn at (10, 40) on
        // a 200x50 bitmap with the view's paint must differ in its pixels from every earlier font.
        for (int i = 0; i < 11; i++) {
            editor.fontSpinner.setSelection(i);
            Ui.idle(100);
            Bitmap sample = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
            new Canvas(sample).drawText("Ag", 10, 40, editor.textView.getPaint());
            int[] pixels = new int[200 * 50];
            sample.getPixels(pixels, 0, 200, 0, 0, 200, 50);
            for (int[] other : fonts) {
                assertFalse("font " + i, Arrays.equals(other, pixels));
            }
            fonts.add(pixels);
        }
        editor.textSizeSeekBar.setProgress(50);
        // Progress 50 must give a text size of 50 px, within 0.01.
        assertEquals(50f, editor.textView.getTextSize(), 0.01f);
        editor.shaderButton.performClick();
        assertTrue(editor.textView.getPaint().getShader() instanceof LinearGradient);
        // Checking deboss and then normal proves that normal removes the mask filter deboss set;
        // emboss must then set an EmbossMaskFilter.
        editor.fontStyleGroup.check(R.id.rb_deboss);
        editor.fontStyleGroup.check(R.id.rb_normal);
        assertNull(editor.textView.getPaint().getMaskFilter());
        editor.fontStyleGroup.check(R.id.rb_emboss);
        assertTrue(editor.textView.getPaint().getMaskFilter() instanceof EmbossMaskFilter);

        editor.colorPickButton.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Ui.idle(100);
        View wheel = find(picker.getWindow().getDecorView());
        // Action 0 is ACTION_DOWN. The point lies one pixel inside the wheel's right edge on the
        // centre line, so ColorPickerView computes hue atan2(0, dx) = 0, which is red. The
        // saturation (r - 1)/r rounds to a full step: with r = 120 and 10 steps, 9.92 rounds to
        // 10, giving saturation 1 and pure red.
        Ui.touch(wheel, 0, wheel.getWidth() / 2f + Math.min(wheel.getWidth(), wheel.getHeight()) / 2f - 1, wheel.getHeight() / 2f);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle(100);
        // Choosing a colour replaces the gradient shader and clears the emboss mask filter.
        assertEquals(Color.RED, editor.textView.getCurrentTextColor());
        assertNull(editor.textView.getPaint().getShader());
        assertNull(editor.textView.getPaint().getMaskFilter());

        Ui.idle(100);
        int stickers = editor.stickerViews.size();
        // Close dismisses the dialog and appends one sticker, which becomes the active one.
        editor.closeButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(stickers + 1, editor.stickerViews.size());
        assertSame(editor.activeSticker, editor.stickerViews.get(stickers));
        Bitmap text = editor.textStickerBitmap;
        // The sticker bitmap is cropped to the drawn text, so it must be no larger than the
        // TextView but wider than half its width and taller than a third of its height.
        assertTrue(text.getWidth() <= editor.textView.getWidth() && text.getWidth() > editor.textView.getWidth() / 2);
        assertTrue(text.getHeight() <= editor.textView.getHeight() && text.getHeight() > editor.textView.getHeight() / 3);
    }

    @Test
    public void emptyTextAndColourWithoutTextAreRefused() throws Exception {
        MirrorActivity editor = openTextDialog();
        editor.colorPickButton.performClick();
        // Picking a colour before any text is refused with a toast, and Done with empty text sets
        // an error on the field and keeps the edit layer open.
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        editor.doneTextView.performClick();
        assertEquals("Please Enter Text", editor.textEditText.getError());
        assertEquals(View.VISIBLE, editor.editLayer.getVisibility());
        assertEquals(View.GONE, editor.textEditLayout.getVisibility());
    }

    private static MirrorActivity openTextDialog() throws Exception {
        MirrorActivity editor = Ui.editor();
        editor.textButtonLayout.performClick();
        // The dialog is shown through the main looper, so the test waits 100 ms before checking
        // it.
        Ui.idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return editor;
    }

    /**
     * Depth-first search that returns the first ColorPickerView found, or null if there is none.
     */
    private static View find(View view) {
        if (view instanceof ColorPickerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
