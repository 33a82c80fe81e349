/*
 * Adapter for a RecyclerView in which each row inflates hand_item and shows the hour, minute and
 * second images that BitmapLoader decodes from the row's ImageItem paths. context must be set
 * before rows are created or bound, because both inflation and decoding use it, and items drives
 * the count and each bind.
 */
package images;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallaren.facegallerypro.R;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Grid of the hand sets on the Analog tab; a click hands the set to listener.
 */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    public Context context;
    public ArrayList<ImageItem> items = new ArrayList<>();
    public Function1 listener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(this.context).inflate(R.layout.hand_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ImageItem item = this.items.get(position);
        // Decoding happens synchronously on every bind. An unreadable path yields null, which
        // leaves the view with no image.
        holder.hh.setImageBitmap(BitmapLoader.getBitmapFromUri(this.context, Uri.parse(item.hh)));
        holder.mm.setImageBitmap(BitmapLoader.getBitmapFromUri(this.context, Uri.parse(item.mm)));
        holder.ss.setImageBitmap(BitmapLoader.getBitmapFromUri(this.context, Uri.parse(item.ss)));
        // The click lambda captures this bind's item, so a recycled row always reports its current
        // set. listener is read at click time, not at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.invoke(item);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView hh;
        public final ImageView mm;
        public final ImageView ss;

        public Holder(View view) {
            super(view);
            this.hh = view.findViewById(R.id.handHH);
            this.mm = view.findViewById(R.id.handMM);
            this.ss = view.findViewById(R.id.handSS);
        }
    }
}
