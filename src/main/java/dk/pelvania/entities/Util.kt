package dk.pelvania.entities

import org.json.JSONArray

/**
 * Holds no state; each call site creates a fresh instance.
 */
class Util {

    /**
     * A null array gives an empty list.
     */
    fun jsonArrayToStringArray(jsonArray: JSONArray?): ArrayList<String> {
        val strings = arrayListOf<String>()
        for (i in 0 until (jsonArray?.length() ?: 0)) {
            strings.add(jsonArray!!.optString(i))
        }
        return strings
    }

    /**
     * A null array gives an empty list.
     */
    fun jsonArrayToIntArray(jsonArray: JSONArray?): ArrayList<Int> {
        val ints = arrayListOf<Int>()
        for (i in 0 until (jsonArray?.length() ?: 0)) {
            ints.add(jsonArray!!.optInt(i))
        }
        return ints
    }
}
