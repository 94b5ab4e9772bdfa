// Stand-in for AnyChart's RangeColors palette (com.anychart.palettes), which no registry here serves.
package com.anychart.palettes

/** The colors given to the slices of a chart in order, as "#RRGGBB" strings. */
class RangeColors private constructor() {
    val colors = ArrayList<String>()

    /** Sets the palette to the given colors, then the extra color if it is not empty. */
    fun items(colors: Array<String>, color: String): RangeColors {
        this.colors.clear()
        this.colors.addAll(colors)
        if (color.isNotEmpty()) this.colors.add(color)
        return this
    }

    companion object {
        @JvmStatic fun instantiate() = RangeColors()
    }
}
