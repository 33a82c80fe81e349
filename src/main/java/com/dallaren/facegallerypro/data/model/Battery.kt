package com.dallaren.facegallerypro.data.model

/**
 * Battery level element; positions and size are in units of the 360 design grid.
 */
class Battery : Cloneable, TextElement {

    override var isShow = true
    override var showAmbient = false
    var showPercent = true
    override var color: String = "#FFFFFF"
    override var fontId: Long = 0
    override var fontSize = 24
    override var x = 155
    override var y = 90

    /**
     * Object.clone copies fields shallowly, and every field is a primitive or an immutable String,
     * so the copy changes independently.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    fun cloneObject(): Battery = this.clone() as Battery
}
