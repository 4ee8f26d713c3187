/*
 * Callback that receives download progress with its target file, or the exception that stopped the
 * download.
 */
package com.lanviren.sun.misuss.pp.utils.upgrade;

import java.io.File;

public interface DnCallUi {

    void downloadPro(int progress, File file);

    void downloadFail(Exception e);
}
