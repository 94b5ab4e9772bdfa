// Stand-in for TinyDB (com.mukesh.tinydb), which no registry here serves: typed values in the app's default SharedPreferences.
package com.mukesh.tinydb

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Lists and objects are stored as JSON strings (through gson). A missing key reads as 0, "", an empty list or null. */
class TinyDB(context: Context) {
    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun putListInt(key: String, list: ArrayList<Int>) = putObject(key, list)
    fun getListInt(key: String): ArrayList<Int> = getList(key, object : TypeToken<ArrayList<Int>>() {})

    fun putListString(key: String, list: ArrayList<String>) = putObject(key, list)
    fun getListString(key: String): ArrayList<String> = getList(key, object : TypeToken<ArrayList<String>>() {})

    fun putObject(key: String, obj: Any) = prefs.edit().putString(key, gson.toJson(obj)).apply()
    fun <T> getObject(key: String, classOfT: Class<T>): T? = prefs.getString(key, null)?.let { gson.fromJson(it, classOfT) }

    private fun <T> getList(key: String, type: TypeToken<ArrayList<T>>): ArrayList<T> =
        prefs.getString(key, null)?.let { gson.fromJson<ArrayList<T>>(it, type.type) } ?: ArrayList()
}
