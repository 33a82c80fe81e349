/*
 * Routes a switch change on the analog tab to the SettingsViewModel setter chosen by action.
 */
package garranor;

import android.widget.CompoundButton;

import com.dallaren.facegallerypro.ui.face.AnalogFragment;

import garranor.handlers.SettingsViewModel;

/**
 * Switch handler for the analog element; the action picks the setting: 0 shown, 1 ambient,
 * 2 second hand.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final AnalogFragment fragment;
    public final int action;

    public CheckedChangeHandler(AnalogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // viewModel is a Lazy, and getValue resolves it on first use.
        SettingsViewModel viewModel = (SettingsViewModel) this.fragment.viewModel.getValue();
        switch (this.action) {
            case 0:
                viewModel.setAnalogIsShow(isChecked);
                return;
            case 1:
                viewModel.setAnalogShowAmbient(isChecked);
                return;
            // Every action other than 0 and 1, not just 2, sets the second hand.
            default:
                viewModel.setAnalogShowSecond(isChecked);
        }
    }
}
