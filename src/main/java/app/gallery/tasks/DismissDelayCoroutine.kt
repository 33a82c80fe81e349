/*
 * Waits five seconds and then dismisses the given image-send fragment. It can run as a suspending
 * block that takes a CoroutineScope and ignores it.
 */
package app.gallery.tasks

import com.dallaren.facegallerypro.ui.common.ImageSendFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DismissDelayCoroutine(
    private val fragment: ImageSendFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        delay(5000L)

        fragment.dismiss()
    }
}
