// Stand-in for AnyChart's pie chart (com.anychart.charts.Pie), which no registry here serves: it holds the settings
// the app gives; AnyChartView draws it.
package com.anychart.charts

import com.anychart.chart.common.dataentry.DataEntry
import com.anychart.palettes.RangeColors

class Pie {
    class Labels { var fontColor = "#FFFFFF"; fun fontColor(color: String) { fontColor = color } }
    class Tooltip { var enabled = true; fun enabled(enabled: Boolean) { this.enabled = enabled } }

    var data: List<DataEntry> = emptyList()
        private set
    var palette: List<String> = listOf("#64B5F6", "#1976D2", "#EF6C00", "#FFD54F", "#455A64")
        private set
    val labels = Labels()
    val tooltip = Tooltip()
    var legendEnabled = true
        private set

    fun data(data: List<DataEntry>) { this.data = ArrayList(data) }
    fun palette(colors: RangeColors) { if (colors.colors.isNotEmpty()) palette = ArrayList(colors.colors) }
    fun labels(): Labels = labels
    fun tooltip(): Tooltip = tooltip
    fun legend(enabled: Boolean) { legendEnabled = enabled }

    /** The slice values, in data order ("value" of each entry, 0 when missing). */
    fun values(): List<Double> = data.map { (it.getValue("value") as? Number)?.toDouble() ?: 0.0 }
    fun names(): List<String> = data.map { it.getValue("x")?.toString() ?: "" }
}
