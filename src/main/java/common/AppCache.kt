/*
 * Wraps the default MMKV instance for boolean flags, and also finds the device's first global IPv6
 * address.
 */
package common

import com.tencent.mmkv.MMKV
import java.net.Inet6Address
import java.net.NetworkInterface

/**
 * 本地键值缓存(MMKV): 配置JSON、引导标记、用户信息
 */
object AppCache {

    /** MMKV中保存用户信息的键 */
    const val USER_KEY = "USER_KEY"

    /**
     * Fetched on every access. When it is null, getFlag returns false and setFlag does nothing.
     */
    val mmkv: MMKV?
        get() = MMKV.defaultMMKV()

    fun getFlag(key: String): Boolean = mmkv?.decodeBool(key, false) ?: false

    fun setFlag(key: String, value: Boolean) {
        mmkv?.encode(key, value)
    }

    /**
     * 本机的IPv6地址(非回环、非链路本地), 没有时为空串
     */
    @JvmStatic
    fun getIpv6Address(): String {
        // Returns the first non-loopback, non-link-local IPv6 address in interface enumeration
        // order, dropping any %scope suffix: 2001:db8::1%wlan0 becomes 2001:db8::1. Any exception
        // yields an empty string.
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (ni in interfaces.toList()) {
                for (address in ni.inetAddresses.toList()) {
                    if (address is Inet6Address && !address.isLoopbackAddress && !address.isLinkLocalAddress) {
                        return address.hostAddress?.substringBefore('%') ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            return ""
        }
        return ""
    }
}
