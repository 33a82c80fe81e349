package com.dallaren.facegallerypro.data.model

/**
 * The fields the digital clock, the date and the battery share, so SettingsViewModel's per-code
 * calls handle them alike.
 */
interface TextElement {
    var isShow: Boolean
    var showAmbient: Boolean
    /**
     * A hex colour string such as "#FFFFFF", as every element's default uses.
     */
    var color: String
    var fontId: Long
    var fontSize: Int
    var x: Int
    var y: Int
}
