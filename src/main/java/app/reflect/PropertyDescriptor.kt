/*
 * Describes a property by its const and lateinit flags; Accessor types its accessor functions.
 */
package app.reflect

interface PropertyDescriptor<out V> : CallableDescriptor<V> {
    fun isConst(): Boolean
    fun isLateinit(): Boolean

    interface Accessor<out V> : FunctionDescriptor<V>
}
