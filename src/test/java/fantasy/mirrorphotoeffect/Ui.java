package fantasy.mirrorphotoeffect;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fantasy.mirrorphotoeffect.Activity.MirrorActivity;
import fantasy.mirrorphotoeffect.Subfile.HorizontalListView;

import java.io.IOException;
import java.time.Duration;

/** What the tests do as a user would: open the editor on a photo, tap, drag, wait. */
class Ui {
    /**
     * Each call makes a new photo file and opens a new editor on it.
     */
    static MirrorActivity editor() throws IOException {
        return StartApp.openEditor(Uri.fromFile(StartApp.makePhoto()));
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs the tasks that fall due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tapItem(HorizontalListView list, int position) {
        ((ViewGroup) list.getChildAt(0)).getChildAt(position).performClick();
        idle(100);
    }

    static boolean touch(View view, int action, float x, float y) {
        // Returns whether the view consumed the event. Times and meta state are all 0.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A finger put down at (fromX, fromY) and moved to (toX, toY). */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // One MOVE carries the whole distance, with no steps in between.
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** The two colours differ by at most 4 in each channel. */
    static boolean near(int a, int b) {
        // Shifts 0, 8, 16 and 24 cover blue, green, red and alpha. For example 0xFF102030 and
        // 0xFF142030 differ by 4 in red and count as near.
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((a >> shift & 255) - (b >> shift & 255)) > 4) {
                return false;
            }
        }
        return true;
    }

    static Bitmap bitmapOf(ImageView view) {
        // Throws ClassCastException if the view holds anything but a BitmapDrawable, such as a
        // cleared ColorDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
