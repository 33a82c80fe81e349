package app.gallery.tasks

import android.content.Intent
import com.dallaren.facegallerypro.ui.common.NoticeFragment
import i7.c
import s1.f_2
import java.util.concurrent.CancellationException

class OpenIntentCoroutine(
    private val fragment: NoticeFragment,
    private val intent: Intent
) {
    suspend fun invokeSuspend() {
        try {
            val context = fragment.requireContext()
            // Start the intent through the helper and wait for the result
            c(f_2.b(f_2(context), intent))
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: Throwable) {
            // Failures to start the intent are ignored
        }
    }
}
