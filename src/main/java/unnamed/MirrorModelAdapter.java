/*
 * Adds nothing to Mirror3DAdapter and shows the given resource ids in exactly the same way.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class MirrorModelAdapter extends Mirror3DAdapter {
    public MirrorModelAdapter(Context context, ArrayList<Integer> icons) {
        super(context, icons);
    }
}
