/*
 * Named base task for a TaskQueue; toString returns the name.
 */
package tasks

abstract class BaseTask(
    val name: String,
    val repeatable: Boolean
) {
    var owner: TaskQueue? = null
    var lastRunTime: Long = -1L
    abstract fun execute(): Long
    final override fun toString(): String {
        return name
    }
}
