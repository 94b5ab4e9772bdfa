/*
 * Sets out the storage contract that AppDataService fulfils: recipe rows stored and observed
 * through Room, raw byte saves, typed reads of files named by directory and file name, and a
 * custom token kept between runs. The inject method hands over the logger that the implementation
 * uses. The @Throws annotations let Java callers see that reading and parsing file contents can
 * fail.
 */
package dk.pelvania.storage

import android.content.Context
import androidx.lifecycle.LiveData
import dk.pelvania.entities.Category
import dk.pelvania.entities.CustomToken
import dk.pelvania.entities.IngredientUnit
import dk.pelvania.entities.MealPlan
import dk.pelvania.entities.Recipe
import dk.pelvania.logger.ILoggerService
import dk.pelvania.storage.tables.RecipeTable
import java.io.IOException
import org.json.JSONException

interface IAppDataService {
    fun inject(logger: ILoggerService)
    fun addRecipes(recipes: ArrayList<RecipeTable>)
    /**
     * Observers receive the current rows and again after each change to the table.
     */
    fun getRecipes(): LiveData<List<RecipeTable>>
    @Throws(IOException::class)
    fun saveToFile(bytes: ByteArray, directoryName: String, fileName: String)
    @Throws(IOException::class, JSONException::class)
    fun readFromFile(directoryName: String, fileName: String): ArrayList<Recipe>
    @Throws(IOException::class, JSONException::class)
    fun readMealPlansFromFile(directoryName: String, fileName: String): ArrayList<MealPlan>
    @Throws(IOException::class, JSONException::class)
    fun readCategoriesFromFile(directoryName: String, fileName: String): ArrayList<Category>
    @Throws(IOException::class, JSONException::class)
    fun readIngredientUnitsFromFile(directoryName: String, fileName: String): ArrayList<IngredientUnit>
    @Throws(IOException::class, JSONException::class)
    fun readDatabaseVersionFromFile(directoryName: String, fileName: String): Long?
    fun saveCustomToken(token: CustomToken, context: Context)
    fun loadCustomToken(context: Context): CustomToken?


}
