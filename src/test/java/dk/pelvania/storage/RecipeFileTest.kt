/*
 * Checks under Robolectric that recipe data saved through AppDataService reads back as the app
 * reads it, and that ModelService turns YouTube playlist JSON into video recipes. The first test
 * runs its steps in order on one file. It expects no version before saving, then saves the
 * small-recipes.json resource. It then checks each reader's result, and finally saves an empty
 * array to confirm that the cached file survives.
 */
package dk.pelvania.storage

import androidx.test.core.app.ApplicationProvider
import dk.pelvania.dto.services.ModelService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecipeFileTest {

    private val dataService = AppDataService(ApplicationProvider.getApplicationContext())

    @Test
    fun recipeFileIsSavedAndReadAsTheAppReadsIt() {
        // Expecting null here needs no recipes.json to exist yet in this test's app context.
        assertNull(dataService.readDatabaseVersionFromFile("recipes", "recipes.json"))
        val bytes = javaClass.getResource("/small-recipes.json")!!.readBytes()
        dataService.saveToFile(bytes, "recipes", "recipes.json")

        assertEquals(3L, dataService.readDatabaseVersionFromFile("recipes", "recipes.json"))
        // the recipe without dates is dropped, the whole one is kept with its parts
        val recipes = dataService.readFromFile("recipes", "recipes.json")
        assertEquals(listOf("Grød"), recipes.map { it.name })
        // The delta of 0.0 asks for exactly 100.0 as parsed from the resource.
        assertEquals(100.0, recipes[0].recipeComponents!![0].ingredients[0].quantity, 0.0)
        assertEquals(listOf(6, 7), recipes[0].categories)
        // The single() call fails the test unless the file yields exactly one meal plan.
        val plan = dataService.readMealPlansFromFile("recipes", "recipes.json").single()
        assertEquals(listOf(1), plan.dailyMeals!![0].recipesId)
        // a category without a parentId is dropped
        assertEquals(listOf(5, 6), dataService.readCategoriesFromFile("recipes", "recipes.json").map { it.id })
        assertEquals("havregryn", dataService.readIngredientUnitsFromFile("recipes", "recipes.json").single().name)

        // an empty download keeps the cached file
        dataService.saveToFile(ByteArray(0), "recipes", "recipes.json")
        assertEquals(3L, dataService.readDatabaseVersionFromFile("recipes", "recipes.json"))
    }

    @Test
    fun playlistIsConvertedToVideoRecipes() {
        val playlist = """{"items": [{"snippet": {"title": "Grød", "publishedAt": "2024-01-01T08:00:00Z",
            "resourceId": {"videoId": "abc"}, "thumbnails": {"high": {"url": "https://127.0.0.1/t.png"}}}}]}"""
        val video = ModelService().convertToVideoRecipes(playlist).single()
        assertEquals("abc", video.videoId)
        // 2024-01-01T08:00:00Z is 1704067200 s at midnight plus 28800 s, or 1704096000000 ms, so
        // publishedAt must be read as UTC.
        assertEquals(1704096000000L, video.createdDate!!.time)
    }
}
