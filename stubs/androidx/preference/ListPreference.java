// Stand-in for androidx.preference.ListPreference: entries, their values and the chosen value's entry.
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {

    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public String value;

    public ListPreference(Context context) {
        super(context);
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
    }

    public void setEntryValues(CharSequence[] entryValues) {
        this.entryValues = entryValues;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // the entry shown for the chosen value, or null when no value matches
    public CharSequence getEntry() {
        if (value == null || entryValues == null || entries == null) {
            return null;
        }
        for (int i = entryValues.length - 1; i >= 0; i--) {
            if (value.contentEquals(entryValues[i])) {
                // An index past entries gives null here. The library would throw.
                return i < entries.length ? entries[i] : null;
            }
        }
        return null;
    }
}
