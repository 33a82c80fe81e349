/*
 * Writes an int and a nested ChildInfo as fields 2 and 3 within one object header, read back by
 * TypedParcelCreator type 17.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 17; field ids: number at 2, childInfo at 3.
 */
public final class DataHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(17);

    public final int number;
    public final ChildInfo childInfo;

    public DataHolder(int number, ChildInfo childInfo) {
        this.number = number;
        this.childInfo = childInfo;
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
        // A ChildInfo writes only an empty object header of its own, so field 3 carries a framed
        // nested record with no fields in it.
        ParcelUtils.writeParcelable(parcel, 3, childInfo, flags);
        ParcelUtils.finishWrite(parcel, start);
    }
}
