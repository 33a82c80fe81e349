/*
 * Holds one font choice: a stable id, a display name and the font resource that FontAdapter
 * renders it with.
 */
package garranor.handlers;

public final class FontItem {
    public final long id;
    public final String name;
    public final int typefaceIndex;

    public FontItem(int typefaceIndex, long id, String name) {
        this.name = name;
        this.id = id;
        this.typefaceIndex = typefaceIndex;
    }
}
