/*
 * Chooses the proxies for an address during construction and tracks which proxy comes next. The
 * init block reports the start and end of proxy selection to the event listener. It uses the
 * address's explicit proxy if there is one, otherwise the proxy selector's answer, and falls back
 * to a direct connection. Routes that failed before are kept in rejectedRoutes, and hasNext still
 * reports them after the proxies run out.
 */
package app.network.connection

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

class RouteSelector(
        val address: Address,
        val routeDatabase: RouteDatabase,
        val call: Call,
        val eventListener: EventListener
){
    var proxies: List<Proxy> = emptyList()
    var inetSocketAddresses: List<InetSocketAddress> = emptyList()
    val rejectedRoutes: MutableList<Route> = mutableListOf()
    var nextProxyIndex: Int = 0

    /**
     * Iterates one batch of routes in order; next throws once every route has been returned.
     */
    class Selection(
            val routes: List<Route>
    ) {
        var nextIndex = 0

        fun hasNext(): Boolean = nextIndex < routes.size

        operator fun next(): Route {
            if (!hasNext()) throw NoSuchElementException()
            return routes[nextIndex++]
        }
    }

    init {
        val url = address.url
        val proxy = address.proxy
        eventListener.proxySelectStart(call, url)
        val list = if (proxy != null) {
            listOf(proxy)
        } else {
            val uri = url.toUri()
            // A URI without a host skips the proxy selector and connects directly.
            if (uri.getHost() == null) {
                immutableListOf(Proxy.NO_PROXY)
            } else {
                val proxiesOrNull = address.proxySelector.select(uri)
                // A null or empty answer from the selector also means a direct connection.
                if (proxiesOrNull.isNullOrEmpty()) {
                    immutableListOf(Proxy.NO_PROXY)
                } else {
                    proxiesOrNull.toImmutableList()
                }
            }
        }
        proxies = list
        nextProxyIndex = 0
        eventListener.proxySelectEnd(call, url, list)
    }

    /** Returns true if there's another route to attempt. Every address has at least one route.  */
    operator fun hasNext(): Boolean = hasNextProxy() || rejectedRoutes.isNotEmpty()

    fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

}
