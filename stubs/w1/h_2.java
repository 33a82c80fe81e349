// Stand-in for Glide's encoding options type named by app.compat.CompatHelper.
package w1;

/**
 * Empty here, unlike Glide's Options, which stores and returns option values.
 */
public final class h_2 {
}
