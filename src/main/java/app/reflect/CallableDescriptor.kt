package app.reflect

/**
 * Describes a callable (function or property) returning R.
 */
interface CallableDescriptor<out R> {
    /**
     * Because R is out, a CallableDescriptor<String> can be used where CallableDescriptor<Any> is
     * expected.
     */
    fun isSuspend(): Boolean
}
