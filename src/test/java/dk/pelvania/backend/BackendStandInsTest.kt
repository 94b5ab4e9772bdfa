package dk.pelvania.backend

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.auth.AuthService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.firestore.FirestoreService
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import dk.pelvania.dto.ApiResponse
import dk.pelvania.dto.services.ModelService
import dk.pelvania.entities.Category
import dk.pelvania.entities.MealPlan
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.fromJson
import dk.pelvania.network.NetworkService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BackendStandInsTest {
    private val model = ModelService()
    private lateinit var net: NetworkService

    @Before
    fun setUp() {
        BackendServer.start() // before NetworkService is loaded: it reads recipe.backend.url once
        BackendTrust.install()
        BackendServer.reset()
        AuthService.reset()
        FirestoreService.reset()
        net = NetworkService()
        // Volley.newRequestQueue, last in start(), needs org.apache.http (not on this classpath); the
        // handler thread and context it uses are set before that.
        try { net.start(ApplicationProvider.getApplicationContext(), "test-key") } catch (e: NoClassDefFoundError) { }
    }

    private fun <T> done(task: Task<T>): Task<T> {
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(task.isComplete)
        return task
    }

    /** Runs one NetworkService call and returns (code, body) from onSuccess or onError. */
    private fun <T> call(f: (NetworkService.ResultListener<T, String>) -> Unit): Pair<Int?, Any?> {
        val latch = CountDownLatch(1)
        var answer: Pair<Int?, Any?> = null to null
        f(object : NetworkService.ResultListener<T, String> {
            override fun onSuccess(result: ApiResponse<T>) { answer = result.responseCode to result.body; latch.countDown() }
            override fun onError(error: ApiResponse<String>) { answer = error.responseCode to error.body; latch.countDown() }
        })
        assertTrue(latch.await(20, TimeUnit.SECONDS))
        return answer
    }

    @Test
    fun firestoreReadsBackWhatFirestoreWould() {
        val plans = Firebase.firestore.collection("users").document("u1").collection("meal plans")
        done(plans.document("UGE 1").set(hashMapOf("n" to 3, "f" to 1.5f, "d" to Date(0), "m" to mapOf("a" to 1, "b" to 2), "MANDAG" to listOf("7"))))
        done(plans.document("UGE 1").set(hashMapOf("m" to mapOf("b" to 5)), SetOptions.merge()))
        done(plans.document("UGE 2").set(hashMapOf("timestamp" to Timestamp(Date(5)))))
        done(plans.document("UGE 3").set(hashMapOf("timestamp" to Timestamp(Date(9)))))
        val doc = done(plans.document("UGE 1").get()).result
        assertEquals(3L, doc.get("n"))
        assertEquals(1.5, doc.get("f"))
        assertEquals(Timestamp(Date(0)), doc.get("d"))
        assertEquals(mapOf("a" to 1L, "b" to 5L), doc.get("m"))
        assertEquals(arrayListOf("7"), doc.get("MANDAG") as ArrayList<*>)
        val ordered = done(plans.orderBy("timestamp", Query.Direction.DESCENDING).get()).result
        assertEquals(listOf("UGE 3", "UGE 2"), ordered.map { it.id }) // no timestamp: left out
        assertEquals(3, done(plans.get()).result.count())
        assertTrue(done(Firebase.firestore.collection("users").document("nobody").update("x", 1)).exception != null)
        assertEquals(null, done(Firebase.firestore.collection("users").document("u1").get()).result.data)
    }

    @Test
    fun signUpLoginAndResetGoThroughAuthAndBackend() {
        val (code, body) = call<String> { net.createMobileUserInWebDb("mette@example.dk", "hemmelig1", it) }
        assertEquals(200, code)
        val webUser = model.convertToWebUser(body as String)!!
        assertEquals(true, webUser.isMobileUser)
        val auth = FirebaseAuth.getInstance()
        val uid = done(auth.createUserWithEmailAndPassword("mette@example.dk", "hemmelig1")).result.user!!.uid
        done(Firebase.firestore.collection("users").document(uid)
            .set(hashMapOf("uid" to uid, "emailAddress" to "mette@example.dk", "isMobileUser" to true, "webUserId" to webUser.webUserId)))
        val user = done(Firebase.firestore.collection("users").document(uid).get()).result
        assertEquals("0", user.get("expiresDateMs")) // written by the backend, never by the app
        val record = model.convertToFirebaseUserResponse(call<String> { net.getFirebaseUserRecordByEmail("mette@example.dk", it) }.second as String)!!
        assertEquals("auth_firestore_records", record.firebaseUserState?.state)
        assertEquals(true, record.isMobileUser)
        auth.signOut()
        assertTrue(done(auth.signInWithEmailAndPassword("mette@example.dk", "forkert1")).exception is FirebaseAuthInvalidCredentialsException)
        assertEquals(uid, done(auth.signInWithEmailAndPassword("mette@example.dk", "hemmelig1")).result.user?.uid)
        assertTrue(done(auth.sendPasswordResetEmail("mette@example.dk")).isSuccessful)
        assertEquals(listOf("mette@example.dk"), AuthService.sentPasswordResetEmails)
        assertEquals(200, call<String> { net.updateUserGeneralData(uid, "1.0.19", "27", it) }.first)
        assertEquals("27", BackendServer.reportedVersions.single().versionCode)
        val missing = call<String> { net.getUserByUsernameFromWebDb("ukendt@example.dk", it) }
        assertEquals(404 to "could not find user in web DB by username", model.getNetworkErrorData(missing.second as String))
    }

    @Test
    fun webUserGetsACustomTokenThatAuthAccepts() {
        val id = BackendServer.addWebUser("web@example.dk", "kodeord1", paying = true)
        val webUser = model.convertToWebUser(call<String> { net.getUserFromWebDb("web@example.dk", "kodeord1", it) }.second as String)!!
        assertEquals(true, webUser.isPayingWebCustomer)
        val token = model.convertToCustomToken(call<String> { net.getCustomToken("$id", "web@example.dk", it) }.second as String)!!
        assertEquals("$id", token.webUserId)
        assertEquals("web@example.dk", token.email)
        assertTrue(token.exp!! > System.currentTimeMillis() / 1000)
        val auth = FirebaseAuth.getInstance()
        val forged = token.tokenString!!.dropLast(2) + "AA"
        assertTrue(done(auth.signInWithCustomToken(forged)).exception != null)
        assertEquals(token.uid, done(auth.signInWithCustomToken(token.tokenString!!)).result.user?.uid)
    }

    @Test
    fun seedFilePlaylistAndImagesAreServed() {
        val file = String(call<ByteArray> { net.getFile(1L, it) }.second as ByteArray)
        assertEquals(0, (call<ByteArray> { net.getFile(2L, it) }.second as ByteArray).size)
        val json = JSONObject(file)
        val recipes = json.getJSONArray("recipes").let { a -> (0 until a.length()).mapNotNull { Recipe().fromJson(a.getJSONObject(it)) } }
        assertTrue(recipes.size >= 12)
        val plans = json.getJSONArray("meal plans").let { a -> (0 until a.length()).mapNotNull { MealPlan().fromJson(a.getJSONObject(it)) } }
        assertEquals(listOf(7, 7), plans.map { it.dailyMeals!!.size })
        val categories = json.getJSONArray("categories").let { a -> (0 until a.length()).mapNotNull { Category().fromJson(a.getJSONObject(it)) } }
        val top = categories.filter { it.parentId == 5 }.map { it.id }
        val sub = categories.filter { it.parentId in top }.map { it.id }
        assertTrue(top.isNotEmpty() && categories.any { it.parentId in sub })
        val videos = model.convertToVideoRecipes(call<String> { net.getVideoRecipes("UUz6mvsTNi_hERRpe2GMoWJQ", it) }.second as String)
        assertTrue(videos.size >= 3)
        for (url in listOf(recipes[0].images!![0], videos[0].imageUrl)) {
            val connection = URL(url).openConnection() as HttpsURLConnection
            assertEquals("image/png", connection.contentType)
            assertEquals(0x89, connection.inputStream.use { it.read() })
        }
    }
}
