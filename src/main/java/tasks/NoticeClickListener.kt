package tasks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.gallery.tasks.OpenIntentCoroutine
import com.dallaren.facegallerypro.ui.common.NoticeFragment
import companions.SharedCompanion
import kotlinx.coroutines.launch

/**
 * The notice's buttons: kind 0 OK (keeps the "don't show again" choice and closes), kind 1 opens
 * the watch app and kind 2 the Wear OS app in the store on the watch.
 */
class NoticeClickListener(
    private val fragment: NoticeFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The choice is stored only on OK; closing the notice any other way leaves the
                // stored value unchanged.
                fragment.requireContext()
                    .getSharedPreferences(SharedCompanion.PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(SharedCompanion.KEY_DONT_SHOW_AGAIN, fragment.dontShowAgain)
                    .apply()
                fragment.dismiss()
            }
            else -> {
                // Any kind other than 0 and 1 opens the WEAR_OS_APP page.
                val packageName = if (kind == 1) fragment.requireContext().packageName else WEAR_OS_APP
                val intent = Intent(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .setData(Uri.parse("market://details?id=$packageName"))
                // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
                // destroyed before it runs.
                fragment.lifecycleScope.launch { OpenIntentCoroutine(fragment, intent).invokeSuspend() }
            }
        }
    }

    companion object {
        const val WEAR_OS_APP = "com.google.android.wearable.app"
    }
}
