/*
 * Reads M3U playlists line by line and pairs each "#EXTINF:" header with the next non-comment line
 * to form one channel. The two suspend functions run the same regex parse on Dispatchers.IO and
 * return M3UChannelEntity objects. One reads a local file and the other reads a URL stream. The
 * blocking parse splits the header text into attributes and name and returns M3UItem objects. In
 * all three, header values wait in local variables until a URL line uses and clears them, so each
 * header applies to one URL only.
 */
package com.lanviren.sun.misuss.pp.utils.filereader

import com.lanviren.sun.misuss.pp.db.m3uchannel.M3UChannelEntity
import com.lanviren.sun.misuss.pp.model.bean.M3UItem
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object M3UParser {
    /**
     * Any exception while opening or reading is only printed, and the channels parsed so far are
     * returned, so a missing file gives an empty list instead of throwing.
     */
    suspend fun parseFromFile(localFile: File): List<M3UChannelEntity> = withContext(Dispatchers.IO) {
        val channels = mutableListOf<M3UChannelEntity>()
        try {
            BufferedReader(InputStreamReader(FileInputStream(localFile))).use { reader ->
                var name = ""
                var logo = ""
                var group = ""

                while (true) {
                    val line = reader.readLine() ?: break
                    val trimmedLine = line.trim()
                    if (trimmedLine.startsWith("#EXTINF:")) {
                        // 解析频道信息
                        val logoMatch = Regex("tvg-logo=\"(.*?)\"").find(trimmedLine)
                        val groupMatch = Regex("group-title=\"(.*?)\"").find(trimmedLine)
                        // Captures everything after the first comma to the end of the line, so
                        // `#EXTINF:-1 tvg-id="x",News 1` gives "News 1" after trimming.
                        val nameMatch = Regex(",(.*?)$").find(trimmedLine)

                        logo = logoMatch?.groupValues?.get(1) ?: ""
                        group = groupMatch?.groupValues?.get(1) ?: ""
                        name = nameMatch?.groupValues?.get(1)?.trim() ?: ""
                    } else if (!trimmedLine.startsWith("#") && trimmedLine.isNotEmpty() && name.isNotEmpty()) {
                        // 这是一个URL行
                        channels.add(M3UChannelEntity().apply {
                            item_name = name
                            item_logo = logo
                            item_group = group
                            item_url = trimmedLine
                        })
                        name = ""
                        logo = ""
                        group = ""
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        channels
    }

    /**
     * Uses the same parse logic as parseFromFile, but reads the stream of
     * URL(url).openConnection(); a malformed URL or a network failure is printed and yields
     * whatever was parsed before it.
     */
    suspend fun parseFromUrl(url: String): List<M3UChannelEntity> = withContext(Dispatchers.IO) {
        val channels = mutableListOf<M3UChannelEntity>()
        try {
            val connection = URL(url).openConnection()
            BufferedReader(InputStreamReader(connection.getInputStream())).use { reader ->
                var name = ""
                var logo = ""
                var group = ""

                while (true) {
                    val line = reader.readLine() ?: break
                    val trimmedLine = line.trim()
                    if (trimmedLine.startsWith("#EXTINF:")) {
                        // 解析频道信息
                        val logoMatch = Regex("tvg-logo=\"(.*?)\"").find(trimmedLine)
                        val groupMatch = Regex("group-title=\"(.*?)\"").find(trimmedLine)
                        val nameMatch = Regex(",(.*?)$").find(trimmedLine)

                        logo = logoMatch?.groupValues?.get(1) ?: ""
                        group = groupMatch?.groupValues?.get(1) ?: ""
                        name = nameMatch?.groupValues?.get(1)?.trim() ?: ""
                    } else if (!trimmedLine.startsWith("#") && trimmedLine.isNotEmpty() && name.isNotEmpty()) {
                        // 这是一个URL行
                        channels.add(M3UChannelEntity().apply {
                            item_name = name
                            item_logo = logo
                            item_group = group
                            item_url = trimmedLine
                        })
                        name = ""
                        logo = ""
                        group = ""
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        channels
    }

    /**
     * This function does not suspend or switch dispatchers, so it blocks the calling thread, and
     * read errors propagate to the caller.
     */
    fun parse(inputStream: InputStream): List<M3UItem> {
        val m3uItem = mutableListOf<M3UItem>()
        // 准备读取
        val reader = BufferedReader(InputStreamReader(inputStream))
        // 最终地址
        var finalDatUrl = ""
        // 最终名称
        var finalDatName = ""
        // 最终链接前面标志位
        var finalDatAttrs = ""

        // 开始循环解析
        while (true) {
            // Trimming every char up to ' ' removes control characters as well as spaces.
            val line = (reader.readLine() ?: break).trim { it <= ' ' }
            if (line.isEmpty() || line == "#EXTM3U") continue
            if (line.startsWith("#EXTINF:")) {
                // 获取频道信息
                val parts = line.substring(8).split(",".toRegex(), limit = 2).toTypedArray()
                if (parts.size >= 1) {
                    finalDatAttrs = parts[0]
                }
                if (parts.size == 2) {
                    finalDatName = parts[1]
                }
                continue
            }

            // 获取视频连接
            if (!line.startsWith("#")) {
                finalDatUrl = line
                m3uItem.add(M3UItem(finalDatName, finalDatAttrs, finalDatUrl))
                finalDatName = ""
                finalDatAttrs = ""
            }
        }
        reader.close()
        return m3uItem
    }
}
