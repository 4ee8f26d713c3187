/*
 * Callback for a long press on an item, with the item and its position passed as untyped values.
 */
package com.lanviren.sun.misuss.pp.widget

interface MyonItemLongClick {
    fun onItemLongClick(item: Any, position: Any)
}
