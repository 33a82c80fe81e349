// Stand-in for the transport runtime's critical-section callback (not served), as MultiTypeCallback calls it.
package c3;

public interface b_2 {
    Object c();
}
