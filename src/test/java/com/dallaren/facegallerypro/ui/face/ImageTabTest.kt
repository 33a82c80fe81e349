/*
 * Exercises the photo gallery page (page 0 of the editor) through `WatchApp`, whose watch storage
 * is a temporary folder, so deliveries can be checked as files. Photos are written as real PNGs
 * with ImageIO and returned through a simulated GET_CONTENT result. Copies and sends run off the
 * main thread, so `waitUntil` polls while draining the looper. The three tests cover three paths.
 * The first chooses and sends all photos behind a progress dialog. The second sends with nothing
 * chosen, which opens the input dialog and then purchase without touching the watch. The third
 * taps a preview slot, which sends one photo in a dialog that closes itself after about five
 * seconds.
 */
package com.dallaren.facegallerypro.ui.face

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dallaren.facegallerypro.R
import com.dallaren.facegallerypro.services.WatchApp
import com.dallaren.facegallerypro.ui.common.DialogInputFragment
import com.dallaren.facegallerypro.ui.common.DialogSyncImageFragment
import com.dallaren.facegallerypro.ui.common.ImageSendFragment
import com.dallaren.facegallerypro.ui.common.PurchaseFragment
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.samsung.android.sdk.accessory.SAPeerAgent
import garranor.ImageClickHandler
import garranor.ImageViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

// Real graphics, as in the README's start: decoding the chosen photos opens their files.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ImageTabTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var app: WatchApp
    private lateinit var watch: File

    @Before
    fun setUp() {
        // The folder must exist before `WatchApp` is built, because its constructor hands it to
        // the watch as storage.
        watch = tmp.newFolder("watch")
        app = WatchApp(watch)
    }

    @After
    fun tearDown() = app.close()

    private val fm get() = app.activity.supportFragmentManager

    /**
     * Page 0 of the editor's pager is the gallery.
     */
    private fun gallery() = app.editor.adapter.fragments[0] as ImageGalleryFragment

    private fun button(fragment: androidx.fragment.app.Fragment, id: Int) =
        fragment.requireView().findViewById<Button>(id)!!

    /**
     * Writes a size-by-size RGB PNG. The two photos use different sizes so their bytes differ and
     * the delivered copies can be told apart by content.
     */
    private fun photo(name: String, size: Int) = tmp.newFile(name).also {
        ImageIO.write(BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    @Test
    fun chooseTwoPhotosThenSendDeliversBothAndTheBarCountsThem() {
        val page = gallery()
        button(page, R.id.btnChoose).performClick()
        // The Choose click must have started an activity for result; this reads that request so
        // the result can be sent back to it.
        val request = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val a = photo("a.png", 4)
        val b = photo("b.png", 6)
        // A ClipData with two items is the multi-select form of a pick: `a` is added at creation
        // and `b` with `addItem`.
        val picked = ClipData.newRawUri(null, Uri.fromFile(a)).apply { addItem(ClipData.Item(Uri.fromFile(b))) }
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        // The view model's `images` stays null until the copies are done.
        app.waitUntil("the copies") { page.imageViewModel.images.value != null }
        val paths = page.imageViewModel.images.value!!
        assertEquals(2, paths.size)
        // The stored paths point into the app's files dir, so they are copies and not the picked
        // files.
        assertTrue(paths.all { it.startsWith(app.activity.filesDir.path) })

        button(page, R.id.btnSend).performClick()
        app.idle()
        val sync = fm.findFragmentByTag(ImageGalleryFragment.TAG_SYNC) as DialogSyncImageFragment
        val bar = sync.requireView().findViewById<LinearProgressIndicator>(R.id.image_progress)!!
        // The bar's maximum is the number of photos to send, here 2.
        assertEquals(2, bar.max)
        assertEquals("Cancel", button(sync, R.id.btn_cancel).text.toString())
        // Progress goes up by one per delivered photo. The button label changes from Cancel to
        // Finish once all have arrived.
        app.waitUntil("both photos on the watch") { bar.progress == 2 }
        assertEquals("Finish", button(sync, R.id.btn_cancel).text.toString())
        val arrived = watch.listFiles()!!.sortedBy { it.name }
        // `listFiles` has no defined order, so both name lists are sorted before comparing.
        assertEquals(paths.map { File(it).name }.sorted(), arrived.map { it.name })
        // This pairing relies on the copies' names sorting in the same order as `a` and `b`.
        assertArrayEquals(a.readBytes(), arrived[0].readBytes())
        assertArrayEquals(b.readBytes(), arrived[1].readBytes())
    }

    @Test
    fun sendWithNoPhotosShowsInputDialogOkClosesItAndPremiumOpensPurchase() {
        val page = gallery()
        // No photo has been chosen, so Send has no list to work on.
        button(page, R.id.btnSend).performClick()
        app.idle()
        // With nothing to send, no sync dialog opens; the input dialog opens in its place.
        assertNull(fm.findFragmentByTag(ImageGalleryFragment.TAG_SYNC))
        val input = fm.findFragmentByTag(ImageGalleryFragment.TAG_INPUT) as DialogInputFragment
        button(input, R.id.ok).performClick()
        app.idle()
        assertNull(fm.findFragmentByTag(ImageGalleryFragment.TAG_INPUT))

        button(page, R.id.btnPremium).performClick()
        app.idle()
        assertTrue(fm.findFragmentByTag(ImageGalleryFragment.TAG_PURCHASE) is PurchaseFragment)
        // Neither Send nor Premium delivered anything: the watch log and the folder are both
        // empty.
        assertTrue(SAPeerAgent.watchReceived.isEmpty())
        assertEquals(0, watch.list()!!.size)
    }

    @Test
    fun previewSlotSendsThatPhotoAloneShowsDoneAndClosesAfterFiveSeconds() {
        // The same activity-scoped view model that the gallery and the preview observe.
        val images = ViewModelProvider(app.activity).get(ImageViewModel::class.java)
        val a = photo("a.png", 4)
        val b = photo("b.png", 6)
        // Setting the list directly skips the picker; the drain lets the preview bind the two
        // photos into its slots.
        images.images.value = listOf(a.path, b.path)
        app.idle()
        val preview = app.editor.childFragmentManager.findFragmentById(R.id.preview) as PreviewFragment
        // With two photos the third slot is empty, so clicking it must open no send dialog.
        preview.requireView().findViewById<ImageView>(R.id.image3)!!.performClick()
        app.idle()
        assertNull("an empty slot sends nothing", fm.findFragmentByTag(ImageClickHandler.TAG_SEND))

        // Taken before the click, so the elapsed time checked at the end covers the whole close
        // delay.
        val clicked = System.currentTimeMillis()
        preview.requireView().findViewById<ImageView>(R.id.image2)!!.performClick()
        app.idle()
        // Slot `image2` is the second path, so clicking it selects `b`.
        assertEquals(b.path, images.selectedImage.value)
        val send = fm.findFragmentByTag(ImageClickHandler.TAG_SEND) as ImageSendFragment
        val finish = send.requireView().findViewById<View>(R.id.ll_finish)!!
        // The done panel appears only after the send finishes on another thread, hence the
        // polling.
        app.waitUntil("the done state") { finish.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, send.requireView().findViewById<View>(R.id.tv_info_success)!!.visibility)
        assertEquals("Sent Photo Completely", send.requireView().findViewById<TextView>(R.id.tv_image_sending)!!.text.toString())
        // Only the clicked photo reaches the watch; `a` is not sent.
        assertEquals(listOf("b.png"), watch.list()!!.toList())

        // The delay runs while the dialog is started, on the coroutine default timer (real time),
        // and starts after the click.
        app.waitUntil("the dialog to close") { fm.findFragmentByTag(ImageClickHandler.TAG_SEND) == null }
        // The dialog must have stayed open for close to five seconds after the click.
        assertTrue(System.currentTimeMillis() - clicked >= 4_900)
    }
}
