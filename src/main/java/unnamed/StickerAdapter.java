/*
 * Adds nothing to Mirror3DAdapter; it passes its list of resource ids straight to that class.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class StickerAdapter extends Mirror3DAdapter {
    public StickerAdapter(Context context, ArrayList<Integer> icons) {
        super(context, icons);
    }
}
