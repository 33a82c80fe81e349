/*
 * Writes an int and a binder as numbered fields inside one object header. Reading is left to
 * TypedParcelCreator with type 21, so the ids written here must stay matched there.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 21; field ids: number at 1, binder at 2.
 */
public final class BinderHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(21);

    public final int number;
    public final IBinder binder;

    public BinderHolder(int number, IBinder binder) {
        this.number = number;
        this.binder = binder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtils.beginWrite(parcel, parcelutil.ParcelReader.OBJECT_HEADER);
        // Size 4 in the header matches the single writeInt after it. The binder is written by
        // ParcelUtils under its own id, 2.
        ParcelUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(number);
        ParcelUtils.writeBinder(parcel, 2, binder);
        ParcelUtils.finishWrite(parcel, start);
    }
}
