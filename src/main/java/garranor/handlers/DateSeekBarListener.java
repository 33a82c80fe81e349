/*
 * Feeds date slider progress straight into the view model as an absolute value, then refreshes the
 * date view. Progress is passed through unscaled, so a bar at 40 sets the chosen value to 40.
 */
package garranor.handlers;

import android.widget.SeekBar;

import com.dallaren.facegallerypro.ui.face.DateFragment;

/**
 * Routes date slider changes to the date element; the action picks X, Y, or size.
 */
public final class DateSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final DateFragment fragment;

    public DateSeekBarListener(DateFragment dateFragment, int action) {
        this.action = action;
        this.fragment = dateFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int action = this.action;
    	DateFragment dateFragment = this.fragment;
    	
        switch (action) {
            case 0: {
                dateFragment.getViewModel().setPositionX(progress, SettingsViewModel.DATE);
                dateFragment.refreshDate();
                return;
            }
            case 1: {
                dateFragment.getViewModel().setPositionY(progress, SettingsViewModel.DATE);
                dateFragment.refreshDate();
                return;
            }
            default: {
                dateFragment.getViewModel().setSize(progress, SettingsViewModel.DATE);
                dateFragment.refreshDate();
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
