// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseViewHolder: finds and fills the item's views.
package com.chad.library.adapter.base.viewholder

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Searches itemView on each call, whereas the library caches found views.
     */
    fun <T : View> getView(@IdRes viewId: Int): T =
        itemView.findViewById(viewId) ?: throw IllegalStateException("No view found with id $viewId")

    fun setText(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId).text = value
        return this
    }
}
