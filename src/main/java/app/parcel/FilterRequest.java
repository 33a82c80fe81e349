/*
 * Writes a binder, an array of IntentFilter and two strings as fields 2 to 5 within one object
 * header, read back by TypedParcelCreator type 3. No int field is present, and id 1 is unused.
 */
package app.parcel;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 3; field ids: binder at 2, filters at 3, text at 4, secondText at 5.
 */
public final class FilterRequest implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(3);

    public final IBinder binder;
    public final IntentFilter[] filters;
    public final String text;
    public final String secondText;

    public FilterRequest(IBinder binder, IntentFilter[] filters, String text, String secondText) {
        this.binder = binder;
        this.filters = filters;
        this.text = text;
        this.secondText = secondText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtils.beginWrite(parcel, parcelutil.ParcelReader.OBJECT_HEADER);
        ParcelUtils.writeBinder(parcel, 2, binder);
        // The IntentFilter array is one field at id 3, and the caller's flags are passed on for
        // its elements; the binder written before it takes no flags.
        ParcelUtils.writeParcelableArray(parcel, 3, filters, flags);
        ParcelUtils.writeString(parcel, 4, text);
        ParcelUtils.writeString(parcel, 5, secondText);
        ParcelUtils.finishWrite(parcel, start);
    }
}
