/*
 * Writes one int as field 2 within an object header, read back by TypedParcelCreator type 15.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 15; field ids: number at 2.
 */
public final class IndexHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(15);

    public final int number;

    public IndexHolder(int number) {
        this.number = number;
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
        // finishWrite takes the start position that beginWrite returned, closing the object header
        // around the one field.
        ParcelUtils.finishWrite(parcel, start);
    }
}
