// Stand-in for androidx.preference.SeekBarPreference with the members SeekBarListener reads (the served library keeps them private): mTrackingTouch, mUpdatesContinuously, mSeekBarValue, mMin and syncValueInternal (save the bar's value).
package androidx.preference;

import android.content.Context;
import android.widget.SeekBar;

public class SeekBarPreference extends Preference {

    public boolean mTrackingTouch;
    public boolean mUpdatesContinuously;
    public int mSeekBarValue;
    public int mMin;

    public SeekBarPreference(Context context) {
        super(context);
    }

    // saves min plus the bar's progress as the value when it differs
    public void syncValueInternal(SeekBar seekBar) {
        // This stub asks no change listener and persists nothing, unlike the library.
        int value = mMin + seekBar.getProgress();
        if (value != mSeekBarValue) {
            mSeekBarValue = value;
        }
    }
}
