/*
 * Pairs an id with a source; the empty constructor sets both to empty strings.
 */
package dk.pelvania.entities

class VideoSource(var id: String, var src: String) {
    constructor(): this("", "")
}
