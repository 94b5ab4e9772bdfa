/*
 * Holds the serving data: the portion options, the selected one and its unit. changedPortion
 * defaults to 0, and fromJson always sets it to 0.
 */
package dk.pelvania.entities

class RecipeYield {

    var portions: ArrayList<String>? = null
    var selectedPortion: Int? = null
    var portionUnit: String? = null
    var changedPortion: Int = 0

    constructor()

    constructor(portions: ArrayList<String>?, selectedPortion: Int?, portionUnit: String?, changedPortion: Int) {
        this.portions = portions
        this.selectedPortion = selectedPortion
        this.portionUnit = portionUnit
        this.changedPortion = changedPortion
    }
}
