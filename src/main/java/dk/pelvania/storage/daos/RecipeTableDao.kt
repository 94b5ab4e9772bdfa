/*
 * Room access for recipe_data_table: single inserts keep the existing row when a key clashes, bulk
 * inserts overwrite it, and there is a delete of every row and an observable select of every row.
 */
package dk.pelvania.storage.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dk.pelvania.storage.tables.RecipeTable

@Dao
interface RecipeTableDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(recipe: RecipeTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(recipes: ArrayList<RecipeTable>);

    @Query("DELETE FROM recipe_data_table")
    fun deleteAll()

    @Query("SELECT * FROM recipe_data_table")
    fun getRecipes(): LiveData<List<RecipeTable>>
}
