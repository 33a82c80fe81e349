// Stand-in for a Glide pool factory interface (creates a fresh item) that app.compat.CompatHelper implements.
package r2;

public interface a_2<T> {
    T s();
}
