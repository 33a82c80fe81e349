/*
 * Renders the started activity into a bitmap and writes it out as a PNG, then prints every
 * visible, non-blank text in the view tree. The window's decor view is drawn only after the main
 * looper is idled, so pending layout and fragment work is done. Fragment views whose root differs
 * from the decor view, such as dialogs, are walked separately. The output folder comes from the
 * screenshot.dir system property and defaults to target/screenshots.
 */
package com.dallaren.facegallerypro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (not part of the test run): `mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false`.
 * Opens MainActivity in Robolectric, saves target/screenshots/app.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class Launcher {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // The bitmap takes its size from the laid-out decor view, and createBitmap rejects a zero
        // width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot.dir", "target/screenshots"), "app.png")
        // The folders are made before the stream opens, because FileOutputStream fails when the
        // parent folder is missing.
        out.parentFile!!.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out")
        printTexts(root)
        activity.supportFragmentManager.fragments.forEach { f -> f.view?.rootView?.takeIf { it !== root }?.let(::printTexts) }
    }

    private fun printTexts(view: View) {
        // isShown skips texts under hidden or gone ancestors. Children are visited depth-first in
        // index order.
        if (view is TextView && view.isShown && view.text.isNotBlank()) println("text: ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
