package com.dallaren.facegallerypro.data.model

/**
 * Digital clock element; positions and size are in units of the 360 design grid.
 */
class Digital : Cloneable, TextElement {

    override var isShow = true
    override var showAmbient = true
    var showSecond = false
    var isMilitary = true
    var vertical = false
    override var color: String = "#FFFFFF"
    override var fontId: Long = 0
    override var fontSize = 60
    override var x = 110
    override var y = 150

    /**
     * This is a shallow field copy, and all fields are primitives or Strings, so edits to the
     * clone never reach the original.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    fun cloneObject(): Digital = this.clone() as Digital
}
