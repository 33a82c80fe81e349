/*
 * Reacts to switch toggles for the date element and for a notice dialog. The action code chooses
 * the target and the cast applied to the shared Fragment field. Action 0 sets the date element's
 * visibility, 1 flips the ambient flag on the Date in dateSettings, and any other code records the
 * notice's "don't show again" choice.
 */
package garranor.handlers;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.dallaren.facegallerypro.data.model.Date;
import com.dallaren.facegallerypro.ui.common.NoticeFragment;
import com.dallaren.facegallerypro.ui.face.DateFragment;

public final class DateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    /**
     * Typed as Fragment because it holds a DateFragment for actions 0 and 1 and a NoticeFragment
     * otherwise.
     */
    public final Fragment fragment;

    public DateCheckedListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int action = this.action;
    	Fragment fragment = this.fragment;
    	
        switch (action) {
            case 0: {
                DateFragment dateFragment = (DateFragment) fragment;
                dateFragment.getViewModel().setVisible(SettingsViewModel.DATE, isChecked);
                return;
            }
            case 1: {
                DateFragment dateFragment = (DateFragment) fragment;
                // The Date is changed in place and set again to notify observers. A null value is
                // set back unchanged.
                Date date = (Date) dateFragment.getViewModel().dateSettings.getValue();
                if (date != null) {
                    date.setShowAmbient(isChecked);
                }
                dateFragment.getViewModel().dateSettings.setValue(date);
                return;
            }
            default: {
                NoticeFragment noticeFragment = (NoticeFragment) fragment;
                noticeFragment.dontShowAgain = isChecked;
                return;
            }
        }
    }
}
