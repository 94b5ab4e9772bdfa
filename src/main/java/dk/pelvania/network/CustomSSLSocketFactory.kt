/*
 * Wraps another SSLSocketFactory so that every socket it creates has a fixed set of enabled TLS
 * protocols. When the factory is built, it uses reflection to find a method named install, taking
 * a session cache and an SSLContext, on the cache's class, and calls it. If that lookup returns
 * null, the call is skipped. The createSocket overload that layers over an existing socket enables
 * only TLSv1.2 and adds a handshake listener. The four overloads that open a direct connection
 * enable TLSv1.2 and TLSv1.3. Cipher suite queries go straight to the wrapped factory.
 */
package dk.pelvania.network

import android.net.SSLSessionCache
import dk.pelvania.util.reflect.ReflectClass
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class CustomSSLSocketFactory constructor(sslSocketFactory: SSLSocketFactory, sslSessionCache: SSLSessionCache, context: SSLContext) :
    SSLSocketFactory() {

    private val TLS_V1_2 = "TLSv1.2"
    private val TLS_V1_3 = "TLSv1.3"

    private var sslSocketFactory: SSLSocketFactory? = null
    private var sslSessionCache: SSLSessionCache? = null

    init {
        this.sslSocketFactory = sslSocketFactory
        this.sslSessionCache = sslSessionCache

        // The cache object is passed both as the receiver and as the first argument, followed by
        // the context.
        ReflectClass.method(ReflectClass.forObject(sslSessionCache), "install", SSLSessionCache::class.java, SSLContext::class.java)?.invoke(sslSessionCache, sslSessionCache, context)


    }

    @Throws(IOException::class)
    override fun createSocket(socket: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        val sslSocket: SSLSocket = sslSocketFactory?.createSocket(socket, host, port, autoClose) as SSLSocket
        // Layered sockets, made on top of a socket the caller already has, are limited to TLSv1.2,
        // unlike the direct-connection overloads below.
        sslSocket.setEnabledProtocols(arrayOf(TLS_V1_2))


        // Reads the session details after the handshake; the values are not used
        sslSocket.addHandshakeCompletedListener { event ->
            val id = event.session.id
            val valid = event.session.isValid
            val protocol = event.session.protocol
            val certs = event.localCertificates
        }

        return sslSocket
    }

    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int): Socket {
        val sslSocket: SSLSocket = sslSocketFactory?.createSocket(host, port) as SSLSocket

        // With both versions enabled, the TLS handshake settles on the highest version that both
        // peers support.
        sslSocket.setEnabledProtocols(arrayOf(TLS_V1_2, TLS_V1_3))

        return sslSocket
    }

    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        val sslSocket: SSLSocket = sslSocketFactory?.createSocket(host, port, localHost, localPort) as SSLSocket

        sslSocket.setEnabledProtocols(arrayOf(TLS_V1_2, TLS_V1_3))

        return sslSocket
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress?, port: Int): Socket {
        val sslSocket: SSLSocket = sslSocketFactory?.createSocket(host, port) as SSLSocket

        sslSocket.setEnabledProtocols(arrayOf(TLS_V1_2, TLS_V1_3))

        return sslSocket
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
        val sslSocket: SSLSocket = sslSocketFactory?.createSocket(address, port, localAddress, localPort) as SSLSocket

        sslSocket.setEnabledProtocols(arrayOf(TLS_V1_2, TLS_V1_3))

        return sslSocket
    }

    /**
     * The wrapped factory comes from a non-null constructor argument, so in practice these queries
     * return its arrays.
     */
    override fun getDefaultCipherSuites(): Array<String>? {
        return sslSocketFactory?.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String>? {
        return sslSocketFactory?.supportedCipherSuites
    }

}
