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

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter.
     */
    public FontAdapter(Context context, ArrayList arrayList) {
        ArrayList items = new ArrayList();
        this.mItems = items;
        items.clear();
        this.mItems.addAll(arrayList);
        this.mContext = context;
    }

    @Override
    public final Object getItem(int i) {
        return this.mItems.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return ((FontItem) this.mItems.get(i)).id;
    }

    @Override
    public final int getCount() {
        return this.mItems.size();
    }

    // Returns -1 when no item has the given id.
    public final int findPositionById(long j) {
        Iterator it = this.mItems.iterator();
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                if (((FontItem) it.next()).id == j) {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Context context = this.mContext;
        // A fresh row is inflated on each call; the recycled view is not reused.
        View inflate = View.inflate(context, R.layout.font_item, null);
        TextView textView = (TextView) inflate.findViewById(R.id.fontName);
        FontItem fontItem = (FontItem) this.mItems.get(i);
        textView.setText(fontItem.name);
        // Each row is drawn in its own font so the choice previews itself.
        textView.setTypeface(ResourcesCompat.getFont(context, fontItem.typefaceIndex));
        return inflate;
    }
}
