/*
 * Turns battery switch toggles into settings changes for the battery element of BatteryFragment.
 * The action code is fixed at construction and picks which setting changes. Action 0 sets
 * visibility through the view model by the fragment's elementCode, and 1 or any other code edits
 * the Battery held in batterySettings.
 */
package garranor.handlers;

import android.widget.CompoundButton;

import com.dallaren.facegallerypro.data.model.Battery;
import com.dallaren.facegallerypro.ui.face.BatteryFragment;

public final class BatteryCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Action codes: 0 is visibility, 1 is ambient display, and any other value is the percent
     * flag.
     */
    public final int action;
    public final BatteryFragment fragment;

    public BatteryCheckedListener(BatteryFragment batteryFragment, int action) {
        this.action = action;
        this.fragment = batteryFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int action = this.action;
    	BatteryFragment batteryFragment = this.fragment;
    	
        switch (action) {
            case 0: {
                batteryFragment.getViewModel().setVisible(batteryFragment.elementCode, isChecked);
                return;
            }
            case 1: {
                // The Battery is changed in place and then set again, so observers of
                // batterySettings are notified. A null value is set back as null.
                Battery battery = (Battery) batteryFragment.getViewModel().batterySettings.getValue();
                if (battery != null) {
                    battery.setShowAmbient(isChecked);
                }
                batteryFragment.getViewModel().batterySettings.setValue(battery);
                return;
            }
            default: {
                Battery battery = (Battery) batteryFragment.getViewModel().batterySettings.getValue();
                if (battery != null) {
                    battery.setShowPercent(isChecked);
                }
                batteryFragment.getViewModel().batterySettings.setValue(battery);
                return;
            }
        }
    }
}
