/*
 * Handles taps on the battery editing buttons. Action 0 opens the color picker seeded with the
 * current color, and actions 1 to 6 change position or size by one step. After each step the
 * fragment's bindBattery is called, so the view reflects the view model change. The picked color
 * is not applied here; it comes back under the fragment's requestKey.
 */
package garranor.handlers;

import android.graphics.Color;
import android.view.View;

import colorpicker.ColorPickerLauncher;

import com.dallaren.facegallerypro.data.model.Battery;
import com.dallaren.facegallerypro.ui.face.BatteryFragment;

public final class BatteryClickListener implements View.OnClickListener {
    /**
     * Codes 1 and 2 move horizontally by -1 and +1, and 3 and 4 move vertically by -1 and +1. Code
     * 5 shrinks by one step and any other code grows by one.
     */
    public final int action;
    public final BatteryFragment fragment;

    public BatteryClickListener(BatteryFragment batteryFragment, int action) {
        this.action = action;
        this.fragment = batteryFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
    	BatteryFragment batteryFragment = this.fragment;
    	
        switch (action) {
            case 0: {
                Object value = batteryFragment.getViewModel().batterySettings.getValue();
                // The Battery value must be set, since it is not null-checked. Color.parseColor
                // throws IllegalArgumentException unless the stored string is a color it accepts,
                // such as "#RRGGBB".
                String color = ((Battery) value).getColor();
                int parseColor = Color.parseColor(color);
                String requestKey = batteryFragment.requestKey;
                ColorPickerLauncher.show(batteryFragment, requestKey, parseColor);
                return;
            }
            case 1: {
                batteryFragment.getViewModel().moveHorizontal(-1, batteryFragment.elementCode);
                // bindBattery runs after the view model update so it reads the new values.
                batteryFragment.bindBattery();
                return;
            }
            case 2: {
                batteryFragment.getViewModel().moveHorizontal(1, batteryFragment.elementCode);
                batteryFragment.bindBattery();
                return;
            }
            case 3: {
                batteryFragment.getViewModel().moveVertical(-1, batteryFragment.elementCode);
                batteryFragment.bindBattery();
                return;
            }
            case 4: {
                batteryFragment.getViewModel().moveVertical(1, batteryFragment.elementCode);
                batteryFragment.bindBattery();
                return;
            }
            case 5: {
                batteryFragment.getViewModel().changeSize(-1, batteryFragment.elementCode);
                batteryFragment.bindBattery();
                return;
            }
            default: {
                batteryFragment.getViewModel().changeSize(1, batteryFragment.elementCode);
                batteryFragment.bindBattery();
                return;
            }
        }
    }
}
