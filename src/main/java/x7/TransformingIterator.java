package x7;

import java.util.Iterator;

/**
 * Walks the source sequence of a TransformingSequence and hands each element through its transformer.
 */
public final class TransformingIterator implements Iterator {

    public final TransformingSequence sequence;
    public final Iterator source;

    public TransformingIterator(TransformingSequence sequence) {
        this.sequence = sequence;
        // The source iterator is taken once here, so each TransformingIterator walks the source on
        // its own.
        this.source = sequence.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        // The transformer runs once per next call, never on hasNext.
        return sequence.transformer.invoke(source.next());
    }
}
