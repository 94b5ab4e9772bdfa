// Stand-in for Groupie (com.xwray.groupie), which no registry here serves: GroupieAdapter, a RecyclerView.Adapter over groups.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows its groups flattened into rows. The view type of a row is its item's layout; a holder is made by
 * inflating that layout and handing the view to an item of that type. Changes inside the groups are
 * passed on as item range notifications.
 */
open class GroupieAdapter : RecyclerView.Adapter<GroupieViewHolder>(), GroupDataObserver {
    private val root = Section().also { it.registerGroupDataObserver(this) }
    private val itemForViewType = HashMap<Int, Item>()

    /** Columns of the GridLayoutManager this adapter is shown in; items span this many by default. */
    var spanCount = 1

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = getItem(position).getSpanSize(spanCount, position)
    }

    fun add(group: Group) = root.add(group)
    fun addAll(groups: Collection<Group>) = root.addAll(groups)
    fun remove(group: Group) = root.remove(group)
    fun clear() = root.update(emptyList())

    fun getItem(position: Int): Item = root.getItem(position)
    override fun getItemCount(): Int = root.itemCount

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.getViewType().also { itemForViewType[it] = item }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupieViewHolder {
        val item = itemForViewType[viewType] ?: throw IllegalStateException("No item has view type $viewType")
        return item.createViewHolder(LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false))
    }

    override fun onBindViewHolder(holder: GroupieViewHolder, position: Int) = getItem(position).bindViewHolder(holder, position)

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
}
