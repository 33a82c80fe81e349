/*
 * Holds a marker asset path and two display flags, and copies itself field by field through
 * Cloneable.
 */
package com.dallaren.facegallerypro.data.model

class Marker: Cloneable {

    var url: String = "file:///android_asset/marker/marker1.png"
    var isShow = false
    var showAmbient = true


    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * example clone object
     * val clonedPerson = person.cloneObject()
     * */
    fun cloneObject(): Marker {
        // Cloneable is what lets super.clone succeed instead of throwing
        // CloneNotSupportedException.
        val clonedObject = this.clone() as Marker
        return clonedObject
    }


}
