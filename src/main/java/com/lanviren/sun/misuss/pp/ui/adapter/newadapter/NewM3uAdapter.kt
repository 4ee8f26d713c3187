package com.lanviren.sun.misuss.pp.ui.adapter.newadapter

import android.view.View

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.databinding.NewItemChannelM3uBinding
import com.lanviren.sun.misuss.pp.db.m3uchannel.M3UChannelEntity

/**
 * M3U channels, one new_item_channel_m3u row each: row number, logo and name. The favourite and
 * menu buttons of the row have no action in these lists, so they are hidden.
 */
class NewM3uAdapter : BaseQuickAdapter<M3UChannelEntity, BaseViewHolder>(R.layout.new_item_channel_m3u) {
    override fun convert(holder: BaseViewHolder, item: M3UChannelEntity) {
        val binding = NewItemChannelM3uBinding.bind(holder.itemView)
        binding.channelListRowId.text = (holder.layoutPosition + 1).toString()
        binding.channelListRowName.text = item.item_name
        binding.imvFav.visibility = View.GONE
        binding.imvMenu.visibility = View.GONE
        // A channel without a logo, or whose logo fails to load, shows the network icon.
        Glide.with(context)
            .load(item.item_logo)
            .placeholder(R.mipmap.ic_net)
            .error(R.mipmap.ic_net)
            .into(binding.channelListRowImg)
    }
}
