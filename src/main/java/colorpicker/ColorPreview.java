package colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A swatch showing the colour currently picked in the dialog.
 */
public final class ColorPreview extends View {
    public int color;

    public ColorPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setColor(int color) {
        // The colour is kept in a field because the dialog reads it back when OK is pressed.
        this.color = color;
        setBackgroundColor(color);
    }
}
