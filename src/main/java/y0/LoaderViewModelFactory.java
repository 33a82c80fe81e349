package y0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the LoaderViewModel that holds a loader manager's loaders.
 */
public final class LoaderViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored. Asking for any class other than LoaderViewModel fails where the
        // result is used.
        return (T) new LoaderViewModel();
    }
}
