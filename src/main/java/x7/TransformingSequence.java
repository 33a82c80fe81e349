package x7;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Holds sequence and transformer unchanged. Every iterator call builds a new TransformingIterator on
 * this instance.
 */
public final class TransformingSequence implements Sequence {

    public final Sequence sequence;
    public final Function1 transformer;

    public TransformingSequence(Sequence sequence, Function1 transformer) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    @Override
    public final Iterator iterator() {
        // Each call starts over with a fresh source iterator, so the sequence can be walked again
        // only if its source allows it.
        return new TransformingIterator(this);
    }
}
