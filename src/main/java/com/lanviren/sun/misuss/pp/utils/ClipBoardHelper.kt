/*
 * Reads the clipboard and, if the trimmed text of its first item is a video URL by
 * VideoHelper.isVideoUrl, asks the user whether to open it. Pressing the positive button starts
 * SubPlayerAct with that URL.
 */
package com.lanviren.sun.misuss.pp.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

object ClipBoardHelper {
    // 检查剪切板内容的方法
    fun checkClipboard(ctx: Activity) {
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            val clip = clipboard.primaryClip
            if (clip != null && clip.itemCount > 0) {
                // Only the first clip item is checked; if it has no text, the check ends without a
                // dialog.
                val item = clip.getItemAt(0)
                val clipboardText = item.text ?: return // 直接用 ?: return 提前结束

                showClipboardDialog(clipboardText.toString().trim(),ctx)

            }
        }
    }

fun showClipboardDialog(content: String,act:Activity) {
// Any other text is dropped silently, with no dialog.
if (VideoHelper.isVideoUrl(content)){
    //发送弹窗
    AlertDialog.Builder(act)
        .setTitle("Sniffing the content")
        .setMessage("$content  Visit Now?")
        .setNegativeButton("cancel") { dialog, _ ->
            dialog.dismiss()
        }
        .setPositiveButton("YES,Go") { dialog, _ ->
            dialog.dismiss()
            // Starts the player with the application context, not the activity that showed the
            // dialog.
            SubPlayerAct.start(GloalAppCtx.appCtx,content.trim())

        }
        .show()

}
    }
}
