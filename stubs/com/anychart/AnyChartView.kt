// Stand-in for AnyChart's AnyChartView (com.anychart), which no registry here serves: a plain view that draws the pie
// chart it is given (slices in palette order, percentage labels, and a legend when enabled).
package com.anychart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.anychart.charts.Pie
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class AnyChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var chart: Pie? = null
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 12 * resources.displayMetrics.density }

    fun setChart(chart: Pie) {
        this.chart = chart
        invalidate()
    }

    /**
     * Draws straight onto the canvas, whereas AnyChart's own view renders the chart in a WebView;
     * the tooltip setting is never read here, so no tooltip ever appears.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pie = chart ?: return
        val values = pie.values()
        val total = values.sum()
        if (total <= 0.0) return
        val names = pie.names()
        val legendRows = if (pie.legendEnabled) values.size else 0
        val lineHeight = text.textSize * 1.5f
        val radius = min(width.toFloat(), height - legendRows * lineHeight) / 2f * 0.9f
        if (radius <= 0f) return
        val cx = width / 2f
        val cy = radius / 0.9f
        val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        text.color = Color.parseColor(pie.labels.fontColor)
        var start = -90f
        values.forEachIndexed { i, v ->
            val sweep = (v / total * 360).toFloat()
            paint.color = Color.parseColor(pie.palette[i % pie.palette.size])
            canvas.drawArc(oval, start, sweep, true, paint)
            val mid = Math.toRadians((start + sweep / 2).toDouble())
            val label = "%.1f%%".format(v / total * 100)
            canvas.drawText(label, cx + (radius * 0.6f * cos(mid)).toFloat(), cy + (radius * 0.6f * sin(mid)).toFloat(), text)
            if (pie.legendEnabled) {
                val y = cy + radius / 0.9f + (i + 1) * lineHeight
                canvas.drawRect(cx - radius, y - text.textSize, cx - radius + text.textSize, y, paint)
                canvas.drawText(names[i], cx, y, text)
            }
            start += sweep
        }
    }
}
