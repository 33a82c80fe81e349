/*
 * Handles taps on the date editing buttons, all aimed at the date element. Actions 0 and 1 shrink
 * and grow it, and 3 to 6 move it horizontally and vertically by one step. Each of these calls
 * refreshDate afterward so the view shows the updated view model. Action 2 opens the color picker
 * with the current date color under the fragment's requestKey, and any other code opens the date
 * format bottom sheet.
 */
package garranor.handlers;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import colorpicker.ColorPickerLauncher;

import com.dallaren.facegallerypro.data.model.Date;
import com.dallaren.facegallerypro.ui.face.DateFragment;
import com.dallaren.facegallerypro.ui.face.date.DateFormatBottomSheet;

public final class DateClickListener implements View.OnClickListener {
    public final int action;
    public final DateFragment fragment;

    public DateClickListener(DateFragment dateFragment, int action) {
        this.action = action;
        this.fragment = dateFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
    	DateFragment dateFragment = this.fragment;
    	
        switch (action) {
            case 0: {
                // Every date change targets the date element of the view model.
                dateFragment.getViewModel().changeSize(-1, SettingsViewModel.DATE);
                // refreshDate comes after the change so it reads the updated values.
                dateFragment.refreshDate();
                return;
            }
            case 1: {
                dateFragment.getViewModel().changeSize(1, SettingsViewModel.DATE);
                dateFragment.refreshDate();
                return;
            }
            case 2: {
                Object value = dateFragment.getViewModel().dateSettings.getValue();
                // The Date value must be set, and its color string must be one Color.parseColor
                // accepts, or this throws.
                String color = ((Date) value).getColor();
                int parseColor = Color.parseColor(color);
                String requestKey = dateFragment.requestKey;
                ColorPickerLauncher.show(dateFragment, requestKey, parseColor);
                return;
            }
            case 3: {
                dateFragment.getViewModel().moveHorizontal(-1, SettingsViewModel.DATE);
                dateFragment.refreshDate();
                return;
            }
            case 4: {
                dateFragment.getViewModel().moveHorizontal(1, SettingsViewModel.DATE);
                dateFragment.refreshDate();
                return;
            }
            case 5: {
                dateFragment.getViewModel().moveVertical(-1, SettingsViewModel.DATE);
                dateFragment.refreshDate();
                return;
            }
            case 6: {
                dateFragment.getViewModel().moveVertical(1, SettingsViewModel.DATE);
                dateFragment.refreshDate();
                return;
            }
            default: {
                // The child fragment manager ties the sheet to this fragment, and
                // "BottomSheetFragment" is the tag it is added under.
                FragmentManager childFragmentManager = dateFragment.getChildFragmentManager();
                new DateFormatBottomSheet().show(childFragmentManager, "BottomSheetFragment");
                return;
            }
        }
    }
}
