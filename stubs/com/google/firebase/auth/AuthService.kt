// Stand-in for the Firebase Auth service behind FirebaseAuth (no such service can be reached here):
// the user table in memory, the password-reset mails it "sends" (recorded, for tests to read), and
// the custom tokens of the Admin SDK that the backend stand-in uses. A custom token is a JWT signed
// with HMAC-SHA256 under a key made at start; signInWithCustomToken accepts only tokens that carry
// a valid signature and have not expired.
package com.google.firebase.auth

import org.json.JSONObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object AuthService {
    class User(val uid: String, var email: String?, var passwordHash: ByteArray?, val salt: ByteArray)

    private val users = LinkedHashMap<String, User>()
    private val mails = ArrayList<String>()
    private val random = SecureRandom()
    private val signingKey = ByteArray(32).also { random.nextBytes(it) }
    private const val AUDIENCE = "firebase-auth-stand-in"
    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    /** The addresses a password-reset mail was sent to, oldest first. */
    val sentPasswordResetEmails: List<String> get() = synchronized(this) { ArrayList(mails) }

    @Synchronized
    fun user(uid: String): User? = users[uid]

    @Synchronized
    fun userByEmail(email: String): User? = users.values.firstOrNull { it.email == email.trim().lowercase() }

    @Synchronized
    fun createUser(email: String, password: String): String {
        val address = validEmail(email)
        if (password.length < 6) {
            throw FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]")
        }
        if (userByEmail(address) != null) {
            throw FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
        }
        val salt = ByteArray(16).also { random.nextBytes(it) }
        val user = User(newUid(), address, hash(salt, password), salt)
        users[user.uid] = user
        return user.uid
    }

    @Synchronized
    fun checkPassword(email: String, password: String): String {
        val user = userByEmail(validEmail(email))
            ?: throw FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.")
        val stored = user.passwordHash
        if (stored == null || !MessageDigest.isEqual(stored, hash(user.salt, password))) {
            throw FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.")
        }
        return user.uid
    }

    @Synchronized
    fun updateEmail(uid: String, email: String) {
        val address = validEmail(email)
        val user = users[uid] ?: throw FirebaseAuthException("ERROR_USER_NOT_FOUND", "The user account has been deleted.")
        val other = userByEmail(address)
        if (other != null && other !== user) {
            throw FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.")
        }
        user.email = address
    }

    @Synchronized
    fun sendPasswordReset(email: String) {
        val user = userByEmail(validEmail(email))
            ?: throw FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.")
        mails.add(user.email!!)
    }

    /** Admin side: a signed custom token for uid, valid for an hour, with the given claims. */
    fun createCustomToken(uid: String, claims: Map<String, String>): String {
        val now = System.currentTimeMillis() / 1000
        val header = JSONObject().put("alg", "HS256").put("typ", "JWT")
        val payload = JSONObject().put("aud", AUDIENCE).put("iat", now).put("exp", now + 3600)
            .put("uid", uid).put("claims", JSONObject(claims))
        val body = b64(header.toString().toByteArray()) + "." + b64(payload.toString().toByteArray())
        return body + "." + b64(sign(body))
    }

    /** Checks a custom token and signs its uid in, creating the account on its first sign-in. */
    @Synchronized
    fun signInWithCustomToken(token: String): String {
        val parts = token.split('.')
        val invalid = FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token format is incorrect. Please check the documentation.")
        if (parts.size != 3) throw invalid
        val signature = try { Base64.getUrlDecoder().decode(parts[2]) } catch (e: IllegalArgumentException) { throw invalid }
        if (!MessageDigest.isEqual(signature, sign(parts[0] + "." + parts[1]))) throw invalid
        val payload = JSONObject(String(Base64.getUrlDecoder().decode(parts[1])))
        val uid = payload.optString("uid")
        if (payload.optString("aud") != AUDIENCE || uid.isEmpty() || uid.length > 128) throw invalid
        if (payload.optLong("exp") <= System.currentTimeMillis() / 1000) {
            throw FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN", "The custom token has expired.")
        }
        users.getOrPut(uid) { User(uid, null, null, ByteArray(0)) }
        return uid
    }

    /** Empties the user table and the sent mails, and signs the app out (for tests). */
    @Synchronized
    fun reset() {
        users.clear()
        mails.clear()
        FirebaseAuth.getInstance().signOut()
    }

    private fun validEmail(email: String): String {
        val address = email.trim().lowercase()
        if (!EMAIL.matches(address)) {
            throw FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
        }
        return address
    }

    private fun newUid(): String {
        var uid: String
        do uid = UUID.randomUUID().toString().replace("-", "").take(28) while (users.containsKey(uid))
        return uid
    }

    private fun hash(salt: ByteArray, password: String): ByteArray =
        MessageDigest.getInstance("SHA-256").apply { update(salt) }.digest(password.toByteArray())

    private fun sign(data: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(signingKey, "HmacSHA256")) }.doFinal(data.toByteArray())

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
}
