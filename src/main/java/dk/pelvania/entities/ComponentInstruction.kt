/*
 * Groups a section name with its ordered list of instruction strings.
 */
package dk.pelvania.entities

class ComponentInstruction (
    val sectionName: String,
    val instructions: ArrayList<String>
) {
}
