package observers;

import androidx.lifecycle.Observer;

/**
 * One observer class for several screens; the kind picks what a new value is bound into.
 */
public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Object target;

    public LiveDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // kind 0: MainActivity, billing flow params from MainViewModel
                break;
            case 1:
                // kind 1: AnalogFragment, analog settings into its switches
                break;
            case 6:
                // kind 6: MarkerFragment, marker settings into its switches
                break;
            default:
                break;
        }
    }
}
