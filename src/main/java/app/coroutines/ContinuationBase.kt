package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Base class for coroutine continuations.
 *
 * @property context The context of this continuation.
 */
internal abstract class ContinuationBase(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuation(completion) {
    /**
     * Creates a continuation with the specified [completion].
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * A null context passed in only fails here, on first access, with a NullPointerException.
     */
    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var cachedContinuation: Continuation<Any?>? = null

    /**
     * Returns the continuation produced by the context's [ContinuationInterceptor],
     * or this one when there is none; the result is cached.
     */
    fun intercepted(): Continuation<Any?> =
        cachedContinuation
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { cachedContinuation = it }

    /**
     * Hands the intercepted continuation back to its interceptor only when one wrapped it, since a
     * self-reference came from no interceptor.
     */
    protected override fun releaseIntercepted() {
        val intercepted = cachedContinuation
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // The marker means this continuation has been released; after that, intercepted() returns
        // the marker and not a new wrapper.
        cachedContinuation = ReleasedMarker
    }
}
