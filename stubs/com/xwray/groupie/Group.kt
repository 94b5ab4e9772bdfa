// Stand-in for Groupie (com.xwray.groupie), which no registry here serves: Group and Item, the rows of a GroupieAdapter.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Something that flattens to itemCount rows. A parent (Section or adapter) observes it to hear about inserted/removed rows. */
interface Group {
    val itemCount: Int
    fun getItem(position: Int): Item
    fun registerGroupDataObserver(observer: GroupDataObserver) {}
    fun unregisterGroupDataObserver(observer: GroupDataObserver) {}
}

/** Positions are relative to the group that reports them. */
interface GroupDataObserver {
    fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int)
    fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int)
}

open class GroupieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** One row: its layout is its view type; the adapter inflates that layout, lets the item make a holder and binds it. */
abstract class Item : Group {
    abstract fun getLayout(): Int
    open fun getViewType(): Int = getLayout()
    /** How many columns of a GridLayoutManager the row takes (the whole width by default). */
    open fun getSpanSize(spanCount: Int, position: Int): Int = spanCount
    abstract fun createViewHolder(itemView: View): GroupieViewHolder
    /** position is the adapter position. */
    abstract fun bindViewHolder(holder: GroupieViewHolder, position: Int)

    override val itemCount: Int get() = 1
    override fun getItem(position: Int): Item =
        if (position == 0) this else throw IndexOutOfBoundsException("Item has one row, asked for $position")
}
