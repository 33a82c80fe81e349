// Stand-in for the components event (not served): a payload of a type.
package e6;

public class c_2 {
    public final Class type;
    public final Object payload;

    public c_2(Class type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
