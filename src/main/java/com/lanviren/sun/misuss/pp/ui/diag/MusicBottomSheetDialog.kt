package com.lanviren.sun.misuss.pp.ui.diag

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.databinding.DiagPlayBottomLayoutBinding
import com.lanviren.sun.misuss.pp.model.bean.AudioFile
import com.lanviren.sun.misuss.pp.ui.act.viewmodel.MusicViewModel

/**
 * Bottom sheet listing the songs that the music player screen has loaded into its MusicViewModel.
 * A tap reopens the screen given to setAct on that song, with the extras and flags its own
 * previous/next buttons use, and closes the sheet.
 */
class MusicBottomSheetDialog : BottomSheetDialogFragment() {
    private var binding: DiagPlayBottomLayoutBinding? = null
    private var callDimiss: (() -> Unit)? = null
    private var act: Activity? = null

    // Scoped to the activity, so this is the player screen's own model and its list.
    private val vm: MusicViewModel by activityViewModels()

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DiagPlayBottomLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mAdapter = object : BaseQuickAdapter<AudioFile, BaseViewHolder>(R.layout.item_audio) {
            override fun convert(holder: BaseViewHolder, item: AudioFile) {
                holder.setText(R.id.tvTitle, item.title).setText(R.id.tvArtist, item.artist)
            }
        }
        binding?.channelRecycle?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        vm.items.observe(viewLifecycleOwner) { list ->
            mAdapter.setNewInstance(list)
            binding?.tvMore?.text = "Total Items:" + list.size
            mAdapter.setOnItemClickListener { _, _, position -> playAt(list[position], position) }
        }
    }

    private fun playAt(audio: AudioFile, index: Int) {
        val a = act ?: activity ?: return
        a.startActivity(Intent(a, a.javaClass).apply {
            putExtra("audioPath", audio.path)
            putExtra("audioId", audio.id)
            putExtra("audioTitle", audio.title)
            putExtra("audioArtist", audio.artist)
            putExtra("albumId", audio.albumId)
            putExtra("index", index)
            // The screen already on top gets the song through onNewIntent.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callDimiss?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun setDimissCallback(callbackDimiss: () -> Unit) {
        callDimiss = callbackDimiss
    }

    fun setAct(activity: Activity) {
        act = activity
    }
}
