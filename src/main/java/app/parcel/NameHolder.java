/*
 * Serialises an int and a string as one framed record: the frame opens, the int goes behind a
 * 4-byte field header, the string goes to ParcelUtils with its id, and the frame closes.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 12; field ids: number at 2, text at 3.
 */
public final class NameHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(12);

    public final int number;
    public final String text;

    public NameHolder(int number, String text) {
        this.number = number;
        this.text = text;
    }

    @Override
    public int describeContents() {
        // 0 marks the parcel as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtils.beginWrite(parcel, parcelutil.ParcelReader.OBJECT_HEADER);
        ParcelUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(number);
        ParcelUtils.writeString(parcel, 3, text);
        ParcelUtils.finishWrite(parcel, start);
    }
}
