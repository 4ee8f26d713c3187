package com.lanviren.sun.misuss.pp.model

/**
 * A media address found on a web page.
 */
data class VideoItemInfo(val url: String, val title: String)
