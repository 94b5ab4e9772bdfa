// Stand-in for Groupie's view binding items (com.xwray.groupie.viewbinding), which no registry here serves.
package com.xwray.groupie.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** An item whose holder keeps the ViewBinding made once from the inflated layout; each bind gets that binding. */
abstract class BindableItem<T : ViewBinding> : Item() {
    abstract fun initializeViewBinding(view: View): T
    abstract fun bind(binding: T, position: Int)

    class Holder<T : ViewBinding>(val binding: T) : GroupieViewHolder(binding.root)

    override fun createViewHolder(itemView: View): GroupieViewHolder = Holder(initializeViewBinding(itemView))

    @Suppress("UNCHECKED_CAST")
    override fun bindViewHolder(holder: GroupieViewHolder, position: Int) = bind((holder as Holder<T>).binding, position)
}
