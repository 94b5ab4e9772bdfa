/*
 * Declares the app's network operations: fetching a file by version, finding and creating users in
 * a web database and in Firebase, recipes and video recipe data, subscription and user data
 * updates, bitmaps, and custom tokens. None of the operations returns a value. Each one reports
 * through a NetworkService.ResultListener, typed by its payload (ByteArray, String or Bitmap) and
 * by String. start takes a Context and a YouTube API key.
 */
package dk.pelvania.network

import android.content.Context
import android.graphics.Bitmap

interface INetworkService {
    fun start(context: Context, youtubeApiKey: String)
    fun close()
    /**
     * getFile and getBitmap are the only operations whose payload is not a String; getFile's
     * result is typed as raw bytes.
     */
    fun getFile(fileVersion: Long, handler: NetworkService.ResultListener<ByteArray, String>)
    fun getUserFromWebDb(username: String, password: String, handler: NetworkService.ResultListener<String, String>)
    fun getUserByUsernameFromWebDb(username: String, handler: NetworkService.ResultListener<String, String>)
    fun createMobileUserInWebDb(username: String, password: String, handler: NetworkService.ResultListener<String, String>)
    fun getUserByUsernameFromFirebaseDb(username: String, handler: NetworkService.ResultListener<String, String>)
    fun getRecipe(handler: NetworkService.ResultListener<String, String>)
    fun getVideoRecipes(youtubeChannelId: String, handler: NetworkService.ResultListener<String, String>)
    fun getVideoRecipeTitle(youtubeId: String, handler: NetworkService.ResultListener<String, String>)
    fun verifyAndUpdateAfterResubscribing(subscriptionId: String, purchaseToken: String, userId: String, handler: NetworkService.ResultListener<String, String>)
    fun updateUserGeneralData(userId: String, versionName: String, versionCode: String, handler: NetworkService.ResultListener<String, String>)
    fun getBitmap(url: String, handler: NetworkService.ResultListener<Bitmap, String>)
    fun getFirebaseUserRecordByEmail(email: String, handler: NetworkService.ResultListener<String, String>)
    fun getCustomToken(webUserId: String, email: String, handler: NetworkService.ResultListener<String, String>)
}
