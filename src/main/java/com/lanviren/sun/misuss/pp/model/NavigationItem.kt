package com.lanviren.sun.misuss.pp.model

/**
 * A site shortcut of the browser page.
 */
data class NavigationItem(val iconRes: Int, val title: String, val url: String)
