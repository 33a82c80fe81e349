package app.gallery.tasks

import com.dallaren.facegallerypro.ui.common.ImageSendFragment
import kotlinx.coroutines.delay

class DismissDelayCoroutine(
    private val fragment: ImageSendFragment
) {
    suspend fun invokeSuspend() {
        // The dialog closes itself five seconds after this is started.
        delay(5000L)

        fragment.h(false, false)
    }
}
