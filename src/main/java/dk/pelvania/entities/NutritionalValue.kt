/*
 * Holds energy, fat, protein and carbohydrate as integers; the no-argument constructor sets all to
 * zero.
 */
package dk.pelvania.entities

class NutritionalValue (
        val energy: Int,
        val fat: Int,
        val protein: Int,
        val carbohydrate: Int
        )
{
    constructor() : this(0, 0, 0, 0)
}
