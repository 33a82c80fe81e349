/*
 * Starts the activity and follows the navigation host to its primary fragment to confirm the start
 * screen: the face settings fragment, its preview child, and six tab titles matching six pager
 * pages. The main looper is idled first so navigation and fragment transactions are committed
 * before anything is looked up. The check that the application is SubApp shows that the manifest's
 * application class is the one the test runs under.
 */
package com.dallaren.facegallerypro

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.dallaren.facegallerypro.ui.face.FaceSettingFragment
import com.dallaren.facegallerypro.ui.face.PreviewFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsFaceEditorWithPreviewAndSixTabs() {
        assertTrue(RuntimeEnvironment.getApplication() is SubApp)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The primary navigation fragment is the host's current destination.
        val editor = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue("start destination is the face editor, was $editor", editor is FaceSettingFragment)
        editor as FaceSettingFragment
        assertTrue(editor.childFragmentManager.findFragmentById(R.id.preview) is PreviewFragment)

        val tabs = editor.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertEquals(listOf("Image", "Digital", "Date", "Battery", "Analog", "Marker"), titles)
        // The pager's page count matches the six tabs.
        assertEquals(6, editor.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.adapter!!.itemCount)
    }
}
