package app.coroutines

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the state-machine continuations: resuming runs invokeSuspend and hands the outcome up the chain of
 * completions until one suspends or a foreign continuation is reached.
 */
internal abstract class BaseContinuation(
    val completion: Continuation<Any?>?
) : Continuation<Any?>, Serializable {

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        // Walks the chain of BaseContinuation completions in a loop rather than by recursion, so a
        // long chain does not deepen the stack.
        while (true) {
            val completion = current.completion
                ?: throw IllegalStateException("Trying to resume a continuation without completion")
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                // Suspended: return without releasing. A later resumeWith call continues from
                // here.
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (exception: Throwable) {
                // Any Throwable, Errors included, is handed up as a failure instead of being
                // thrown here.
                Result.failure(exception)
            }
            // Released only once invokeSuspend has finished, and before the outcome moves to the
            // completion.
            current.releaseIntercepted()
            if (completion is BaseContinuation) {
                current = completion
                param = outcome
            } else {
                // A completion that is not a BaseContinuation ends the loop after receiving the
                // outcome.
                completion.resumeWith(outcome)
                return
            }
        }
    }

    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    protected open fun releaseIntercepted() {
        // nothing was intercepted
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
