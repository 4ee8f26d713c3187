package com.lanviren.sun.misuss.pp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.model.VideoItemInfo

/**
 * Media addresses found on a web page: title (hidden when empty), address and a play button.
 * A tap on the row goes to onItemClick, a tap on the play button to onPlayClick.
 */
class MediaListAdapter(
    private val items: List<VideoItemInfo>,
    private val onItemClick: (VideoItemInfo) -> Unit,
    private val onPlayClick: (VideoItemInfo) -> Unit
) : RecyclerView.Adapter<MediaListAdapter.MediaViewHolder>() {

    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvUrl: TextView = view.findViewById(R.id.tvUrl)
        val tvPlay: TextView = view.findViewById(R.id.tvPlay)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder =
        MediaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_media_url, parent, false))

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val item = items[position]
        holder.tvTitle.text = item.title
        holder.tvTitle.visibility = if (item.title.isEmpty()) View.GONE else View.VISIBLE
        holder.tvUrl.text = item.url
        holder.itemView.setOnClickListener { onItemClick(item) }
        holder.tvPlay.setOnClickListener { onPlayClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
