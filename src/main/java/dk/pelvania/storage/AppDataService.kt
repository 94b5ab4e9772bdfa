/*
 * Passes recipe database and file operations through to a RecipeRepository built on the shared
 * Room database, with file locations resolved against the app's internal files directory, and
 * keeps a custom token as JSON text in encrypted shared preferences. Construction sets up the
 * database, the directory and the repository. The inject method supplies the logger later; until
 * then every log call is skipped because each one is null-checked. Saving a token serializes it
 * with toJson and writes it in the background, while loading decrypts the stored string, which may
 * be null, and hands it to CustomToken.fromString.
 */
package dk.pelvania.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dk.pelvania.entities.Category
import dk.pelvania.entities.CustomToken
import dk.pelvania.entities.IngredientUnit
import dk.pelvania.entities.MealPlan
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.toJson
import dk.pelvania.logger.ILoggerService
import dk.pelvania.storage.db.AppRoomDatabase
import dk.pelvania.storage.repositories.RecipeRepository
import dk.pelvania.storage.tables.RecipeTable
import java.io.File
import java.io.IOException
import org.json.JSONException

class AppDataService(context: Context): IAppDataService {

    /**
     * Stays null until inject runs, so logging before that point silently does nothing.
     */
    private var logger: ILoggerService? = null
    private val TAG = AppDataService::class.java.name
    private var db : AppRoomDatabase? = null
    private var recipeRepository: RecipeRepository? = null
    /**
     * Root directory captured once at construction; every file read and write below passes it to
     * the repository along with the caller's directory and file names.
     */
    private var path: File? = null

    companion object {
        private const val PELVANIA_PREFS_NAME = "pelvania_prefs"
        private const val TOKEN_KEY_NAME = "custom_token"
    }

    /**
     * Obtains the process-wide Room instance, records filesDir and builds the repository over that
     * database; the !! uses in the methods below rely on this having run.
     */
    init {
        if (db == null) {
            db = AppRoomDatabase.getInstance(context)
        }
        path = context.filesDir
        recipeRepository = RecipeRepository(db!!)
    }

    override fun inject(logger: ILoggerService) {
        this.logger = logger
    }

    override fun addRecipes(recipes: ArrayList<RecipeTable>) {
        logger?.log(TAG, "addRecipes to repository")
        recipeRepository!!.insertAll(recipes)
    }

    /**
     * The returned LiveData comes straight from the repository, so observers see the table
     * contents rather than a one-time copy.
     */
    override fun getRecipes(): LiveData<List<RecipeTable>> {
        logger?.log(TAG, "getRecipes from repository")
        return recipeRepository!!.getAllRecipes()
    }

    @Throws(IOException::class)
    override fun saveToFile(bytes: ByteArray, directoryName: String, fileName: String) {
         recipeRepository?.saveToFile(path!!, bytes, directoryName, fileName)
    }

    @Throws(IOException::class, JSONException::class)
    override fun readFromFile(directoryName: String, fileName: String): ArrayList<Recipe> {
        return recipeRepository!!.readFromFile(path!!, directoryName, fileName)
    }

    @Throws(IOException::class, JSONException::class)
    override fun readMealPlansFromFile(directoryName: String, fileName: String): ArrayList<MealPlan> {
        return recipeRepository!!.readMealPlansFromFile(path!!, directoryName, fileName)
    }

    @Throws(IOException::class, JSONException::class)
    override fun readCategoriesFromFile(directoryName: String, fileName: String): ArrayList<Category> {
        return recipeRepository!!.readCategoriesFromFile(path!!, directoryName, fileName)
    }

    @Throws(IOException::class, JSONException::class)
    override fun readIngredientUnitsFromFile(directoryName: String, fileName: String): ArrayList<IngredientUnit> {
        return recipeRepository!!.readIngredientUnitsFromFile(path!!, directoryName, fileName)
    }

    @Throws(IOException::class, JSONException::class)
    override fun readDatabaseVersionFromFile(directoryName: String, fileName: String): Long? {
        // The repository's result is returned as it is, including null.
        return recipeRepository?.readDatabaseVersionFromFile(path!!, directoryName, fileName)
    }

    /**
     * Any exception, including a failure to create the master key or open the encrypted file, is
     * caught and logged, so a failed save never reaches the caller; a null JSON result skips the
     * write entirely.
     */
    override fun saveCustomToken(token: CustomToken, context: Context) {
        try {
            logger?.log(TAG, "saving token locally")
            val tokenJson = token.toJson()
            if (tokenJson != null) {
                val tokenString = tokenJson.toString()
                saveToEncryptedSharedPreferences(PELVANIA_PREFS_NAME, TOKEN_KEY_NAME, tokenString, context)
            }
            else logger?.log(TAG, "cannot save token json is null")
        } catch (e: Exception) {
            logger?.log(TAG, "error saving token " + e.message)
        }
    }

    /**
     * Unlike saving, failures opening the encrypted preferences are not caught here and reach the
     * caller; when no token was ever saved, getString returns null and that null is what
     * fromString receives.
     */
    override fun loadCustomToken(context: Context): CustomToken? {
        val sharedPreferences: SharedPreferences = getEncryptedSharedPreferences(PELVANIA_PREFS_NAME, context)
        val tokenString = sharedPreferences.getString(TOKEN_KEY_NAME, null)
        return CustomToken.fromString(tokenString)
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a read
     * right after this call already sees the new value.
     */
    private fun saveToEncryptedSharedPreferences(sharedPrefName: String, keyName: String,  value: String, context: Context) {
        val sharedPreferences: SharedPreferences = getEncryptedSharedPreferences(sharedPrefName, context)
        val editor = sharedPreferences.edit()
        editor.putString(keyName, value)
        editor.apply()
    }

    /**
     * Creates or reuses the AES256-GCM master key held in the Android keystore on every call, then
     * opens the named file with deterministic AES256-SIV for keys, so lookups by name still work,
     * and AES256-GCM for values.
     */
    private fun getEncryptedSharedPreferences(sharedPrefName: String, context: Context): SharedPreferences {
        val masterKey: MasterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            sharedPrefName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

}
