/*
 * Feeds a RecyclerView with date format rows. onCreateViewHolder inflates one row layout and
 * stores its three text views and its card in a DateFormatViewHolder. onBindViewHolder copies an
 * item's description, example and format into those views and sets the card's click handler. items
 * must be set before the list is shown, because getItemCount reads its size, and each entry must
 * be a DateFormatItem.
 */
package app.dateformat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garranor.handlers.ItemClickListener;

import com.google.android.material.card.MaterialCardView;
import com.dallaren.facegallerypro.R;

import java.util.ArrayList;

public final class DateFormatAdapter extends RecyclerView.Adapter {

    public ArrayList items;
    public DateFormatSelectionListener listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // Other holder types are left unbound.
        if (holder instanceof DateFormatViewHolder) {
            DateFormatItem item = (DateFormatItem) items.get(index);
            DateFormatViewHolder viewHolder = (DateFormatViewHolder) holder;
            viewHolder.tvDescription.setText(item.description);
            viewHolder.tvExample.setText(item.example);
            viewHolder.tvFormat.setText(item.format);
            // A new ItemClickListener is made on every bind, so a recycled card drops its old
            // handler and carries this item and position.
            viewHolder.dateRowContainer.setOnClickListener(
                    new ItemClickListener(this, item, index, 1)
            );
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.date_format_item, parent, false);
        DateFormatViewHolder viewHolder = new DateFormatViewHolder(view);
        TextView textView = view.findViewById(R.id.tvFormat);
        viewHolder.tvFormat = textView;
        TextView textView2 = view.findViewById(R.id.tvDescription);
        viewHolder.tvDescription = textView2;
        TextView textView3 = view.findViewById(R.id.tvExample);
        viewHolder.tvExample = textView3;
        MaterialCardView cardView = view.findViewById(R.id.dateRowContainer);
        viewHolder.dateRowContainer = cardView;
        return viewHolder;
    }
}
