/*
 * Holds a category's id, parent id and name, and builds one from JSON.
 */
package dk.pelvania.entities

import android.util.Log
import org.json.JSONObject

class Category {
    var id: Int? = null
    var parentId: Int? = null
    var name: String? = null

    /**
     * Leaves every field null. It serves as the receiver for fromJson.
     */
    constructor()

    constructor(id: Int, parentId: Int, name: String) {
        this.id = id
        this.parentId = parentId
        this.name = name
    }
}

/**
 * Reads id, parentId and name with the throwing getters, so any missing or mistyped key is logged
 * and null is returned. The receiver is never read; a fresh Category is built.
 */
fun Category.fromJson(json: JSONObject): Category? {
    var category: Category? = null

    try {
        val id = json.getInt("id")

        val parentId = json.getInt("parentId")
        val name = json.getString("name")!!
        category = Category(id, parentId, name)
    } catch (ex: Exception) {
        Log.d("Category", "fromJson: $ex")
    }

    return category
}
