/*
 * Forwards a row click to DateFormatBottomSheet through the adapter's listener, which holds the
 * sheet.
 */
package garranor.handlers;

import android.view.View;

import app.dateformat.DateFormatAdapter;
import app.dateformat.DateFormatItem;

/**
 * Row click handler; kind 1 hands a date-format row to the sheet that lists it.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object item;
    public final int position;
    public final int kind;

    public ItemClickListener(Object adapter, Object item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The switch has only a default branch, so every kind takes the date-format path, and
        // adapter and item must be a DateFormatAdapter and a DateFormatItem.
        switch (this.kind) {
            default: {
                DateFormatAdapter dateFormatAdapter = (DateFormatAdapter) this.adapter;
                dateFormatAdapter.listener.sheet.onFormatSelected((DateFormatItem) this.item);
                return;
            }
        }
    }
}
