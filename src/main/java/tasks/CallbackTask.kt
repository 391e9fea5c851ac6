/*
 * Repeatable task that runs its callback and always returns -1.
 */
package tasks

class CallbackTask(name: String, val callback: () -> Unit) : BaseTask(name, true) {
    override fun execute(): Long {
        callback.invoke()
        return -1
    }
}
