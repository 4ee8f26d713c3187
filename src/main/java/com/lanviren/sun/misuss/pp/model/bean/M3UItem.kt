package com.lanviren.sun.misuss.pp.model.bean

/**
 * One entry of an M3U playlist: its title, the #EXTINF attributes before the comma, and its URL.
 */
data class M3UItem(val name: String, val attrs: String, val url: String)
