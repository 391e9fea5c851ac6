/*
 * Runs one pass of idle-connection cleanup over a pool and returns how many nanoseconds to wait
 * before the next pass. Under each connection's lock it counts in-use and idle connections and
 * finds the connection that has been idle longest. That connection is evicted when it reaches the
 * keep-alive limit or when idle connections exceed the pool maximum. A return of 0 asks for an
 * immediate rerun, and -1 means no connections remain.
 */
package app.network.connection

import okhttp3.internal.closeQuietly
import okhttp3.internal.concurrent.Task

class IdleConnectionCleanupTask(val pool: RealConnectionPool, name: String) : Task(name, true) {

    override fun runOnce(): Long {
        val now = System.nanoTime()

        // Starting at MIN_VALUE guarantees that the first idle connection found becomes the
        // candidate.
        var longestIdleDurationNs = Long.MIN_VALUE
        var longestIdleConnection: RealConnection? = null
        var idleConnectionCount = 0
        var inUseConnectionCount = 0

        for (connection in pool.connections) {
            // If the connection is in use, keep searching.
            synchronized(connection) {
                if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                    inUseConnectionCount += 1
                    return@synchronized
                }

                idleConnectionCount += 1

                val idleDurationNs = now - connection.idleAtNs
                if (idleDurationNs > longestIdleDurationNs) {
                    longestIdleDurationNs = idleDurationNs
                    longestIdleConnection = connection
                }
            }
        }

        return when {
            longestIdleDurationNs >= pool.keepAliveDurationNs || idleConnectionCount > pool.maxIdleConnections -> {
                // We've chosen a connection to evict. Confirm it's still okay to be evicted, then close it.
                val longestConnection = longestIdleConnection!!
                synchronized(longestConnection) {
                    if (longestConnection.allocations.isNotEmpty()) return 0L

                    // The sum equals now only if idleAtNs is unchanged since the scan; otherwise
                    // the connection was used meanwhile and must stay.
                    if (longestConnection.idleAtNs + longestIdleDurationNs != now) {
                        // No longer idle.
                        return 0L
                    }

                    longestConnection.noNewExchanges = true
                    pool.connections.remove(longestConnection)
                }

                longestConnection.socket!!.closeQuietly()

                // Once the pool is empty, pending cleanup work is cancelled.
                if (pool.connections.isEmpty()) pool.cleanupQueue.cancelAll()
                0L
            }
            // Example: with a keep-alive of 300s and the longest idle at 100s, the next pass runs
            // in 200s, when that connection would expire.
            idleConnectionCount > 0 -> pool.keepAliveDurationNs - longestIdleDurationNs

            // Busy connections can become idle at any moment, so the pool checks again after a
            // full keep-alive period.
            inUseConnectionCount > 0 -> pool.keepAliveDurationNs

            else -> -1L
        }
    }
}
