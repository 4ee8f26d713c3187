/*
 * Builds a folder holding one video under external storage, then walks FileBrowserActivity into it
 * and back. The file list and the breadcrumb list are read from their bound view holders. The
 * looper is therefore idled after each navigation so the lists rebind. Tapping a file starts
 * SubPlayerAct with its path. Back goes up one folder, and at the root it finishes the screen.
 */
package com.lanviren.sun.misuss.pp.ui

import android.os.Looper
import android.os.Environment
import android.widget.TextView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct
import com.lanviren.sun.misuss.pp.ui.act.file.FileBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileBrowserActivityTest {

    @Test
    fun goesIntoAFolderPlaysItsVideoAndGoesBackUp() {
        File(Environment.getExternalStorageDirectory(), "Clips").mkdirs()
        File(Environment.getExternalStorageDirectory(), "Clips/a.mp4").writeText("x")
        val act = Robolectric.buildActivity(FileBrowserActivity::class.java).setup().get()
        val b = act.myBindView
        // The !! fails if any adapter position has no laid-out holder, so this helper only suits
        // short lists.
        fun names() = (0 until b.recyclerView.adapter!!.itemCount).map {
            b.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvFileName).text.toString()
        }
        fun crumbs() = (0 until b.recyclerViewFolder.adapter!!.itemCount).map {
            (b.recyclerViewFolder.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString()
        }

        assertTrue(names().contains("Clips"))
        b.recyclerView.findViewHolderForAdapterPosition(names().indexOf("Clips"))!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a.mp4"), names())
        // The root crumb is labelled SD card, and each opened folder adds one crumb.
        assertEquals(listOf("SD card", "Clips"), crumbs())
        b.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = shadowOf(act).nextStartedActivity
        assertEquals(SubPlayerAct::class.java.name, play.component!!.className)
        assertEquals(File(Environment.getExternalStorageDirectory(), "Clips/a.mp4").path, play.getStringExtra("KEY_URL"))

        act.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("SD card"), crumbs())
        assertTrue(names().contains("Clips"))
        // At the root, back finishes the screen instead of going up.
        act.onBackPressed()
        assertTrue(act.isFinishing)
    }
}
