/*
 * Static helpers of three kinds: tagged Parcel writers, argument and thread checks, and a few
 * unrelated lookups. Each writer returns at once on null, so nothing is written for that tag.
 * Otherwise it calls beginWrite, writes the payload and then calls finishWrite. finishWrite must
 * receive the position beginWrite returned, and nothing but the payload may be written in between.
 * The checks throw at the first failing condition and return normally otherwise.
 */
package app.db.executor;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

public abstract class ParcelUtils {

    public static void writeBundle(Parcel parcel, int tag, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int position = beginWrite(parcel, tag);
        parcel.writeBundle(bundle);
        finishWrite(parcel, position);
    }

    public static void writeByteArray(Parcel parcel, int tag, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int position = beginWrite(parcel, tag);
        parcel.writeByteArray(bytes);
        finishWrite(parcel, position);
    }

    public static void writeBinder(Parcel parcel, int tag, IBinder binder) {
        if (binder == null) {
            return;
        }
        int position = beginWrite(parcel, tag);
        parcel.writeStrongBinder(binder);
        finishWrite(parcel, position);
    }

    // writes the tag header with a zero length placeholder and returns where the payload starts
    public static int beginWrite(Parcel parcel, int tag) {
        // All upper 16 bits are set and the real length goes in the next int, so tag 3 becomes
        // 0xFFFF0003.
        parcel.writeInt(tag | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // fills in the payload length left open by beginWrite
    public static void finishWrite(Parcel parcel, int pos) {
        int endPos = parcel.dataPosition();
        // pos - 4 is the zero int that beginWrite left just before the payload. Example: a payload
        // from 8 to 20 writes 12 at 4, then the position is put back at 20 so writing continues
        // after the payload.
        parcel.setDataPosition(pos - 4);
        parcel.writeInt(endPos - pos);
        parcel.setDataPosition(endPos);
    }

    public static void writeParcelable(Parcel parcel, int tag, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int position = beginWrite(parcel, tag);
        parcelable.writeToParcel(parcel, flags);
        finishWrite(parcel, position);
    }

    public static void writeString(Parcel parcel, int tag, String string) {
        if (string == null) {
            return;
        }
        int position = beginWrite(parcel, tag);
        parcel.writeString(string);
        finishWrite(parcel, position);
    }

    public static void writeStringList(Parcel parcel, int tag, List list) {
        if (list == null) {
            return;
        }
        int position = beginWrite(parcel, tag);
        parcel.writeStringList(list);
        // writeStringList uses the Parcel's own list format inside the tagged header.
        finishWrite(parcel, position);
    }

    public static void writeParcelableArray(Parcel parcel, int tag, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int position = beginWrite(parcel, tag);
        int length = parcelables.length;
        // The element count comes first, inside the outer header.
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable parcelable = parcelables[i];
            if (parcelable == null) {
                // A null element is written as a single 0 with no body.
                parcel.writeInt(0);
                continue;
            }
            int lengthPos = parcel.dataPosition();
            // The 1 is only a placeholder that is replaced below by the element's byte length, so
            // an element writing 16 bytes leaves 16 followed by those bytes.
            parcel.writeInt(1);
            int contentsStart = parcel.dataPosition();
            parcelable.writeToParcel(parcel, flags);
            int endPos = parcel.dataPosition();
            parcel.setDataPosition(lengthPos);
            parcel.writeInt(endPos - contentsStart);
            parcel.setDataPosition(endPos);
        }
        finishWrite(parcel, position);
    }

    public static void writeParcelableList(Parcel parcel, int tag, List list) {
        if (list == null) {
            return;
        }
        int position = beginWrite(parcel, tag);
        int length = list.size();
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable parcelable = (Parcelable) list.get(i);
            if (parcelable == null) {
                parcel.writeInt(0);
                continue;
            }
            int pos = parcel.dataPosition();
            parcel.writeInt(1);
            int contentsStart = parcel.dataPosition();
            // Elements are written with flags 0, as this method takes no flags argument.
            parcelable.writeToParcel(parcel, 0);
            int endPos = parcel.dataPosition();
            parcel.setDataPosition(pos);
            parcel.writeInt(endPos - contentsStart);
            parcel.setDataPosition(endPos);
        }
        finishWrite(parcel, position);
    }

    public static void writeHeader(Parcel parcel, int tag, int size) {
        // Packs size into the upper 16 bits, so tag 2 with size 4 gives 0x00040002, and sizes
        // above 0xFFFF lose their high bits.
        parcel.writeInt(tag | size << 16);
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            // checkArgument throws IllegalArgumentException, and only this overload carries a
            // message.
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkMainThread(String message) {
        // Loopers are compared, so a thread without a Looper counts as off the main thread and
        // fails here.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkLooper(android.os.Handler handler) {
        Looper current = Looper.myLooper();
        if (current != handler.getLooper()) {
            // A thread with no Looper is named in the message as null current looper.
            String currentName = current != null ? current.getThread().getName() : "null current looper";
            throw new IllegalStateException("Must be called on " + handler.getLooper().getThread().getName() + " thread, but got " + currentName + ".");
        }
    }

    public static void checkNotGoogleApiThread() {
        Looper looper = Looper.myLooper();
        // Threads without a Looper always pass.
        if (looper != null) {
            String threadName = looper.getThread().getName();
            if (threadName == "GoogleApiHandler" || (threadName != null && threadName.equals("GoogleApiHandler"))) {
                throw new IllegalStateException("Must not be called on GoogleApiHandler thread.");
            }
        }
    }

    public static void checkNotEmpty(String param, String message) {
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException(param);
        }
    }

    public static void checkNotEmpty(String param) {
        // Null and empty both fail, through TextUtils.isEmpty.
        if (TextUtils.isEmpty(param)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    public static void checkNotMainThread(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The three null checks differ only in the message they throw.
     */
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkNotNull2(Object obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkStateMessage(String message, boolean condition) {
        if (!condition) {
            // String.valueOf turns a null message into "null".
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static View findViewByIdDeep(View root, int id) {
        // Only descendants are searched: the root's own id is not checked, and a plain View gives
        // null. Children are tried in order and the first match wins.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) root;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            View view = child.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static int getColumnIndexOrThrow(Cursor column, String name) {
        // The name is tried as given first, then wrapped in backticks.
        int index = column.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        index = column.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }
        String columnNames = "";
        // Collecting the names for the message is best effort: a failure is logged and the list is
        // left empty.
        try {
            columnNames = Arrays.toString(column.getColumnNames());
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + columnNames);
    }

    public static boolean isMediaUri(Uri uri) {
        // A null URI, another scheme or another authority all give false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static String interleave(String a, String b) {
        int dif = a.length() - b.length();
        // a must be as long as b or exactly one longer, otherwise the call throws.
        if (dif < 0 || dif > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder result = new StringBuilder(a.length() + b.length());
        // Example: "ace" and "bd" give "abcde", because the last char of a has no partner when a
        // is longer.
        for (int i = 0; i < a.length(); i++) {
            result.append(a.charAt(i));
            if (b.length() > i) {
                result.append(b.charAt(i));
            }
        }
        return result.toString();
    }
}
