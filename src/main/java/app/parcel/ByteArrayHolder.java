/*
 * Writes two ints and a byte array as numbered fields within one object header. TypedParcelCreator
 * type 23 reads them back, so it must agree on ids 1, 2 and 3.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 23; field ids: number at 1, bytes at 3, secondNumber at 2.
 */
public final class ByteArrayHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(23);

    public final int number;
    public final byte[] bytes;
    public final int secondNumber;

    public ByteArrayHolder(int number, byte[] bytes, int secondNumber) {
        this.number = number;
        this.bytes = bytes;
        this.secondNumber = secondNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtils.beginWrite(parcel, parcelutil.ParcelReader.OBJECT_HEADER);
        ParcelUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(number);
        // secondNumber carries id 2 and is written before the array at id 3. The fields therefore
        // land in ascending id order, even though the constructor takes them in another order.
        ParcelUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(secondNumber);
        ParcelUtils.writeByteArray(parcel, 3, bytes);
        ParcelUtils.finishWrite(parcel, start);
    }
}
