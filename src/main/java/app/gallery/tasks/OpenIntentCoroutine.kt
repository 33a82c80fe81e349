package app.gallery.tasks

import android.content.Intent
import androidx.wear.remote.interactions.RemoteActivityHelper
import com.dallaren.facegallerypro.ui.common.NoticeFragment
import kotlinx.coroutines.guava.await
import java.util.concurrent.CancellationException

class OpenIntentCoroutine(
    private val fragment: NoticeFragment,
    private val intent: Intent
) {
    suspend fun invokeSuspend() {
        try {
            val context = fragment.requireContext()
            // Start the intent through the helper and wait for the result
            RemoteActivityHelper(context).startRemoteActivity(intent).await()
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: Throwable) {
            // Failures to start the intent are ignored
        }
    }
}
