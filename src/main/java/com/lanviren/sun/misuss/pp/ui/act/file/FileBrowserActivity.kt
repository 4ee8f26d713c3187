/*
 * Shows the current folder in fileAda and the path leading to it in pathAda. openDir is the only
 * place that changes current, and it refreshes both lists each time. Folders open in place, video
 * files go to SubPlayerAct, and other files do nothing when tapped.
 */
package com.lanviren.sun.misuss.pp.ui.act.file

import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.databinding.ActivityFileListBinding
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct
import com.lanviren.sun.misuss.pp.ui.adapter.newadapter.FileAdapter
import com.lanviren.sun.misuss.pp.utils.VideoHelper
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import java.io.File

/**
 * Browses external storage from its root. The breadcrumb row holds one segment per folder from
 * the root down; tapping a segment or pressing back goes up, back leaves only at the root.
 */
class FileBrowserActivity : BaseSunAct<ActivityFileListBinding>() {

    /**
     * Read once when the activity is created; current starts here as well.
     */
    private val root: File = Environment.getExternalStorageDirectory()
    private var current = root

    private val fileAda = FileAdapter(emptyList()) { file ->
        if (file.isDirectory) {
            openDir(file)
        } else if (VideoHelper.isVideoFile(this, file)) {
            SubPlayerAct.start(this, file.absolutePath)
        }
    }

    private val pathAda = object : BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_path_breadcrumb) {
        override fun convert(holder: BaseViewHolder, item: File) {
            // The root segment shows a fixed label instead of its own folder name.
            holder.setText(R.id.tvPath, if (item == root) "SD card" else item.name)
        }
    }

    override fun templateInitView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).titleBar(myBindView.comTitle.root).init()
        myBindView.comTitle.topTxtTitle.text = "SD card"
        myBindView.comTitle.topImgbtnBack.visibility = View.VISIBLE
        myBindView.comTitle.topImgbtnBack.setOnClickListener { finish() }
        myBindView.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = fileAda
        }
        // The tapped index is looked up in a freshly built pathSegments() list, which matches the
        // shown list because both come from the same current folder.
        pathAda.setOnItemClickListener { _, _, position -> openDir(pathSegments()[position]) }
        myBindView.recyclerViewFolder.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = pathAda
        }
        openDir(root)
    }

    /** The folders from the root down to the current one. */
    private fun pathSegments() = generateSequence(current) { if (it == root) null else it.parentFile }
        .toList().reversed()

    private fun openDir(dir: File) {
        // current is set first because pathSegments() below reads it; a folder that cannot be
        // read, for which listFiles returns null, shows as empty through orEmpty().
        current = dir
        // Folders first, each group by name; hidden entries are left out.
        fileAda.updateFiles(dir.listFiles { f -> !f.isHidden }.orEmpty()
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() })))
        val segments = pathSegments()
        pathAda.setNewInstance(segments)
        // Scrolls to the last segment so the deepest folder stays in view.
        myBindView.recyclerViewFolder.scrollToPosition(segments.size - 1)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // parentFile is non-null here because openDir only ever reaches root, its children or path
        // segments, so any current other than root lies below root.
        if (current != root) openDir(current.parentFile!!) else super.onBackPressed()
    }
}
