/*
 * Shows the videos of one folder, passed in as a MyFile extra, with a native ad above the list and
 * a bottom menu for each item. templateInitView sets up the bar, the back button and the ad, reads
 * the extra, then calls setUI, which refreshes the folder and binds a new list adapter. Rename and
 * delete go through FileOperator first. When the platform needs the user's consent, a MediaStore
 * write or delete request is launched, and onActivityResult finishes the job using the videoFile
 * and newName fields stored before the request. Each completed change ends in setUI, so the count,
 * size and list are rebuilt.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ads.mob.AdListener
import com.lanviren.sun.misuss.pp.ads.mob.AdNativeDisplayer
import com.lanviren.sun.misuss.pp.databinding.ActivityListVideoBinding
import com.lanviren.sun.misuss.pp.model.bean.MyFile
import com.lanviren.sun.misuss.pp.model.bean.VideoFile
import com.lanviren.sun.misuss.pp.model.event.EventFreshSdCardPermission
import com.lanviren.sun.misuss.pp.ui.adapter.OnClickVidelItem
import com.lanviren.sun.misuss.pp.ui.adapter.VideoListAdapter
import com.lanviren.sun.misuss.pp.ui.home.MenuViewController
import com.lanviren.sun.misuss.pp.utils.FileOperator
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus

class MyListVideosAct : BaseSunAct<ActivityListVideoBinding>(), OnClickVidelItem {


    companion object {
        /**
         * Puts the MyFile under the key read back in templateInitView. NEW_TASK lets a
         * non-activity context launch the screen, and CLEAR_TOP clears any activities above an
         * existing instance of it in the task.
         */
        fun start(context: Context, file: MyFile) {
            var intent = Intent(context, MyListVideosAct::class.java)
            intent.putExtra("KEY_FILE", file)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Folder being shown, read from the launch intent in templateInitView.
     */
    var myFile: MyFile? = null

    /**
     * Pending rename target and name, kept across the write-permission dialog so that
     * onActivityResult can finish the rename under REQUEST_CODE_RENAME.
     */
    var videoFile: VideoFile? = null
    var newName: String? = null
    val REQUEST_CODE_RENAME = 121
    val REQUEST_DELETE_FILES = 1001

    /**
     * Ad helper whose ad is released in onDestroy.
     */
    private val adLoader = AdNativeDisplayer()
    override fun templateInitView(savedInstanceState: Bundle?) {
        val mActivity = this@MyListVideosAct
        ImmersionBar.with(mActivity)
            .navigationBarColor(R.color.white)
            .titleBar(myBindView.blankBar)
            .init()
        myBindView.run {
            comTitle.topImgbtnBack.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    finish()
                }
            }
            adLoader.run {
                setForeFresh(true)
                loadAndShow(mActivity, adContainer, object : AdListener {
                    override fun adDimiss() {
                        adContainer.visibility = View.GONE
                    }
                })
            }
        }
        // Android 13 added the typed getSerializableExtra; older versions use the untyped call and
        // a cast.
        myFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("KEY_FILE", MyFile::class.java)
        } else {
            intent.getSerializableExtra("KEY_FILE") as MyFile
        }
        setUI()
    }

    /**
     * Rebuilds the screen from myFile. freshFiles runs first, so the title, the count line (for
     * example "12 Videos    Total size:" followed by fileSize) and a brand-new adapter all reflect
     * the current files.
     */
    private fun setUI() {
       myBindView.run {
           myFile?.freshFiles()
           comTitle.topTxtTitle.text = myFile?.parentDir
           topInfo.text =
               "${myFile?.files?.size} Videos    Total size:" + myFile?.fileSize()
           listRecycle.run {
               layoutManager = LinearLayoutManager(baseContext)
               val _adapter = VideoListAdapter(this@MyListVideosAct, myFile?.files)
               _adapter.setOnMenuClick(this@MyListVideosAct)
               adapter = _adapter
           }
       }
    }


    /**
     * Opens the bottom menu for the tapped video only when myFile is set; the callback refreshes
     * the folder and rebinds the list after a menu action.
     */
    override fun clickVideoItemMen(file: VideoFile, index: Int) {
       myFile?.run {
           MenuViewController().run {
               showBottomMenu(file, myFile!!, this@MyListVideosAct, index) {
                   myFile?.freshFiles()
                   setUI()
               }
           }
       }
    }


    /**
     * Only RESULT_OK is handled, so a cancelled consent dialog leaves the file and the list
     * unchanged, and videoFile and newName keep their last values.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_RENAME) {
                // Write access was granted; apply the pending rename
                videoFile?:return
                // If newName is null, nothing is renamed, but the list is still rebuilt.
                newName?.let { FileOperator.renameVideo(this, videoFile!!, it) }
                setUI()
            }else if (requestCode == REQUEST_DELETE_FILES) {
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                // Posted as sticky, so subscribers that register later still receive the refresh
                // event.
                EventBus.getDefault().postSticky(EventFreshSdCardPermission())
                setUI()
            }
        }
    }

    /**
     * Tries FileOperator.deleteVideo first. A return of 1 shows the success toast and refreshes. A
     * return of -2 on Android 11 or later builds the video's content URI from its id and launches
     * the system delete dialog, whose outcome is handled under REQUEST_DELETE_FILES. Any other
     * return, a -2 below Android 11, or a SecurityException leaves the screen unchanged.
     */
    @Throws(IntentSender.SendIntentException::class)
    fun deleteVideo(videoFile:VideoFile) {
        try {
            val retbit = FileOperator.deleteVideo(this,videoFile)
            if (retbit == -2){
                // The file must be removed through a system delete request
                Toast.makeText(this, "do main delete",Toast.LENGTH_SHORT).show();
                val file = videoFile
                val uris: MutableList<Uri> = mutableListOf<Uri>()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    uris.add(
                            ContentUris.withAppendedId(
                                    MediaStore.Video.Media.getContentUri("external"), file.id
                            )
                    );

                    val pendingIntent: PendingIntent = MediaStore.createDeleteRequest(contentResolver, uris)
                    val intentSender: IntentSender = pendingIntent.intentSender
                    ActivityCompat.startIntentSenderForResult(
                            this,
                            intentSender,
                            REQUEST_DELETE_FILES,
                            null,
                            0,
                            0,
                            0,
                            null
                    );
                }
            }else  if(retbit == 1){
                Toast.makeText(this, "删除成功",Toast.LENGTH_SHORT).show();
                setUI()
            }
        }catch (e:SecurityException){
        }
    }

    fun renameVideoWithPermission(_videoFile: VideoFile,_newName:String) {
        // On Android 10 and up, the video's MediaStore URI is built from its id.
        // createWriteRequest exists only from Android 11, so on Android 10 the rename is tried
        // directly, and any exception there is printed rather than shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            // Stored before the request is launched, because its result arrives later in
            // onActivityResult.
            videoFile =  _videoFile
            newName = _newName

            val uris: MutableList<Uri> = mutableListOf<Uri>()
            uris.add(
                ContentUris.withAppendedId(
                    MediaStore.Video.Media.getContentUri("external"),_videoFile!!.id
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val pendingIntent = MediaStore.createWriteRequest(contentResolver, uris);
                ActivityCompat.startIntentSenderForResult(
                        this,
                        pendingIntent.intentSender,
                        REQUEST_CODE_RENAME,
                        null, 0, 0, 0, null
                )

            } else {
                FileOperator.renameVideo(this,videoFile!!,newName!!)
                setUI()
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
        }else {
            // Below Android 10, the rename runs directly with the arguments.
            FileOperator.renameVideo(this,_videoFile,_newName)
            setUI()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad when the screen is destroyed.
        adLoader.destroyAdByPos("")
    }
}
