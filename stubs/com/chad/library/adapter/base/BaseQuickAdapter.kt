// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseQuickAdapter: a RecyclerView adapter over a
// list, one layout per item, bound by convert, with an item click listener.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(@LayoutRes private val layoutResId: Int) :
    RecyclerView.Adapter<VH>() {

    private var items: List<T> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null

    /** The context of the RecyclerView, known once the first holder is created. */
    lateinit var context: Context
        private set

    protected abstract fun convert(holder: VH, item: T)

    /** Shows list (null shows nothing); the adapter keeps this instance. */
    fun setNewInstance(list: List<T>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun getItemCount() = items.size

    // Every holder is a plain BaseViewHolder, so VH can only be BaseViewHolder itself.
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        context = parent.context
        val holder = BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false)) as VH
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(this, view, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, items[position])
}
