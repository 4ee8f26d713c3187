/*
 * Shows the files chosen for upload, each with its name and a size in binary units. Row taps and
 * delete-button taps go to optional listeners that callers set after construction. If no listener
 * is set, taps do nothing.
 */
package com.lanviren.sun.misuss.pp.ui.adapter.newadapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanviren.sun.misuss.pp.R

import java.io.File

import javax.inject.Inject

/**
 * 文件上传适配器
 * 管理已选择文件列表的显示和操作
 */
class FileUploadAdapter @Inject constructor() : BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_upload_file) {


    override fun convert(holder: BaseViewHolder, mfile: File) {
        holder.setText(R.id.fileNameText,mfile.name)
        holder.setText(R.id.fileSizeText,getFormattedSize(mfile.length()))
        holder.getView<View>(R.id.deleteButton).setOnClickListener {
            // layoutPosition is read when the button is tapped, not at bind time, so it matches
            // the row's current place after earlier removals.
            deleteListener?.onDeleteClick(mfile,holder.layoutPosition)
        }
        holder.itemView.setOnClickListener {
            fileClickListener?.onFileClick(mfile)
        }
    }
    /**
     * Each unit is 1024 of the one below, printed with one decimal in the default locale. For
     * example, 1536 gives 1.5 KB and 1048576 gives 1.0 MB, while exactly 1024 already shows as KB.
     */
    fun getFormattedSize(fileSize:Long) = when {
        fileSize < 1024 -> "$fileSize B"
        fileSize < 1024 * 1024 -> "%.1f KB".format(fileSize / 1024.0)
        fileSize < 1024 * 1024 * 1024 -> "%.1f MB".format(fileSize / (1024.0 * 1024.0))
        else -> "%.1f GB".format(fileSize / (1024.0 * 1024.0 * 1024.0))
    }

    // 点击事件接口
    private var fileClickListener: OnFileClickListener? = null
    private var deleteListener: OnDeleteClickListener? = null

    fun setOnDeleteClickListener(listener: OnDeleteClickListener?) {
        deleteListener = listener
    }

    fun setOnFileClickListener(listener: OnFileClickListener?) {
        fileClickListener = listener
    }

    // 文件点击回调接口
    interface OnFileClickListener {
        fun onFileClick(item: File)
    }

    // 删除点击回调接口
    interface OnDeleteClickListener {
        fun onDeleteClick(item: File, position: Int)
    }
}
