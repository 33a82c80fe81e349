package x7;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Holds a and b unchanged. Every iterator call builds a new m6_2 on this instance.
 */
public final class d_2 implements Sequence {

    public final Sequence a;
    public final Function1 b;

    public d_2(Sequence a, Function1 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Iterator iterator() {
        return new m6_2(this);
    }
}
