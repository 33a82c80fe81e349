/*
 * Holds three public constant int arrays, named for color, layout and text attributes, with no
 * behavior of its own.
 */
package ui.attrs;

public abstract class StyleableAttrs {

    /**
     * Only the array references are final; any caller can still overwrite elements.
     */
    public static final int[] colorAttrs = {
        16843173, 16843551, 16844359, 2130968625, 2130969161
    };
    public static final int[] layoutAttrs = {
        2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061
    };
    public static final int[] textAttrs = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969053, 2130969062, 2130969063, 2130969064, 2130969733
    };
}
