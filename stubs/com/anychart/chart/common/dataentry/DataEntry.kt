// Stand-in for AnyChart's data entries (com.anychart.chart.common.dataentry), which no registry here serves.
package com.anychart.chart.common.dataentry

/** One data point: named fields, such as "x" (its name) and "value". */
open class DataEntry {
    val fields = LinkedHashMap<String, Any>()
    fun setValue(key: String, value: Any) { fields[key] = value }
    fun getValue(key: String): Any? = fields[key]
}

class ValueDataEntry(x: String, value: Number) : DataEntry() {
    init { setValue("x", x); setValue("value", value) }
    val x: String get() = getValue("x") as String
    val value: Number get() = getValue("value") as Number
}
