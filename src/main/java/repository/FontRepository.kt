package repository

import com.dallaren.facegallerypro.R
import garranor.handlers.FontItem

/**
 * The fonts a face element can use; each item's typefaceIndex is a font resource and its id is
 * what the models keep as fontId.
 */
object FontRepository {
    /**
     * findFont falls back to the first item, so this list must never be empty.
     */
    @JvmField
    val fonts = arrayListOf(
        FontItem(R.font.dejavu_sans_mono, 0, "Mono"),
        FontItem(R.font.dejavu_serif_bold, 1, "Serif Bold"),
        FontItem(R.font.dejavu_sans_mono_oblique, 2, "Mono Oblique")
    )

    /** The item with [id], or the first font when no item has it. */
    @JvmStatic
    fun findFont(id: Long): FontItem = fonts.firstOrNull { it.id == id } ?: fonts[0]
}
