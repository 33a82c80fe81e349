/*
 * Drives the analog-hands tab (page 4) and the marker tab (page 5) of the face editor from a
 * freshly started MainActivity. `openTab` switches the ViewPager2 with no animation and drains the
 * looper so the page's view exists, then wraps that view in `Page`. A pick binds one list item by
 * hand and clicks it. The tests then check three things: the choice lands in the
 * SettingsViewModel's LiveData value, the preview canvas holds that very object, and the switches
 * and checkboxes write to it. Setting values through the view model afterwards shows that the
 * controls also follow the settings back.
 */
package com.dallaren.facegallerypro.ui.face

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.R
import garranor.handlers.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalogMarkerTabTest {

    private lateinit var activity: MainActivity
    private lateinit var editor: FaceSettingFragment

    /**
     * Each call starts a new activity, so `activity` and `editor` always refer to the latest
     * start.
     */
    private fun openTab(index: Int): Page {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        editor = navHost.childFragmentManager.primaryNavigationFragment as FaceSettingFragment
        // `false` switches pages without smooth scrolling; the following drain lets the page
        // fragment create its view.
        editor.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(index, false)
        shadowOf(Looper.getMainLooper()).idle()
        // The adapter's fragment list is indexed like the pager, so index 4 is the page just
        // shown.
        val page = editor.adapter.fragments[index] as androidx.fragment.app.Fragment
        return Page(page.requireView())
    }

    class Page(val view: View) {
        val list: RecyclerView get() = view.findViewById<RecyclerView>(R.id.imageList)!!
        fun check(id: Int): CompoundButton = view.findViewById<CompoundButton>(id)!!

        /** Binds the item at [position] through the page's own adapter and clicks it. */
        fun pick(position: Int) {
            @Suppress("UNCHECKED_CAST")
            val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // Asks for the view type of that position, so an adapter with several row types gets
            // the matching holder.
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            // The click reaches whatever listener `bindViewHolder` attached to this row.
            holder.itemView.performClick()
        }
    }

    /**
     * Scoped to the activity, so it is the same instance the tabs and the preview use.
     */
    private fun settings() = ViewModelProvider(activity).get(SettingsViewModel::class.java)

    private fun previewCanvas() =
        (editor.childFragmentManager.findFragmentById(R.id.preview) as PreviewFragment).faceCanvas

    @Test
    fun analogTabListsHandSetsPicksOneAndSwitchesSetIt() {
        val page = openTab(4)
        // One item per hand set, each holding separate URLs for the hour, minute and second
        // images.
        val items = (page.list.adapter as images.ImageAdapter).items
        // one item a hand set in assets/hand: 1 and 2
        assertEquals(
            listOf("1", "2").map { n -> listOf("hh", "mm", "ss").map { "file:///android_asset/hand/$n/$it.png" } },
            items.map { listOf(it.hh, it.mm, it.ss) })

        // Position 1 is hand set "2".
        page.pick(1)
        val analog = settings().analogSettings.value!!
        assertEquals(listOf(items[1].hh, items[1].mm, items[1].ss), listOf(analog.hh, analog.mm, analog.ss))
        // `assertSame` proves the preview holds the same object, so later changes show without
        // copying.
        assertSame(analog, previewCanvas().analog)

        // After this click `isShow` is true, which is what makes the preview draw the hands.
        page.check(R.id.enable).performClick()
        // With Show on the preview draws the set's hands (a hand that can't be read fails here).
        val hands = mutableListOf<Bitmap>()
        // Only the `drawBitmap` overload with a destination Rect is captured, and each captured
        // call adds one hand.
        previewCanvas().onDraw(object : Canvas() {
            override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) { hands += bitmap }
        })
        // Three bitmaps: hour, minute and second, so seconds are on until the next clicks.
        assertEquals(3, hands.size)

        // Both boxes start checked; one click each turns ambient and seconds off.
        page.check(R.id.cbAmbient).performClick()
        page.check(R.id.cbSecond).performClick()
        assertTrue(analog.isShow)
        assertFalse(analog.showAmbient)
        assertFalse(analog.showSecond)

        // the switches follow the settings
        settings().setAnalogIsShow(false)
        // LiveData delivers main-thread `setValue` to its observers at once, so the checks below
        // need no looper drain.
        settings().setAnalogShowSecond(true)
        assertFalse(page.check(R.id.enable).isChecked)
        assertTrue(page.check(R.id.cbSecond).isChecked)
    }

    @Test
    fun markerTabListsMarkersPicksOneAndSwitchesSetIt() {
        // Page 5 is the marker tab, with one URL string per marker image.
        val page = openTab(5)
        assertEquals(
            listOf("file:///android_asset/marker/marker1.png", "file:///android_asset/marker/marker2.png"),
            (page.list.adapter as garranor.MarkerAdapter).items)

        // Position 1 is marker2.png, as the next check confirms.
        page.pick(1)
        val marker = settings().markerSettings.value!!
        assertEquals("file:///android_asset/marker/marker2.png", marker.url)
        // As with the hands, the preview must hold the same marker object.
        assertSame(marker, previewCanvas().marker)

        // Enable turns `isShow` on and the ambient box turns `showAmbient` off, the same pattern
        // as the analog tab.
        page.check(R.id.enable).performClick()
        page.check(R.id.cbAmbient).performClick()
        assertTrue(marker.isShow)
        assertFalse(marker.showAmbient)

        // Setting ambient back on through the view model re-checks the box, showing that the
        // binding runs both ways.
        settings().setMarkerShowAmbient(true)
        assertTrue(page.check(R.id.cbAmbient).isChecked)
    }
}
