/*
 * Holds show flags and three asset image paths. Object.clone makes a shallow copy, and because the
 * fields are Booleans and Strings, changing a field on the copy leaves the original untouched.
 */
package com.dallaren.facegallerypro.data.model

class Analog: Cloneable {

    var showSecond = true
    var showAmbient = true
    var isShow = false
    var hh: String = "file:///android_asset/hand/1/hh.png"
    var mm: String = "file:///android_asset/hand/1/mm.png"
    var ss: String = "file:///android_asset/hand/1/ss.png"

    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * example clone object
     * val clonedPerson = person.cloneObject()
     * */
    fun cloneObject(): Analog {
        // The cast always holds, because clone returns a copy of this same class.
        val clonedObject = this.clone() as Analog
        return clonedObject
    }


}
