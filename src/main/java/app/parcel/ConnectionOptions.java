/*
 * Writes an int and two booleans as fields 2, 3 and 4, each framed by a 4-byte header, inside one
 * object header read by TypedParcelCreator type 1.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 1; field ids: number at 2, flag at 3, secondFlag at 4.
 */
public final class ConnectionOptions implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(1);

    public final int number;
    public final boolean flag;
    public final boolean secondFlag;

    public ConnectionOptions(int number, boolean flag, boolean secondFlag) {
        this.number = number;
        this.flag = flag;
        this.secondFlag = secondFlag;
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
        // Booleans travel as ints, 1 for true and 0 for false, so they fit the 4-byte size given
        // in their headers.
        parcel.writeInt(flag ? 1 : 0);
        ParcelUtils.writeHeader(parcel, 4, 4);
        parcel.writeInt(secondFlag ? 1 : 0);
        ParcelUtils.finishWrite(parcel, start);
    }
}
