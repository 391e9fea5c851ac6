/*
 * Continuation base for restricted suspension: it always reports EmptyCoroutineContext.
 * Construction fails with IllegalArgumentException if a non-null completion carries any other
 * context instance.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base class for continuations with restricted suspension.
 */
internal abstract class RestrictedContinuation(completion: Continuation<Any?>?) : BaseContinuation(completion) {
    init {
        // The check uses identity (===), so only the EmptyCoroutineContext object itself passes. A
        // null completion is always accepted.
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
