/*
 * Builds one Retrofit ApiService for the current baseUrl and hands it out through the Holder
 * singleton. Replies are parsed with Gson and returned as RxJava2 Observables. The base URL comes
 * from the qb.api.baseUrl system property or the default. Setting baseUrl resets Holder, so the
 * next read of service builds a fresh client that uses the new URL. The OkHttp client turns I/O
 * failures into NetworkException.
 */
package api

import com.google.gson.Gson
import http.NetworkException
import net.synovel.GsonConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 网络请求客户端(Retrofit), 服务地址为baseUrl
 */
class ApiClient {

    /**
     * Built on the first getApiService call, reading baseUrl at that moment, so each ApiClient
     * keeps the URL it started with.
     */
    private val service: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient())
            .addConverterFactory(GsonConverterFactory(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun getApiService(): ApiService = service

    private fun okHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(Interceptor { chain ->
            try {
                // A NetworkException is rethrown as it is; any other IOException is wrapped in one
                // that carries its message and cause.
                chain.proceed(chain.request())
            } catch (e: NetworkException) {
                throw e
            } catch (e: IOException) {
                // 连接失败统一为NetworkException, 由BaseObserver处理
                throw NetworkException(e.message, e)
            }
        })
        .build()

    object Holder {
        // The field is volatile and checked again inside the lock, so threads racing on the first
        // read still get one shared instance.
        @Volatile
        private var client: ApiClient? = null

        val instance: ApiClient
            get() = client ?: synchronized(this) { client ?: ApiClient().also { client = it } }

        internal fun reset() {
            // Only clears the cached client; ApiService objects fetched earlier keep the old URL.
            client = null
        }
    }

    companion object {
        /** 系统属性qb.api.baseUrl可指定服务地址 */
        const val BASE_URL_PROPERTY = "qb.api.baseUrl"

        private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

        /** 服务地址, 修改后新的请求使用新地址 */
        @JvmStatic
        var baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
            set(value) {
                // Retrofit rejects a base URL without a trailing slash, so a value ending in "v1"
                // is stored as "v1/".
                field = if (value.endsWith("/")) value else "$value/"
                Holder.reset()
            }

        val service: ApiService
            get() = Holder.instance.getApiService()
    }
}
