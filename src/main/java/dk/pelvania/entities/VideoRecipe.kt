/*
 * A Recipe with video fields; equality still compares only the inherited id.
 */
package dk.pelvania.entities

class VideoRecipe(
    val videoId: String,
    val videoUrl: String,
    val title: String,
    val imageUrl: String,
    ): Recipe()
