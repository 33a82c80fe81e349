// Stand-in for androidx.preference.SeekBarPreference with the fields SeekBarListener reads (E tracking touch, G updates continuously, m value, n min) and j (save the bar's value).
package androidx.preference;

import android.content.Context;
import android.widget.SeekBar;

public class SeekBarPreference extends Preference {

    public boolean E;
    public boolean G;
    public int m;
    public int n;

    public SeekBarPreference(Context context) {
        super(context);
    }

    // saves min plus the bar's progress as the value when it differs
    public void j(SeekBar seekBar) {
        int value = n + seekBar.getProgress();
        if (value != m) {
            m = value;
        }
    }
}
