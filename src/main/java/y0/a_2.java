package y0;

import androidx.lifecycle.o1_2;
import androidx.lifecycle.y_2;

public abstract class a_2 {

    /**
     * The owner must also implement o1_2, or the cast throws ClassCastException.
     */
    public static c_2 a(y_2 owner) {
        return new c_2(owner, ((o1_2) owner).getViewModelStore());
    }
}
