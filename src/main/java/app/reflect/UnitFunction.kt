/*
 * A FunctionDescriptor whose result is always Unit, whatever its type parameter V.
 */
package app.reflect

interface UnitFunction<out V> : FunctionDescriptor<Unit>
