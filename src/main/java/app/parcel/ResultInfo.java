/*
 * Serialises two strings, an int and a boolean as one framed record, writing fields in ascending
 * id order from 2 to 5 rather than in declaration order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 16; field ids: number at 4, text at 2, secondText at 3, flag at 5.
 */
public final class ResultInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(16);

    public final int number;
    public final String text;
    public final String secondText;
    public final boolean flag;

    public ResultInfo(int number, String text, String secondText, boolean flag) {
        this.number = number;
        this.text = text;
        this.secondText = secondText;
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtils.beginWrite(parcel, parcelutil.ParcelReader.OBJECT_HEADER);
        ParcelUtils.writeString(parcel, 2, text);
        ParcelUtils.writeString(parcel, 3, secondText);
        ParcelUtils.writeHeader(parcel, 4, 4);
        parcel.writeInt(number);
        ParcelUtils.writeHeader(parcel, 5, 4);
        // The boolean travels as a 4-byte int, so false becomes 0 and true becomes 1, matching the
        // 4 in the header before it.
        parcel.writeInt(flag ? 1 : 0);
        ParcelUtils.finishWrite(parcel, start);
    }
}
