// Stand-in for androidx.preference.Preference (the served library keeps the members its callers read private): context and summary provider only.
package androidx.preference;

import android.content.Context;

public class Preference {

    public final Context mContext;

    public Preference(Context context) {
        this.mContext = context;
    }

    public interface SummaryProvider<T extends Preference> {
        CharSequence provideSummary(T preference);
    }
}
