// Stand-in for a Glide model loader that hands on to another loader, built by app.compat.CompatHelper.
package d2;

public final class i0_2 implements t_2 {
    public final t_2 loader;

    public i0_2(t_2 loader) {
        this.loader = loader;
    }
}
