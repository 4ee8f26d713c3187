package com.lanviren.sun.misuss.pp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView with header views above the rows of whatever adapter it is given.
 */
class WrapRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val headers = mutableListOf<View>()
    private var wrapped: HeaderAdapter? = null

    fun addHeaderView(view: View?) {
        if (view == null || view in headers) return
        headers.add(view)
        wrapped?.notifyDataSetChanged()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        @Suppress("UNCHECKED_CAST")
        wrapped = (adapter as Adapter<ViewHolder>?)?.let { HeaderAdapter(it) }
        super.setAdapter(wrapped)
    }

    private inner class HeaderAdapter(val inner: Adapter<ViewHolder>) : Adapter<ViewHolder>() {
        init {
            inner.registerAdapterDataObserver(object : AdapterDataObserver() {
                override fun onChanged() = notifyDataSetChanged()
                override fun onItemRangeChanged(start: Int, count: Int) = notifyDataSetChanged()
                override fun onItemRangeInserted(start: Int, count: Int) = notifyDataSetChanged()
                override fun onItemRangeRemoved(start: Int, count: Int) = notifyDataSetChanged()
                override fun onItemRangeMoved(from: Int, to: Int, count: Int) = notifyDataSetChanged()
            })
        }

        override fun getItemCount() = headers.size + inner.itemCount

        override fun getItemViewType(position: Int) =
            if (position < headers.size) HEADER_TYPE - position else inner.getItemViewType(position - headers.size)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if (viewType > HEADER_TYPE - headers.size && viewType <= HEADER_TYPE) {
                val header = headers[HEADER_TYPE - viewType]
                (header.parent as? ViewGroup)?.removeView(header)
                if (header.layoutParams == null) {
                    header.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                }
                return object : ViewHolder(header) {}
            }
            return inner.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (position >= headers.size) inner.onBindViewHolder(holder, position - headers.size)
        }
    }

    private companion object {
        const val HEADER_TYPE = Int.MIN_VALUE + 1000
    }
}
