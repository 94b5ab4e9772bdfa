package dk.pelvania.entities

class IngredientUnit {
    var id: String? = null
    var name: String? = null
    var image: String? = null
    var type: String? = null

    /**
     * Leaves every field null. It serves as the receiver for fromJson.
     */
    constructor()

    constructor(id: String, name: String, image: String, type: String) {
        this.id = id
        this.name = name
        this.image = image
        this.type = type
    }
}
