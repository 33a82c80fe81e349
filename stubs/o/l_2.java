// Stand-in for androidx.collection.SparseArrayCompat with the members y0 reads (the served one keeps them private): a garbage flag, b keys, c values, d size, c() gc, f() size, g(i) valueAt.
package o;

public final class l_2 {

    public static final Object DELETED = new Object();

    public boolean a;
    public int[] b = new int[10];
    public Object[] c = new Object[10];
    public int d;

    // drops the deleted slots, keeping keys and values in order
    public void c() {
        int n = d;
        int o = 0;
        for (int i = 0; i < n; i++) {
            Object value = c[i];
            if (value != DELETED) {
                if (i != o) {
                    b[o] = b[i];
                    c[o] = value;
                    c[i] = null;
                }
                o++;
            }
        }
        a = false;
        d = o;
    }

    public int f() {
        if (a) {
            c();
        }
        return d;
    }

    public Object g(int index) {
        if (a) {
            c();
        }
        return c[index];
    }
}
