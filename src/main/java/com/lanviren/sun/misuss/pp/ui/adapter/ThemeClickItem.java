/*
 * Callback that receives the theme whose swatch was clicked.
 */
package com.lanviren.sun.misuss.pp.ui.adapter;

import com.lanviren.sun.misuss.pp.model.bean.ModelTheme;

public interface ThemeClickItem {
    void clickThem(ModelTheme modelTheme);
}
