// Stand-in for Glide's URL model class, only named by app.compat.CompatHelper.
package d2;

public final class k_2 {
}
