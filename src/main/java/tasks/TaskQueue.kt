package tasks

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs queued tasks on one background thread. A repeatable task runs again after the delay (ns) its execute()
 * returns; -1 ends it.
 */
class TaskQueue(private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()) {

    private val scheduled = mutableMapOf<BaseTask, ScheduledFuture<*>>()

    @Synchronized
    fun schedule(task: BaseTask, delayNanos: Long = 0L) {
        task.owner = this
        scheduled.remove(task)?.cancel(false)
        scheduled[task] = executor.schedule({ run(task) }, delayNanos, TimeUnit.NANOSECONDS)
    }

    fun execute(name: String, block: () -> Unit) = schedule(CallbackTask(name, block))

    @Synchronized
    fun cancelAll() {
        scheduled.values.forEach { it.cancel(false) }
        scheduled.clear()
    }

    private fun run(task: BaseTask) {
        synchronized(this) { scheduled.remove(task) }
        val next = task.execute()
        task.lastRunTime = System.nanoTime()
        if (next != -1L && task.repeatable) schedule(task, next)
    }
}
