/*
 * Runs a suspending block on a receiver as a hand-built state machine: the first resume starts the
 * block with this object as its continuation, and the next resume returns the block's result so it
 * passes on to completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.throwOnFailure

internal class ReceiverCoroutine<R>(completion: Continuation<R>?, context: CoroutineContext?, private val block : suspend R.() -> R, private val receiver : R) : ContinuationImpl(completion as Continuation<Any?>, context) {
    /**
     * 0 means not started, 1 means the block is running and 2 means finished; any later resume
     * throws.
     */
    private var state = 0
    override fun invokeSuspend(result: Result<Any?>) : Any? {
        when (state) {
            0 -> {
                state = 1
                // A failed first resume rethrows before the block is ever invoked.
                result.throwOnFailure()
                // Start the block by invoking it directly with this continuation
                @Suppress("UNCHECKED_CAST")
                return (block as Function2<R, Continuation<R>, Any?>).invoke(receiver, this as Continuation<R>)
            }
            1 -> {
                state = 2
                result.throwOnFailure()
                return result.getOrNull()
            }
            else -> throw IllegalStateException("This coroutine had already completed".toString())
        }
    }
}
