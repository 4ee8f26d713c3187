/*
 * Robolectric test of StorageUtils.convertMaps. The first group it returns is expected to be Total
 * Files, holding every video in input order. Each later group holds the videos of one parent
 * folder. A file inside an index folder is expected to count for the folder above it, so
 * /m/a/index/4.ts joins /m/a after 1.mp4 and 3.mp4.
 */
package com.lanviren.sun.misuss.pp.utils

import com.lanviren.sun.misuss.pp.model.bean.VideoFile
import com.lanviren.sun.misuss.pp.utils.sdcard.StorageUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageUtilsTest {

    @Test
    fun videosAreGroupedByFolderWithIndexFoldedIntoItsParent() {
        val videos = listOf("/m/a/1.mp4", "/m/b/2.mp4", "/m/a/3.mp4", "/m/a/index/4.ts")
            .mapIndexed { i, path -> VideoFile(i.toLong(), File(path).name, path, 0, 0, 0, true) }

        val groups = StorageUtils.getInstance().convertMaps(videos, true)

        assertEquals("Total Files", groups[0].parentAbsoluthPatg)
        assertEquals(videos, groups[0].files)
        // Building a map makes the check ignore the order of the folder groups after the first.
        val byFolder = groups.drop(1).associate { it.parentAbsoluthPatg to it.files.map { v -> v.title } }
        assertEquals(mapOf("/m/a" to listOf("1.mp4", "3.mp4", "4.ts"), "/m/b" to listOf("2.mp4")), byFolder)
    }
}
