// Stand-in for the app's backend (the cloud functions behind NetworkService) and for the YouTube
// Data API it calls: neither can be reached here. A small HTTPS server on 127.0.0.1 with the
// self-signed certificate of stubs/backend/backend.p12 (see BackendTrust). Every answer is computed
// from its own state (a web-user table that starts empty, the seed files of stubs/backend) and from
// the Auth and Firestore stand-ins. It verifies no purchase (none can be verified here), so it
// writes expiresDateMs "0" into each users/{uid} document, and it grants no trial or purchase.
// The calls that log in or change data take POST, and credentials only in the JSON body, not the URL.
package dk.pelvania.backend

import com.google.firebase.auth.AuthService
import com.google.firebase.firestore.FirestoreService
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object BackendServer {
    class WebUser(
        val webUserId: Int, val email: String, val passwordHash: String, val isWebUser: Boolean,
        val isMobileUser: Boolean, var isPayingWebCustomer: Boolean, var isActiveWebSubscription: Boolean,
    )

    class VersionReport(val userId: String, val versionName: String, val versionCode: String)

    private const val USERS = "users"
    private const val EXPIRES = "expiresDateMs"
    private val POSTS = setOf("getUserFromWebDb", "createMobileUserInWebDb", "verifyAndUpdateAfterResubscribing", "updateUserGeneralData")
    private val webUsers = ArrayList<WebUser>()
    private val reports = ArrayList<VersionReport>()
    private var server: HttpsServer? = null
    private var triggerInstalled = false

    /** https://127.0.0.1:port (no trailing slash) while running. */
    @Volatile
    var baseUrl: String? = null
        private set

    /** The versions updateUserGeneralData was told, oldest first. */
    val reportedVersions: List<VersionReport> get() = synchronized(this) { ArrayList(reports) }

    /**
     * Starts the server (once) on 127.0.0.1 (port 0: a free one), installs the Firestore trigger,
     * and sets the system properties recipe.backend.url and recipe.youtube.url, which NetworkService
     * reads (again on each call, so that each test class points the app at its own server). Returns the base URL.
     */
    @Synchronized
    fun start(port: Int = 0): String {
        baseUrl?.let { pointAppAt(it); return it }
        val https = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
        https.httpsConfigurator = HttpsConfigurator(BackendTrust.serverContext())
        https.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        https.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        https.start()
        server = https
        val url = "https://127.0.0.1:${https.address.port}"
        baseUrl = url
        if (!triggerInstalled) FirestoreService.onWrite(USERS, ::stampExpiry)
        triggerInstalled = true
        pointAppAt(url)
        return url
    }

    private fun pointAppAt(url: String) {
        System.setProperty("recipe.backend.url", "$url/")
        System.setProperty("recipe.youtube.url", "$url/youtube/v3/")
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        baseUrl = null
    }

    /** Adds a web customer to the web DB and returns its webUserId. */
    @Synchronized
    fun addWebUser(email: String, password: String, paying: Boolean): Int {
        require(find(email) == null) { "web user $email exists" }
        val user = WebUser(nextId(), email.trim().lowercase(), hash(password), true, false, paying, paying)
        webUsers.add(user)
        return user.webUserId
    }

    /** Marks a web customer's subscription as paid or not. */
    @Synchronized
    fun setWebUserPaying(email: String, paying: Boolean) {
        val user = find(email) ?: throw IllegalArgumentException("no web user $email")
        user.isPayingWebCustomer = paying
        user.isActiveWebSubscription = paying
    }

    /** Empties the web DB and the version reports (Auth and Firestore have their own reset). */
    @Synchronized
    fun reset() {
        webUsers.clear()
        reports.clear()
    }

    // The trigger: a users/{uid} document always carries the expiry the backend knows, "0".
    private fun stampExpiry(path: String) {
        val doc = FirestoreService.read(path) ?: return
        if (doc[EXPIRES] !is String) FirestoreService.write(path, mapOf(EXPIRES to "0"), merge = true)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val sent = exchange.requestBody.readBytes().toString(Charsets.UTF_8).takeIf { it.isNotBlank() }?.let(::JSONObject)
        val q = query(exchange.requestURI.rawQuery) + sent?.keys()?.asSequence().orEmpty().associateWith { sent!!.getString(it) }
        val base = baseUrl ?: ""
        val (code, type, body) = try {
            when {
                path == "/getRecipesFile" -> recipesFile(q, base)
                path.startsWith("/youtube/v3/playlistItems") -> playlistItems(q, base)
                path.startsWith("/images/") -> image(path)
                path.startsWith("/videos/") -> video(path)
                path.removePrefix("/") in POSTS && exchange.requestMethod != "POST" -> json(error(405, "$path takes POST"))
                "password" in query(exchange.requestURI.rawQuery) -> json(error(400, "credentials belong in the request body"))
                else -> json(synchronized(this) { route(path.removePrefix("/"), q) })
            }
        } catch (e: Exception) {
            json(400 to JSONObject().put("code", 400).put("message", e.message ?: e.toString()))
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    private fun route(name: String, q: Map<String, String>): Pair<Int, JSONObject> = when (name) {
        "getUserFromWebDb" -> {
            val user = find(param(q, "username"))
            if (user != null && user.passwordHash == hash(param(q, "password"))) ok("user found", user)
            else error(404, "could not find user in web DB by username and password")
        }
        "getUserByUsernameFromWebDb" ->
            find(param(q, "username"))?.let { ok("user found", it) } ?: error(404, "could not find user in web DB by username")
        "createMobileUserInWebDb" -> {
            val email = param(q, "username")
            if (find(email) != null) error(409, "user already exists in web DB")
            else {
                val user = WebUser(nextId(), email.trim().lowercase(), hash(param(q, "password")), false, true, false, false)
                webUsers.add(user)
                ok("mobile user created in web DB", user)
            }
        }
        "getUserByEmail" -> {
            val email = param(q, "username").trim().lowercase()
            val doc = FirestoreService.list(USERS).firstOrNull { (it.second["emailAddress"] as? String)?.lowercase() == email }
            if (doc == null) error(404, "could not find user in Firestore DB by username")
            else {
                val f = doc.second
                val user = JSONObject().put("uid", f["uid"]).put("emailAddress", f["emailAddress"])
                    .put("isMobileUser", f["isMobileUser"] == true).put("webUserId", f["webUserId"])
                200 to JSONObject().put("code", 200).put("message", "user found").put("pelvaniaUser", user)
            }
        }
        "getFirebaseUserRecordByEmail" -> {
            val auth = AuthService.userByEmail(param(q, "email"))
            val doc = auth?.let { FirestoreService.read("$USERS/${it.uid}") }
            val data = JSONObject()
            auth?.let { data.put("authUser", JSONObject().put("uid", it.uid).put("email", it.email)) }
            if (auth != null && doc != null) {
                data.put("firestoreUser", JSONObject().put("uid", auth.uid).put("isMobileUser", doc["isMobileUser"] == true))
            }
            val state = if (auth == null) "no_record" else if (doc == null) "auth_record_only" else "auth_firestore_records"
            200 to JSONObject().put("code", 200).put("message", state).put("data", data)
        }
        "getCustomToken" -> {
            val id = param(q, "webUserId").toIntOrNull()
            val email = param(q, "email").trim().lowercase()
            val user = webUsers.firstOrNull { it.webUserId == id && it.email == email && it.isWebUser }
            if (user == null) error(404, "could not find web user for webUserId and email")
            else {
                val uid = AuthService.userByEmail(email)?.uid ?: "web-${user.webUserId}"
                val token = AuthService.createCustomToken(uid, mapOf("webUserId" to "${user.webUserId}", "email" to email))
                200 to JSONObject().put("code", 200).put("message", "custom token created").put("data", JSONObject().put("customToken", token))
            }
        }
        "verifyAndUpdateAfterResubscribing" -> {
            val uid = param(q, "userId")
            param(q, "subscriptionId")
            param(q, "purchaseToken")
            if (FirestoreService.read("$USERS/$uid") == null) error(404, "could not find user in Firestore DB by uid")
            else {
                // No store can be asked here, so the purchase token cannot be verified: the expiry stays "0".
                FirestoreService.write("$USERS/$uid", mapOf(EXPIRES to "0"), merge = true)
                200 to JSONObject().put("code", 200).put("message", "purchase could not be verified")
                    .put("data", JSONObject().put("uid", uid).put(EXPIRES, "0"))
            }
        }
        "updateUserGeneralData" -> {
            val uid = param(q, "userId")
            if (FirestoreService.read("$USERS/$uid") == null) error(404, "could not find user in Firestore DB by uid")
            else {
                reports.add(VersionReport(uid, param(q, "versionName"), param(q, "versionCode")))
                200 to JSONObject().put("code", 200).put("message", "user general data updated")
            }
        }
        else -> error(404, "not found")
    }

    private fun recipesFile(q: Map<String, String>, base: String): Triple<Int, String, ByteArray> {
        val asked = param(q, "version").toLongOrNull() ?: throw IllegalArgumentException("version must be a number")
        val text = seed("recipes.json")
        val newer = JSONObject(text).optLong("version", 1L) > asked
        return Triple(200, "application/json", if (newer) text.replace("{backend}", base).toByteArray() else ByteArray(0))
    }

    /**
     * Unlike the YouTube Data API, which requires the part parameter and returns a nextPageToken
     * when more items remain, this stub ignores part and any pageToken. It always returns the
     * first maxResults videos of the seed playlist, with no token for a next page.
     */
    private fun playlistItems(q: Map<String, String>, base: String): Triple<Int, String, ByteArray> {
        val playlist = JSONObject(seed("playlist.json"))
        fun fail(code: Int, message: String) =
            json(code to JSONObject().put("error", JSONObject().put("code", code).put("message", message)))
        if (q["key"].isNullOrEmpty()) return fail(403, "The request is missing a valid API key.")
        if (q["playlistId"] != playlist.getString("playlistId")) {
            return fail(404, "The playlist identified with the request's playlistId parameter cannot be found.")
        }
        val videos = playlist.getJSONArray("videos")
        val max = (q["maxResults"]?.toIntOrNull() ?: 5).coerceIn(0, 50)
        val items = JSONArray()
        for (i in 0 until minOf(max, videos.length())) {
            val v = videos.getJSONObject(i)
            val id = v.getString("videoId")
            val thumb = { w: Int, h: Int -> JSONObject().put("url", "$base/images/video-$id.png").put("width", w).put("height", h) }
            // The real API's snippet thumbnails also include a medium size, plus standard and
            // maxres where the video has them. Here there are only default and high, and both
            // point at this server's placeholder image for the video.
            val snippet = JSONObject().put("publishedAt", v.getString("publishedAt"))
                .put("channelId", playlist.getString("channelId")).put("title", v.getString("title"))
                .put("description", v.optString("description"))
                .put("thumbnails", JSONObject().put("default", thumb(120, 90)).put("high", thumb(480, 360)))
                .put("channelTitle", playlist.getString("channelTitle")).put("playlistId", playlist.getString("playlistId"))
                .put("position", i).put("resourceId", JSONObject().put("kind", "youtube#video").put("videoId", id))
            items.put(JSONObject().put("kind", "youtube#playlistItem").put("id", "${playlist.getString("playlistId")}.$i").put("snippet", snippet))
        }
        val answer = JSONObject().put("kind", "youtube#playlistItemListResponse").put("items", items)
            .put("pageInfo", JSONObject().put("totalResults", videos.length()).put("resultsPerPage", max))
        return json(200 to answer)
    }

    // A plain placeholder picture for each image the seed data or the playlist names, coloured by its name.
    private fun image(path: String): Triple<Int, String, ByteArray> {
        val name = path.removePrefix("/images/")
        val known = Regex("\\{backend}/images/([^\"]+)").findAll(seed("recipes.json")).any { it.groupValues[1] == name } ||
            Regex("\"videoId\":\"([^\"]+)\"").findAll(seed("playlist.json")).any { "video-${it.groupValues[1]}.png" == name }
        if (!known) return Triple(404, "text/plain", "no such image".toByteArray())
        return Triple(200, "image/png", png(48, 32, name.hashCode() and 0xffffff or 0x404040))
    }

    // A placeholder stream for each video the seed data or the playlist names: one second of silence (WAV).
    private fun video(path: String): Triple<Int, String, ByteArray> {
        val name = path.removePrefix("/videos/")
        val known = Regex("\\{backend}/videos/([^\"]+)").findAll(seed("recipes.json")).any { it.groupValues[1] == name } ||
            Regex("\"videoId\":\"([^\"]+)\"").findAll(seed("playlist.json")).any { "${it.groupValues[1]}.wav" == name }
        if (!known) return Triple(404, "text/plain", "no such video".toByteArray())
        val rate = 8000
        val out = ByteArrayOutputStream()
        val le = { v: Int, n: Int -> repeat(n) { out.write(v shr (8 * it) and 0xff) } }
        out.write("RIFF".toByteArray()); le(36 + rate, 4); out.write("WAVEfmt ".toByteArray())
        le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate, 4); le(1, 2); le(8, 2)
        out.write("data".toByteArray()); le(rate, 4)
        repeat(rate) { out.write(128) }
        return Triple(200, "audio/wav", out.toByteArray())
    }

    private fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val raw = ByteArrayOutputStream()
        repeat(height) {
            raw.write(0)
            repeat(width) { raw.write(rgb shr 16); raw.write(rgb shr 8 and 0xff); raw.write(rgb and 0xff) }
        }
        val pixels = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { z -> z.write(raw.toByteArray()) } }.toByteArray()
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            data.writeInt(body.size)
            val typed = type.toByteArray() + body
            data.write(typed)
            data.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        chunk("IHDR", header.toByteArray())
        chunk("IDAT", pixels)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun ok(message: String, u: WebUser) = 200 to JSONObject().put("code", 200).put("message", message).put(
        "pelvaniaUser", JSONObject().put("webUserId", u.webUserId).put("emailAddress", u.email).put("isWebUser", u.isWebUser)
            .put("isMobileUser", u.isMobileUser).put("isPayingWebCustomer", u.isPayingWebCustomer)
            .put("isActiveWebSubscription", u.isActiveWebSubscription).put("isActiveMobileSubscription", false)
    )

    private fun error(code: Int, message: String) = code to JSONObject().put("code", code).put("message", message)

    private fun json(answer: Pair<Int, JSONObject>) = Triple(answer.first, "application/json; charset=utf-8", answer.second.toString().toByteArray())

    private fun param(q: Map<String, String>, name: String) = q[name] ?: throw IllegalArgumentException("missing parameter $name")

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun find(email: String) = webUsers.firstOrNull { it.email == email.trim().lowercase() }

    private fun nextId() = (webUsers.maxOfOrNull { it.webUserId } ?: 1000) + 1

    private fun hash(password: String) =
        MessageDigest.getInstance("SHA-256").digest("backend:$password".toByteArray()).joinToString("") { "%02x".format(it) }

    internal fun seed(name: String): String = File(BackendTrust.dataDir(), name).readText()
}
