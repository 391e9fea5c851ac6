package http

import java.io.IOException

/**
 * 网络连接失败(无法连上服务器、超时等)
 */
class NetworkException(message: String?, cause: Throwable?) : IOException(message, cause)
