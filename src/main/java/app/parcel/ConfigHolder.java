/*
 * Writes an int and a nested ConnectionConfiguration as fields 2 and 3 in one object header, and
 * TypedParcelCreator type 5 reads them back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;
import com.google.android.gms.wearable.ConnectionConfiguration;

/**
 * Record read by TypedParcelCreator type 5; field ids: number at 2, configuration at 3.
 */
public final class ConfigHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(5);

    public final int number;
    public final ConnectionConfiguration configuration;

    public ConfigHolder(int number, ConnectionConfiguration configuration) {
        this.number = number;
        this.configuration = configuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtils.beginWrite(parcel, parcelutil.ParcelReader.OBJECT_HEADER);
        ParcelUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(number);
        // The caller's flags are passed on to the nested object's write, and field 3 is written by
        // ParcelUtils rather than framed here by hand.
        ParcelUtils.writeParcelable(parcel, 3, configuration, flags);
        ParcelUtils.finishWrite(parcel, start);
    }
}
