/*
 * Shows the saved M3U channel list and lets the user import more channels from a typed URL or a
 * picked local file, or clear them all. A URL arrives as a sticky EventAddUrl on the main thread,
 * and a picked file is first copied into the cache. Both then go through loadData, which parses
 * the playlist, saves each entry through the DAO, re-reads the whole table and rebuilds the list
 * in updateChannelList. loadHistory fills the list at start-up and after a clear. Leaving the
 * screen goes through an interstitial ad, and finish runs only once the ad is dismissed.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.ads.mob.AdListener
import com.lanviren.sun.misuss.pp.ads.pangle.AdRecorder
import com.lanviren.sun.misuss.pp.databinding.ActivityM3uBinding
import com.lanviren.sun.misuss.pp.db.m3uchannel.M3UChannelEntity
import com.lanviren.sun.misuss.pp.db.m3uchannel.M3uProvider
import com.lanviren.sun.misuss.pp.model.event.EventAddUrl
import com.lanviren.sun.misuss.pp.ui.adapter.newadapter.NewM3uAdapter
import com.lanviren.sun.misuss.pp.ui.diag.AddInputDialog
import com.lanviren.sun.misuss.pp.utils.filereader.M3UParser
import com.lanviren.sun.misuss.pp.utils.statis.EventUploadConst
import com.lanviren.sun.misuss.pp.utils.statis.FirebaseUploader
import com.lanviren.sun.misuss.pp.widget.LoadingDialog
import com.lanviren.sun.misuss.pp.widget.ToolerDiag
import com.lanviren.sun.misuss.pp.widget.ToolerDiagListener
import com.lanviren.sun.misuss.pp.widget.stplayer.TempHolderMedia
import com.lanviren.sun.misuss.stone.ext.dp2px
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class M3uMainActivity : BaseSunAct<ActivityM3uBinding>(){


    /**
     * Created in templateInitView. Shown before each import and dismissed later by loadData's
     * delayed finally block.
     */
    var loadingDialog: LoadingDialog? =null
    override fun templateInitView(savedInstanceState: Bundle?) {

        loadingDialog = LoadingDialog(this, "loading...")
        ImmersionBar.with(this, false)
            .titleBar(myBindView.comTitle.root)
            .init()
        myBindView.apply {
            this.noData.setOnClickListener {
                show_add_diag_edit()
            }
            // Both title buttons get their touch area enlarged by 60dp, converted to pixels.
            ClickUtils.expandClickArea(this.comTitle.topImgbtnRight,60.dp2px().toInt())
            ClickUtils.expandClickArea(this.comTitle.topImgbtnBack,60.dp2px().toInt())
            this.comTitle.topTxtTitle.setText(R.string.playlist_m3u)
            this.comTitle.topImgbtnBack.visibility = View.VISIBLE
            this.comTitle.topImgbtnRight.visibility = View.VISIBLE
            this.comTitle.topImgbtnBack.setOnClickListener {
                // The title back button always requests the ad without checking
                // AdRecorder.canShowIntersti, unlike onKeyDown. finish only runs in the adDimiss
                // callback.
                AdInterstitalHelper.showInterstitialAd(this@M3uMainActivity, object :
                    AdListener {
                    override fun adDimiss() {
                        finish()
                    }
                })

            }
            this.btnAddM3u.setOnClickListener {
                showBottomMenu()
            }
            this.comTitle.topImgbtnRight.setOnClickListener {
                showBottomMenu()
            }
        }
        // Runs after the views are set up, so an empty database makes the noData view visible
        // straight away.
        loadHistory()
    }


    private var addInputDialog: AddInputDialog? =null
    // A chosen playlist file is copied to the cache and imported like a URL.
    private val selectFileLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        // The cache file name is fixed, so each pick overwrites the copy from the previous pick.
        val file = File(cacheDir, "local.m3u")
        // Both streams are opened with use, so each is closed even if the copy throws.
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        loadingDialog?.show()
        // Because a file is passed, loadData parses the file, and the URI string is not used for
        // parsing.
        loadData(uri.toString(), file)
    }
    fun loadHistory() {
        // The coroutine belongs to the activity's lifecycleScope, so it is cancelled when the
        // activity is destroyed. Its result is never awaited.
        lifecycleScope.async {
            val chs= M3uProvider.getM3uDao().getAllM3u()
            withContext(Dispatchers.Main){
                updateChannelList(chs)
            }
        }
    }
    private fun showBottomMenu() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view = LayoutInflater.from(this.baseContext).inflate(R.layout.bottom_sheet_layout, null)

        view.findViewById<View>(R.id.txt_add_m3u).setOnClickListener {
            dialog.dismiss()
            show_add_diag_edit()
        }

        view.findViewById<View>(R.id.txt_add_local).setOnClickListener {
            dialog.dismiss()
            // Filters the system picker by the M3U MIME type.
            selectFileLauncher.launch("audio/x-mpegurl")

        }

        view.findViewById<View>(R.id.txt_cancel).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.txt_delete_m3u).setOnClickListener {
            dialog.dismiss()
            // Nothing is deleted until the user confirms in the dialog.
            deleChannel()

        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun deleChannel() {
        val diag = ToolerDiag(this)
        val alertDiag = diag.buildDiag(getString(R.string.tips), getString(R.string.tip_clear), object :
            ToolerDiagListener {
            override fun clickOk() {
                lifecycleScope.launch {
                    M3uProvider.getM3uDao().deleteAll()
                    // Reloads after the delete, so the list is rebuilt empty and the noData view
                    // appears.
                    loadHistory()
                }

            }

            override fun clickNo() {

            }

            override fun clickSingleChoice(index: Int) {

            }

        })
        alertDiag.show()
    }

    private fun show_add_diag_edit() {
        // A visible dialog is dismissed and dropped first, so only one input dialog is shown. Any
        // exception from dismiss is ignored, so a fresh dialog still appears.
        if (addInputDialog != null && addInputDialog!!.isVisible) {
            try {
                addInputDialog!!.dismiss()
            } catch (_: Exception) {
            }
            addInputDialog = null
        }
        addInputDialog = AddInputDialog()

        addInputDialog!!.show(this.supportFragmentManager, "input")
    }
    override fun onStart() {
        super.onStart()
        // onStart runs again on every return to the foreground, and EventBus throws if an object
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration lasts from onStart until onDestroy.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventAddUrl) {
        // Removing the sticky event stops it from being delivered again the next time this
        // activity registers.
        EventBus.getDefault().removeStickyEvent(event)
        loadingDialog?.show()
        loadData(event.url)
        FirebaseUploader.sendEvent(EventUploadConst.ev_add_network_url,
            hashMapOf("u_link" to event.url)
        )
    }

    /**
     * If localFile is null the URL is fetched and parsed, otherwise the file is parsed. Every
     * parsed item is saved, and then the whole table is re-read. The toast therefore counts all
     * stored rows, not just the new ones: with 10 saved and 5 imported as new rows, it reads
     * "Success: 15 channels".
     */
    private fun loadData(m3uUrl: String, localFile: File? = null) {
        lifecycleScope.launch {
            try {
                val mm3us = if (localFile == null) M3UParser.parseFromUrl(m3uUrl) else M3UParser.parseFromFile(localFile)
                for (item in mm3us){
                    M3uProvider.getM3uDao().saveM3u(item)
                }
                val loadeds = M3uProvider.getM3uDao().getAllM3u()
                updateChannelList(loadeds)
                if(loadeds.isNotEmpty()){
                    ToastUtils.showShort("Success: ${loadeds.size} channels")
                }
            } catch (e: Exception) {
                // Any failure in parsing or saving ends here with the same generic toast, and the
                // list is left unchanged.
                ToastUtils.showShort("data error")
                e.printStackTrace()
            } finally {
                // always hide the loading dialog, after a short delay
                lifecycleScope.launch {
                    // The dismissal runs in its own coroutine, so the dialog stays up 2000 ms
                    // after either success or failure.
                    delay(2000)
                    loadingDialog?.dismiss()
                }
            }
        }
    }

    
    /**
     * Each call builds a new adapter and layout manager instead of updating the existing ones, and
     * toggles noData by whether the list is empty.
     */
    fun updateChannelList(channelList: List<M3UChannelEntity>) {
        if (channelList.isEmpty()){
            myBindView.noData.visibility= View.VISIBLE
        }else{
            myBindView.noData.visibility= View.GONE
        }
        val m3uAdapter = NewM3uAdapter()
        myBindView.channelRecycle.layoutManager=
            LinearLayoutManager(baseContext)
        m3uAdapter.setNewInstance(channelList.toMutableList())
        myBindView.channelRecycle.adapter=m3uAdapter
        // On a click, the whole list is copied into TempHolderMedia.m3u_list before the player is
        // started with the clicked channel's item_url.
        m3uAdapter.setOnItemClickListener { adapter, view, position ->
            TempHolderMedia.m3u_list=channelList.toMutableList()
            SubPlayerAct.start(baseContext, channelList[position].item_url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // When an ad is allowed, the back key is consumed and the activity finishes only after the
        // ad is dismissed.
        if (keyCode == KeyEvent.KEYCODE_BACK && AdRecorder.canShowIntersti()){
            AdInterstitalHelper.showInterstitialAd(this@M3uMainActivity, object : AdListener {
                override fun adDimiss() {
                    finish()
                }
            })
            return true
        }
        // Any key press that does not trigger the ad is recorded with addShowTime and then handled
        // normally.
        AdRecorder.addShowTime()
        return super.onKeyDown(keyCode, event)
    }
}
