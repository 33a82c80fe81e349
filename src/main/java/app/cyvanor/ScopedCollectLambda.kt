/*
 * Collects owner.flow in the given scope through a CyvaNorCollector whose shared Job reference
 * starts empty, so only values after the first cancel an earlier transform.
 */
package app.cyvanor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ScopedCollectLambda(private val owner: FlowHolder, private val collector: FlowCollector<Any>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val job: Ref.ObjectRef<Job?> = Ref.ObjectRef<Job?>()
        owner.flow.collect(CyvaNorCollector(job, scope, owner, collector))
    }
}
