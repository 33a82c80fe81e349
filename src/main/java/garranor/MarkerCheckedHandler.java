/*
 * Routes a switch change on the marker tab to SettingsViewModel; action 0 sets whether the marker
 * is shown.
 */
package garranor;

import android.widget.CompoundButton;

import com.dallaren.facegallerypro.ui.face.MarkerFragment;

import garranor.handlers.SettingsViewModel;

/**
 * Switch handler for the marker element; the action picks the setting: 0 shown, 1 ambient.
 */
public final class MarkerCheckedHandler implements CompoundButton.OnCheckedChangeListener {
    public final MarkerFragment fragment;
    public final int action;

    public MarkerCheckedHandler(MarkerFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // getValue resolves the fragment's lazy SettingsViewModel.
        SettingsViewModel viewModel = (SettingsViewModel) this.fragment.viewModel.getValue();
        if (this.action == 0) {
            viewModel.setMarkerIsShow(isChecked);
        } else {
            // Any action other than 0 sets ambient visibility.
            viewModel.setMarkerShowAmbient(isChecked);
        }
    }
}
