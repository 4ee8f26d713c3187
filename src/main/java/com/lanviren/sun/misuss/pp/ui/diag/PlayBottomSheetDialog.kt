/*
 * Shows a bottom-sheet list of items to play, picking its source from the shared TempHolderMedia
 * holder. When `m3u_list` has entries, the sheet lists those channels and a tap opens SubPlayerAct
 * with the channel's URL. Otherwise it lists `allItems`, highlights the entry at `_indexFocus`,
 * and a tap stores the new index and closes the sheet. Callers set the focus, maximum height and
 * dismiss callback before showing the sheet. The dismiss callback lets them read `_indexFocus`
 * once the sheet is gone.
 */
package com.lanviren.sun.misuss.pp.ui.diag

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.databinding.DiagPlayBottomLayoutBinding
import com.lanviren.sun.misuss.pp.db.m3uchannel.M3UChannelEntity
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct
import com.lanviren.sun.misuss.pp.ui.adapter.newadapter.NewM3uAdapter
import com.lanviren.sun.misuss.pp.ui.adapter.newadapter.SubFileListAdapter
import com.lanviren.sun.misuss.pp.widget.stplayer.TempHolderMedia
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

class PlayBottomSheetDialog : BottomSheetDialogFragment() {
    private var binding: DiagPlayBottomLayoutBinding? = null
    private var callDimiss: (() -> Unit)? = null

    private var videoCallback: ((Float) -> Unit)? = null
    private var maxHeight: Int = 0
    /**
     * Index of the highlighted local item. It is set by setFocus or by a tap, and it is public so
     * the dismiss callback can read the chosen index.
     */
    var _indexFocus:Int = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DiagPlayBottomLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load appropriate file list
        if (TempHolderMedia.m3u_list.isNotEmpty()) {
            loadM3UFiles(TempHolderMedia.m3u_list)
        } else {
            loadLocalFiles()
        }
    }

    private fun loadLocalFiles() {
        val listFiles = TempHolderMedia.allItems
        val mAdapter = SubFileListAdapter(GloalAppCtx.appCtx, listFiles).apply {
            hideMenuIc=true
        }

        binding?.channelRecycle?.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context)
        }

        mAdapter.setData(listFiles)
        // The focus is applied after the data so the highlight lands on an item that already
        // exists.
        mAdapter.setFocus(_indexFocus)
        binding?.tvMore?.apply {
            text = "Total Items:" + listFiles.size
        }

        // This runs after the adapter and layout manager are attached, so the scroll target
        // exists.
        scrollToPlaying()

        // Set click listener
        mAdapter.setOnListener { value ->
            _indexFocus = value
            mAdapter.setFocus(value)
            dismiss()
        }
    }

    private fun scrollToPlaying() {
        // Scrolls to the item one above the focused one. For example, `_indexFocus` 5 scrolls to
        // position 4, while 0 gives -1 and no scroll happens.
        val pos = _indexFocus - 1
        if (pos >= 0) {
            binding?.channelRecycle?.scrollToPosition(pos)
        }
    }

    private fun loadM3UFiles(channelList: List<M3UChannelEntity>) {
        val mAdapter = NewM3uAdapter()

        binding?.channelRecycle?.apply {
            layoutManager = LinearLayoutManager(this@PlayBottomSheetDialog.context)
        }

        // The adapter gets its own mutable copy, but click positions still index `channelList`
        // because both lists have the same order.
        mAdapter.setNewInstance(channelList.toMutableList())
        binding?.channelRecycle?.apply {
            adapter = mAdapter
        }


        mAdapter.setOnItemClickListener { adapter, view, position ->
            dismiss()

            // If the fragment no longer has a context, the toast and the player launch are both
            // skipped.
            context?.let { ctx ->
                ToastUtils.showShort(channelList[position].item_name)
                SubPlayerAct.start(ctx, channelList[position].item_url)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's callback runs here so it can react after the sheet closes.
        callDimiss?.invoke()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The design_bottom_sheet view only exists once the dialog is shown, so the lookup and
        // behaviour setup wait for the show listener.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )

            bottomSheet?.setBackgroundResource(android.R.color.transparent)

            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Dragging is disabled and the state is forced to expanded, so the sheet opens
                // fully and cannot be swiped down.
                behavior.isDraggable = false

                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                setupMaxHeight(it)
                setupSheetCallback(behavior)
            }
        }

        dialog.setOnDismissListener {
            callDimiss?.invoke()
        }


        return dialog
    }

    private fun setupSheetCallback(behavior: BottomSheetBehavior<FrameLayout>) {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun setupMaxHeight(bottomSheet: FrameLayout) {
        // A height of zero or less leaves the sheet's own layout height unchanged.
        if (maxHeight <= 0) return

        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = maxHeight
        bottomSheet.requestLayout()
    }

    fun setDimissCallback(callbackDimiss: () -> Unit) {
        callDimiss = callbackDimiss
    }

    fun setFocus(index:Int){
        _indexFocus = index
    }

    /**
     * This is only read when the dialog is shown, so it must be set before showing.
     */
    fun setMaxHeight(height: Int) {
        maxHeight = height
    }

    fun setVideoResizeCallback(callback: (Float) -> Unit) {
        videoCallback = callback
    }

}
