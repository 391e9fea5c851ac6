/*
 * Unchecked exception carrying an error code, optional message and private extra data.
 */
package net.gardanex

class ApiException(val errorCode: String, val msg: String?, private val data: Any?) :
    RuntimeException(msg)
