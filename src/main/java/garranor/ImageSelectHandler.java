package garranor;

import com.dallaren.facegallerypro.ui.face.AnalogFragment;

import garranor.handlers.SettingsViewModel;

import images.ImageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A hand set picked on the Analog tab becomes the analog element's hands.
 */
public final class ImageSelectHandler implements Function1<ImageItem, Unit> {
    public final AnalogFragment fragment;

    public ImageSelectHandler(AnalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ImageItem item) {
        ((SettingsViewModel) this.fragment.viewModel.getValue()).setAnalogHands(item.hh, item.mm, item.ss);
        return Unit.INSTANCE;
    }
}
