// Stand-in for Glide's disk cache writer type named by app.compat.CompatHelper.
package z1;

/**
 * Empty here, unlike Glide's Writer, which declares write(File).
 */
public interface k_2 {
}
