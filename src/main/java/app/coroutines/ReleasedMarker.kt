package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Put in place of an intercepted continuation once it has been released; it must never run again.
 */
internal object ReleasedMarker : Continuation<Any?> {
    /**
     * Reading context throws as well as resuming, so any use of a released continuation fails
     * instead of running twice.
     */
    override val context: CoroutineContext
        get() = throw IllegalStateException("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        throw IllegalStateException("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
