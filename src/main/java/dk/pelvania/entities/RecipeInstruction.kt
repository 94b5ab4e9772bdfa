/*
 * Holds one instruction section: an optional heading and its step texts.
 */
package dk.pelvania.entities

class RecipeInstruction {

    var section: String? = null
    var instructions: ArrayList<String>? = null

    constructor() {

    }

    constructor(section: String?, instructions: ArrayList<String>?) {
        this.section = section
        this.instructions = instructions
    }
}
