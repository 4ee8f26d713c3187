package com.lanviren.sun.misuss.pp.widget.stplayer

/**
 * How the video fills the player view: fitted at its own ratio, stretched, or at 4:3.
 */
enum class VideoResizeMode { ORIGINAL, STRETCH, RATIO_4_3 }
