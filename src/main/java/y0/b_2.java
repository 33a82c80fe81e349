package y0;

import androidx.fragment.app.z0_2;
import androidx.lifecycle.f1;

import o.l_2;

public final class b_2 extends f1 {

    /**
     * c_2 passes this factory when it fetches b_2 from a view model store.
     */
    public static final z0_2 e = new z0_2(1);
    public final l_2 d;

    public b_2() {
        this.d = new l_2();
    }

    // Clears the stored loaders.
    @Override
    public final void b() {
        l_2 loaders = this.d;
        if (loaders.f() > 0) {
            a5.a_2.v(loaders.g(0));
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
