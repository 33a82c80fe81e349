/*
 * Callers read a record in a fixed order: readEnd once, then for each field the header int handed
 * to exactly one typed reader or to skipField, then checkEnd with the end that readEnd returned.
 * Each reader calls readSize itself, so a header must be passed once, right after it is read;
 * otherwise a long-form length word is lost or read again. Object readers give null for a zero
 * length, and every reader leaves the position at the end of its field's payload.
 */
package parcelutil;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads what app.db.executor.ParcelUtils writes: a record is an object header (tag OBJECT_HEADER)
 * with its length, then fields, each a header (id in the low 16 bits) and its payload. A header
 * whose high half is 0xFFFF has its length in the next int; otherwise the high half is the length.
 */
public final class ParcelReader {

    /**
     * Matched against the low 16 bits of the record header only.
     */
    public static final int OBJECT_HEADER = 20293;

    private ParcelReader() {
    }

    // the payload length of the field whose header was just read
    public static int readSize(Parcel parcel, int header) {
        // Short form: header 0x00040002 has a high half of 4, so the length is 4 with no extra
        // read. The mask after the shift drops the sign bits that an arithmetic shift copies in.
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        // Long form, high half 0xFFFF: the next int is the length, so the short form covers
        // lengths 0 to 65534.
        return parcel.readInt();
    }

    // reads the record header and returns the position where the record ends
    public static int readEnd(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches overflow or a negative size, and end past dataSize catches a length
        // the parcel can't hold. For example, start 8, size 100000 and dataSize 40 give end 100008
        // and throw.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void checkEnd(Parcel parcel, int end) {
        // The check is exact, so stopping short of end throws just as reading past it does.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Jumps over the payload of an id the caller doesn't know, so records carrying extra
        // fields still read.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void enforceSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    private static void enforceHeaderSize(Parcel parcel, int header, int expected) {
        enforceSize(parcel, readSize(parcel, header), expected);
    }

    /**
     * Fixed-size fields must declare exactly 4 bytes (8 for long). Byte and boolean are stored as
     * a whole int, then narrowed or compared with zero.
     */
    public static int readInt(Parcel parcel, int header) {
        enforceHeaderSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        enforceHeaderSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static byte readByte(Parcel parcel, int header) {
        enforceHeaderSize(parcel, header, 4);
        return (byte) parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        enforceHeaderSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Seeking to start + size, instead of trusting where readString stopped, keeps the next
        // header aligned even when the payload has trailing bytes.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] value = parcel.createByteArray();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable value = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    // an array written by ParcelUtils.writeParcelableArray: a count, then per element 0 for null or
    // its byte size followed by the element
    public static Object[] readArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Object[] value = parcel.createTypedArray(creator);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static ArrayList readTypedList(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(start + size);
        return value;
    }
}
