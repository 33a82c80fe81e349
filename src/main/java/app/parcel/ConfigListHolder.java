/*
 * Writes an int and an array of ConnectionConfiguration as fields 2 and 3 inside one object
 * header, read back by TypedParcelCreator type 6.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;
import com.google.android.gms.wearable.ConnectionConfiguration;

/**
 * Record read by TypedParcelCreator type 6; field ids: number at 2, configurations at 3.
 */
public final class ConfigListHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(6);

    public final int number;
    public final ConnectionConfiguration[] configurations;

    public ConfigListHolder(int number, ConnectionConfiguration[] configurations) {
        this.number = number;
        this.configurations = configurations;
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
        // The whole array goes out as the single field 3, with the caller's flags passed on for
        // its elements; the int at field 2 comes before it.
        ParcelUtils.writeParcelableArray(parcel, 3, configurations, flags);
        ParcelUtils.finishWrite(parcel, start);
    }
}
