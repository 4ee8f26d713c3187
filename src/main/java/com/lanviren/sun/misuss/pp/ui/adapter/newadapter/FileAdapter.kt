/*
 * Lists java.io.File entries in a RecyclerView, with each row showing the name, an icon and tint
 * chosen by extension, a size or child count, and a relative modified date. The list changes only
 * through updateFiles, which redraws every row. Row taps go to the onFileClick lambda given at
 * construction.
 */
package com.lanviren.sun.misuss.pp.ui.adapter.newadapter

import android.graphics.Color
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.utils.FileDateUtils

import java.io.File
import java.util.Date

class FileAdapter(private var files: List<File>,
                  private val onFileClick: (File) -> Unit) :
    RecyclerView.Adapter<FileAdapter.ViewHolder>() {

    /**
     * Extensions are compared in lowercase, so names like photo.JPG or track.Mp3 still land in
     * their category.
     */
    companion object {
        private val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "bmp")
        private val audioExtensions = setOf("mp3", "wav", "ogg", "m4a")
        private val videoExtensions = setOf("mp4", "avi", "mkv", "mov")
        private val docExtensions = setOf("pdf", "doc", "docx", "xls", "xlsx", "txt")
        private val apkExtensions = setOf("apk","APK")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_item_file, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        val context=holder.itemView.context
        with(holder) {
            tvFileName.text = file.name
            imageView.setImageResource(getFileIcon(file))
            imageView.setColorFilter(getIconColor(file))
            // For folders, listFiles reads the directory during binding. It returns null when the
            // folder cannot be listed, which shows 0 items.
            tvFileInfo.text = if (file.isDirectory) {
                "${file.listFiles()?.size ?: 0} 个项目"
            } else {
                Formatter.formatFileSize(context, file.length())
            }
            tvFileDate.text = formatDate(file.lastModified())
            // The listener is set again on each bind, so a recycled row reports the file it shows
            // now rather than the one it held before.
            itemView.setOnClickListener { onFileClick(file) }
        }
    }

    override fun getItemCount() = files.size

    fun updateFiles(newFiles: List<File>) {
        files = newFiles
        notifyDataSetChanged()
    }

    /**
     * Checks run top to bottom, so folders match before any extension test. A name without a dot
     * has an empty extension and falls through to the generic icon.
     */
    private fun getFileIcon(file: File) = when {
        file.isDirectory -> R.drawable.ic_folder
        file.extension.lowercase() in imageExtensions -> R.drawable.ic_image
        file.extension.lowercase() in audioExtensions -> R.drawable.ic_audio
        file.extension.lowercase() in videoExtensions -> R.drawable.ic_video
        file.extension.lowercase() in docExtensions -> R.drawable.ic_document
        file.extension.lowercase() in apkExtensions -> R.drawable.ic_apk
        else -> R.drawable.ic_file
    }

    /**
     * Follows getFileIcon's order, but has no package branch, so those files share the default
     * tint with unknown files.
     */
    private fun getIconColor(file: File) = when {
        file.isDirectory -> Color.parseColor("#FFA000")
        file.extension.lowercase() in imageExtensions -> Color.parseColor("#4CAF50")
        file.extension.lowercase() in audioExtensions -> Color.parseColor("#2196F3")
        file.extension.lowercase() in videoExtensions -> Color.parseColor("#F44336")
        file.extension.lowercase() in docExtensions -> Color.parseColor("#9C27B0")
        else -> Color.parseColor("#757575")
    }

    /**
     * Uses the time of day for today and yesterday, the weekday within a rolling week, month-day
     * within the current year, and otherwise the full date.
     */
    private fun formatDate(timestamp: Long): String {
        val now = System.currentTimeMillis()
        val date = Date(timestamp)

        return when {
            FileDateUtils.isToday(timestamp) -> "今天 ${DateFormat.format("HH:mm", date)}"
            // Adding one day moves a time from the previous day into today. For example, 23:10
            // yesterday plus 24 hours is 23:10 today, so that file gets the yesterday prefix.
            FileDateUtils.isToday(timestamp + DateUtils.DAY_IN_MILLIS) -> "昨天 ${DateFormat.format("HH:mm", date)}"
            (now - timestamp) < DateUtils.WEEK_IN_MILLIS -> DateFormat.format("EEEE HH:mm", date).toString()
            // Only times at least a week in the past reach this branch, because future times give
            // a negative difference and match the weekday branch above.
            DateFormat.format("yyyy", now) == DateFormat.format("yyyy", date) -> DateFormat.format("MM-dd HH:mm", date).toString()
            else -> DateFormat.format("yyyy-MM-dd", date).toString()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val tvFileName: TextView = view.findViewById(R.id.tvFileName)
        val tvFileInfo: TextView = view.findViewById(R.id.tvFileInfo)
        val tvFileDate: TextView = view.findViewById(R.id.tvFileDate)
    }
}
