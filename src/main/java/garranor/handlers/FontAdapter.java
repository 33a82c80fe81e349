/*
 * Backs a spinner of fonts, showing each FontItem as a row that names the font in that font's own
 * typeface. Item ids come from FontItem.id rather than from positions. findPositionById maps a
 * stored id back to a row index.
 */
package garranor.handlers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dallaren.facegallerypro.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class FontAdapter extends BaseAdapter implements SpinnerAdapter {
    public final Context mContext;
    public final ArrayList mItems;

    public FontAdapter(Context context, ArrayList fonts) {
        // Copies the given fonts into a list of its own, so later additions to or removals from
        // the caller's list do not reach the adapter.
        ArrayList items = new ArrayList();
        this.mItems = items;
        items.clear();
        this.mItems.addAll(fonts);
        this.mContext = context;
    }

    @Override
    public final Object getItem(int position) {
        return this.mItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return ((FontItem) this.mItems.get(position)).id;
    }

    @Override
    public final int getCount() {
        return this.mItems.size();
    }

    // Returns -1 when no item has the given id.
    public final int findPositionById(long id) {
        // Scans linearly from the start, and the first match wins. With ids 3, 7 and 9, id 7 gives
        // 1 and id 5 gives -1.
        Iterator it = this.mItems.iterator();
        int position = 0;
        while (true) {
            if (it.hasNext()) {
                if (((FontItem) it.next()).id == id) {
                    break;
                }
                position++;
            } else {
                position = -1;
                break;
            }
        }
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = this.mContext;
        // A new font_item row is inflated on each call.
        View row = View.inflate(context, R.layout.font_item, null);
        TextView textView = (TextView) row.findViewById(R.id.fontName);
        FontItem fontItem = (FontItem) this.mItems.get(position);
        textView.setText(fontItem.name);
        // typefaceIndex is passed as the font resource id, and ResourcesCompat.getFont throws if
        // it names no font resource.
        textView.setTypeface(ResourcesCompat.getFont(context, fontItem.typefaceIndex));
        return row;
    }
}
