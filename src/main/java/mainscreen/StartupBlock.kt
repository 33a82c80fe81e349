/*
 * Coroutine body run with MainActivity; the scope parameter is not used. The flag is read from the
 * private preferences and defaults to false, so with nothing stored the notice is shown.
 */
package mainscreen

import android.content.Context
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.ui.common.NoticeFragment
import companions.SharedCompanion
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launched from MainActivity.onCreate: shows the notice unless "don't show again" was kept.
 */
class StartupBlock(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = activity.getSharedPreferences(SharedCompanion.PREFS_NAME, Context.MODE_PRIVATE)
        if (prefs.getBoolean(SharedCompanion.KEY_DONT_SHOW_AGAIN, false)) {
            return
        }
        val fragmentManager = activity.supportFragmentManager
        // The tag lookup keeps a second dialog from opening when a notice fragment is already
        // attached.
        if (fragmentManager.findFragmentByTag(SharedCompanion.NOTICE_TAG) == null) {
            NoticeFragment().show(fragmentManager, SharedCompanion.NOTICE_TAG)
        }
    }
}
