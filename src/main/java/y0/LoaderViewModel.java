package y0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import o.SparseArrayCompat;

public final class LoaderViewModel extends ViewModel {

    /**
     * LoaderManagerImpl passes this factory when it fetches LoaderViewModel from a view model store.
     */
    public static final ViewModelProvider.Factory FACTORY = new LoaderViewModelFactory();
    /**
     * Made once per view model and never replaced; LoaderManagerImpl reads it directly.
     */
    public final SparseArrayCompat loaders;

    public LoaderViewModel() {
        this.loaders = new SparseArrayCompat();
    }

    // Clears the stored loaders.
    @Override
    public final void onCleared() {
        SparseArrayCompat loaders = this.loaders;
        if (loaders.size() > 0) {
            loaders.valueAt(0);
            throw null;
        }
        // Nulls every used value slot so the array keeps no references. Then size is reset to 0
        // and the garbage flag to false.
        int size = loaders.mSize;
        Object[] values = loaders.mValues;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        loaders.mSize = 0;
        loaders.mGarbage = false;
    }
}
