/*
 * Turns a map of field values into a shopping-list entry that holds a separate amount for each
 * unit. Each property reads its own key once at construction through a safe cast, so a value of
 * the wrong type counts as missing. The properties are vars and are not tied back to the map
 * afterwards, so later map changes do not reach the object.
 */
package dk.pelvania.entities

import java.util.Date

/**
 * An ingredient on the shopping list, read from a map of field values. Missing or mistyped
 * values fall back to empty text, the current date, false or an amount of 0.
 */
class IngredientInShoppingList(map: Map<String, Any>){

    var ingredientName: String = map["ingredientName"] as? String ?: ""
    var categoryName: String = map["categoryName"] as? String ?: ""
    /**
     * A missing timestamp takes the moment of construction, so two objects built from the same map
     * can differ.
     */
    var timestamp: Date = map["timestamp"] as? Date ?: Date()
    var isDone: Boolean  = map["isDone"] as? Boolean ?: false
    /**
     * Keys must match the map exactly, most with a trailing dot; an Int or Long amount fails the
     * Double cast and becomes 0.0.
     */
    var stk: Double = map["stk."] as? Double ?: 0.0
    var gram: Double = map["g."] as? Double ?: 0.0
    var kilos: Double = map["kg."] as? Double ?: 0.0
    var mililiter: Double = map["ml."] as? Double ?: 0.0
    var deciliter: Double = map["dl."] as? Double ?: 0.0
    var liter: Double = map["liter"] as? Double ?: 0.0
    var spsk: Double = map["spsk."] as? Double ?: 0.0
    var tsk: Double = map["tsk."] as? Double ?: 0.0
    var bundt: Double = map["bundt"] as? Double ?: 0.0
    var dåse: Double = map["ds."] as? Double ?: 0.0
    var knivspids: Double = map["knivspids"] as? Double ?: 0.0
    var fed: Double = map["fed"] as? Double ?: 0.0
    var blade: Double = map["blade"] as? Double ?: 0.0
    var skiver: Double = map["skiver"] as? Double ?: 0.0
    var cm: Double = map["cm."] as? Double ?: 0.0
    var store: Double = map["store"] as? Double ?: 0.0
    var håndfulde: Double = map["håndfulde"] as? Double ?: 0.0
    var bakke: Double = map["bakke"] as? Double ?: 0.0
    var dråber: Double = map["dråber"] as? Double ?: 0.0
    var stilke: Double = map["stilke"] as? Double ?: 0.0
    var brev: Double = map["brev"] as? Double ?: 0.0
    var skærme: Double = map["skærme"] as? Double ?: 0.0
    /**
     * The key contains literal double quotes around the word, unlike every other key here.
     */
    var nothing: Double = map["\"intet\""] as? Double ?: 0.0


}
