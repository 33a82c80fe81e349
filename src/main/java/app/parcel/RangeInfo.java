package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

import parcelutil.ParcelReader;

/**
 * Nested record that TypedParcelCreator reads through this CREATOR; it carries no field of its
 * own, and the fields a newer writer adds are skipped.
 */
public final class RangeInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // end is the offset where this object's data stops.
            int end = ParcelReader.readEnd(parcel);
            // Every field is skipped by its header until end, so a writer may add any number of
            // fields.
            while (parcel.dataPosition() < end) {
                ParcelReader.skipField(parcel, parcel.readInt());
            }
            ParcelReader.checkEnd(parcel, end);
            return new RangeInfo();
        }

        @Override
        public Object[] newArray(int size) {
            return new RangeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes an empty object, a header and length only, which is the shape the reader above
        // accepts.
        ParcelUtils.finishWrite(parcel, ParcelUtils.beginWrite(parcel, ParcelReader.OBJECT_HEADER));
    }
}
