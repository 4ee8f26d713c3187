package com.lanviren.sun.misuss.pp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.model.NavigationItem

/**
 * Site shortcuts of the browser page, one icon and title per row; a tap hands the item to
 * onItemClick. The list starts empty and is replaced as a whole by updateItems.
 */
class NavigationAdapter(private val onItemClick: (NavigationItem) -> Unit) :
    RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder>() {

    private var items: List<NavigationItem> = emptyList()

    class NavigationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    }

    fun updateItems(newItems: List<NavigationItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewHolder =
        NavigationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_navigation, parent, false))

    override fun onBindViewHolder(holder: NavigationViewHolder, position: Int) {
        val item = items[position]
        holder.ivIcon.setImageResource(item.iconRes)
        holder.tvTitle.text = item.title
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
