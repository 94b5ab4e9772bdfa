/*
 * Plain ingredient record; the no-argument constructor gives empty text and zero quantity.
 */
package dk.pelvania.entities

class Ingredient (
        val ingredient: String,
        val quantity: Double,
        val unit: String,
        val type: String
        )
{
    constructor() : this("", 0.0, "", "")
}
