// Stand-in for a Glide model loader of the given kind around a file opener, built by app.compat.CompatHelper.
package d2;

public final class e_2 implements t_2 {
    public final int kind;
    public final Object opener;

    public e_2(int kind, Object opener) {
        this.kind = kind;
        this.opener = opener;
    }
}
