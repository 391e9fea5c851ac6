/*
 * Declares untyped reading and writing of a value identified by a PropertyDescriptor.
 */
package app.property

import app.reflect.PropertyDescriptor

interface PropertyAccessor<T, V> {
    fun getValue(property: PropertyDescriptor<*>): Any?
    fun setValue(property: PropertyDescriptor<*>, value: Any?)
}
