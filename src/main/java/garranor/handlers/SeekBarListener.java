/*
 * Handles SeekBar changes for two kinds of target, picked by the action code. Codes 0 to 2 set the
 * battery element's Y, X or size to the raw progress and rebind the battery view. Any other code
 * drives a SeekBarPreference: the touch start and stop handlers bracket a drag with
 * mTrackingTouch, and onProgressChanged uses that flag to save at once or wait. The stop handler
 * then saves the final value if it differs from the stored one.
 */
package garranor.handlers;

import android.widget.SeekBar;

import androidx.preference.SeekBarPreference;

import com.dallaren.facegallerypro.ui.face.BatteryFragment;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    /**
     * Holds a BatteryFragment for codes 0 to 2 and a SeekBarPreference for any other code; a
     * mismatch fails the cast.
     */
    public final Object target;

    public SeekBarListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int action = this.action;
    	Object target = this.target;
        switch (action) {
            case 0: {
                // Code 0 sets Y and code 1 sets X, the reverse of the date and digital slider
                // listeners.
                BatteryFragment batteryFragment = (BatteryFragment) target;
                batteryFragment.getViewModel().setPositionY(progress, batteryFragment.elementCode);
                batteryFragment.bindBattery();
                return;
            }
            case 1: {
                BatteryFragment batteryFragment = (BatteryFragment) target;
                batteryFragment.getViewModel().setPositionX(progress, batteryFragment.elementCode);
                batteryFragment.bindBattery();
                return;
            }
            case 2: {
                BatteryFragment batteryFragment = (BatteryFragment) target;
                batteryFragment.getViewModel().setSize(progress, batteryFragment.elementCode);
                batteryFragment.bindBattery();
                return;
            }
            default: {
                SeekBarPreference seekBarPreference = (SeekBarPreference) target;
                // A user drag saves the value at once only when mUpdatesContinuously is
                // set or no touch is being tracked.
                if (fromUser) {
                    if (seekBarPreference.mUpdatesContinuously || !seekBarPreference.mTrackingTouch) {
                        seekBarPreference.syncValueInternal(seekBar);
                        return;
                    }
                }
                // Reads mMin without using it; programmatic changes save nothing here.
                int min = seekBarPreference.mMin;
                seekBarPreference.getClass();
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Battery codes need no touch tracking.
        switch (this.action) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                ((SeekBarPreference) this.target).mTrackingTouch = true;
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.action) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                SeekBarPreference seekBarPreference = (SeekBarPreference) this.target;
                // The flag is cleared first, so later progress changes are no longer treated as
                // mid-drag.
                seekBarPreference.mTrackingTouch = false;
                // Progress is offset by mMin; for example mMin of 10 and progress of 5 gives 15,
                // compared with mSeekBarValue before saving.
                int progress = seekBar.getProgress() + seekBarPreference.mMin;
                // Skips saving when the drag ended on the stored value.
                if (progress != seekBarPreference.mSeekBarValue) {
                    seekBarPreference.syncValueInternal(seekBar);
                    return;
                }
                return;
        }
    }
}
