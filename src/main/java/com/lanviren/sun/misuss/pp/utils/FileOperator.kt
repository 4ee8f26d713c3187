/*
 * Deletes or renames one video's MediaStore row, keyed by VideoFile.id. Both methods branch on
 * Android 10 (Q): deletion targets the item URI there and the collection plus an _ID selection
 * before it. Renaming on Q and later also sets IS_PENDING and RELATIVE_PATH, then clears
 * IS_PENDING after a successful update. Errors become return codes: deleteVideo returns -2 or 0,
 * renameVideo returns false.
 */
package com.lanviren.sun.misuss.pp.utils

import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.IntentSender
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.lanviren.sun.misuss.pp.model.bean.VideoFile
import java.io.File

// 文件操作类
object FileOperator {
    private const val TAG = "FileOperator"

    // 删除视频方法
    fun deleteVideo(context: Context, videoFile: VideoFile): Int {
        var deletedRows = 0
        try {
            // Before Q this is the whole collection URI, so the selection below is what limits the
            // delete to this id.
            val videoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), videoFile.id)
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    deletedRows = context.contentResolver.delete(videoUri, null, null)
                } catch (e: SecurityException) {
                    // -2 marks a permission refusal, apart from 0 for no row deleted or another
                    // failure.
                    return -2
                }
            } else {
                deletedRows = context.contentResolver.delete(
                    videoUri,
                    "${MediaStore.Video.Media._ID} = ?",
                    arrayOf(videoFile.id.toString())
                )

                Log.e(TAG, "Delete deletedRows: $deletedRows")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Delete video failed: ${e.message}")
            e.printStackTrace()
            return 0
        }
        return deletedRows
    }


    /**
     * Writes the field named mIntentSender on the exception's own runtime class through
     * reflection; getDeclaredField does not search superclasses and throws if that class lacks the
     * field.
     */
    private fun SecurityException.putIntentSenderExtra(intentSender: IntentSender) {
        // 通过反射设置IntentSender（适用于Android 10及以上）
        val field = javaClass.getDeclaredField("mIntentSender")
        field.isAccessible = true
        field.set(this, intentSender)
    }
    // 重命名视频方法
    fun renameVideo(context: Context, videoFile: VideoFile, newName: String): Boolean {
        // Stays false unless the update below changes at least one row.
        var success = false


        try {
            val collectionUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            val sourceFile = File(videoFile.path)
            if (!sourceFile.exists()) {
             return false
            }
            // Keeps the old extension, e.g. newName "clip" for "/x/a.mp4" gives "clip.mp4"; a path
            // with no extension gives "clip.".
            val newFileName = "${newName}.${File(videoFile.path).extension}"

            // 验证文件名是否有效
            if (!newFileName.contains("/") && !newFileName.contains("\\")) {
                // 更新MediaStore信息
                val values = ContentValues().apply {
                    put(MediaStore.Video.Media.DISPLAY_NAME, newFileName)
                    put(MediaStore.Video.Media.TITLE, newName)
                }

                // The path keys and IS_PENDING are sent in the same first update as the new name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 对于Android 10及以上，需要使用is_pending标记
                    values.put(MediaStore.Video.Media.IS_PENDING, 1)

                    // 根据文件所在目录设置相对路径
                    sourceFile.parent?.plus("/")?.let {
                        // Keeps the path from the first /Movies/, /DCIM/ or /Download/ onward,
                        // checked in that order, e.g. ".../DCIM/Camera" gives "DCIM/Camera/"; any
                        // other folder becomes "Movies".
                        values.put(
                            MediaStore.Video.Media.RELATIVE_PATH,
                            if (it.contains("/Movies/")) {
                                "Movies/" + it.substringAfter("/Movies/")
                            } else if (it.contains("/DCIM/")) {
                                "DCIM/" + it.substringAfter("/DCIM/")
                            } else if (it.contains("/Download/")) {
                                "Download/" + it.substringAfter("/Download/")
                            } else {
                                "Movies" // 默认路径
                            }
                        )
                    }
                }

                // 执行更新
                val currentUri = ContentUris.withAppendedId(collectionUri, videoFile.id)

                // 检查URI是否存在
                context.contentResolver.query(currentUri, arrayOf(MediaStore.Video.Media._ID), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        try {
                            // Runs only when the query found the row, so count is 0 only if the
                            // update itself changed nothing.
                            val count = context.contentResolver.update(currentUri, values, null, null)

                            // 如果是Android 10及以上，更新完成后将is_pending标记设为0
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && count > 0) {
                                // Clears the name and path keys so the second update sends only
                                // IS_PENDING = 0.
                                values.clear()
                                values.put(MediaStore.Video.Media.IS_PENDING, 0)
                                context.contentResolver.update(currentUri, values, null, null)
                            }
                            Log.v("rename_file:", "11==count ret:${count}")
                            success = count > 0
                        } catch (e: SecurityException) {
                            // 权限不足：可恢复时附上IntentSender，然后抛出
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                (e as? RecoverableSecurityException)?.let { recoverable ->
                                    val intentSender  =recoverable.userAction.actionIntent.intentSender
                                    e.putIntentSenderExtra(intentSender)
                                }
                                // The outer catch of Exception also catches this rethrown
                                // exception, so the caller gets false.
                                throw e

                            } else {
                                throw e
                            }
                        }
                    }else{
                        // The id is missing from MediaStore, so success stays false.
                        Log.v("rename_file:", "22==not find==" +  videoFile.id)
                    }
                }



            } else {
                return false
            }
        } catch (e: Exception) {
            Log.v("rename_file:", "" + e.localizedMessage)
            // Any failure, including a missing source file handled above, ends as false.
            return false
        }
        Log.v("rename_file:", "==success:" + success)
        return success
    }
}
