// Stand-in for AnyChart (com.anychart.AnyChart), which no registry here serves: the chart factory.
package com.anychart

import com.anychart.charts.Pie

object AnyChart {
    @JvmStatic fun pie() = Pie()
}
