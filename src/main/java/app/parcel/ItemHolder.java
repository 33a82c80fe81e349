/*
 * Writes an int and a nested ResultInfo as fields 2 and 3 inside one object header, and
 * TypedParcelCreator type 11 reads them back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 11; field ids: number at 2, resultInfo at 3.
 */
public final class ItemHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(11);

    public final int number;
    public final ResultInfo resultInfo;

    public ItemHolder(int number, ResultInfo resultInfo) {
        this.number = number;
        this.resultInfo = resultInfo;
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
        // The nested ResultInfo writes itself inside field 3, with the caller's flags passed down.
        ParcelUtils.writeParcelable(parcel, 3, resultInfo, flags);
        ParcelUtils.finishWrite(parcel, start);
    }
}
