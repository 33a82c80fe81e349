package y0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import o.l_2;

public final class b_2 extends ViewModel {

    /**
     * c_2 passes this factory when it fetches b_2 from a view model store.
     */
    public static final ViewModelProvider.Factory e = new LoaderViewModelFactory();
    public final l_2 d;

    public b_2() {
        this.d = new l_2();
    }

    // Clears the stored loaders.
    @Override
    public final void onCleared() {
        l_2 loaders = this.d;
        if (loaders.f() > 0) {
            loaders.g(0);
            throw null;
        }
        // Nulls every used value slot so the array keeps no references. Then size d is reset to 0
        // and a to false.
        int size = loaders.d;
        Object[] values = loaders.c;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        loaders.d = 0;
        loaders.a = false;
    }
}
