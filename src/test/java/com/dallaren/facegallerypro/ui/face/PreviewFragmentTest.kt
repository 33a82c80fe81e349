/*
 * Checks what PreviewFragment's face canvas draws and how its photo slots follow ImageViewModel.
 * Setup starts the activity, finds the preview inside the editor and hides every element, so each
 * drawing starts empty. Digital, date and battery are hidden through `setVisible` with their
 * codes, while analog and marker use their own setters. The tests then turn on one element at a
 * time. Drawing is captured by calling `onDraw` directly with a Recording canvas. It keeps the
 * texts, the bitmaps with their destination Rects and the last x scale, and no pixels are checked.
 */
package com.dallaren.facegallerypro.ui.face

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.R
import garranor.ImageViewModel
import garranor.handlers.SettingsViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreviewFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var preview: PreviewFragment
    private lateinit var settings: SettingsViewModel

    @Before
    fun start() {
        // A new activity per test, since JUnit builds a new instance of this class for each test.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val editor = navHost.childFragmentManager.primaryNavigationFragment as FaceSettingFragment
        preview = editor.childFragmentManager.findFragmentById(R.id.preview) as PreviewFragment
        settings = ViewModelProvider(activity).get(SettingsViewModel::class.java)
        // The three text elements are hidden by code; analog and marker have separate show
        // setters.
        for (code in listOf(SettingsViewModel.DIGITAL, SettingsViewModel.DATE, SettingsViewModel.BATTERY)) {
            settings.setVisible(code, false)
        }
        settings.setAnalogIsShow(false)
        settings.setMarkerIsShow(false)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Records what the preview's canvas draws, in design units. */
    private class Recording : Canvas() {
        // Starts at 1, so a draw that never calls `scale` would read as 1.
        var scale = 1f
        val texts = mutableListOf<String>()
        val bitmaps = mutableListOf<Pair<Bitmap, Rect>>()
        // Only `sx` is kept, which is enough because the grid is square; the call still passes
        // through so the canvas matrix changes as usual.
        override fun scale(sx: Float, sy: Float) { scale = sx; super.scale(sx, sy) }
        // Records the text without drawing it.
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text }
        // Only this `drawBitmap` overload is recorded; the destination Rect shows where on the
        // grid the bitmap goes.
        override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) { bitmaps += bitmap to dst }
    }

    /**
     * A new Recording per call, so each draw starts with empty lists.
     */
    private fun draw() = Recording().also { preview.faceCanvas.onDraw(it) }

    @Test
    fun previewScalesTheGridAndDrawsOnlyTheShownElements() {
        val width = activity.resources.getDimension(R.dimen.width_watch)
        var drawn = draw()
        // The grid is 360 units wide, so the scale is the watch width in pixels divided by 360;
        // for example a width of 180 px gives 0.5.
        assertEquals(width / 360f, drawn.scale, 1e-6f)
        assertTrue("hidden elements draw nothing", drawn.texts.isEmpty() && drawn.bitmaps.isEmpty())

        settings.setMarkerIsShow(true)
        drawn = draw()
        // The marker is drawn once, covering the whole grid from 0 to 360.
        assertEquals(listOf(Rect(0, 0, 360, 360)), drawn.bitmaps.map { it.second })
        // The marker bitmap is 60 px wide and is stretched into the 360-unit Rect.
        assertEquals(60, drawn.bitmaps[0].first.width)
        settings.setMarkerIsShow(false)

        // hands fill the grid around its centre: hour, minute, and second while seconds are on
        settings.setAnalogIsShow(true)
        // Rects from -180 to 180 mean the hands are drawn around an origin moved to the grid's
        // centre. There are three of them because seconds are on at this point.
        assertEquals(List(3) { Rect(-180, -180, 180, 180) }, draw().bitmaps.map { it.second })
        settings.setAnalogShowSecond(false)
        // With seconds off, only the hour and minute hands are drawn.
        assertEquals(2, draw().bitmaps.size)
        settings.setAnalogIsShow(false)
        assertTrue(draw().bitmaps.isEmpty())

        // Each text element is turned on alone, checked to draw some text, then hidden again, so
        // one element cannot mask another.
        for (code in listOf(SettingsViewModel.DIGITAL, SettingsViewModel.DATE, SettingsViewModel.BATTERY)) {
            settings.setVisible(code, true)
            assertTrue("element $code draws", draw().texts.isNotEmpty())
            settings.setVisible(code, false)
        }
        assertTrue(draw().texts.isEmpty())
    }

    @Test
    fun slotsShowTheChosenPhotosAndMarkTheSelectedOne() {
        // Two real 8×8 PNGs in the files dir, so the slots have something to decode.
        val paths = (1..2).map { i ->
            val file = File(activity.filesDir, "photo$i.png")
            file.outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            file.absolutePath
        }
        val images = ViewModelProvider(activity).get(ImageViewModel::class.java)
        images.images.value = paths
        // The second path is selected, so the second slot is expected to be marked.
        images.selectedImage.value = paths[1]
        @Suppress("UNCHECKED_CAST")
        val slots = preview.imageViews as List<ImageView>
        // The preview has nine slots, whatever the number of photos.
        assertEquals(9, slots.size)
        assertNotNull(slots[0].drawable)
        assertNotNull(slots[1].drawable)
        // Slots beyond the list's length stay empty.
        assertNull(slots[2].drawable)
        // Only the slot whose path equals `selectedImage` is marked as selected.
        assertEquals(listOf(false, true), slots.take(2).map { it.isSelected })

        images.images.value = paths.take(1)
        // Shortening the list clears the slot that no longer has a photo.
        assertNull(slots[1].drawable)
    }
}
