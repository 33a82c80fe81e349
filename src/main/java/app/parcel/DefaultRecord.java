/*
 * Writes an int, a list of parcelables and a TypedValue as fields 1, 2 and 3 inside one object
 * header. Its CREATOR is a TypedParcelCreator built with type -1.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

import java.util.ArrayList;

/**
 * Record read by TypedParcelCreator any type outside 0 to 28; field ids: number at 1, list at 2, typedValue at 3.
 */
public final class DefaultRecord implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(-1);

    public final int number;
    public final ArrayList list;
    public final TypedValue typedValue;

    public DefaultRecord(int number, ArrayList list, TypedValue typedValue) {
        this.number = number;
        this.list = list;
        this.typedValue = typedValue;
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
        // The list is raw, so its elements are not type-checked here. writeParcelableList takes no
        // flags, unlike the TypedValue write after it.
        ParcelUtils.writeParcelableList(parcel, 2, list);
        ParcelUtils.writeParcelable(parcel, 3, typedValue, flags);
        ParcelUtils.finishWrite(parcel, start);
    }
}
