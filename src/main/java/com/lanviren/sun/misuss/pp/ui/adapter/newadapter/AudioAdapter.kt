/*
 * Binds each AudioFile to an item_audio row, setting artist, title, formatted duration and
 * formatted size as text and loading album art through Glide. Duration and size formatting goes
 * through VideoHelper, and the two public helpers return the same strings to callers outside the
 * bind.
 */
package com.lanviren.sun.misuss.pp.ui.adapter.newadapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.model.bean.AudioFile
import com.lanviren.sun.misuss.pp.utils.VideoHelper
import com.lanviren.sun.misuss.pp.utils.audio.AudioFileManager

import javax.inject.Inject

class AudioAdapter @Inject constructor() : BaseQuickAdapter<AudioFile, BaseViewHolder>(R.layout.item_audio) {
    override fun convert(holder: BaseViewHolder, audio: AudioFile) {
        holder.setText(
            R.id.tvArtist,
            if (TextUtils.isEmpty(audio.artist)) {
                // Null or empty artists are replaced in the model itself, so later binds of the
                // same item take the else branch and other readers see the placeholder.
                audio.artist = "未知艺术家"
                "未知艺术家"
            } else {
                audio.artist
            }
        )
        holder.setText(R.id.tvTitle, audio.title)
        holder.setText(R.id.tvDuration, getFormattedDuration(audio))
        holder.setText(R.id.tvSize, getFormattedSize(audio))
        // A new AudioFileManager builds the art URI from albumId on every bind. Missing or failing
        // art falls back to the music icon, and corners are rounded with an 8-pixel radius.
        Glide.with(context)
            .load(AudioFileManager(context).getAlbumArtUri(audio.albumId.toString()))
            .placeholder(R.drawable.item_ic_music)
            .error(R.drawable.item_ic_music)
            .transform(RoundedCorners(8))
            .into(holder.getView<ImageView>(R.id.ivMusicIcon))
    }


    fun getFormattedDuration(audio: AudioFile): String {
        return VideoHelper.formatDuration(audio.duration)
    }

    fun getFormattedSize(audio: AudioFile): String {
        return VideoHelper.formatFileSize(audio.size)
    }

}
