/*
 * Writes an int, seven strings and four bytes as fields 2 to 13 inside one object header, for
 * TypedParcelCreator type 27 to read back. Fields go out in ascending id order, with text7 last at
 * id 13, after the four bytes.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 27; field ids: number at 2, text1 at 3, text2 at 4, text3 at 5, text4 at 6, text5 at 7, text6 at 8, byte1 at 9, byte2 at 10, byte3 at 11, byte4 at 12, text7 at 13.
 */
public final class ExtendedRecord implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(27);

    public final int number;
    public final String text1;
    public final String text2;
    public final String text3;
    public final String text4;
    public final String text5;
    public final String text6;
    public final byte byte1;
    public final byte byte2;
    public final byte byte3;
    public final byte byte4;
    public final String text7;

    public ExtendedRecord(int number, String text1, String text2, String text3, String text4, String text5, String text6, byte byte1, byte byte2, byte byte3, byte byte4, String text7) {
        this.number = number;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.byte1 = byte1;
        this.byte2 = byte2;
        this.byte3 = byte3;
        this.byte4 = byte4;
        this.text7 = text7;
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
        // Strings take ids 3 to 8 in the order text1 to text6. Each id is a fixed number passed to
        // ParcelUtils, so it must stay in step with what TypedParcelCreator type 27 expects.
        ParcelUtils.writeString(parcel, 3, text1);
        ParcelUtils.writeString(parcel, 4, text2);
        ParcelUtils.writeString(parcel, 5, text3);
        ParcelUtils.writeString(parcel, 6, text4);
        ParcelUtils.writeString(parcel, 7, text5);
        ParcelUtils.writeString(parcel, 8, text6);
        // Each byte is widened to an int with its sign kept, matching size 4 in its header; ids
        // run 9 to 12, and a byte1 of -128 is written as int -128.
        ParcelUtils.writeHeader(parcel, 9, 4);
        parcel.writeInt(byte1);
        ParcelUtils.writeHeader(parcel, 10, 4);
        parcel.writeInt(byte2);
        ParcelUtils.writeHeader(parcel, 11, 4);
        parcel.writeInt(byte3);
        ParcelUtils.writeHeader(parcel, 12, 4);
        parcel.writeInt(byte4);
        // text7 is written after the bytes at id 13, matching its place as the last constructor
        // argument rather than sitting with the other strings.
        ParcelUtils.writeString(parcel, 13, text7);
        ParcelUtils.finishWrite(parcel, start);
    }
}
