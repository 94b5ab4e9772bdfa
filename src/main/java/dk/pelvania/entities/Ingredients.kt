/*
 * Wraps a replaceable, mutable list of Ingredient objects.
 */
package dk.pelvania.entities

import java.util.ArrayList

class Ingredients (
        var ingredients: ArrayList<Ingredient>
)
