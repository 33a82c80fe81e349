/*
 * Serialises an int, a long and a list as one framed record: the int and the long each sit behind
 * a fixed-width field header, and the list goes to ParcelUtils under id 4.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

import java.util.ArrayList;

/**
 * Record read by TypedParcelCreator type 25; field ids: number at 2, value at 3, list at 4.
 */
public final class ListHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(25);

    public final int number;
    public final long value;
    public final ArrayList list;

    public ListHolder(int number, long value, ArrayList list) {
        this.number = number;
        this.value = value;
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // start marks where this record's frame opened, and finishWrite needs it to close the
        // frame after the last field.
        int start = ParcelUtils.beginWrite(parcel, parcelutil.ParcelReader.OBJECT_HEADER);
        ParcelUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(number);
        ParcelUtils.writeHeader(parcel, 3, 8);
        parcel.writeLong(value);
        ParcelUtils.writeParcelableList(parcel, 4, list);
        ParcelUtils.finishWrite(parcel, start);
    }
}
