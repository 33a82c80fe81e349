// Stand-in for the components event handler (not served), as MultiTypeCallback calls it.
package e6;

public interface a_2 {
    void f(c_2 event);
}
