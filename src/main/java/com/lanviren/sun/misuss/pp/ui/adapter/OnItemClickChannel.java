/*
 * Item callbacks: a plain click, a favourite action with position, and a menu action.
 */
package com.lanviren.sun.misuss.pp.ui.adapter;

import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;

public interface OnItemClickChannel {
    void clickChannel(ProgramModel channel);
    void clickFavItem(ProgramModel channel, int pos);
    void clickMenuItem(ProgramModel channel);
}
