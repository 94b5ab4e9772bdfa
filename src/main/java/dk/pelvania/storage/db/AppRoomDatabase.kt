/*
 * Declares the Room database that holds the single recipe table at schema version 1 and hands out
 * one shared instance. getInstance is synchronized on the companion, so concurrent first calls
 * build only one database; it builds with the application context, so no Activity is held, and it
 * allows queries on the main thread. Each instance also starts a fixed pool of four threads for
 * writes.
 */
package dk.pelvania.storage.db

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dk.pelvania.storage.daos.RecipeTableDao
import dk.pelvania.storage.tables.RecipeTable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Database(entities = [RecipeTable::class], version = 1, exportSchema = false)
abstract class AppRoomDatabase : RoomDatabase() {

    abstract fun recipeTableDao(): RecipeTableDao

    private val TAG = "AppRoomDatabase"
    private val NUMBER_OF_THREADS = 4

    val databaseWriteExecutor: ExecutorService = Executors.newFixedThreadPool(NUMBER_OF_THREADS)


    companion object {

        private var instance: AppRoomDatabase? = null
        private val DATABASE_NAME = "app_room_database"

        @Synchronized
        fun getInstance(context: Context): AppRoomDatabase {
            // Checks if database exists
            val dbFile = context.getDatabasePath(DATABASE_NAME)
            // Only logs whether the database file is already on disk; the result does not change
            // what gets built.
            if (dbFile.exists()) {
                Log.d("AppRoomDatabase", "getInstance: exists")
            }

            // Build the singleton instance on first use.
            if (instance == null) {
                instance = Room.databaseBuilder(context.applicationContext,
                        AppRoomDatabase::class.java, DATABASE_NAME)
                        .allowMainThreadQueries()
                        .build()
            }
            return instance!!
        }
    }
}
