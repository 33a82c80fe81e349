package app.cyvanor

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that runs [transform] for each value of [flow]; a new value cancels the transform still
 * running for the previous one.
 */
class FlowHolder(val flow: Flow<Any?>, val transform: suspend FlowCollector<Any>.(Any?) -> Unit) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // coroutineScope returns only after every coroutine launched in it completes, so collect
        // cannot return while a transform is still running.
        coroutineScope { ScopedCollectLambda(this@FlowHolder, collector).invoke(this) }
    }
}
