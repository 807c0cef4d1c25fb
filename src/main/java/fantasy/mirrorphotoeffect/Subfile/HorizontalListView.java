/*
 * Puts every view from the adapter into one LinearLayout inside a horizontal scroll view, all at
 * once and with no recycling. Each view gets its own click listener that reports the position it
 * was built for.
 */
package fantasy.mirrorphotoeffect.Subfile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A row of the adapter's views that scrolls sideways; a tap on item i tells the listener i. */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(final ListAdapter adapter) {
        // Calling setAdapter again replaces the old items rather than adding to them.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    // The listener field is read at tap time, so it may be set after setAdapter.
                    // The parent argument is null because no AdapterView is involved.
                    onItemClickListener.onItemClick(null, view, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
