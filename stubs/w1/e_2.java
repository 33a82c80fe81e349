// Stand-in for Glide's cache key type named by app.compat.CompatHelper.
package w1;

/**
 * Empty here, unlike Glide's Key, which declares updateDiskCacheKey.
 */
public interface e_2 {
}
