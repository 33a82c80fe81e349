package y0;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class b_2 extends ViewModel {

    /**
     * c_2 passes this factory when it fetches b_2 from a view model store.
     */
    public static final ViewModelProvider.Factory e = new LoaderViewModelFactory();
    public final SparseArrayCompat d;

    public b_2() {
        this.d = new SparseArrayCompat();
    }

    // Clears the stored loaders.
    @Override
    public final void onCleared() {
        SparseArrayCompat loaders = this.d;
        if (loaders.size() > 0) {
            loaders.valueAt(0);
            throw null;
        }
        // Nulls every used value slot so the array keeps no references, and the size goes to 0.
        loaders.clear();
    }
}
