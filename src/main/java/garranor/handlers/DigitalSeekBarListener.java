/*
 * Sends digital clock slider progress to the view model as an absolute value for the fragment's
 * elementCode. Action 0 sets X, 1 sets Y and any other code sets size, and the view is rebound
 * after each change. Progress is passed unscaled, so a bar at 25 sets the value to 25.
 */
package garranor.handlers;

import android.widget.SeekBar;

import com.dallaren.facegallerypro.ui.face.DigitalFragment;

public final class DigitalSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final DigitalFragment fragment;

    public DigitalSeekBarListener(DigitalFragment digitalFragment, int action) {
        this.action = action;
        this.fragment = digitalFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int action = this.action;
    	DigitalFragment digitalFragment = this.fragment;
    	
        switch (action) {
            case 0: {
                digitalFragment.getViewModel().setPositionX(progress, digitalFragment.elementCode);
                digitalFragment.bindDigital();
                return;
            }
            case 1: {
                digitalFragment.getViewModel().setPositionY(progress, digitalFragment.elementCode);
                digitalFragment.bindDigital();
                return;
            }
            default: {
                digitalFragment.getViewModel().setSize(progress, digitalFragment.elementCode);
                digitalFragment.bindDigital();
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
