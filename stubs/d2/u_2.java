// Stand-in for Glide's model loader factory interface (builds a loader from a multi-model factory) that app.compat.CompatHelper implements.
package d2;

public interface u_2<T, Y> {
    t_2<T, Y> h(z_2 factory);
}
