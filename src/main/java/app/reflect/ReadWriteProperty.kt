/*
 * Adds a setter to PropertyReference that takes a receiver and a value and returns Unit.
 */
package app.reflect

interface ReadWriteProperty<T, V> : PropertyReference<T, V>, PropertyDescriptor<V> {

    val setter: Setter<T, V>
    interface Setter<T, V> : UnitFunction<V>, Function2<T, V, Unit>
}
