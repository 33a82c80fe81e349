package garranor;

import com.dallaren.facegallerypro.ui.face.MarkerFragment;

import garranor.handlers.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A marker picked on the Marker tab becomes the marker element's image.
 */
public final class MarkerSelectHandler implements Function1<String, Unit> {
    public final MarkerFragment fragment;

    public MarkerSelectHandler(MarkerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String url) {
        ((SettingsViewModel) this.fragment.viewModel.getValue()).setMarkerUrl(url);
        return Unit.INSTANCE;
    }
}
