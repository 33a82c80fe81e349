/*
 * Serialises an int and a nested RangeInfo as one framed record, differing from NodeHolder only in
 * the type number handed to TypedParcelCreator.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 20; field ids: number at 2, rangeInfo at 3.
 */
public final class NodeListHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(20);

    public final int number;
    public final RangeInfo rangeInfo;

    public NodeListHolder(int number, RangeInfo rangeInfo) {
        this.number = number;
        this.rangeInfo = rangeInfo;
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
        // RangeInfo's own writeToParcel opens and closes an empty frame, so a non-null value adds
        // a record with no inner fields.
        ParcelUtils.writeParcelable(parcel, 3, rangeInfo, flags);
        ParcelUtils.finishWrite(parcel, start);
    }
}
