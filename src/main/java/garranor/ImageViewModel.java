package garranor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * Activity-scoped photo state shared by the Image tab and the preview: images holds the chosen
 * photo paths (at most nine, one per preview slot), selectedImage the path of the photo picked
 * from a slot.
 */
public final class ImageViewModel extends ViewModel {
    /**
     * Holds a path from images, and slots are marked by equality with it.
     */
    public final MutableLiveData<String> selectedImage = new MutableLiveData<>();
    public final MutableLiveData<List<String>> images = new MutableLiveData<>();
}
