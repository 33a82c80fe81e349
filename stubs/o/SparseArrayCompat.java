// Stand-in for androidx.collection.SparseArrayCompat with the members y0 reads (the served one keeps them private): mGarbage, mKeys, mValues, mSize, gc(), size(), valueAt(i).
package o;

public final class SparseArrayCompat {

    public static final Object DELETED = new Object();

    public boolean mGarbage;
    public int[] mKeys = new int[10];
    public Object[] mValues = new Object[10];
    public int mSize;

    // drops the deleted slots, keeping keys and values in order
    public void gc() {
        int n = mSize;
        int o = 0;
        for (int i = 0; i < n; i++) {
            Object value = mValues[i];
            if (value != DELETED) {
                if (i != o) {
                    mKeys[o] = mKeys[i];
                    mValues[o] = value;
                    mValues[i] = null;
                }
                o++;
            }
        }
        mGarbage = false;
        mSize = o;
    }

    public int size() {
        if (mGarbage) {
            gc();
        }
        return mSize;
    }

    public Object valueAt(int index) {
        if (mGarbage) {
            gc();
        }
        return mValues[index];
    }
}
