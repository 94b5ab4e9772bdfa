/*
 * Builds a new VideoSource; a missing id or src becomes an empty string, and any exception is
 * logged and returns null.
 */
@file:JvmName("VideoSourceKt")

package dk.pelvania.entities

import android.util.Log
import org.json.JSONObject

fun VideoSource.fromJson(json: JSONObject): VideoSource? {
    return try {
        val id = json.optString("id")!!
        val src = json.optString("src")!!
        VideoSource(id, src)
    } catch (e: Exception) {
        Log.d("VideoSource", "fromJson: $e")
        null
    }
}
