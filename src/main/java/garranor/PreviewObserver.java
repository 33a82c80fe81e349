/*
 * Redraws part of PreviewFragment when LiveData it observes changes. Kinds 0 to 4 hand the new
 * model to the FaceCanvas and then invalidate it so it draws again. Kinds 5 and 6 update the photo
 * slot ImageViews directly and return without touching the canvas.
 */
package garranor;

import android.net.Uri;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.dallaren.facegallerypro.data.model.Analog;
import com.dallaren.facegallerypro.data.model.Battery;
import com.dallaren.facegallerypro.data.model.Date;
import com.dallaren.facegallerypro.data.model.Digital;
import com.dallaren.facegallerypro.data.model.Marker;
import com.dallaren.facegallerypro.ui.common.FaceCanvas;
import com.dallaren.facegallerypro.ui.face.PreviewFragment;

import images.BitmapLoader;

import java.util.List;

/**
 * PreviewFragment's observers; the kind picks what a new value redraws: 0 digital, 1 battery,
 * 2 date, 3 analog, 4 marker (into the face canvas), 5 the selected photo (its slot is marked),
 * 6 the chosen photos (into the nine slots, in order).
 */
public final class PreviewObserver implements Observer {
    public final PreviewFragment fragment;
    public final int kind;

    public PreviewObserver(PreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        final FaceCanvas canvas = this.fragment.faceCanvas;
        switch (this.kind) {
            case 0:
                canvas.setDigital((Digital) value);
                break;
            case 1:
                canvas.setBattery((Battery) value);
                break;
            case 2:
                canvas.setDate((Date) value);
                break;
            case 3:
                canvas.setAnalog((Analog) value);
                break;
            case 4:
                canvas.setMarker((Marker) value);
                break;
            // A slot is marked when its position holds the selected path. With images [a, b, c]
            // and b selected, only slot 1 is marked. A null selection or a missing list unmarks
            // every slot, and a path listed twice marks both slots.
            case 5: {
                final List images = this.fragment.viewModelImage.images.getValue();
                for (int i = 0; i < this.fragment.imageViews.size(); i++) {
                    final boolean selected = value != null && images != null && i < images.size() && value.equals(images.get(i));
                    ((ImageView) this.fragment.imageViews.get(i)).setSelected(selected);
                }
                return;
            }
            // Any kind above 5 is handled as the photo list. Slots past the list's end are
            // cleared, so four paths fill slots 0 to 3 and leave the rest empty.
            default: {
                final List images = (List) value;
                for (int i = 0; i < this.fragment.imageViews.size(); i++) {
                    final ImageView slot = (ImageView) this.fragment.imageViews.get(i);
                    if (images != null && i < images.size()) {
                        slot.setImageBitmap(BitmapLoader.getBitmapFromUri(slot.getContext(), Uri.parse((String) images.get(i))));
                    } else {
                        slot.setImageDrawable(null);
                    }
                }
                return;
            }
        }
        // Reached only after kinds 0 to 4.
        canvas.invalidate();
    }
}
