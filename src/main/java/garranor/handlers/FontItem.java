package garranor.handlers;

/**
 * Spinner row holding a display name, a stable id, and an index passed to the typeface lookup.
 */
public final class FontItem {
    public final long id;
    public final String name;
    public final int typefaceIndex;

    public FontItem(int i, long j, String str) {
        this.name = str;
        this.id = j;
        this.typefaceIndex = i;
    }
}
