/*
 * Runs the app's HTTP calls to its backend functions and to YouTube on one background
 * HandlerThread, and hands each outcome to a ResultListener. start must come first: it creates the
 * thread, handler, SSL session cache and Volley queue, and stores the context and YouTube key.
 * Each request method builds a URL from a base URL read from a system property, a path and encoded
 * query values, then posts a runnable, so requests run one at a time in the order they were
 * posted. The runnables read the response and call onSuccess or onError on that background thread,
 * not on the caller's thread. close discards queued posts and stops the thread.
 */
package dk.pelvania.network

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.SSLSessionCache
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import dk.pelvania.dto.ApiResponse
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLEncoder
import java.text.ParseException
import javax.net.ssl.HttpsURLConnection
import org.apache.commons.io.IOUtils
import org.json.JSONException
import org.json.JSONObject

class NetworkService: INetworkService {

    /**
     * Null until start runs; before that, getRecipe throws on the !! dereference, and every other
     * request method skips the post, so its listener is never called.
     */
    private var mNetworkServiceHandler: Handler? = null
    private var mNetworkServiceThread: HandlerThread? = null
    private var context: Context? = null
    private var sslSessionCache: SSLSessionCache? = null
    private var requestQueue: RequestQueue? = null
    private val THREAD_NAME = "network"
    private val SSL_SESSION_CACHE_DATA_PATH = "recipe_ssl_session_cache_data"
    /**
     * Only start and close synchronize on this lock; the request methods read the fields without
     * it.
     */
    private val lock = Object()

    /**
     * The base URLs are getters, so the system property is read again on each request and a change
     * at runtime affects later calls.
     */
    companion object {
        // The system property recipe.backend.url points the app at another backend (the stand-in of stubs/)
        private val FIREBASE_BASE_URL get() = System.getProperty("recipe.backend.url", "https://cloud-functions.example/")
        private val YOUTUBE_API_BASE_URL get() = System.getProperty("recipe.youtube.url", "https://www.googleapis.com/youtube/v3/")
        private const val FIREBASE_URL_FETCH_RECIPIES_PATH = "fetchRecipies"
        private const val FIREBASE_URL_GET_FILE_PATH = "getRecipesFile"
        private const val FIREBASE_URL_GET_USER_FROM_WEB_DB_PATH = "getUserFromWebDb"
        private const val FIREBASE_URL_GET_USER_BY_USERNAME_FROM_WEB_DB_PATH = "getUserByUsernameFromWebDb"
        private const val FIREBASE_URL_GET_USER_BY_EMAIL_IN_FIRESTORE_DB_PATH = "getUserByEmail"
        private const val FIREBASE_URL_CREATE_MOBILE_USER_IN_WEB_DB_PATH = "createMobileUserInWebDb"
        private const val FIREBASE_URL_VERIFY_AND_UPDATE_EXISTING_ANDROID_USER_PATH = "verifyAndUpdateAfterResubscribing"
        private const val FIREBASE_URL_UPDATE_USER_GENERAL_DATA_PATH = "updateUserGeneralData"
        private const val FIREBASE_URL_GET_CUSTOM_TOKEN_PATH = "getCustomToken"
        private const val FIREBASE_URL_GET_FIREBASE_USER_RECORD_BY_EMAIL_PATH = "getFirebaseUserRecordByEmail"
        // Prefix for the version query, e.g. a fileVersion of 12 gives base +
        // "getRecipesFile?version=12".
        private const val FILE_VERSION = "?version="
    }

    private var youtubeApiKey: String? = null

    /**
     * Form encoding turns a space into "+" and "&" into "%26", so a value cannot start a new query
     * parameter, e.g. "a b&c" becomes "a+b%26c".
     */
    private fun encodeQueryValue(value: String): String = URLEncoder.encode(value, "UTF-8")

    // Credentials travel in the request body, never in the URL, where server and proxy logs keep it
    private fun credentials(username: String, password: String): String =
        JSONObject().put("username", username).put("password", password).toString()

    override fun start(context: Context, youtubeApiKey: String) {
        // Holding the lock keeps close from running halfway through setup.
        synchronized(lock) {
            mNetworkServiceThread = HandlerThread(THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND)
            mNetworkServiceThread!!.start()
            // The thread must be started first, because a HandlerThread only has a looper once it
            // runs; every runnable posted to this handler runs on that thread in turn.
            mNetworkServiceHandler = Handler(mNetworkServiceThread!!.looper)
            this.context = context
            // The cache is kept in a private app directory and is passed to each NetworkRunnable.
            this.sslSessionCache =
                SSLSessionCache(context.getDir(SSL_SESSION_CACHE_DATA_PATH, Context.MODE_PRIVATE))
            requestQueue = Volley.newRequestQueue(context)
            this.youtubeApiKey = youtubeApiKey
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every request that has not started, so those
     * listeners are never called; quitSafely lets the running request finish. The handler field
     * stays set, so a post made after close is dropped without a callback.
     */
    override fun close() {
        synchronized(lock) {
            mNetworkServiceHandler?.removeCallbacksAndMessages(null)
            mNetworkServiceThread?.quitSafely()
            mNetworkServiceThread?.interrupt()
        }
    }

    /**
     * POST with no body; unlike the other methods it uses !!, so it throws if start has not run.
     */
    override fun getRecipe(handler: ResultListener<String, String>) {
        mNetworkServiceHandler!!.post { NetworkRunnable(FIREBASE_BASE_URL + FIREBASE_URL_FETCH_RECIPIES_PATH, "POST", handler,
            sslSessionCache!!, context!!).run() }
    }

    /**
     * Reads the oEmbed reply without the SSL cache or performance instrumentation.
     */
    override fun getVideoRecipeTitle(youtubeId: String, handler: ResultListener<String, String>) {
        mNetworkServiceHandler!!.post {
            // Any failure, whether network, non-JSON or a missing "title" key, is reported as 400
            // with empty data, so the real status is lost.
            try {
                val url = URL(
                    "https://www.youtube.com/oembed?url=https://www.youtube.com/watch?v=${encodeQueryValue(youtubeId)}&format=json")
                val response = IOUtils.toString(url)
                val recipeObject = JSONObject(response)
                val title = recipeObject.getString("title")
                handler.onSuccess(ApiResponse(code=HttpsURLConnection.HTTP_OK, data=title))
            } catch (e: Exception) {
                handler.onError(ApiResponse(code=HttpsURLConnection.HTTP_BAD_REQUEST, data=""))
            }
        }
    }

    override fun getVideoRecipes(youtubeChannelId: String, handler: ResultListener<String, String>) {
        // The URL is built on the caller's thread when the method is called. The id is sent as
        // playlistId, and maxResults=50 asks for a single page of up to 50 items.
        val youtubeFullApiURL = "${YOUTUBE_API_BASE_URL}playlistItems?part=snippet&maxResults=50&playlistId=${encodeQueryValue(youtubeChannelId)}&key=${this.youtubeApiKey}"
        mNetworkServiceHandler?.post { NetworkRunnable(youtubeFullApiURL, "GET", handler,
            sslSessionCache!!, context!!).run() }
    }

    /**
     * The URL is used as given, with no encoding.
     */
    override fun getBitmap(url: String, handler: ResultListener<Bitmap, String>) {
        mNetworkServiceHandler?.post {
            NetworkBitmapRunnable(url, "GET", handler).run()
        }
    }

    override fun getFile(fileVersion: Long, handler: ResultListener<ByteArray, String>) {
        mNetworkServiceHandler?.post {
            NetworkFileRunnable(context!!,
                FIREBASE_BASE_URL + FIREBASE_URL_GET_FILE_PATH +
                        FILE_VERSION + fileVersion,
                "GET", handler).run()
        }
    }

    /**
     * The credentials are sent as a JSON body on a POST, so they stay out of the URL.
     */
    override fun getUserFromWebDb(username: String, password: String, handler: ResultListener<String, String>) {
        mNetworkServiceHandler?.post {
            NetworkRunnable(
                FIREBASE_BASE_URL + FIREBASE_URL_GET_USER_FROM_WEB_DB_PATH,
                "POST",
                handler,
                sslSessionCache!!, context!!, credentials(username, password)).run()
        }
    }

    override fun getUserByUsernameFromWebDb(username: String, handler: ResultListener<String, String>) {
        mNetworkServiceHandler?.post {
            NetworkRunnable(
                FIREBASE_BASE_URL + FIREBASE_URL_GET_USER_BY_USERNAME_FROM_WEB_DB_PATH +
                        "?username=" + encodeQueryValue(username),
                "GET",
                handler,
                sslSessionCache!!, context!!).run()
        }
    }

    /**
     * Sends the username as the username parameter to the getUserByEmail path.
     */
    override fun getUserByUsernameFromFirebaseDb(username: String, handler: ResultListener<String, String>) {
        mNetworkServiceHandler?.post {
            NetworkRunnable(
                FIREBASE_BASE_URL + FIREBASE_URL_GET_USER_BY_EMAIL_IN_FIRESTORE_DB_PATH +
                        "?username=" + encodeQueryValue(username),
                "GET",
                handler,
                sslSessionCache!!, context!!).run()
        }
    }

    override fun createMobileUserInWebDb(username: String, password: String, handler: ResultListener<String, String>) {
        mNetworkServiceHandler?.post {
            NetworkRunnable(
                FIREBASE_BASE_URL + FIREBASE_URL_CREATE_MOBILE_USER_IN_WEB_DB_PATH,
                "POST",
                handler,
                sslSessionCache!!, context!!, credentials(username, password)).run()
        }
    }

    /**
     * A POST with every value in the query string and no body.
     */
    override fun verifyAndUpdateAfterResubscribing(subscriptionId: String, purchaseToken: String, userId: String, handler: ResultListener<String, String>) {
        mNetworkServiceHandler?.post {
            NetworkRunnable(
                FIREBASE_BASE_URL + FIREBASE_URL_VERIFY_AND_UPDATE_EXISTING_ANDROID_USER_PATH +
                        "?subscriptionId=" + encodeQueryValue(subscriptionId) + "&purchaseToken=" + encodeQueryValue(purchaseToken) + "&userId=" + encodeQueryValue(userId),
                "POST",
                handler,
                sslSessionCache!!, context!!).run()
        }
    }

    override fun updateUserGeneralData(userId: String, versionName: String, versionCode:String, handler: ResultListener<String, String>) {
        mNetworkServiceHandler?.post {
            NetworkRunnable(
                FIREBASE_BASE_URL + FIREBASE_URL_UPDATE_USER_GENERAL_DATA_PATH +
                        "?userId=" + encodeQueryValue(userId) + "&versionName=" + encodeQueryValue(versionName) + "&versionCode=" + encodeQueryValue(versionCode),
                "POST",
                handler,
                sslSessionCache!!, context!!).run()
        }
    }

    override fun getCustomToken(webUserId: String, email: String, handler: ResultListener<String, String>) {
        mNetworkServiceHandler?.post {
            NetworkRunnable(
                FIREBASE_BASE_URL + FIREBASE_URL_GET_CUSTOM_TOKEN_PATH +
                        "?webUserId=${encodeQueryValue(webUserId)}&email=${encodeQueryValue(email)}",
                "GET",
                handler,
                sslSessionCache!!, context!!).run()
        }
    }

    override fun getFirebaseUserRecordByEmail(
        email: String,
        handler: ResultListener<String, String>
    ) {
        mNetworkServiceHandler?.post {
            NetworkRunnable(
                FIREBASE_BASE_URL + FIREBASE_URL_GET_FIREBASE_USER_RECORD_BY_EMAIL_PATH +
                        "?email=${encodeQueryValue(email)}",
                "GET",
                handler,
                sslSessionCache!!, context!!).run()
        }
    }

    /**
     * Holds the path, method and listener that each subclass's run method reads.
     */
    open class BaseNetworkRunnable<T, K>(var apiPath: String, var method: String, var handler: ResultListener<T, K>)

    enum class HTTP_METHOD {
        GET, POST
    }

    /**
     * Downloads an image and decodes it with BitmapFactory on the network thread.
     */
    class NetworkBitmapRunnable<T, K>(apiPath: String, method: String, handler: ResultListener<T, K>) : BaseNetworkRunnable<T, K>(apiPath, method, handler), Runnable {
        override fun run() {
            pelvaniaBitmapApi(apiPath, method, handler)
        }

        private fun pelvaniaBitmapApi(apiPath: String, method: String,
                              handler: ResultListener<T, K>) {
            var image: Bitmap? = null
            try {
                val imageURL = URL(apiPath)
                // decodeStream returns null for data it cannot decode, and that null is still
                // passed to onSuccess.
                image = BitmapFactory.decodeStream(
                    FirebasePerfUrlConnection.openStream(
                        imageURL
                    )
                )
                // The cast is unchecked because T is erased, so T must be Bitmap or a mismatch
                // fails later in the listener.
                handler.onSuccess(ApiResponse(code = HttpsURLConnection.HTTP_OK, data = image as T))

            } catch (e: Exception) {
                // K must accept a String.
                handler.onError(ApiResponse<K>(code = HttpsURLConnection.HTTP_BAD_REQUEST, data = "error getting bitmap" as K))
            }

        }
    }

    class NetworkFileRunnable<T, K>(val context: Context, apiPath: String, method: String, handler: ResultListener<T, K>) : BaseNetworkRunnable<T, K>(apiPath, method, handler), Runnable {
        override fun run() {
            pelvaniaFileApi(handler)
        }

        private fun pelvaniaFileApi(handler: ResultListener<T, K>) {
            try {
                val fileURL = URL(apiPath)
                // An HTTP error status makes openStream throw an IOException, which goes to the
                // catch below. On success the whole body is read into memory.
                val stream = BufferedInputStream(FirebasePerfUrlConnection.openStream(fileURL))
                val data = stream.readBytes()
                stream.close()
                handler.onSuccess(ApiResponse(code = HttpsURLConnection.HTTP_OK, data = data as T))
            } catch (e: Exception) {
                handler.onError(ApiResponse<K>(code = HttpsURLConnection.HTTP_BAD_REQUEST, data = "error getting recipe file" as K))
            }
        }

    }

    /**
     * Copies in 8 KiB chunks until read returns -1, e.g. 20000 bytes are written as 8192, 8192 and
     * 3616; the use blocks close both streams.
     */
    @Throws(IOException::class)
    fun copyInputStreamToFile(inputStream: InputStream, outputStream: FileOutputStream) {
        inputStream.use { input ->
            outputStream.use { bufferedOutputStream ->
                val data = ByteArray(1024 * 8)
                while (true) {
                    val length = input.read(data)
                    if (length <= 0) {
                        break
                    }
                    bufferedOutputStream.write(data, 0, length)
                }
                bufferedOutputStream.flush()
                bufferedOutputStream.close()
            }
        }
        inputStream.close()
    }

    /**
     * body is optional; when it is set it is sent as the request entity.
     */
    class NetworkRunnable<T, K>(apiPath: String, method: String, handler: ResultListener<T, K>, var sslSessionCache: SSLSessionCache, var context: Context, var body: String? = null) : BaseNetworkRunnable<T, K>(apiPath, method, handler), Runnable {
        override fun run() {
            pelvaniaApi(apiPath, method, handler)
        }

        private fun pelvaniaApi(apiPath: String, method: String,
                              handler: ResultListener<T, K>) {
            try {
                val url = URL(apiPath)
                // The cast to HttpsURLConnection requires an https URL; a plain http base URL
                // throws here and is reported through the catch as a 400.
                val urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection
                urlConnection.requestMethod = method
                urlConnection.setRequestProperty("Accept", "application/json")
                urlConnection.setRequestProperty("Content-Type", "application/json")
                urlConnection.setConnectTimeout(60 * 1000)
                urlConnection.setReadTimeout(60 * 1000)
                // doOutput has to be set before outputStream is taken, and taking it opens the
                // connection, so the later connect() has nothing left to do.
                body?.let { urlConnection.doOutput = true; urlConnection.outputStream.use { out -> out.write(it.toByteArray()) } }
                urlConnection.connect() // Connect.
                val responseCode = urlConnection.responseCode

                // Below 400 the body is read from inputStream, otherwise from errorStream.
                // errorStream can be null when the server sends no body, and the resulting
                // exception is reported as the generic 400.
                val inStream = if (responseCode < HttpsURLConnection.HTTP_BAD_REQUEST) urlConnection.inputStream else urlConnection.errorStream
                val result = inStream.bufferedReader().use { it.readText() }
                // e.g. 201 goes to onSuccess with the body, and 404 goes to onError with code 404
                // and the server's raw body.
                if (responseCode < HttpsURLConnection.HTTP_BAD_REQUEST) {
                    handler.onSuccess(ApiResponse(code = responseCode, data = result as T))
                }
                else {
                    handler.onError(ApiResponse(code = responseCode, data = result as K))
                }
            } catch (e: Exception) {
                // Every exception is logged to Crashlytics and stdout, and the listener gets code
                // 400 with a JSON string of code and message. This includes exceptions thrown from
                // onSuccess, so a failing listener then also receives onError.
                FirebaseCrashlytics.getInstance().log("network error: ${e.message}")
                System.out.println("network error: ${e.message}")
                handler.onError(ApiResponse(code = HttpsURLConnection.HTTP_BAD_REQUEST, data = JSONObject().put("code", HttpsURLConnection.HTTP_BAD_REQUEST).put("message", "network error: ${e.message}").toString() as K))
            }
        }

    }

    /**
     * T is the success data type and K the error data type; both methods are called on the network
     * thread.
     */
    interface ResultListener<T, K> {
        /**
         * Each runnable calls onSuccess inside its try block, so anything it throws leads to
         * onError for the same request.
         */
        @Throws(IOException::class, ParseException::class, JSONException::class)
        fun onSuccess(result: ApiResponse<T>)

        fun onError(error: ApiResponse<K>)
    }

    /**
     * Adds the request to the Volley queue, or does nothing if start has not run.
     */
    private fun <T> addToRequestQueue(req: Request<T>) {
        requestQueue?.add(req)
    }

}
