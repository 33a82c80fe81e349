/*
 * Flattens the given palettes, in palette order, into one colour list and binds one swatch per
 * entry; the adapter position is the index into that flat list.
 */
package colorpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallaren.facegallerypro.R;

import garranor.handlers.ColorSelectLambda;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of palette swatches; a click hands the swatch's colour to onColorSelected.
 */
public final class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.SwatchHolder> {
    public final List<Integer> colors = new ArrayList<>();
    public Function1 onColorSelected;

    public PaletteAdapter(List<int[]> palettes) {
        // For example, palettes [a, b, c] and [d, e] give five items, and position 3 is d.
        for (int[] palette : palettes) {
            for (int color : palette) {
                colors.add(color);
            }
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwatchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.palette_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        int color = colors.get(position);
        holder.itemView.findViewById(R.id.swatch).setBackgroundColor(color);
        // Each bind creates a fresh handler that captures this position's colour, and setting the
        // click listener again replaces one left from a recycled holder, so a click reports the
        // colour this holder currently shows.
        ColorSelectLambda select = new ColorSelectLambda(8, this);
        holder.itemView.setOnClickListener(v -> select.invoke(color));
    }

    public static final class SwatchHolder extends RecyclerView.ViewHolder {
        public SwatchHolder(View itemView) {
            super(itemView);
        }
    }
}
