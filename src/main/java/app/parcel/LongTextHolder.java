/*
 * Serialises two strings and a long as one framed record, writing fields in ascending id order
 * rather than in declaration order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 18; field ids: value at 4, text at 2, secondText at 3.
 */
public final class LongTextHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(18);

    public final long value;
    public final String text;
    public final String secondText;

    public LongTextHolder(long value, String text, String secondText) {
        this.value = value;
        this.text = text;
        this.secondText = secondText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The strings go first because their ids, 2 and 3, are below the long's 4.
        int start = ParcelUtils.beginWrite(parcel, parcelutil.ParcelReader.OBJECT_HEADER);
        ParcelUtils.writeString(parcel, 2, text);
        ParcelUtils.writeString(parcel, 3, secondText);
        // The 8 in this header matches the eight bytes writeLong puts down, as the 4 does before
        // writeInt in the sibling records.
        ParcelUtils.writeHeader(parcel, 4, 8);
        parcel.writeLong(value);
        ParcelUtils.finishWrite(parcel, start);
    }
}
