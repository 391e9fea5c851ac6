/*
 * Reports whether the device has a usable network. With an active network that has capabilities,
 * the answer is its INTERNET capability. Otherwise it falls back to the older activeNetworkInfo. A
 * missing connectivity service gives false.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.qb.camera.App

/**
 * 网络状态
 */
object NetworkUtils {

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val cm = App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork
        if (network != null) {
            val caps = cm.getNetworkCapabilities(network)
            // INTERNET means the network claims internet access; it is not the separate VALIDATED
            // check.
            if (caps != null) return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }
}
