/*
 * Gathers every failed connect attempt for a route: the first is the cause and holds later ones as
 * suppressed, while the newest is tracked separately.
 */
package app.network.connection

import java.io.IOException

class RouteException(firstConnectException: IOException) : RuntimeException(firstConnectException) {
    
    val firstConnectException: IOException = firstConnectException

    var lastConnectException: IOException = firstConnectException
        private set

    fun addConnectException(e: IOException) {
        firstConnectException.addSuppressed(e)
        lastConnectException = e
    }
}
