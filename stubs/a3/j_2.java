// Stand-in for the transport runtime's uploader (not served): the event stores MultiTypeCallback reads.
package a3;

public final class j_2 {
    public final Object c;
    public final Object i;

    public j_2(Object eventStore, Object clientHealthStore) {
        this.c = eventStore;
        this.i = clientHealthStore;
    }
}
