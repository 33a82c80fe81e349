/*
 * Serialises a string and two ints as one framed record; the string has id 1, so it is written
 * first even though number is declared first.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 13; field ids: number at 2, text at 1, secondNumber at 3.
 */
public final class TypedValue implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(13);

    public final int number;
    public final String text;
    public final int secondNumber;

    public TypedValue(int number, String text, int secondNumber) {
        this.number = number;
        this.text = text;
        this.secondNumber = secondNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtils.beginWrite(parcel, parcelutil.ParcelReader.OBJECT_HEADER);
        ParcelUtils.writeString(parcel, 1, text);
        ParcelUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(number);
        // secondNumber gets its own 4-byte header under id 3; for example, number 2, text "x" and
        // secondNumber 3 write string(1), header(2), 2, header(3), 3.
        ParcelUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(secondNumber);
        ParcelUtils.finishWrite(parcel, start);
    }
}
