/*
 * Callback that receives the folder entry of a clicked folder row.
 */
package com.lanviren.sun.misuss.pp.ui.adapter;

import com.lanviren.sun.misuss.pp.model.bean.MyFile;

public interface OnFolderClick {
    void onClickFolder(MyFile myFile);
}
