/*
 * Adapts a list of Typefaces for a list or spinner. Every row shows the same word and only the
 * typeface changes. A row's id is its position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Spinner rows: row i shows the word in typeface i. */
public class FontAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Typeface> fonts;
    private final String word;

    public FontAdapter(Context context, ArrayList<Typeface> fonts, String word) {
        this.context = context;
        this.fonts = fonts;
        this.word = word;
    }

    public int getCount() {
        return fonts.size();
    }

    public Object getItem(int position) {
        return fonts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as a TextView, so only the text and the typeface are set
        // again. Size and padding are set once, when the view is first created.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setTextSize(20);
            textView.setPadding(16, 8, 16, 8);
        }
        textView.setText(word);
        textView.setTypeface(fonts.get(position));
        return textView;
    }
}
