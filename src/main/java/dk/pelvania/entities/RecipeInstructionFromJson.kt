/*
 * Builds a new RecipeInstruction with no try: a missing instructions array throws from !! to the
 * caller, while a missing section becomes empty.
 */
@file:JvmName("RecipeInstructionKt")

package dk.pelvania.entities

import org.json.JSONObject

fun RecipeInstruction.fromJson(json: JSONObject): RecipeInstruction {
    val section = json.optString("section")
    val instructionsJsonArray = json.optJSONArray("instructions")!!
    val instructions = Util().jsonArrayToStringArray(instructionsJsonArray)
   return RecipeInstruction(section, instructions)
}
