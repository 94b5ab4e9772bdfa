/*
 * Wraps a mutable list of recipes in a single object.
 */
package dk.pelvania.entities

class Recipes (var recipes: ArrayList<Recipe>){

}
