/*
 * Builds and shows the action menu for one video in a bottom sheet: extract audio, play its group,
 * delete, show info, rename, share, add to favourites, or cancel. showBottomMenu stores the
 * activity and rename callback in fields, and showRenameDialog reads that activity later.
 * showBottomMenu therefore has to run before any rename. Delete and rename only take effect when
 * the activity is a MyListVideosAct. Every action except extract audio closes the sheet as soon as
 * it is tapped.
 */
package com.lanviren.sun.misuss.pp.ui.home

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.application.GlobalApp
import com.lanviren.sun.misuss.pp.databinding.BottomVideoMenulayoutBinding
import com.lanviren.sun.misuss.pp.db.ChannelRepository
import com.lanviren.sun.misuss.pp.model.bean.MyFile
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel
import com.lanviren.sun.misuss.pp.model.bean.VideoFile
import com.lanviren.sun.misuss.pp.model.event.EventFreshSdCardPermission
import com.lanviren.sun.misuss.pp.ui.act.MyListVideosAct
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct
import com.lanviren.sun.misuss.pp.ui.service.TempServiceHoler
import com.lanviren.sun.misuss.pp.utils.SystemCallUtils
import com.lanviren.sun.misuss.pp.utils.VideoUtils
import com.lanviren.sun.misuss.pp.utils.audio.VideoToAudio
import com.lanviren.sun.misuss.pp.widget.ToolerDiag
import com.lanviren.sun.misuss.pp.widget.ToolerDiagListener
import com.lanviren.sun.misuss.pp.widget.stplayer.TempHolderMedia
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

import es.dmoral.toasty.Toasty

import java.io.File

import org.greenrobot.eventbus.EventBus

class MenuViewController {
    private var onCallBackReName: ((File) -> Unit)? = null
    private var act: Activity? = null

    /**
     * `file` may be null. In that case extract, delete and rename do nothing, while play still
     * starts with null title and URL extras. `indexPlaying` is the position handed to the player
     * for the start of the group.
     */
    fun showBottomMenu(file: VideoFile?, myFile: MyFile,act: Activity, indexPlaying:Int = 0,callBackReName: (File) -> Unit )
    {
        this.onCallBackReName = callBackReName
        this.act = act
        val dialog = BottomSheetDialog(act, R.style.BottomSheetDialog)
        var menulay = BottomVideoMenulayoutBinding.inflate(LayoutInflater.from(act.baseContext))
        menulay.videoMenuExtraAudio.setOnClickListener {
            // Extra Audio
            file?.path?.let { it1 ->
                VideoToAudio.excuteExtractAudio(it1) { audio_path, isSuccess ->
                    dialog.dismiss()
                    if (isSuccess)  {
                        ToastUtils.showShort("Extra Audio Success")
                        // The player is started with the application context rather than `act`.
                        SubPlayerAct.start(GloalAppCtx.appCtx, audio_path)
                    }   else    {
                        ToastUtils.showShort("Fail to Extra Audio")
                    }

                }
            }
        }
        menulay.videoMenuPlay.setOnClickListener {
            // Play the group starting at the selected item
            TempHolderMedia.clear()
            myFile.files.forEach {
                TempHolderMedia.addLists(it!!)
            }

            val intent = Intent(act, SubPlayerAct::class.java).apply {
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The start position is stored in TempServiceHoler before the activity launches,
                // alongside the extras.
                TempServiceHoler.setSelectPos(indexPlaying)
                this.putExtra("KEY_TITLE", file?.title)
                this.putExtra("KEY_URL", file?.path)
                // The extra is a fresh MyFile that carries only the group's `files` list, so no
                // other fields of the original are sent.
                val myFile = MyFile().apply {
                    this.files = myFile.files
                }

                this.putExtra("KEY_GROUP_CHILDS", myFile)
            }
            act.startActivity(intent)
            dialog.dismiss()
        }
        menulay.videoMenuDelete.setOnClickListener {
            // Delete
            try {
                // Only a MyListVideosAct performs the delete. Any exception in this block is
                // swallowed and the sheet still closes.
                file?.let {
                    if (act !=null && act is MyListVideosAct) {
                        act.deleteVideo(it)
                    }
                }
                // The sticky refresh event is posted whether or not a delete took place.
                EventBus.getDefault().postSticky(EventFreshSdCardPermission())
            } catch (ex: Exception) {
            }
            dialog.dismiss()


        }
        menulay.videoMenuInfo.setOnClickListener {
            // Info and Media info
            dialog.dismiss()
            // The info dialog is display-only. All three listener methods are empty, and its text
            // comes from the file's metadata.
            ToolerDiag(act).buildDiag(
                act.resources.getString(R.string.info_title),
                VideoUtils.getVideoDetail_MetaInfo(file?.file),
                object : ToolerDiagListener {
                    override fun clickOk() {
                    }

                    override fun clickNo() {
                    }

                    override fun clickSingleChoice(index: Int) {
                    }
                }).show()
        }
        menulay.videoMenuRename.setOnClickListener {
            // The rename dialog is a separate AlertDialog, so it stays open after the sheet is
            // dismissed below.
            file?.let {
                showRenameDialog(it)
            }

            dialog.dismiss()


            // Rename and refresh
        }

        menulay.videoMenuPrivate.setOnClickListener {
            dialog.dismiss()

        }
        menulay.videoMenuShare.setOnClickListener { // Share
            // The share title is the app name with the fixed text appended.
            SystemCallUtils.shareBySys_video(
                act
                    .resources
                    .getString(R.string.app_name) + "Share to Friends ",
                file?.file, act
            )

            dialog.dismiss()
        }
        menulay.videoMenuAddMylist.setOnClickListener {

            // The model holds the file's absolute path and title, with an empty third argument.
            var model = ProgramModel(file?.file?.absolutePath, file?.title, "")
            /// Add my saved
            model.fav = 1
            model.fromType =1
            // The model is inserted and then updated, each through a new ChannelRepository built
            // on the application.
            ChannelRepository(GlobalApp.application).insertChannelBatch(model)
            ChannelRepository(GlobalApp.application).updateChannel(model)

            Toasty.success(act,"添加我的收藏成功").show()
            dialog.dismiss()
        }

        menulay.txtCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(menulay.root)
        // Tapping outside the sheet closes it, the same as Cancel.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun showRenameDialog(file: VideoFile) {
        // This relies on the `act` field set by the last showBottomMenu call.
        val builder = AlertDialog.Builder(act)
        val viewInflated: View? = act?.layoutInflater?.inflate(R.layout.activity_diag_rename, null)
        // The field starts out holding the current file name.
        val input = viewInflated?.findViewById(R.id.edit_text_rename) as EditText?
        viewInflated?.let {
            input?.setText(file.file.name)
            input?.setSelection(input.text.length) // 将光标移到末尾
        }
        builder.setView(viewInflated)
            .setTitle(StringUtils.getString(R.string.edit_rename_file))
            .setPositiveButton(
                StringUtils.getString(R.string.btntype_sure)
            ) { dialog, which ->
                if (input?.text.toString().length > 0) {
                    val act1 = act
                    if (act1 is MyListVideosAct) {
                        // Only a MyListVideosAct performs the rename, using the typed name as
                        // given.
                        act1.renameVideoWithPermission(file,  input?.text.toString())
                    }
                }
            }.setNegativeButton("取消", null)?.show()

    }
}
