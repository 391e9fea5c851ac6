/*
 * Describes a callable function by its modifier flags; isSuspend is redeclared from
 * CallableDescriptor.
 */
package app.reflect

interface FunctionDescriptor<out R> : CallableDescriptor<R>, Function<R> {
    override fun isSuspend(): Boolean
    fun isInline(): Boolean
    fun isExternal(): Boolean
    fun isOperator(): Boolean
    fun isInfix(): Boolean
}
