package images;

/**
 * One hand set of the Analog grid: the paths of its hour, minute and second hand images.
 */
public final class ImageItem {
    /**
     * Each path is parsed as a Uri and read by BitmapLoader: an asset URI, a plain path or a
     * content URI.
     */
    public final String hh;
    public final String mm;
    public final String ss;

    public ImageItem(String hh, String mm, String ss) {
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;
    }
}
