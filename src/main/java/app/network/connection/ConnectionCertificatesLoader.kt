/*
 * Exposes the peer certificates of a connection's handshake as a no-argument function returning
 * X509 certificates.
 */
package app.network.connection

import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

class ConnectionCertificatesLoader(val connection: RealConnection) : Lambda<List<X509Certificate>>(0), Function0<List<X509Certificate>> {
    override fun invoke(): List<X509Certificate> {
        // Requires a completed handshake; invoking this earlier throws.
        val handshake = connection.handshake!!
        return handshake.peerCertificates.map { it as X509Certificate }
    }

}
