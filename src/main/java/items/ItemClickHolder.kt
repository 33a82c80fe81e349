package items

/**
 * Target of ClickListener's item-click kinds: query takes the clicked item's id (the view's tag).
 */
interface ItemClickHolder {
    /**
     * Nullable, so a caller must check it before passing the item id.
     */
    val query: ((Int) -> Unit)?
}
