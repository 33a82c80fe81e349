/*
 * Handles taps on the digital clock editing buttons. Action 0 opens the color picker seeded with
 * the current digital color under the fragment's requestKey. Actions 1 to 6 change position or
 * size by one step through the view model by elementCode, then call bindDigital so the view shows
 * the new values. The picked color is not applied in this class.
 */
package garranor.handlers;

import android.graphics.Color;
import android.view.View;

import colorpicker.ColorPickerLauncher;

import com.dallaren.facegallerypro.data.model.Digital;
import com.dallaren.facegallerypro.ui.face.DigitalFragment;

public final class DigitalClickListener implements View.OnClickListener {
    /**
     * Codes 1 and 2 move horizontally by -1 and +1, and 3 and 4 move vertically by -1 and +1. Code
     * 5 shrinks by one step and any other code grows by one.
     */
    public final int action;
    public final DigitalFragment fragment;

    public DigitalClickListener(DigitalFragment digitalFragment, int action) {
        this.action = action;
        this.fragment = digitalFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
    	DigitalFragment digitalFragment = this.fragment;
    	
        switch (action) {
            case 0: {
                Object value = digitalFragment.getViewModel().digitalSettings.getValue();
                // Needs a set Digital value and a color string that Color.parseColor accepts, or
                // this throws.
                String color = ((Digital) value).getColor();
                int parseColor = Color.parseColor(color);
                String requestKey = digitalFragment.requestKey;
                ColorPickerLauncher.show(digitalFragment, requestKey, parseColor);
                return;
            }
            case 1: {
                digitalFragment.getViewModel().moveHorizontal(-1, digitalFragment.elementCode);
                digitalFragment.bindDigital();
                return;
            }
            case 2: {
                digitalFragment.getViewModel().moveHorizontal(1, digitalFragment.elementCode);
                digitalFragment.bindDigital();
                return;
            }
            case 3: {
                digitalFragment.getViewModel().moveVertical(-1, digitalFragment.elementCode);
                digitalFragment.bindDigital();
                return;
            }
            case 4: {
                digitalFragment.getViewModel().moveVertical(1, digitalFragment.elementCode);
                digitalFragment.bindDigital();
                return;
            }
            case 5: {
                digitalFragment.getViewModel().changeSize(-1, digitalFragment.elementCode);
                digitalFragment.bindDigital();
                return;
            }
            default: {
                digitalFragment.getViewModel().changeSize(1, digitalFragment.elementCode);
                digitalFragment.bindDigital();
                return;
            }
        }
    }
}
