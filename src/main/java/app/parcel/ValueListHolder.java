/*
 * Serialises an int and a list as one framed record: the int goes behind a 4-byte header under id
 * 2, and the list goes to ParcelUtils under id 3.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

import java.util.ArrayList;

/**
 * Record read by TypedParcelCreator type 7; field ids: number at 2, list at 3.
 */
public final class ValueListHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(7);

    public final int number;
    /**
     * The raw ArrayList is kept as passed, not copied, so changes made to it before writeToParcel
     * show up in the output.
     */
    public final ArrayList list;

    public ValueListHolder(int number, ArrayList list) {
        this.number = number;
        this.list = list;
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
        ParcelUtils.writeParcelableList(parcel, 3, list);
        ParcelUtils.finishWrite(parcel, start);
    }
}
