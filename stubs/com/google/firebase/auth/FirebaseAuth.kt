// Stand-in for Firebase Auth: the real sign-in service cannot be reached here, so this one keeps
// its user table in memory (AuthService). Only the members the app calls. Results are real
// com.google.android.gms.tasks Tasks; their listeners run on the main looper as with real Firebase.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.task
import com.google.firebase.firestore.voidTask
import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

open class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)

interface AuthResult {
    val user: FirebaseUser?
}

class FirebaseUser internal constructor(val uid: String) {
    val email: String? get() = AuthService.user(uid)?.email

    fun updateEmail(email: String): Task<Void> = voidTask { AuthService.updateEmail(uid, email) }

    override fun toString() = "FirebaseUser($uid, $email)"
}

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        signIn { AuthService.checkPassword(email, password) }

    fun signInWithCustomToken(token: String): Task<AuthResult> =
        signIn { AuthService.signInWithCustomToken(token) }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        signIn { AuthService.createUser(email, password) }

    fun sendPasswordResetEmail(email: String): Task<Void> = voidTask { AuthService.sendPasswordReset(email) }

    fun signOut() {
        currentUser = null
    }

    private fun signIn(check: () -> String): Task<AuthResult> = task {
        val user = FirebaseUser(check())
        currentUser = user
        object : AuthResult {
            override val user = user
        }
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
