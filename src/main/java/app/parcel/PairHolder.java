/*
 * Serialises two ints as one framed record, each behind its own 4-byte field header, with id 2
 * then id 3.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 24; field ids: number at 2, secondNumber at 3.
 */
public final class PairHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(24);

    public final int number;
    public final int secondNumber;

    public PairHolder(int number, int secondNumber) {
        this.number = number;
        this.secondNumber = secondNumber;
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
        // For example, number 7 and secondNumber 9 go out as header(2), 7, header(3), 9, between
        // the frame's open and close.
        ParcelUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(secondNumber);
        ParcelUtils.finishWrite(parcel, start);
    }
}
