/*
 * Shows a fixed list of benefit rows in a RecyclerView. Each row has an icon, a description and
 * two check marks that show which of the two tiers includes that benefit. Rows are inflated from
 * item_benefit, and each holder looks up its views once. Binding then only copies one item's
 * fields onto those views.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanviren.sun.misuss.pp.R

class BenefitAdapter(private val items: List<BenefitItem>) :
    RecyclerView.Adapter<BenefitAdapter.BenefitViewHolder>() {

    // ViewHolder 缓存控件，提升性能
    class BenefitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
        val tvDesc: TextView = view.findViewById(R.id.tvDesc)
        val ivVipCheck: ImageView = view.findViewById(R.id.ivVipCheck)
        val ivBasicCheck: ImageView = view.findViewById(R.id.ivBasicCheck)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_benefit, parent, false)
        return BenefitViewHolder(view)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        val item = items[position]

        // 绑定数据
        holder.ivIcon.setImageResource(item.iconRes)
        holder.tvDesc.text = item.desc

        // 根据bool值显示/隐藏勾选图标
        holder.ivVipCheck.visibility = if (item.vipHas) View.VISIBLE else View.INVISIBLE
        holder.ivBasicCheck.visibility = if (item.basicHas) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemCount(): Int = items.size
}
