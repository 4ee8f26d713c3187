/*
 * Album cover widget that inflates a layout holding a cover image and a decor image. It loads the
 * cover from a Uri through Glide, cropped to a circle, and turns the play state into starting or
 * pausing the cover's rotation.
 */
package com.lanviren.sun.misuss.pp.widget.music

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.databinding.ViewAlbumCoverBinding

class AlbumCoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAlbumCoverBinding.inflate(LayoutInflater.from(context), this)
    private val coverImageView = binding.ivCover
    private val decorView = binding.ivDecor

    init {
        // 初始化装饰元素的旋转角度
        decorView.rotation = 0f
    }

    /**
     * The same placeholder shows while loading and when loading fails, so a failed load still
     * shows the music icon.
     */
    fun loadCover(url: Uri) {
        Glide.with(context)
            .load(url)
            .transform(CircleCrop())
            .placeholder(R.drawable.ic_music_place_holder)
            .error(R.drawable.ic_music_place_holder)
            .into(coverImageView)
    }

    /**
     * Only the cover image spins; the decor view keeps the zero rotation set in init.
     */
    fun setPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            coverImageView.startRotation()
        } else {
            coverImageView.pauseRotation()
        }
    }
}
