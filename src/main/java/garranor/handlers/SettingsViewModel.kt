package garranor.handlers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallaren.facegallerypro.data.model.Battery
import com.dallaren.facegallerypro.data.model.Date
import com.dallaren.facegallerypro.data.model.Digital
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

    /** Applies [change] to the element of [code] and republishes it; unknown codes are ignored. */
    private fun update(code: Int, change: (TextElement) -> Unit) {
        val data: MutableLiveData<out TextElement> = when (code) {
            DIGITAL -> digitalSettings
            DATE -> dateSettings
            BATTERY -> batterySettings
            else -> return
        }
        val element = data.value ?: return
        change(element)
        @Suppress("UNCHECKED_CAST")
        (data as MutableLiveData<TextElement>).value = element
    }

    fun setVisible(code: Int, isShow: Boolean) = update(code) { it.isShow = isShow }

    /** The option every element has: shown in ambient mode. */
    fun setOption(code: Int, showAmbient: Boolean) = update(code) { it.showAmbient = showAmbient }

    /** [color] is "#RRGGBB". */
    fun setColor(code: Int, color: String) = update(code) { it.color = color }

    fun setFont(code: Int, fontId: Long) = update(code) { it.fontId = fontId }

    fun moveHorizontal(step: Int, code: Int) = update(code) { it.x = clampPosition(it.x + step) }

    fun moveVertical(step: Int, code: Int) = update(code) { it.y = clampPosition(it.y + step) }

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
    fun setDigitalIsVertical(vertical: Boolean) {
        val digital = digitalSettings.value ?: return
        digital.vertical = vertical
        if (vertical) digital.showSecond = false
        digitalSettings.value = digital
    }

    fun setDigitalIsMilitary(military: Boolean) {
        val digital = digitalSettings.value ?: return
        digital.isMilitary = military
        digitalSettings.value = digital
    }

    fun setDigitalShowSecond(show: Boolean) {
        val digital = digitalSettings.value ?: return
        digital.showSecond = show
        digitalSettings.value = digital
    }

    // Date
    fun setDateIsShow(isShow: Boolean) = setVisible(DATE, isShow)
    fun setDateShowAmbient(show: Boolean) = setOption(DATE, show)
    fun setDateFontSize(increase: Boolean) = changeSize(if (increase) 1 else -1, DATE)
    fun setDateXY(isY: Boolean, decrease: Boolean) = moveXY(DATE, isY, decrease)

    fun setDateFormat(format: String) {
        val date = dateSettings.value ?: return
        date.format = format
        dateSettings.value = date
    }

    // Battery
    fun setBatteryIsShow(isShow: Boolean) = setVisible(BATTERY, isShow)
    fun setBatteryShowAmbient(show: Boolean) = setOption(BATTERY, show)
    fun setBatteryFontSize(increase: Boolean) = changeSize(if (increase) 1 else -1, BATTERY)
    fun setBatteryXY(isY: Boolean, decrease: Boolean) = moveXY(BATTERY, isY, decrease)

    fun setBatteryShowPercent(show: Boolean) {
        val battery = batterySettings.value ?: return
        battery.showPercent = show
        batterySettings.value = battery
    }

    companion object {
        const val DIGITAL = 4
        const val DATE = 5
        const val BATTERY = 6
        const val GRID = 360
        const val MIN_SIZE = 8
        const val MAX_SIZE = 120

        @JvmStatic
        fun clampPosition(value: Int) = value.coerceIn(0, GRID)

        @JvmStatic
        fun clampSize(value: Int) = value.coerceIn(MIN_SIZE, MAX_SIZE)
    }

    // Analog and marker settings (B) follow below.
    @JvmField
    val analogSettings = MutableLiveData(com.dallaren.facegallerypro.data.model.Analog())

    @JvmField
    val markerSettings = MutableLiveData(com.dallaren.facegallerypro.data.model.Marker())

    /** A hand set picked from assets/hand/N/: the paths of its hh, mm and ss images. */
    fun setAnalogHands(hh: String, mm: String, ss: String) {
        val analog = analogSettings.value ?: return
        analog.hh = hh
        analog.mm = mm
        analog.ss = ss
        analogSettings.value = analog
    }

    fun setAnalogIsShow(isShow: Boolean) {
        val analog = analogSettings.value ?: return
        analog.isShow = isShow
        analogSettings.value = analog
    }

    fun setAnalogShowAmbient(show: Boolean) {
        val analog = analogSettings.value ?: return
        analog.showAmbient = show
        analogSettings.value = analog
    }

    fun setAnalogShowSecond(show: Boolean) {
        val analog = analogSettings.value ?: return
        analog.showSecond = show
        analogSettings.value = analog
    }

    fun setMarkerUrl(url: String) {
        val marker = markerSettings.value ?: return
        marker.url = url
        markerSettings.value = marker
    }

    fun setMarkerIsShow(isShow: Boolean) {
        val marker = markerSettings.value ?: return
        marker.isShow = isShow
        markerSettings.value = marker
    }

    fun setMarkerShowAmbient(show: Boolean) {
        val marker = markerSettings.value ?: return
        marker.showAmbient = show
        markerSettings.value = marker
    }
}
