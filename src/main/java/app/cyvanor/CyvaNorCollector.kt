/*
 * Runs owner.transform on the given scope for each emitted value, first cancelling and joining the
 * coroutine started for the previous value, so at most one transform runs at a time.
 */
package app.cyvanor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class CyvaNorCollector(private val job: Ref.ObjectRef<Job?>, private val scope: CoroutineScope, private val owner: FlowHolder, private val collector: FlowCollector<Any>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Cancel the job started for the previous value and wait until it is gone
        (job.element)?.apply {
            cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
            join()
        }
        // UNDISPATCHED runs the transform on the caller's thread until it first suspends; the
        // shared ref keeps its Job so the next emit can cancel it.
        job.element = scope.launch(start = CoroutineStart.UNDISPATCHED) { owner.transform(collector, value) }
    }
}
