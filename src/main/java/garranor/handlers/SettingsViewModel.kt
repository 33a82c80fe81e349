package garranor.handlers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallaren.facegallerypro.data.model.Analog
import com.dallaren.facegallerypro.data.model.Battery
import com.dallaren.facegallerypro.data.model.Date
import com.dallaren.facegallerypro.data.model.Digital
import com.dallaren.facegallerypro.data.model.Marker
import com.dallaren.facegallerypro.data.model.TextElement

/**
 * Activity-scoped settings of the face elements, shared by the setting tabs and the preview. The
 * per-code calls take the element code: 4 digital, 5 date, 6 battery. Positions are on the 360
 * design grid and stay inside it; sizes stay between MIN_SIZE and MAX_SIZE.
 */
class SettingsViewModel : ViewModel() {

    @JvmField
    val digitalSettings = MutableLiveData(Digital())

    @JvmField
    val dateSettings = MutableLiveData(Date())

    @JvmField
    val batterySettings = MutableLiveData(Battery())

    /** Applies [change] to the current value and republishes it; nothing happens while it is empty. */
    private inline fun <T> MutableLiveData<T>.edit(change: (T) -> Unit) {
        // A null value skips the change and notifies no one.
        val element = value ?: return
        change(element)
        // The element was changed in place, so setting it again is what makes observers see the
        // change; setValue must be called on the main thread.
        value = element
    }

    /** Applies [change] to the element of [code]; unknown codes are ignored. */
    private fun update(code: Int, change: (TextElement) -> Unit) {
        // Codes other than 4, 5 and 6 do nothing; analog and marker settings change only through
        // their own setters.
        when (code) {
            DIGITAL -> digitalSettings.edit(change)
            DATE -> dateSettings.edit(change)
            BATTERY -> batterySettings.edit(change)
        }
    }

    fun setVisible(code: Int, isShow: Boolean) = update(code) { it.isShow = isShow }

    /** The option every element has: shown in ambient mode. */
    fun setOption(code: Int, showAmbient: Boolean) = update(code) { it.showAmbient = showAmbient }

    /** [color] is "#RRGGBB". */
    fun setColor(code: Int, color: String) = update(code) { it.color = color }

    fun setFont(code: Int, fontId: Long) = update(code) { it.fontId = fontId }

    /**
     * Steps past the grid edge are clamped: x 360 plus 1 stays 360, and x 0 minus 1 stays 0.
     */
    fun moveHorizontal(step: Int, code: Int) = update(code) { it.x = clampPosition(it.x + step) }

    fun moveVertical(step: Int, code: Int) = update(code) { it.y = clampPosition(it.y + step) }

    /**
     * The size stays in range: 120 plus 1 stays 120, and 8 minus 1 stays 8.
     */
    fun changeSize(step: Int, code: Int) = update(code) { it.fontSize = clampSize(it.fontSize + step) }

    fun setPositionX(x: Int, code: Int) = update(code) { it.x = clampPosition(x) }

    fun setPositionY(y: Int, code: Int) = update(code) { it.y = clampPosition(y) }

    fun setSize(size: Int, code: Int) = update(code) { it.fontSize = clampSize(size) }

    /** [isY] picks the axis, [decrease] the direction; one grid unit a step. */
    private fun moveXY(code: Int, isY: Boolean, decrease: Boolean) {
        val step = if (decrease) -1 else 1
        if (isY) moveVertical(step, code) else moveHorizontal(step, code)
    }

    // Digital
    fun setDigitalIsShow(isShow: Boolean) = setVisible(DIGITAL, isShow)
    fun setDigitalShowAmbient(show: Boolean) = setOption(DIGITAL, show)
    fun setDigitalFontSize(increase: Boolean) = changeSize(if (increase) 1 else -1, DIGITAL)
    fun setDigitalXY(isY: Boolean, decrease: Boolean) = moveXY(DIGITAL, isY, decrease)

    /** A vertical clock has no seconds. */
    fun setDigitalIsVertical(vertical: Boolean) = digitalSettings.edit {
        it.vertical = vertical
        // Turning vertical off again leaves showSecond false; it is not restored.
        if (vertical) it.showSecond = false
    }

    fun setDigitalIsMilitary(military: Boolean) = digitalSettings.edit { it.isMilitary = military }

    fun setDigitalShowSecond(show: Boolean) = digitalSettings.edit { it.showSecond = show }

    // Date
    fun setDateIsShow(isShow: Boolean) = setVisible(DATE, isShow)
    fun setDateShowAmbient(show: Boolean) = setOption(DATE, show)
    fun setDateFontSize(increase: Boolean) = changeSize(if (increase) 1 else -1, DATE)
    fun setDateXY(isY: Boolean, decrease: Boolean) = moveXY(DATE, isY, decrease)

    fun setDateFormat(format: String) = dateSettings.edit { it.format = format }

    // Battery
    fun setBatteryIsShow(isShow: Boolean) = setVisible(BATTERY, isShow)
    fun setBatteryShowAmbient(show: Boolean) = setOption(BATTERY, show)
    fun setBatteryFontSize(increase: Boolean) = changeSize(if (increase) 1 else -1, BATTERY)
    fun setBatteryXY(isY: Boolean, decrease: Boolean) = moveXY(BATTERY, isY, decrease)

    fun setBatteryShowPercent(show: Boolean) = batterySettings.edit { it.showPercent = show }

    companion object {
        /**
         * The codes the per-code calls accept; changing one changes which element those calls
         * reach.
         */
        const val DIGITAL = 4
        const val DATE = 5
        const val BATTERY = 6
        /**
         * Positions run from 0 to 360 inclusive.
         */
        const val GRID = 360
        const val MIN_SIZE = 8
        const val MAX_SIZE = 120

        /**
         * JvmStatic lets Java callers call the clamps without going through Companion.
         */
        @JvmStatic
        fun clampPosition(value: Int) = value.coerceIn(0, GRID)

        @JvmStatic
        fun clampSize(value: Int) = value.coerceIn(MIN_SIZE, MAX_SIZE)
    }

    @JvmField
    val analogSettings = MutableLiveData(Analog())

    @JvmField
    val markerSettings = MutableLiveData(Marker())

    /** A hand set picked from assets/hand/N/: the paths of its hh, mm and ss images. */
    fun setAnalogHands(hh: String, mm: String, ss: String) = analogSettings.edit {
        it.hh = hh
        it.mm = mm
        it.ss = ss
    }

    fun setAnalogIsShow(isShow: Boolean) = analogSettings.edit { it.isShow = isShow }

    fun setAnalogShowAmbient(show: Boolean) = analogSettings.edit { it.showAmbient = show }

    fun setAnalogShowSecond(show: Boolean) = analogSettings.edit { it.showSecond = show }

    fun setMarkerUrl(url: String) = markerSettings.edit { it.url = url }

    fun setMarkerIsShow(isShow: Boolean) = markerSettings.edit { it.isShow = isShow }

    fun setMarkerShowAmbient(show: Boolean) = markerSettings.edit { it.showAmbient = show }
}
