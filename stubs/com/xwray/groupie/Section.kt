// Stand-in for Groupie (com.xwray.groupie), which no registry here serves: Section, a header, child groups and a footer.
package com.xwray.groupie

/** Flattens to header rows, then the rows of each child group in order, then footer rows. Every change is reported to the parent. */
open class Section : Group, GroupDataObserver {
    private var header: Group? = null
    private var footer: Group? = null
    private val children = ArrayList<Group>()
    private var observer: GroupDataObserver? = null

    private fun parts(): List<Group> = listOfNotNull(header) + children + listOfNotNull(footer)

    /** Header, children and footer, each counted once. */
    val groupCount: Int get() = parts().size

    override val itemCount: Int get() = parts().sumOf { it.itemCount }

    override fun getItem(position: Int): Item {
        var p = position
        for (g in parts()) {
            if (p < g.itemCount) return g.getItem(p)
            p -= g.itemCount
        }
        throw IndexOutOfBoundsException("Section has $itemCount rows, asked for $position")
    }

    override fun registerGroupDataObserver(observer: GroupDataObserver) { this.observer = observer }
    override fun unregisterGroupDataObserver(observer: GroupDataObserver) { if (this.observer === observer) this.observer = null }

    private fun offsetOf(group: Group): Int = parts().takeWhile { it !== group }.sumOf { it.itemCount }
    private fun inserted(start: Int, count: Int) { if (count > 0) observer?.onItemRangeInserted(this, start, count) }
    private fun removed(start: Int, count: Int) { if (count > 0) observer?.onItemRangeRemoved(this, start, count) }
    private fun adopt(group: Group) = group.registerGroupDataObserver(this)
    private fun drop(group: Group) = group.unregisterGroupDataObserver(this)

    fun setHeader(group: Group) {
        header?.let { drop(it); header = null; removed(0, it.itemCount) }
        header = group
        adopt(group)
        inserted(0, group.itemCount)
    }

    fun setFooter(group: Group) {
        footer?.let { drop(it); footer = null; removed(itemCount, it.itemCount) }
        footer = group
        adopt(group)
        inserted(itemCount - group.itemCount, group.itemCount)
    }

    fun add(group: Group) = addAll(listOf(group))

    fun addAll(groups: Collection<Group>) {
        val start = (header?.itemCount ?: 0) + children.sumOf { it.itemCount }
        children.addAll(groups)
        groups.forEach { adopt(it) }
        inserted(start, groups.sumOf { it.itemCount })
    }

    /** Removes a child group; a group that is not a child of this section is ignored. */
    fun remove(group: Group) {
        val index = children.indexOfFirst { it === group }
        if (index < 0) return
        val start = offsetOf(group)
        children.removeAt(index)
        drop(group)
        removed(start, group.itemCount)
    }

    /** Replaces all children (header and footer stay). */
    fun update(groups: Collection<Group>) {
        val start = header?.itemCount ?: 0
        val old = children.sumOf { it.itemCount }
        children.forEach { drop(it) }
        children.clear()
        removed(start, old)
        addAll(groups)
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) =
        inserted(offsetOf(group) + positionStart, itemCount)

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) =
        removed(offsetOf(group) + positionStart, itemCount)
}
