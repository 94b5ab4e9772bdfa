package dk.pelvania.recipe

import android.util.Log
import javax.inject.Inject

/**
 * Built by Dagger from a local and a remote user database.
 */
class UserRepository @Inject constructor(
    private val userLocalDatabase: UserLocalDatabase,
    private val userRemoteDatabase: UserRemoteDatabase
) {
    fun printName() {
        Log.d("UserRepository", "UserRepository with ${userLocalDatabase.javaClass.simpleName} and ${userRemoteDatabase.javaClass.simpleName}")
    }
}
