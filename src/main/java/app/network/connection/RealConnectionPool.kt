package app.network.connection

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner

/**
 * The idle-connection pool: keeps at most maxIdleConnections idle for keepAliveDuration, closed by the cleanup
 * task on cleanupQueue.
 */
class RealConnectionPool(
    taskRunner: TaskRunner,
    val maxIdleConnections: Int,
    keepAliveDuration: Long,
    timeUnit: TimeUnit
) {
    /**
     * Stored in nanoseconds. For example, 5 minutes gives 300_000_000_000.
     */
    val keepAliveDurationNs: Long = timeUnit.toNanos(keepAliveDuration)

    val cleanupQueue: TaskQueue = taskRunner.newQueue()

    private val cleanupTask = IdleConnectionCleanupTask(this, "ConnectionPool")

    val connections = ConcurrentLinkedQueue<RealConnection>()

    init {
        // Runs after the fields above are initialised. A zero or negative duration throws
        // IllegalArgumentException.
        require(keepAliveDuration > 0L) { "keepAliveDuration <= 0: $keepAliveDuration" }
    }

    fun put(connection: RealConnection) {
        connections.add(connection)
        // The cleanup task is scheduled on every put.
        cleanupQueue.schedule(cleanupTask)
    }

    /**
     * Drops the leaked calls of the connection and returns how many calls remain; a connection left with none
     * counts as idle since keepAliveDurationNs ago, so it is closed next.
     */
    fun pruneAndGetAllocationCount(connection: RealConnection, now: Long): Int {
        val references = connection.allocations
        var i = 0
        while (i < references.size) {
            // Only a live reference advances i. After removeAt, the next element shifts into slot
            // i and is checked next.
            if (references[i].get() != null) {
                i++
                continue
            }
            references.removeAt(i)
            // Once any call on it has leaked, the connection takes no new exchanges.
            connection.noNewExchanges = true
            if (references.isEmpty()) {
                // Backdating by the full keep-alive makes it already expired. For example, now
                // 1000 and keep-alive 300 give idleAtNs 700.
                connection.idleAtNs = now - keepAliveDurationNs
                return 0
            }
        }
        return references.size
    }
}
