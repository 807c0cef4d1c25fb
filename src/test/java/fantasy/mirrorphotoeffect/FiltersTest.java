/*
 * Checks the colour filters of the effect menu. One test checks that a chosen filter reaches the
 * panes and the 3D back layer and stays there until the Original button clears it. The other
 * checks that each of the 23 thumbnails shows the shared photo, each through a different filter.
 * StartApp.draw renders a view to a bitmap, so the comparisons are made on what is actually drawn,
 * with any colour filter applied.
 */
package fantasy.mirrorphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import fantasy.mirrorphotoeffect.Activity.MirrorActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SharedData;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    @Test
    public void filterStaysOnThePanesUntilTheOriginal() throws Exception {
        MirrorActivity editor = Ui.editor();
        editor.effectMenuButton.performClick();
        // Waiting 100 ms lets the opened menu lay out before the pane is drawn as the plain
        // reference.
        Ui.idle(100);
        Bitmap plain = StartApp.draw(editor.leftImage);
        editor.effect3Button.performClick();
        // After effect 3, item 3 must invert the colours: every 40 px along row 100 each channel
        // must be within 4 of 255 minus the plain value, so (10, 200, 255) is expected as (245,
        // 55, 0).
        Ui.tapItem(editor.mirrorList, 3);
        Bitmap inverted = StartApp.draw(editor.leftImage);
        for (int x = 0; x < plain.getWidth(); x += 40) {
            int p = plain.getPixel(x, 100);
            assertTrue(Ui.near(Color.rgb(255 - Color.red(p), 255 - Color.green(p), 255 - Color.blue(p)), inverted.getPixel(x, 100)));
        }
        assertNotNull(editor.middle4Image.getColorFilter());
        assertNotNull(editor.previewBackImage.getColorFilter());
        editor.originalEffectButton.performClick();
        // Tapping a 3D item after Original redraws the back layer, which must then carry no
        // filter, and the left pane must be pixel-equal to the plain render again.
        Ui.tapItem(editor.list3D, 0);
        assertNull(editor.previewBackImage.getColorFilter());
        assertTrue(StartApp.draw(editor.leftImage).sameAs(plain));
    }

    @Test
    public void thumbnailsShowThePhotoEachWithItsOwnFilter() throws Exception {
        MirrorActivity editor = Ui.editor();
        editor.effectMenuButton.performClick();
        Ui.idle(100);
        List<int[]> seen = new ArrayList<>();
        // Thumbnail 0 has the id ef_original and the others ef1 to ef22, looked up by name; only
        // thumbnail 0 may lack a colour filter.
        for (int i = 0; i <= 22; i++) {
            ImageView thumbnail = editor.findViewById(i == 0 ? R.id.ef_original
                    : editor.getResources().getIdentifier("ef" + i, "id", editor.getPackageName()));
            assertSame(SharedData.selectedBitmap, Ui.bitmapOf(thumbnail));
            assertEquals(i == 0, thumbnail.getColorFilter() == null);
            Bitmap shown = StartApp.draw(thumbnail);
            int[] pixels = new int[shown.getWidth() * shown.getHeight()];
            shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
            // Each render is compared with all earlier ones, so no two thumbnails may draw the
            // same pixels.
            for (int[] other : seen) {
                assertFalse("filter " + i, Arrays.equals(other, pixels));
            }
            seen.add(pixels);
        }
    }
}
