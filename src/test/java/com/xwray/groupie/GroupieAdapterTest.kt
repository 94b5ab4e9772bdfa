package com.xwray.groupie

import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupieAdapterTest {
    class TextBinding(private val text: TextView) : ViewBinding { override fun getRoot() = text }

    /** Like the app's items: a layout, a binding made from the view, and a full-width span only for headers. */
    class TextItem(val name: String, val header: Boolean = false) : BindableItem<TextBinding>() {
        override fun initializeViewBinding(view: View) = TextBinding(view as TextView)
        override fun bind(binding: TextBinding, position: Int) { binding.root.text = "$name@$position" }
        override fun getLayout() = if (header) android.R.layout.simple_list_item_1 else android.R.layout.simple_selectable_list_item
        override fun getSpanSize(spanCount: Int, position: Int) = if (header) spanCount else 1
    }

    private fun names(adapter: GroupieAdapter) = (0 until adapter.itemCount).map { (adapter.getItem(it) as TextItem).name }

    @Test
    fun flattensBindsAndNotifies() {
        val adapter = GroupieAdapter().apply { spanCount = 2 }
        val nested = Section().apply { setHeader(TextItem("N", true)); add(TextItem("C")) }
        val b = TextItem("B")
        val section = Section().apply {
            setHeader(TextItem("H", true)); addAll(listOf(TextItem("A"), b)); add(nested); setFooter(TextItem("F", true))
        }
        adapter.add(section)
        adapter.add(Section().apply { add(TextItem("D")) })
        assertEquals(listOf("H", "A", "B", "N", "C", "F", "D"), names(adapter))
        assertEquals(5, section.groupCount)
        assertEquals(listOf(2, 1, 1, 2, 1, 2, 1), (0 until 7).map { adapter.spanSizeLookup.getSpanSize(it) })

        val recycler = RecyclerView(ApplicationProvider.getApplicationContext())
        recycler.layoutManager = GridLayoutManager(recycler.context, adapter.spanCount).apply { spanSizeLookup = adapter.spanSizeLookup }
        recycler.adapter = adapter
        recycler.itemAnimator = null
        fun shown(): List<String> {
            recycler.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1000, 5000)
            return (0 until recycler.childCount).map { (recycler.getChildAt(it) as TextView).text.toString() }
        }
        assertEquals(listOf("H@0", "A@1", "B@2", "N@3", "C@4", "F@5", "D@6"), shown())

        val events = ArrayList<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { events += "+$start,$count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { events += "-$start,$count" }
        })
        section.remove(b)
        nested.add(TextItem("E"))
        section.update(listOf(TextItem("X")))
        section.remove(b)
        assertEquals(listOf("-2,1", "+4,1", "-1,4", "+1,1"), events)
        assertEquals(listOf("H", "X", "F", "D"), names(adapter))
        // Rows that only moved keep their views and are not bound again (RecyclerView's rule), so compare names only.
        assertEquals(listOf("H", "X", "F", "D"), shown().map { it.substringBefore('@') })
    }
}
