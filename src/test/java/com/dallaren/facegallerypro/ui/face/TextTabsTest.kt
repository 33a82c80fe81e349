/*
 * Drives the Digital (page 1), Date (page 2) and Battery (page 3) tabs through their own controls,
 * on a freshly started activity. Results are read from the SettingsViewModel LiveData values, and
 * the preview canvas must hold those same objects. Helpers cover finding views, clicking and
 * draining the looper, and the colour picker. The colour helper binds and clicks one palette
 * swatch, reads the colour it shows, then presses OK or Cancel and checks that the dialog has
 * closed. Colours are stored as "#RRGGBB" strings, so a pick is checked both by formatting the
 * picked int and by parsing the stored string back.
 */
package com.dallaren.facegallerypro.ui.face

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import colorpicker.ColorPickerDialog
import colorpicker.ColorPreview
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.R
import com.dallaren.facegallerypro.ui.face.date.DateFormatBottomSheet
import garranor.handlers.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat

/** The Digital, Date and Battery tabs, from the app's start, through their own controls. */
@RunWith(RobolectricTestRunner::class)
class TextTabsTest {

    private lateinit var activity: MainActivity
    private lateinit var editor: FaceSettingFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Starts a new activity on each call and switches the pager without animation before returning
     * that page's fragment.
     */
    private fun openTab(index: Int): Fragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        editor = navHost.childFragmentManager.primaryNavigationFragment as FaceSettingFragment
        editor.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(index, false)
        idle()
        return editor.adapter.fragments[index] as Fragment
    }

    private fun settings() = ViewModelProvider(activity).get(SettingsViewModel::class.java)

    private fun previewCanvas() =
        (editor.childFragmentManager.findFragmentById(R.id.preview) as PreviewFragment).faceCanvas

    /**
     * A typed view lookup; the `!!` makes a missing id fail the test at once.
     */
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById<T>(id)!!

    private fun Fragment.click(id: Int) {
        v<View>(id).performClick()
        idle()
    }

    /** Opens the picker from the tab, clicks palette swatch [swatch], then OK or Cancel. */
    private fun pickColor(tab: Fragment, swatch: Int, ok: Boolean): Int {
        tab.click(R.id.colorPick)
        // The picker is added to the tab's own child fragment manager under this tag.
        val dialog = tab.childFragmentManager.findFragmentByTag("ColorPickerDialog") as ColorPickerDialog
        val palette = dialog.requireView().findViewById<RecyclerView>(R.id.rvPalette)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = palette.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // View type 0 is used for every swatch; the swatch index selects the colour through
        // binding.
        val holder = adapter.createViewHolder(palette, 0)
        adapter.bindViewHolder(holder, swatch)
        holder.itemView.performClick()
        // The preview colour is read before OK or Cancel, so the value is returned whether or not
        // it was applied.
        val picked = dialog.requireView().findViewById<ColorPreview>(R.id.colorPreview)!!.color
        dialog.requireView().findViewById<View>(if (ok) R.id.btnOk else R.id.btnCancel)!!.performClick()
        idle()
        // Both OK and Cancel must dismiss the picker.
        assertNull(tab.childFragmentManager.findFragmentByTag("ColorPickerDialog"))
        return picked
    }

    @Test
    fun digitalTabControlsChangeTheClockAndThePreview() {
        val tab = openTab(1) as DigitalFragment
        val digital = settings().digitalSettings.value!!
        // The preview must draw from the very object the tab edits.
        assertSame(digital, previewCanvas().digital)

        // Buttons and sliders move on the grid; the labels follow.
        val x = digital.x
        // One click moves one grid unit, and the label shows the new value.
        tab.click(R.id.xIncrease)
        assertEquals(x + 1, digital.x)
        assertEquals((x + 1).toString(), tab.v<TextView>(R.id.tvX).text.toString())
        // Setting the progress fires the slider's listener, so y takes the progress value 200
        // directly.
        tab.v<SeekBar>(R.id.seekBarY).progress = 200
        idle()
        assertEquals(200, digital.y)
        assertEquals("200", tab.v<TextView>(R.id.tvY).text.toString())
        val size = digital.fontSize
        // The size steppers change `fontSize` by 1 per click.
        tab.click(R.id.fontSizeDecrease)
        assertEquals(size - 1, digital.fontSize)

        // Seconds on, then vertical turns them off and locks the box.
        tab.click(R.id.cbSecond)
        assertTrue(digital.showSecond)
        // Vertical clears seconds and also disables and unchecks their box, so seconds cannot be
        // turned back on while vertical is set.
        tab.click(R.id.cbVertical)
        assertTrue(digital.vertical)
        assertFalse(digital.showSecond)
        assertFalse(tab.v<CompoundButton>(R.id.cbSecond).isEnabled)
        assertFalse(tab.v<CompoundButton>(R.id.cbSecond).isChecked)

        // Military and ambient are checked as toggles against their starting values, whatever
        // those are.
        val military = digital.isMilitary
        tab.click(R.id.cbMilitary)
        assertEquals(!military, digital.isMilitary)
        val ambient = digital.showAmbient
        tab.click(R.id.cbAmbient)
        assertEquals(!ambient, digital.showAmbient)

        // Font from the spinner.
        tab.v<Spinner>(R.id.fontStyle).setSelection(2)
        // The spinner's selection listener is posted, so the drain is needed before `fontId`
        // changes.
        idle()
        // `fontId` is a Long, so spinner position 2 is stored as 2L.
        assertEquals(2L, digital.fontId)

        // Colour: Cancel keeps it, OK sets "#RRGGBB" from the swatch shown in the preview.
        val before = digital.color
        // Cancel on swatch 7 leaves the stored colour unchanged.
        pickColor(tab, 7, ok = false)
        assertEquals(before, digital.color)
        val picked = pickColor(tab, 7, ok = true)
        // The mask drops alpha and `%06X` pads to six hex digits, so for example 0xFF00FF00
        // becomes "#00FF00".
        assertEquals(String.format("#%06X", picked and 0xFFFFFF), digital.color)
        // Parsing gives back full alpha, so this equality only holds for an opaque swatch.
        assertEquals(Color.parseColor(digital.color), picked)

        // The switch hides the controls and the element.
        tab.click(R.id.enable)
        // Enable turns the element off and hides the controls container.
        assertFalse(digital.isShow)
        assertEquals(View.GONE, tab.v<View>(R.id.llContainer).visibility)
        // Hiding keeps the same object in the preview; it is not replaced.
        assertSame(digital, previewCanvas().digital)
    }

    @Test
    fun dateTabFormatSheetSetsTheFormatAndCloses() {
        val tab = openTab(2) as DateFragment
        val date = settings().dateSettings.value!!
        tab.click(R.id.btnDateFormat)
        // The format sheet is added to the tab's child manager under this tag.
        val sheet = tab.childFragmentManager.findFragmentByTag("BottomSheetFragment") as DateFormatBottomSheet
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvDateFormat)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The row is found by its label, so the test does not depend on the order of the list.
        val row = DateFormatBottomSheet.FORMATS.indexOfFirst { it.first == "DD/MM" }
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, row)
        // The click goes to the row's container view, not to the row root.
        holder.itemView.findViewById<View>(R.id.dateRowContainer)!!.performClick()
        idle()

        assertEquals("DD/MM", date.format)
        // Choosing a format also closes the sheet.
        assertNull(tab.childFragmentManager.findFragmentByTag("BottomSheetFragment"))
        // 'D' is the day of month, 'd' the weekday.
        val now = System.currentTimeMillis()
        // In the app's format "DD/MM", DD is the day of month, so the label matches
        // SimpleDateFormat "dd/MM" for now in the default locale.
        assertEquals(SimpleDateFormat("dd/MM").format(now), tab.v<TextView>(R.id.tvDateFormat).text.toString())
        settings().setDateFormat("ddd DD")
        idle()
        // "ddd DD" renders like "EEE dd": a short weekday name, then the day of month.
        assertEquals(SimpleDateFormat("EEE dd").format(now), tab.v<TextView>(R.id.tvDateFormat).text.toString())

        val y = date.y
        // The Y decrease button lowers y by one.
        tab.click(R.id.yDecrease)
        assertEquals(y - 1, date.y)
        // Swatch 0 is white, so OK stores "#FFFFFF".
        pickColor(tab, 0, ok = true)
        assertEquals("#FFFFFF", date.color)
        // Ambient starts on for the date, so one click turns it off.
        tab.click(R.id.cbAmbient)
        assertFalse(date.showAmbient)
        assertSame(date, previewCanvas().date)
    }

    @Test
    fun batteryTabPercentPositionAndColour() {
        val tab = openTab(3) as BatteryFragment
        val battery = settings().batterySettings.value!!
        // Percent starts on, so one click turns it off.
        tab.click(R.id.cbShowPercent)
        assertFalse(battery.showPercent)
        // The X slider sets x directly, and the increase button then adds one: 300 becomes 301.
        tab.v<SeekBar>(R.id.seekBarX).progress = 300
        idle()
        assertEquals(300, battery.x)
        tab.click(R.id.xIncrease)
        assertEquals(301, battery.x)
        tab.click(R.id.fontSizeIncrease)
        // The size label reads 25 after one increase.
        assertEquals("25", tab.v<TextView>(R.id.tvFontSize).text.toString())
        // Swatch 13 is stored in the same "#RRGGBB" form as in the digital tab.
        val picked = pickColor(tab, 13, ok = true)
        assertEquals(String.format("#%06X", picked and 0xFFFFFF), battery.color)
        assertSame(battery, previewCanvas().battery)
    }
}
