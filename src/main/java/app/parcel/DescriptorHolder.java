/*
 * Writes an int and a ParcelFileDescriptor as fields 2 and 3 in one object header, read back by
 * TypedParcelCreator type 10.
 */
package app.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 10; field ids: number at 2, descriptor at 3.
 */
public final class DescriptorHolder implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(10);

    public final int number;
    public final ParcelFileDescriptor descriptor;

    public DescriptorHolder(int number, ParcelFileDescriptor descriptor) {
        this.number = number;
        this.descriptor = descriptor;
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
        // The descriptor goes through writeParcelable with the caller's flags, so any handling
        // those flags call for is left to that write.
        ParcelUtils.writeParcelable(parcel, 3, descriptor, flags);
        ParcelUtils.finishWrite(parcel, start);
    }
}
