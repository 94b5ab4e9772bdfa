/*
 * A named ingredient section; the empty constructor gives a blank receiver for fromJson.
 */
package dk.pelvania.entities

class RecipeComponent (

     val sectionName: String,
     val ingredients: ArrayList<Ingredient>
) {
    constructor() : this("", ArrayList())
}
