/*
 * Applies switch toggles to the digital clock element of DigitalFragment. Actions 0 and 1 go
 * through view model methods keyed by elementCode. Actions 2, 3 and any other code edit the
 * Digital object in digitalSettings in place and post it back.
 */
package garranor.handlers;

import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

import com.dallaren.facegallerypro.data.model.Digital;
import com.dallaren.facegallerypro.ui.face.DigitalFragment;

public final class DigitalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Action codes: 0 is visibility, 1 is the view model option, 2 is vertical layout, 3 is
     * military time, and any other code is the seconds display.
     */
    public final int action;
    public final DigitalFragment fragment;

    public DigitalCheckedListener(DigitalFragment digitalFragment, int action) {
        this.action = action;
        this.fragment = digitalFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int action = this.action;
    	DigitalFragment digitalFragment = this.fragment;
    	
        switch (action) {
            case 0: {
                digitalFragment.getViewModel().setVisible(digitalFragment.elementCode, isChecked);
                return;
            }
            case 1: {
                digitalFragment.getViewModel().setOption(digitalFragment.elementCode, isChecked);
                return;
            }
            case 2: {
                // The value must be set; it is not null-checked before the setters run.
                MutableLiveData digitalData = digitalFragment.getViewModel().digitalSettings;
                Object value = digitalData.getValue();
                Digital digital = (Digital) value;
                digital.setVertical(isChecked);
                // A vertical layout has no seconds.
                if (isChecked) {
                    digital.setShowSecond(false);
                }
                // postValue hands the update to the main thread, so observers see it after this
                // call returns rather than during it. Turning vertical off leaves the seconds flag
                // as it was.
                digitalData.postValue(digital);
                return;
            }
            case 3: {
                MutableLiveData digitalData = digitalFragment.getViewModel().digitalSettings;
                Object value = digitalData.getValue();
                Digital digital = (Digital) value;
                digital.setMilitary(isChecked);
                digitalData.postValue(digital);
                return;
            }
            default: {
                MutableLiveData digitalData = digitalFragment.getViewModel().digitalSettings;
                Object value = digitalData.getValue();
                Digital digital = (Digital) value;
                digital.setShowSecond(isChecked);
                digitalData.postValue(digital);
                return;
            }
        }
    }
}
