/*
 * Binds stored HistoryEntity rows to a thumbnail, a file name and, when they can be read, the
 * video's duration and frame size. Thumbnails load through Glide with the application context, so
 * the loads are not tied to any screen's lifecycle.
 */
package com.lanviren.sun.misuss.pp.ui.adapter.newadapter

import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.db.his.HistoryEntity
import com.lanviren.sun.misuss.pp.utils.VideoHelper
import com.lanviren.sun.misuss.pp.utils.VideoUtils
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

import java.io.File

import javax.inject.Inject

class HistoryAdapter @Inject constructor() : BaseQuickAdapter<HistoryEntity, BaseViewHolder>(R.layout.new_item_history) {
    override fun convert(holder: BaseViewHolder, bean: HistoryEntity) {
        val fileName =  VideoHelper.getFileName(bean.filePath)
        holder.setText(R.id.videoName, fileName)
        val iv =  holder.itemView.findViewById<ImageView>(R.id.video_icon)
        // Paths beginning with http, which includes https, go to Glide as URL strings. All other
        // paths are wrapped as file URIs.
        if (!bean.filePath.startsWith("http")){
            val fileUri = Uri.fromFile(File(bean.filePath))
            Glide.with(GloalAppCtx.appCtx)
                .load(fileUri)  // Use the URI directly
                .placeholder(R.drawable.new_place_holder)
                .error(R.drawable.new_place_holder)
                .into(iv)
        }else  Glide.with(GloalAppCtx.appCtx).load(bean.filePath)
            .placeholder(R.drawable.new_place_holder)
            .error(R.drawable.new_place_holder)
            .into(iv)
        // Emptied first, so on a failure here a recycled row shows no other video's time or size.
        holder.setText(R.id.video_time, "")
        holder.setText(R.id.video_size, "")
        // Both lookups read the file during binding. Any exception is swallowed, so if the time
        // succeeds and the size fails, the row keeps the time and shows an empty size.
        try {
            holder.setText(R.id.video_time, VideoUtils.getVideoTime(File(bean.filePath)))
            val videoSize = VideoUtils.getVideoSize(context, Uri.fromFile(File(bean.filePath)))
            // Only a two-value result is shown, as the first value x the second. Results of any
            // other length leave the size text empty.
            if (videoSize.size == 2) {
                holder.setText(R.id.video_size, " " + videoSize[0] + "x" + videoSize[1] + " P ")
            }
        }catch (e:Exception){}
    }
}
