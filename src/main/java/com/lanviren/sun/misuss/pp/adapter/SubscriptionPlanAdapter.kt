package com.lanviren.sun.misuss.pp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.model.bean.SubInfo

/**
 * Subscription plans, one row each (period and price). The focused row, the first one until
 * setIndexFocus says otherwise, is selected and drawn with bg_plan_trial, the others with
 * bg_plan_normal. A tap only reports the plan and its index; the caller moves the focus.
 */
class SubscriptionPlanAdapter(
    private val plans: List<SubInfo>,
    private val onPlanClick: (SubInfo, Int) -> Unit
) : RecyclerView.Adapter<SubscriptionPlanAdapter.PlanViewHolder>() {

    private var indexFocus = 0

    class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvPlanTitle: TextView = view.findViewById(R.id.tvPlanTitle)
        val tvPlanPrice: TextView = view.findViewById(R.id.tvPlanPrice)
    }

    fun setIndexFocus(index: Int) {
        if (index == indexFocus) return
        val old = indexFocus
        indexFocus = index
        notifyItemChanged(old)
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder =
        PlanViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subscription_plan, parent, false))

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = plans[position]
        val focused = position == indexFocus
        holder.tvPlanTitle.text = plan.planPeriod
        holder.tvPlanPrice.text = plan.planPrice
        holder.itemView.isSelected = focused
        holder.itemView.setBackgroundResource(if (focused) R.drawable.bg_plan_trial else R.drawable.bg_plan_normal)
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onPlanClick(plans[index], index)
        }
    }

    override fun getItemCount(): Int = plans.size
}
