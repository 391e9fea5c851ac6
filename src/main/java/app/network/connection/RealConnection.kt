package app.network.connection

import java.lang.ref.Reference
import java.net.Socket
import okhttp3.Handshake
import okhttp3.Route

/**
 * A connection to a route, as the pool sees it: its socket and handshake, the calls it carries and since when it
 * has been idle.
 */
class RealConnection(val route: Route) {
    /**
     * No field here is synchronized. idleAtNs stays Long.MAX_VALUE until the pool backdates it
     * after the last call leaks.
     */
    var socket: Socket? = null

    var handshake: Handshake? = null

    /** Calls carried by this connection; a cleared reference is a call that was leaked. */
    val allocations: MutableList<Reference<Any>> = mutableListOf()

    /** When no new exchanges may use this connection (it is being closed). */
    var noNewExchanges: Boolean = false

    /** System.nanoTime() when the last call left this connection. */
    var idleAtNs: Long = Long.MAX_VALUE
}
