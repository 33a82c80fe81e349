/*
 * Writes four strings, a TypedValue, an optional float and an ExtraInfo as fields 1 to 7 in one
 * object header, for TypedParcelCreator type 28 to read back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.db.executor.ParcelUtils;

/**
 * Record read by TypedParcelCreator type 28; field ids: text1 at 1, text2 at 2, typedValue at 3, text3 at 4, text4 at 5, floatValue at 6, extraInfo at 7.
 */
public final class FloatRecord implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(28);

    public final String text1;
    public final String text2;
    public final TypedValue typedValue;
    public final String text3;
    public final String text4;
    public final Float floatValue;
    public final ExtraInfo extraInfo;

    public FloatRecord(String text1, String text2, TypedValue typedValue, String text3, String text4, Float floatValue, ExtraInfo extraInfo) {
        this.text1 = text1;
        this.text2 = text2;
        this.typedValue = typedValue;
        this.text3 = text3;
        this.text4 = text4;
        this.floatValue = floatValue;
        this.extraInfo = extraInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelUtils.beginWrite(parcel, parcelutil.ParcelReader.OBJECT_HEADER);
        ParcelUtils.writeString(parcel, 1, text1);
        ParcelUtils.writeString(parcel, 2, text2);
        ParcelUtils.writeParcelable(parcel, 3, typedValue, flags);
        ParcelUtils.writeString(parcel, 4, text3);
        ParcelUtils.writeString(parcel, 5, text4);
        // A null floatValue leaves field 6 out entirely, header and all, so the parcel holds no id
        // 6. By contrast, 0f or 1.5f writes a size-4 header followed by the float.
        if (floatValue != null) {
            ParcelUtils.writeHeader(parcel, 6, 4);
            parcel.writeFloat(floatValue);
        }
        // ExtraInfo itself writes only an empty object header, so field 7 is a framed nested
        // record with no fields.
        ParcelUtils.writeParcelable(parcel, 7, extraInfo, flags);
        ParcelUtils.finishWrite(parcel, start);
    }
}
