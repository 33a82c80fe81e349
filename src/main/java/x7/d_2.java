package x7;

import com.google.android.gms.internal.measurement.m6_2;

import java.util.Iterator;

import r7.l_2;

/**
 * Holds a and b unchanged. Every iterator call builds a new m6_2 on this instance.
 */
public final class d_2 implements b_2 {

    public final b_2 a;
    public final l_2 b;

    public d_2(b_2 a, l_2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Iterator iterator() {
        return new m6_2(this);
    }
}
