/*
 * The constructor fixes kind and target, and onChanged casts both the target and the value to the
 * classes that kind expects. A kind paired with the wrong target or LiveData therefore fails with
 * ClassCastException on its first non-null value. Null values are ignored in each handled kind,
 * and kinds other than 0, 1 and 6 do nothing.
 */
package observers;

import androidx.lifecycle.Observer;

/**
 * One observer class for several screens; the kind picks what a new value is bound into.
 */
public final class LiveDataObserver implements Observer {
    /**
     * kind is not checked against target at construction; a mismatch surfaces only inside
     * onChanged.
     */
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
                if (value != null) {
                    com.dallaren.facegallerypro.MainActivity activity = (com.dallaren.facegallerypro.MainActivity) this.target;
                    // Each non-null value delivered launches one billing flow, with the activity
                    // as its host.
                    activity.getBillingClientLifecycle().launchBillingFlow(activity, (com.android.billingclient.api.BillingFlowParams) value);
                }
                break;
            case 1:
                // kind 1: AnalogFragment, analog settings into its switches
                if (value != null) {
                    com.dallaren.facegallerypro.ui.face.AnalogFragment analogFragment = (com.dallaren.facegallerypro.ui.face.AnalogFragment) this.target;
                    // The switches take isShow, showAmbient and showSecond in turn; setChecked
                    // also notifies any checked-change listener on a switch.
                    com.dallaren.facegallerypro.data.model.Analog analog = (com.dallaren.facegallerypro.data.model.Analog) value;
                    ((android.widget.CompoundButton) analogFragment._$_findCachedViewById(com.dallaren.facegallerypro.R.id.enable)).setChecked(analog.isShow());
                    ((android.widget.CompoundButton) analogFragment._$_findCachedViewById(com.dallaren.facegallerypro.R.id.cbAmbient)).setChecked(analog.getShowAmbient());
                    ((android.widget.CompoundButton) analogFragment._$_findCachedViewById(com.dallaren.facegallerypro.R.id.cbSecond)).setChecked(analog.getShowSecond());
                }
                break;
            case 6:
                // kind 6: MarkerFragment, marker settings into its switches
                if (value != null) {
                    com.dallaren.facegallerypro.ui.face.MarkerFragment markerFragment = (com.dallaren.facegallerypro.ui.face.MarkerFragment) this.target;
                    // A marker sets only the enable and cbAmbient switches.
                    com.dallaren.facegallerypro.data.model.Marker marker = (com.dallaren.facegallerypro.data.model.Marker) value;
                    ((android.widget.CompoundButton) markerFragment._$_findCachedViewById(com.dallaren.facegallerypro.R.id.enable)).setChecked(marker.isShow());
                    ((android.widget.CompoundButton) markerFragment._$_findCachedViewById(com.dallaren.facegallerypro.R.id.cbAmbient)).setChecked(marker.getShowAmbient());
                }
                break;
            // Any other kind, such as 2 through 5, leaves the screen untouched.
            default:
                break;
        }
    }
}
