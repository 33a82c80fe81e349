package x7;

import java.util.Iterator;

/**
 * Walks the source sequence of a d_2 and hands each element through its function b.
 */
public final class m6_2 implements Iterator {

    public final d_2 sequence;
    public final Iterator source;

    public m6_2(d_2 sequence) {
        this.sequence = sequence;
        this.source = sequence.a.iterator();
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return sequence.b.invoke(source.next());
    }
}
