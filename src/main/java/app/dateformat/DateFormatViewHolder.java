/*
 * Holds one date format row. The adapter sets its four view fields just after construction, so
 * they are null inside the constructor.
 */
package app.dateformat;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class DateFormatViewHolder extends RecyclerView.ViewHolder {

    public TextView tvExample;
    public TextView tvDescription;
    public TextView tvFormat;
    public MaterialCardView dateRowContainer;

    public DateFormatViewHolder(View itemView) {
        super(itemView);
    }
}
