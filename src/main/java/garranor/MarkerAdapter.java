/*
 * Binds the marker paths in items to a grid of image views and forwards a tapped cell's path to
 * the listener.
 */
package garranor;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallaren.facegallerypro.R;

import images.BitmapLoader;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Grid of the markers on the Marker tab; a click hands the marker's path to listener.
 */
public final class MarkerAdapter extends RecyclerView.Adapter<MarkerAdapter.Holder> {
    /**
     * Must be set before the first view holder is created, because LayoutInflater.from reads it.
     */
    public Context context;
    public ArrayList<String> items = new ArrayList<>();
    public Function1 listener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(this.context).inflate(R.layout.marker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String url = this.items.get(position);
        // The bitmap is decoded from the path each time a cell is bound.
        holder.image.setImageBitmap(BitmapLoader.getBitmapFromUri(this.context, Uri.parse(url)));
        // The click handler is replaced on each bind, so a recycled holder reports the path it now
        // shows; with no listener a click does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.invoke(url);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            this.image = view.findViewById(R.id.markerImage);
        }
    }
}
