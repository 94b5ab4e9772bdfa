// Part of the backend stand-in (see BackendServer): where its files are, and the TLS trust for its
// self-signed certificate (stubs/backend/backend.p12, CN and IP SAN 127.0.0.1). install() makes
// this JVM's HTTPS clients trust exactly that certificate (and nothing else), for the start
// command and the tests to call before the app connects.
package dk.pelvania.backend

import java.io.File
import java.security.KeyStore
import java.security.Security
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

object BackendTrust {
    private val PASSWORD = "backend-stand-in".toCharArray()

    /** stubs/backend: the system property recipe.backend.data, else found from the repo root or a module directory. */
    fun dataDir(): File = System.getProperty("recipe.backend.data")?.let(::File)
        ?: listOf("stubs/backend", "../stubs/backend").map(::File).firstOrNull { File(it, "recipes.json").isFile }
        ?: throw IllegalStateException("stubs/backend not found; set -Drecipe.backend.data")

    private val keyStore: KeyStore by lazy {
        KeyStore.getInstance("PKCS12", "SUN").apply { File(dataDir(), "backend.p12").inputStream().use { load(it, PASSWORD) } }
    }

    val certificate: X509Certificate by lazy { keyStore.getCertificate("backend") as X509Certificate }

    fun serverContext(): SSLContext {
        initJdkTls()
        val keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keyStore, PASSWORD) }
        return SSLContext.getInstance("TLS", "SunJSSE").apply { init(keys.keyManagers, null, null) }
    }

    /** Trusts the backend's certificate only, for HttpsURLConnection, SSLContext.getDefault() and the JVM trust store. */
    @Synchronized
    fun install() {
        initJdkTls()
        val trusted = KeyStore.getInstance("PKCS12", "SUN").apply { load(null, null); setCertificateEntry("backend", certificate) }
        val trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE").apply { init(trusted) }
        val context = SSLContext.getInstance("TLS", "SunJSSE").apply { init(null, trust.trustManagers, null) }
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
        HttpsURLConnection.setDefaultHostnameVerifier { host, session ->
            host == "127.0.0.1" && session.peerCertificates.firstOrNull() == certificate
        }
        SSLContext.setDefault(context)
        // Clients that build their own trust manager from the JVM trust store (OkHttp, under Picasso)
        val file = File.createTempFile("backend-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { trusted.store(it, PASSWORD) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    // The JDK's TLS classes set up their curves once, through the first provider that offers "EC".
    // Robolectric puts Conscrypt first, which cannot describe all of them, so that first set-up runs
    // with the JDK's own providers in front; the provider order is restored after it.
    @Synchronized
    private fun initJdkTls() {
        val ahead = Security.getProviders().takeWhile { it.name != "SUN" }
        ahead.forEach { Security.removeProvider(it.name) }
        try {
            SSLContext.getInstance("TLS", "SunJSSE").apply { init(null, null, null) }.createSSLEngine()
        } finally {
            ahead.forEachIndexed { i, p -> Security.insertProviderAt(p, i + 1) }
        }
    }
}
