/*
 * Describes a property that can be read from a receiver of type T, both directly as a Function1
 * and through its getter.
 */
package app.reflect

interface PropertyReference<T, out V> : PropertyDescriptor<V>, Function1<T, V> {

    fun getDelegate(receiver: T): Any?

    val getter: GetterAccessor<T, V>

    interface GetterAccessor<T, out V> : PropertyDescriptor.Accessor<V>, Function1<T, V>
}
