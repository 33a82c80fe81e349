/*
 * Serialises an int, two strings and a byte array as one framed record, each field under its id
 * from 2 to 5 in that order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 14; field ids: number at 2, text at 3, bytes at 4, secondText at 5.
 */
public final class MultiFieldHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(14);

    public final int number;
    public final String text;
    /**
     * The array is stored as given, not copied, so later changes to the passed array show up in
     * what gets written.
     */
    public final byte[] bytes;
    public final String secondText;

    public MultiFieldHolder(int number, String text, byte[] bytes, String secondText) {
        this.number = number;
        this.text = text;
        this.bytes = bytes;
        this.secondText = secondText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtils.beginWrite(parcel, parcelutil.ParcelReader.OBJECT_HEADER);
        // Only the int needs an explicit header here, because the string and byte-array helpers
        // take the field id themselves.
        ParcelUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(number);
        ParcelUtils.writeString(parcel, 3, text);
        ParcelUtils.writeByteArray(parcel, 4, bytes);
        ParcelUtils.writeString(parcel, 5, secondText);
        ParcelUtils.finishWrite(parcel, start);
    }
}
