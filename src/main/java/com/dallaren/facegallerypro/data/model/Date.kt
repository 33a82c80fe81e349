package com.dallaren.facegallerypro.data.model

/**
 * Date element; format uses 'd' for the weekday and 'D' for the day of month (see DateFragment).
 */
class Date : Cloneable, TextElement {

    override var isShow = true
    override var showAmbient = true
    override var color: String = "#FFFFFF"
    override var fontId: Long = 0
    override var fontSize = 24
    /**
     * After the swap to "EEE dd", the default "ddd DD" prints a weekday and a two-digit day, e.g.
     * "Mon 07" in an English locale.
     */
    var format: String = "ddd DD"
    override var x = 130
    override var y = 230

    public override fun clone(): Any {
        return super.clone()
    }

    fun cloneObject(): Date = this.clone() as Date
}
