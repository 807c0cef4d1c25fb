/*
 * Turns a list of resource ids into square ImageViews of a fixed size. An item is its resource id
 * and an item's id is its position. MirrorModelAdapter and StickerAdapter only pass their own
 * lists to this class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows each drawable or mipmap id of the list as a square image. The model and sticker lists
 * use the same adapter.
 */
public class Mirror3DAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> icons;

    public Mirror3DAdapter(Context context, ArrayList<Integer> icons) {
        this.context = context;
        this.icons = icons;
    }

    public int getCount() {
        return icons.size();
    }

    public Object getItem(int position) {
        return icons.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // The square is 56dp on a side, for example 168px at density 3. It is set only when a
            // view is created, so a recycled view keeps its size and only gets a new image.
            int size = (int) (56 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(icons.get(position));
        return imageView;
    }
}
