package y0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class a_2 {

    /**
     * The owner must also implement ViewModelStoreOwner, or the cast throws ClassCastException.
     */
    public static c_2 a(LifecycleOwner owner) {
        return new c_2(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
