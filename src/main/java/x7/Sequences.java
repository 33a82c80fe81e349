package x7;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only a static helper.
 */
public abstract class Sequences {

    // Collects all elements; empty and single-element results use compact lists.
    public static List toList(Sequence sequence) {
        // Walks the whole sequence once before returning, so the sequence must be finite.
        ArrayList destination = new ArrayList();
        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            destination.add(iterator.next());
        }
        List result = destination;
        // Zero elements give the empty list and one element a list of it. Only larger results
        // return the ArrayList itself.
        switch (result.size()) {
            case 0:
                // emptyList and listOf return read-only lists, so the result can be treated as
                // mutable only when it has two or more elements.
                return CollectionsKt.emptyList();
            case 1:
                return CollectionsKt.listOf(result.get(0));
            default:
                return result;
        }
    }
}
