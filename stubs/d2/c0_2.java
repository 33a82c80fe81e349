// Stand-in for a Glide model loader of the given kind that hands on to another loader, built by app.compat.CompatHelper.
package d2;

public final class c0_2 implements t_2 {
    public final t_2 loader;
    public final int kind;

    public c0_2(t_2 loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }
}
