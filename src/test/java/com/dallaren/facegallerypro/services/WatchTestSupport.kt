package com.dallaren.facegallerypro.services

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.R
import com.dallaren.facegallerypro.ui.face.FaceSettingFragment
import com.samsung.android.sdk.accessory.SAPeerAgent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** Starts MainActivity against a fresh watch stand-in whose storage is [watchFolder]. */
class WatchApp(watchFolder: File, watchPresent: Boolean = true) {
    val controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val factory: ConsumerFactory get() = activity.consumerFactory

    init {
        // A fresh link each test: the factory is a process-wide singleton.
        ConsumerFactory::class.java.getDeclaredField("instant").apply { isAccessible = true }.set(null, null)
        // The flags and storage are set before setup because the activity connects as it starts.
        SAPeerAgent.watchPresent = watchPresent
        SAPeerAgent.watchStorage = watchFolder
        SAPeerAgent.watchReceived.clear()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the work posted during startup (connection, navigation) so tests start from a
        // settled screen.
        idle()
    }

    val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val editor get() = navHost.childFragmentManager.primaryNavigationFragment as FaceSettingFragment

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for worker threads (socket sends, file copies, the send coroutine) while running the main looper. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        // A 15-second bound, so a broken link fails with a named message instead of hanging.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The sleep lets worker threads progress; idle() then runs the callbacks they posted
            // to the main looper, which would otherwise never run.
            Thread.sleep(20)
            idle()
        }
    }

    fun close() {
        controller.pause().stop().destroy()
    }
}
