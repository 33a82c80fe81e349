/*
 * Writes two bytes and a string as fields 2, 3 and 4 inside one object header, for
 * TypedParcelCreator type 26 to read back; no field uses id 1.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 26; field ids: firstByte at 2, secondByte at 3, text at 4.
 */
public final class ByteTextHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(26);

    public final byte firstByte;
    public final byte secondByte;
    public final String text;

    public ByteTextHolder(byte firstByte, byte secondByte, String text) {
        this.firstByte = firstByte;
        this.secondByte = secondByte;
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtils.beginWrite(parcel, parcelutil.ParcelReader.OBJECT_HEADER);
        ParcelUtils.writeHeader(parcel, 2, 4);
        // Each byte widens to a 4-byte int with its sign kept, matching the size in its header; a
        // byte of -1 goes out as int -1.
        parcel.writeInt(firstByte);
        ParcelUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(secondByte);
        ParcelUtils.writeString(parcel, 4, text);
        ParcelUtils.finishWrite(parcel, start);
    }
}
