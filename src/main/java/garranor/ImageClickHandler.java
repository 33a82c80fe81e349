package garranor;

import android.view.View;

import com.dallaren.facegallerypro.MainActivity;
import com.dallaren.facegallerypro.ui.common.ImageSendFragment;
import com.dallaren.facegallerypro.ui.face.PreviewFragment;

import java.util.List;

/**
 * Click on one of the preview's photo slots. Kind 1: select the slot's photo and send it alone,
 * showing ImageSendFragment until the watch has it; an empty slot does nothing.
 */
public final class ImageClickHandler implements View.OnClickListener {
    public static final String TAG_SEND = "image_send";
    private final PreviewFragment fragment;
    private final int index;
    private final int kind;

    public ImageClickHandler(PreviewFragment fragment, int index, int kind) {
        this.fragment = fragment;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Other kinds are ignored, so a slot built with another kind does nothing on click.
        if (this.kind != 1) {
            return;
        }
        ImageViewModel viewModel = this.fragment.viewModelImage;
        List<String> images = viewModel.images.getValue();
        // An index past the list, or a null path, means the slot is empty, and the click does
        // nothing.
        if (images == null || this.index >= images.size() || images.get(this.index) == null) {
            return;
        }
        String path = images.get(this.index);
        // Set first, so PreviewObserver kind 5 marks the slot whose path equals this one. Slots
        // holding the same path are all marked.
        viewModel.selectedImage.setValue(path);
        MainActivity activity = (MainActivity) this.fragment.requireActivity();
        new ImageSendFragment().show(activity.getSupportFragmentManager(), TAG_SEND);
        // The send starts after the dialog is shown, so the dialog is already up when the transfer
        // begins.
        activity.consumerFactory.sendFile(path);
    }
}
