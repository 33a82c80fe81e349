/*
 * Checks the start-up notice dialog that MainActivity shows, by starting the activity and finding
 * the dialog by its tag. Each start drains the main looper so the dialog's fragment transaction
 * has run before the test touches it. Clicks go through the dialog's own views and are followed by
 * another drain, so the dismissal has finished before `isAdded` is checked. Two tests start the
 * activity a second time within one test to see whether the "no show" choice made at OK carries
 * over. The store-button test replaces the remote helper with a shadow that records the intents it
 * is given.
 */
package com.dallaren.facegallerypro.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import androidx.wear.remote.interactions.RemoteActivityHelper
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.R
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import companions.SharedCompanion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Records the intents handed to the remote helper; no watch is reachable here. */
@Implements(RemoteActivityHelper::class)
class ShadowRemoteActivityHelper {
    @Implementation
    fun startRemoteActivity(targetIntent: Intent, targetNodeId: String?): ListenableFuture<Void> {
        // Intents are appended in call order, so the test can compare them against the click
        // order.
        started += targetIntent
        // An already-completed future makes the caller see success at once, with no wait.
        return Futures.immediateFuture(null)
    }

    companion object {
        /**
         * One list is shared by every instance and every test, so a test that reads it must clear
         * it first.
         */
        val started = mutableListOf<Intent>()
    }
}

@RunWith(RobolectricTestRunner::class)
class NoticeFragmentTest {

    /**
     * Runs every task queued on the main looper; fragment adds and dismissals are posted, so they
     * only take effect after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a new activity on each call, so a second call stands for the app's next start.
     */
    private fun startAndFindNotice(): NoticeFragment? {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The nullable cast gives null rather than throwing when no notice was added.
        return activity.supportFragmentManager.findFragmentByTag(SharedCompanion.NOTICE_TAG) as NoticeFragment?
    }

    private fun NoticeFragment.click(id: Int) {
        requireView().findViewById<Button>(id)!!.performClick()
        idle()
    }

    @Test
    fun okWithTheBoxTickedClosesAndNoNoticeOnTheNextStart() {
        val notice = startAndFindNotice()!!
        assertTrue(notice.requireDialog().isShowing)
        // The box is ticked before OK; ticking it afterwards would be too late for OK to see it.
        notice.requireView().findViewById<CheckBox>(R.id.noShow)!!.performClick()
        notice.click(R.id.ok)
        assertFalse(notice.isAdded)
        // The second start in the same test has to find no notice, because OK stored the ticked
        // box.
        assertNull(startAndFindNotice())
    }

    @Test
    fun okWithoutTheBoxShowsTheNoticeAgainOnTheNextStart() {
        val notice = startAndFindNotice()!!
        notice.click(R.id.ok)
        assertFalse(notice.isAdded)
        // Without the box ticked the second start shows the dialog again.
        assertTrue(startAndFindNotice()!!.requireDialog().isShowing)
    }

    @Test
    @Config(shadows = [ShadowRemoteActivityHelper::class])
    fun storeButtonsHandTheirIntentsToTheRemoteHelper() {
        // Clears what earlier tests recorded in the shared list.
        ShadowRemoteActivityHelper.started.clear()
        val notice = startAndFindNotice()!!
        notice.click(R.id.watchApp)
        notice.click(R.id.wearOSApp)

        val started = ShadowRemoteActivityHelper.started
        // Order matters: the first intent comes from the watch-app button and the second from the
        // wearOS-app button, matching the click order.
        assertEquals(
            listOf(
                Uri.parse("market://details?id=com.dallaren.facegallerypro"),
                Uri.parse("market://details?id=com.google.android.wearable.app")
            ),
            started.map { it.data }
        )
        // Every intent must be a browsable VIEW, not just the first one.
        assertTrue(started.all { it.action == Intent.ACTION_VIEW && it.hasCategory(Intent.CATEGORY_BROWSABLE) })
    }
}
