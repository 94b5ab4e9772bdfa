package dk.pelvania.recipe

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.auth.AuthService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.firestore.FirestoreService
import dk.pelvania.backend.BackendServer
import dk.pelvania.backend.BackendTrust
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.security.keystore.KeyGenParameterSpec
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import java.time.Duration
import java.util.Date

/**
 * Runs the app as Android would under Robolectric: the backend stand-in on 127.0.0.1 (started before
 * RecipeApp, so NetworkService reads its address), the launcher activity, and each activity it starts.
 */
object AppDriver {

    /** Call from @BeforeClass: the Application is created before each test method. */
    fun startBackend() {
        BackendServer.start()
        BackendTrust.install()
    }

    /** What Android sets up before the app and Robolectric does not: Picasso's provider (from the manifest) and the keystore. */
    fun prepareDevice() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(FakeAndroidKeyStore())
    }

    fun resetServices() {
        BackendServer.reset()
        AuthService.reset()
        FirestoreService.reset()
        // The snackbar queue is process-wide: forget a snackbar left up by the last test's activity.
        val manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        val instance = manager.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        for (name in listOf("currentSnackbar", "nextSnackbar")) manager.getDeclaredField(name).apply { isAccessible = true }.set(instance, null)
    }

    /**
     * The test's own signed-in mobile user, as sign-up leaves one: its trial ends trialDays from now
     * (a negative number gives a user whose trial has run out). Returns the uid.
     */
    fun signInTrialUser(email: String = "kok@pelvania.dk", password: String = "hemmelig1", trialDays: Int = 7): String {
        val uid = AuthService.createUser(email, password)
        val user = hashMapOf(
            "firstName" to "", "lastName" to "", "uid" to uid, "emailAddress" to email,
            "userCreated" to Timestamp(Date()), "purchaseToken" to "", "isPayingUser" to true, "webUserId" to 0,
            "trialEnds" to Timestamp(Date(System.currentTimeMillis() + trialDays * 86_400_000L)),
            "isMobileUser" to true, "platform" to "android", "subscriptionId" to "pelvania_1_month_subscription"
        )
        Firebase.firestore.collection("users").document(uid).set(user)
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
        idle(200)
        return uid
    }

    /** Runs the main looper, its clock moving with real time, while the background threads (network) work. */
    fun idle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles until the condition holds, at most ten seconds. */
    fun idleUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(50)
        }
        return condition()
    }

    fun <T : Activity> launch(activityClass: Class<T>): T =
        Robolectric.buildActivity(activityClass).setup().get()

    /** Builds the activity that the app started last, if any, as Android would bring it up. */
    fun followStartedActivity(): Activity? {
        val intent = shadowOf(ApplicationProvider.getApplicationContext<RecipeApp>()).nextStartedActivity ?: return null
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun visibleTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visibleTexts(g.getChildAt(it)) } }
        return listOfNotNull(own) + (children ?: emptyList())
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Lays a list out tall enough for all its rows and taps the row that shows text. */
    fun clickRowWithText(list: androidx.recyclerview.widget.RecyclerView, text: String) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 10_000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in visibleTexts(it) }
        row.performClick()
    }
}

/** Robolectric has no AndroidKeyStore; EncryptedSharedPreferences (the custom token) needs one: AES keys kept in memory. */
class FakeAndroidKeyStore : Provider("AndroidKeyStore", 1.0, "test") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineSize() = keys.size
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { alias = (params as KeyGenParameterSpec).keystoreAlias }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }

    companion object { val keys = HashMap<String, Key>() }
}
