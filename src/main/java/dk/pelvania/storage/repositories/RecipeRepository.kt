/*
 * Stores and loads app data in two ways: recipe rows go through a Room DAO, and recipes, meal
 * plans, categories, ingredient units and a version number are read from JSON files. Every file
 * path is built as directory name under a base path, then file name. All four list readers work
 * the same way: they read the whole file as text, parse it into a JSONObject, walk one named array
 * and turn each element into an entity with fromJson. A missing directory or file gives an empty
 * list, while malformed JSON or a missing key throws to the caller.
 */
package dk.pelvania.storage.repositories

import android.util.Log
import androidx.lifecycle.LiveData
import dk.pelvania.entities.Category
import dk.pelvania.entities.IngredientUnit
import dk.pelvania.entities.MealPlan
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.fromJson
import dk.pelvania.storage.daos.RecipeTableDao
import dk.pelvania.storage.db.AppRoomDatabase
import dk.pelvania.storage.tables.RecipeTable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.json.JSONObject

class RecipeRepository(
    private val db: AppRoomDatabase
) {
    companion object {
        /**
         * Held in the companion, so all instances share this field, and each new repository
         * replaces it with the DAO of the database it was given.
         */
        private var recipeDao: RecipeTableDao? = null
    }

    private val TAG = RecipeRepository::class.java.name
    /**
     * Assigned once in init, so getAllRecipes hands back the same LiveData object on every call.
     */
    private val recipes: LiveData<List<RecipeTable>>

    init {
        recipeDao = db.recipeTableDao()
        // recipeDao must be assigned on the line above first, or the non-null assertion here would
        // throw.
        recipes = recipeDao!!.getRecipes()
    }

    fun getAllRecipes(): LiveData<List<RecipeTable>> {
        return recipes
    }

    fun insertAll(recipes: ArrayList<RecipeTable>) {
        // Runs on the database's write executor, so this method returns before the insert happens.
        // Any exception is only logged, so the caller is never told that the insert failed.
        db.databaseWriteExecutor.execute {
            try {
                recipeDao!!.insertAll(recipes)
            } catch (e: Exception) {
                Log.e(TAG, "insertAll: " + e.message)
            }
        }
    }

    fun saveToFile(path: File, bytes: ByteArray, directoryName: String, fileName: String) {
        // An empty array writes nothing and creates no directory, so an existing file keeps its
        // old contents.
        if (bytes.isEmpty()) return
        val directory = File(path, directoryName)
        if (!directory.exists()) {
            // mkdir creates only the last path level and its result is ignored. If it fails, the
            // FileOutputStream below throws.
            directory.mkdir()
        }
        // Opening the stream this way replaces any existing file of that name, and use closes the
        // stream even if write throws.
        FileOutputStream(File(directory, fileName)).use { fos ->
            fos.write(bytes)
        }
    }

    fun readFromFile(path: File, directoryName: String, fileName: String): ArrayList<Recipe> {
        val recipes = arrayListOf<Recipe>()
        val directory = File(path, directoryName)
        if (!directory.exists()) {
            Log.d(TAG, "$directoryName directory does not exist")
            return recipes
        }
        val recipesFile = File(directory, fileName)
        if (recipesFile.exists()) {
            val recipesString = FileInputStream(recipesFile).bufferedReader().use { reader ->
                reader.readText()
            }
            // A malformed file or a missing "recipes" key throws JSONException, which is not
            // caught here.
            val recipesJson = JSONObject(recipesString)
            val recipesArray = recipesJson.getJSONArray("recipes")
            for (i in 0 until recipesArray.length()) {
                val newRecipe = Recipe()
                val obj = recipesArray.getJSONObject(i)
                // Elements for which fromJson returns null are skipped, so three array entries
                // with one null result give a list of two.
                val pRecipe = newRecipe.fromJson(obj)
                pRecipe?.let { recipes.add(it) }
            }
            // This logs the number of top-level keys in the object, not the number of recipes
            // read.
            Log.d(TAG, "${recipesJson.length()}")
        }
        return recipes
    }

    fun readMealPlansFromFile(path: File, directoryName: String, fileName: String): ArrayList<MealPlan> {
        val mealPlans = arrayListOf<MealPlan>()
        val directory = File(path, directoryName)
        if (!directory.exists()) {
            Log.d(TAG, "$directoryName directory does not exist")
            return mealPlans
        }
        val recipesFile = File(directory, fileName)
        if (recipesFile.exists()) {
            val recipesString = FileInputStream(recipesFile).bufferedReader().use { reader ->
                reader.readText()
            }
            val recipesJson = JSONObject(recipesString)
            // The key contains a space and must match the file exactly.
            val mealPlansArray = recipesJson.getJSONArray("meal plans")
            for (i in 0 until mealPlansArray.length()) {
                val newPlan = MealPlan()
                val obj = mealPlansArray.getJSONObject(i)
                val pPlan = newPlan.fromJson(obj)
                pPlan?.let { mealPlans.add(it) }
            }
            Log.d(TAG, "${recipesJson.length()}")
        }
        return mealPlans
    }

    fun readCategoriesFromFile(path: File, directoryName: String, fileName: String): ArrayList<Category> {
        val categories = arrayListOf<Category>()
        val directory = File(path, directoryName)
        if (!directory.exists()) {
            Log.d(TAG, "$directoryName directory does not exist")
            return categories
        }
        val categoriesFile = File(directory, fileName)
        if (categoriesFile.exists()) {
            val recipesString = FileInputStream(categoriesFile).bufferedReader().use { reader ->
                reader.readText()
            }
            val recipesJson = JSONObject(recipesString)
            // Each category is parsed into its own fresh instance, the same way recipes are.
            val categoriesArray = recipesJson.getJSONArray("categories")
            for (i in 0 until categoriesArray.length()) {
                val newCategory = Category()
                val obj = categoriesArray.getJSONObject(i)
                val pCategory = newCategory.fromJson(obj)
                pCategory?.let { categories.add(it) }
            }
            Log.d(TAG, "${recipesJson.length()}")
        }
        return categories
    }

    fun readIngredientUnitsFromFile(path: File, directoryName: String, fileName: String): ArrayList<IngredientUnit> {
        val customIngredients = arrayListOf<IngredientUnit>()
        val directory = File(path, directoryName)
        if (!directory.exists()) {
            Log.d(TAG, "$directoryName directory does not exist")
            return customIngredients
        }
        val customIngredientsFile = File(directory, fileName)
        if (customIngredientsFile.exists()) {
            val ingredientsString = FileInputStream(customIngredientsFile).bufferedReader().use { reader ->
                reader.readText()
            }
            val ingredientsJson = JSONObject(ingredientsString)
            // Custom units are stored under the key "ingredients", not under a key named after
            // units.
            val ingredientsArray = ingredientsJson.getJSONArray("ingredients")
            for (i in 0 until ingredientsArray.length()) {
                val newIngredient = IngredientUnit()
                val obj = ingredientsArray.getJSONObject(i)
                val pIngredient = newIngredient.fromJson(obj)
                pIngredient?.let { customIngredients.add(it) }
            }
            // Unlike the other readers, this logs the array length, counting null results that
            // were skipped.
            Log.d(TAG, "${ingredientsArray.length()}")
        }
        return customIngredients
    }

    /**
     * Reads the database version from the data file.
     * Returns null if the directory or the file doesn't exist.
     */
    fun readDatabaseVersionFromFile(path: File, directoryName: String, fileName: String): Long? {
        val directory = File(path, directoryName)
        if (!directory.exists()) {
            Log.d(TAG, "$directoryName directory does not exist")
            return null
        }
        val dataFile = File(directory, fileName)
        if (dataFile.exists()) {
            val dataString = FileInputStream(dataFile).bufferedReader().use { reader ->
                reader.readText()
            }
            val dataJson = JSONObject(dataString)
            // If the key is missing or its value cannot be read as a number, the fallback of 1 is
            // returned. For example, {"version": 3} gives 3 and {} gives 1.
            return dataJson.optLong("version", 1L)
        }
        return null
    }
}
