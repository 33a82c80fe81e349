/*
 * Serialises an int and a boolean as one framed record, with the same layout as StatusInfo under a
 * different type number.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 2; field ids: number at 2, flag at 3.
 */
public final class TimeoutInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(2);

    public final int number;
    public final boolean flag;

    public TimeoutInfo(int number, boolean flag) {
        this.number = number;
        this.flag = flag;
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
        ParcelUtils.writeHeader(parcel, 3, 4);
        // flag goes out as a 4-byte int, 1 for true and 0 for false, matching the 4 in the header
        // before it.
        parcel.writeInt(flag ? 1 : 0);
        ParcelUtils.finishWrite(parcel, start);
    }
}
