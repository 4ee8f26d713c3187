/*
 * Plays one video from a file path, an http(s) URL or a content URI in a Media3 PlayerView,
 * through FoxPlayerController, with overlay controls for speed, resize, decoder, lock, repeat,
 * picture-in-picture, favourites and an equalizer. templateInitView first reads any ACTION_VIEW
 * intent into url_video, then wires the buttons, builds the controller in initPlayConfig, binds
 * the view and calls readUrlParams, which builds the play queue: the requested URL first, then the
 * other TempHolderMedia paths. Controller callbacks (isReady, onRenderedFirstFrame, playComplete)
 * start the one-second progress loop, restore the resume position kept in SPUtil under the URL,
 * and schedule the auto-hide of the top and bottom layers. The show, hide and progress runnables
 * all share one main-looper handler, and removeUpdate clears them in onDestroy. Leaving through
 * the back button or back key usually goes through an interstitial ad first.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.ads.mob.AdListener
import com.lanviren.sun.misuss.pp.ads.pangle.AdRecorder
import com.lanviren.sun.misuss.pp.databinding.ActivitySubPlayerBinding
import com.lanviren.sun.misuss.pp.db.his.HistoryEntity
import com.lanviren.sun.misuss.pp.db.his.HistoryProvider
import com.lanviren.sun.misuss.pp.model.event.EventCheckWidgetPlay
import com.lanviren.sun.misuss.pp.ui.diag.EqualizerDialog
import com.lanviren.sun.misuss.pp.ui.diag.PlayBottomSheetDialog
import com.lanviren.sun.misuss.pp.ui.service.TempServiceHoler
import com.lanviren.sun.misuss.pp.ui.service.notification.MyTimeWorker
import com.lanviren.sun.misuss.pp.utils.MemoryHelper
import com.lanviren.sun.misuss.pp.utils.SPUtil
import com.lanviren.sun.misuss.pp.utils.VideoHelper
import com.lanviren.sun.misuss.pp.utils.statis.EventUploadConst
import com.lanviren.sun.misuss.pp.utils.statis.FirebaseUploader
import com.lanviren.sun.misuss.pp.widget.stplayer.FoxPlayerController
import com.lanviren.sun.misuss.pp.widget.stplayer.MyPlayerCall
import com.lanviren.sun.misuss.pp.widget.stplayer.TempHolderMedia
import com.lanviren.sun.misuss.pp.widget.stplayer.UserPrefMemory
import com.lanviren.sun.misuss.pp.widget.stplayer.VideoResizeMode
import com.lanviren.sun.misuss.pp.widget.xoplayer.CustomDramaSeekBar
import com.lanviren.sun.misuss.stone.app.GloalAppCtx
import com.lanviren.sun.misuss.stone.ext.dp2px
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import com.lanviren.sun.misuss.stone.helper.AppLoger
import com.gyf.immersionbar.ImmersionBar

import java.io.File

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class SubPlayerAct : BaseSunAct<ActivitySubPlayerBinding>() {

    /**
     * Set from the binding in templateInitView and stay null until then, so the safe calls in
     * run_progress and setupSeekBar do nothing earlier.
     */
    private var seekBar: CustomDramaSeekBar? = null
    private var currentTimeText: TextView? = null
    private var totalTimeText: TextView? = null
    /**
     * Used by run_progress, toggleFullscreen, onConfigurationChanged and onNewIntent, so none of
     * these may run before templateInitView assigns it.
     */
    private lateinit var playerView: PlayerView

    /**
     * Mirrors repeat-one mode: the cycle button flips it, and playComplete and callPlayOne reload
     * it from the controller's isrecycleOneMode.
     */
    private var recycle_one = false
    /**
     * Flipped by toggleFullscreen and overwritten by onConfigurationChanged from the real
     * orientation; topBack uses it to leave fullscreen instead of finishing.
     */
    private var isFullscreen = false

    /**
     * Play queue handed to the controller with start index 0, so a position in this list matches
     * controller.currentIndex; getUrl_video reads it by that index.
     */
    private var sub_urls = mutableListOf<String>()
    /**
     * Single main-thread handler for run_show, run_hide and run_progress, so they can be cancelled
     * by reference and all touch views on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var myPlayerController: FoxPlayerController? = null
    private lateinit var myPlayerCallBack: MyPlayerCall

    /**
     * When true, showTouch keeps the top layer and six bottom buttons hidden, and the back key is
     * swallowed while AdRecorder.canShowIntersti() is true.
     */
    private var lockModule = false

    /**
     * The queue entry playing now; before the queue is built, the KEY_URL extra or else the URI
     * another app opened (handleOpenByOtherApp).
     */
    fun getUrl_video(): String = sub_urls.getOrNull(myPlayerController?.currentIndex ?: 0) ?: intent.getStringExtra("KEY_URL") ?: url_video
    /**
     * True while the user drags the seek bar; run_progress skips its update then, so the thumb is
     * not pulled back to the playing position.
     */
    private var isDragging = false
    /**
     * Filled only by handleOpenByOtherApp; stays "" unless some ACTION_VIEW intent carried a file,
     * http(s) or content URI.
     */
    private var url_video = ""

    /**
     * Runs when the existing instance is reused; setIntent makes readUrlParams read the new
     * KEY_URL extra. If the new intent has neither that extra nor a usable URI, the previous
     * url_video is played again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent?.let {
            handleOpenByOtherApp(it)
        }

        //需要重新放置到指定的player上面==-
        myPlayerController?.let {
            // Stops the current item before rebinding and rebuilding the queue, so the old media
            // does not keep playing into the reused view.
            it.stop()
            it.bindPlayerView(playerView)
            it.setResizeMode(VideoResizeMode.ORIGINAL)
            readUrlParams()//去播放
        }
    }

    /**
     * Only ACTION_VIEW intents change url_video: a file URI gives its bare filesystem path, while
     * http, https and content URIs are kept as full strings. Any other scheme leaves the earlier
     * value in place.
     */
    private fun handleOpenByOtherApp(intent: Intent) {
        if (intent.action == Intent.ACTION_VIEW) {

            val uri = intent.data

            uri?.let { data ->
                when (data.scheme) {
                    "file" -> {
                        // A file URI with no path becomes "".
                        url_video = data.path ?: ""


                    }

                    "http", "https" -> {
                        url_video = data.toString()

                    }

                    "content" -> {
                        url_video = data.toString()

                    }
                }
            }

        }
    }


    /**
     * Rebuilds the queue from scratch. Example: url "/a/b.mp4" and allItems paths [/a/a.mp4,
     * /a/b.mp4, /a/c.mp4] give [/a/b.mp4, /a/a.mp4, /a/c.mp4]: the requested entry moves to the
     * front and its duplicate is dropped, and the others keep their order.
     */
    fun readUrlParams() {//其实可以从 temp来获取一级目录
        val url = intent.getStringExtra("KEY_URL") ?: url_video
        // Analytics event carrying the requested URL, sent before the queue is built.
        FirebaseUploader.sendEvent(EventUploadConst.ev_do_play, hashMapOf("url" to url))

        sub_urls = mutableListOf(url)

        TempHolderMedia.allItems.let { listAll ->
            if (listAll.isNotEmpty()) {
                listAll.forEach {
                    if (!TextUtils.equals(it.path,url)){
                        sub_urls.add(it.path)
                    }

                }
            }
        }

        // Starts at index 0, which is always the requested URL.
        myPlayerController?.setMediaUrls(sub_urls, 0)

        //目录记忆功能
        SPUtil.put(  GloalAppCtx.appCtx, File(url).parentFile?.absolutePath, false)


        //提升视频的加载速度
        if (UserPrefMemory.getSpeedModu(getUrl_video())) {
            myBindView.btn1Speed.setImageResource(R.drawable.new_speed_going)
        } else {
            myBindView.btn1Speed.setImageResource(R.drawable.new_top_speed)
        }

    }

    /**
     * Order matters: handleOpenByOtherApp runs before the title is set, so getUrl_video can fall
     * back to url_video, and initPlayConfig must create the controller before it is bound and
     * readUrlParams starts playback.
     */
    override fun templateInitView(savedInstanceState: Bundle?) {
        // Forces 70% window brightness; onDestroy hands control back to the system with -1.
        VideoHelper.setScreenBrightness(0.7f, window)
        handleOpenByOtherApp(intent)

        myBindView.apply {
            seekBar = dramaSeekBar
            currentTimeText = currentTime
            totalTimeText = totalTime
            playerView = myPlayerView

            topTxtTitle.text = getUrl_video()
            // Only network sources start with the loading spinner visible; local files and content
            // URIs hide it at once.
            if (!getUrl_video().startsWith("http")) {
                loading.visibility = View.GONE
            }
            // 扩大点击区域
            val expandDp = 50
            // Grows the touch targets of these small buttons by 50 dp, converted to pixels.
            ClickUtils.expandClickArea(topBtnBeisu, expandDp.dp2px())
            ClickUtils.expandClickArea(btn1Pre, expandDp.dp2px())
            ClickUtils.expandClickArea(btn1Next, expandDp.dp2px())

            // 设置点击时的缩小效果
            ClickUtils.applyPressedViewScale(topBtnBeisu)



            btn1Pre.setOnClickListener {
                myPlayerController?.stop()
                myPlayerController?.playPrevious()

            }


            //提速
            btn1Speed.setOnClickListener {
                // The interstitial is shown first and the action runs only in adDimiss. After
                // that, non-http sources just get a toast, because the cache dialog only applies
                // to streams.
                AdInterstitalHelper.showInterstitialAd(this@SubPlayerAct, object : AdListener {
                    override fun adDimiss() {
                        if (!getUrl_video().startsWith("http")) {
                            ToastUtils.showShort("This Video Not  need Cache Speed")
                            return
                        }
                        showCacheDialog()
                    }

                })

            }

            //== 收藏
            topBtnFav.setOnClickListener {
                // Toggles the favourite for the current entry. An existing record with a non-empty
                // path is deleted and the icon is switched to the plain state. Otherwise a
                // HistoryEntity with typeVideo 1 is saved; run_progress writes typeVideo 0 for
                // progress records.
                lifecycleScope.launch {
                    val dao = HistoryProvider.hisDao
                    //查询
                    val fav = dao.getFavByPath(getUrl_video())
                    if (fav!=null&&fav?.filePath?.isNotEmpty() == true){
                        AppLoger.info("subplayer==have fav")
                        myBindView.topBtnFav.setBackgroundResource(R.drawable.new_ic_collected_normal)
                        dao.deleteFav(fav!!.filePath!!)
                        //删除掉掉这一个
                        return@launch
                    }

                    myBindView.topBtnFav.setBackgroundResource(R.drawable.new_ic_collected)

                    val entity =   HistoryEntity()
                    entity.typeVideo = 1
                    entity.filePath = getUrl_video()
                    val rowId = dao.saveHistory(entity)
                    AppLoger.info("subplayer==插入结果:${rowId}")



                    val allData = dao.getAllData()
                    for (someone in allData){

                    }



                }
            }



            topBtnVoice.setOnClickListener {
                showEqualizerSheet()
            }
            topBtnMenu.setOnClickListener {
                showBottomSheet()
            }

            btn1Next.setOnClickListener {
                myPlayerController?.stop()
                myPlayerController?.playNext()
            }

            topDecode.setOnClickListener {
                showDecodeControlDialog()
            }

            // Locking cancels any pending show and hides the overlays at once. Unlocking cancels a
            // pending hide and posts run_show, which shows them and schedules a hide after 5 s.
            lock1.setOnClickListener {
                lockModule = !lockModule
                if (lockModule) {
                    lock1.setBackgroundResource(R.drawable.new_ic_lock)
                    handler.removeCallbacks(run_show)
                    handler.post(run_hide)
                } else {
                    lock1.setBackgroundResource(R.drawable.new_ic_unlock)
                    handler.removeCallbacks(run_hide)
                    handler.post(run_show)
                }
            }

            topBtnBeisu.setOnClickListener {
                showSpeedControlDialog()
            }
            btn1Pause.setOnClickListener {
                // The icon shows the action the next tap will take: play after pausing, pause
                // after playing.
                if (myPlayerController?.isPlaying() == true) {
                    myPlayerController?.pause()
                    btn1Pause.setBackgroundResource(R.drawable.ic_new_play)
                } else {
                    myPlayerController?.play()
                    btn1Pause.setBackgroundResource(R.drawable.ic_new_pause)
                }
            }

            btnCycleModule.setOnClickListener {
                recycle_one = !recycle_one
                if (recycle_one) {
                    btnCycleModule.setBackgroundResource(R.drawable.new_ic_recycle_one)
                    // Passes the repeat-one flag to the controller, which is read back on
                    // completion.
                    myPlayerController?.setRepeatModule(true)
                } else {
                    btnCycleModule.setBackgroundResource(R.drawable.new_ic_cycle)
                    myPlayerController?.setRepeatModule(false)
                }
            }

            btnPip.setOnClickListener {
                // Picture-in-picture needs API 24 and the system feature. The overlays are hidden
                // first so they do not appear in the small window.
                if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showTouch(false)
                    enterPictureInPictureMode()
                }
            }

            topBack.setOnClickListener {
                // In fullscreen the back button only returns to portrait. Otherwise it finishes
                // after the ad closes and records a shown interstitial.
                if (isFullscreen) {
                    toggleFullscreen()
                } else {
                    AdInterstitalHelper.showInterstitialAd(this@SubPlayerAct, object : AdListener {
                        override fun adDimiss() {
                            finish()
                            AdRecorder.addShowTime()
                        }
                    })

                }
            }
            topBtnRotate.setOnClickListener {
                toggleFullscreen()
            }
            topBtnScale.setOnClickListener {
                showResizeModeDialog()
            }
            topBtnSlient.setOnClickListener {
                myPlayerController?.toggleMute()
            }
            // Holding plays at 2x and releasing resets to 1x, which also replaces any rate picked
            // in showSpeedControlDialog.
            centerTouchView.setOnCustomLongClickListener { isLong ->
                if (isLong) {
                    myBindView.hintForward.visibility = View.VISIBLE
                    myPlayerController?.setBackSpeed(2f)
                } else {
                    myBindView.hintForward.visibility = View.GONE
                    myPlayerController?.setBackSpeed(1f)
                }
            }
            centerTouchView.setOnCustomClickListener {
                // Both pending runnables are cancelled first, so an older scheduled show or hide
                // cannot undo this tap.
                handler.removeCallbacks(run_hide)
                handler.removeCallbacks(run_show)
                if (layerTop.visibility == View.VISIBLE) {
                    handler.post(run_hide)
                } else {
                    // Showing is posted with a 10 ms delay; run_show then schedules the 5 s
                    // auto-hide.
                    handler.postDelayed(run_show, 10)
                }
            }

            val im = ImmersionBar.with(this@SubPlayerAct, false)
            // ImmersionBar pads layerTop below the status bar.
            im.titleBar(myBindView.layerTop)
            im.init()
            setStatusBarColor(R.color.black_50)

            // Sets the starting favourite icon. The queue is still empty here, so the lookup uses
            // the KEY_URL extra or url_video.
            lifecycleScope.launch {
                val dao = HistoryProvider.hisDao

                val fav = dao.getFavByPath(getUrl_video())
                if (fav!=null&&fav?.filePath?.isNotEmpty() == true){
                    myBindView.topBtnFav.setBackgroundResource(R.drawable.new_ic_collected)
                }else{
                    myBindView.topBtnFav.setBackgroundResource(R.drawable.new_ic_collected_normal)
                }
            }

        }



        // Creates the controller; if it stayed null, the let below would skip binding and
        // playback.
        initPlayConfig()


        myPlayerController?.let {
            it.bindPlayerView(playerView)
            it.setResizeMode(VideoResizeMode.ORIGINAL)
            readUrlParams()

        }
    }

    //====================画中画================
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // Overlays are hidden in picture-in-picture and restored on return; exceptions from
        // showTouch are swallowed.
        if (isInPictureInPictureMode) {
            try {
                // 进入画中画模式时执行的操作
                showTouch(false)
            } catch (e: Exception) {

            }
        } else {
            try {
                // 退出画中画模式时执行的操作
                showTouch(true)
            } catch (e: Exception) {

            }
        }

        // 调用父类方法
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    private fun showResizeModeDialog() {
        val options = arrayOf(
            getString(R.string.txt_scale_origin),
            getString(R.string.txt_scale_43),
            getString(R.string.txt_scale_fill)
        )

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.txt_scale_title))
            .setItems(options) { _, which ->
                when (which) {
                    // Dialog rows 0, 1 and 2 map to ORIGINAL, RATIO_4_3 and STRETCH in the order
                    // of options.
                    0 -> myPlayerController?.setResizeMode(VideoResizeMode.ORIGINAL)
                    1 -> myPlayerController?.setResizeMode(VideoResizeMode.RATIO_4_3)
                    2 -> myPlayerController?.setResizeMode(VideoResizeMode.STRETCH)
                }
            }
            .show()
    }

    //初始化播放器
    fun initPlayConfig() {
        // Bridges player events to the UI. The controller is built with this callback, so it must
        // be assigned first.
        myPlayerCallBack = object : MyPlayerCall {
            override fun showLoading() {
                myBindView.loading.visibility = View.VISIBLE
            }

            override fun hideLoading() {
                myBindView.loading.visibility = View.GONE
            }

            override fun playComplete() {
                //播放完了处理
                recycle_one = myPlayerController?.isrecycleOneMode == true
                // Resets the saved position for the finished URL to 0, so onRenderedFirstFrame
                // will not resume near its end next time.
                SPUtil.put(baseContext, getUrl_video(), 0L)
                if (!recycle_one) {
                    myPlayerController?.let {
                        it.playNext()
                        // Reports the new queue index to TempServiceHoler after moving on.
                        TempServiceHoler.setSelectPos(it.currentIndex)
                    }
                } else {
                    myPlayerController?.replay()
                }
            }

            override fun OnPause() {
            }

            override fun OnPlaying() {
                myBindView.loading.visibility = View.GONE
            }

            //数量更新播放url，title显示在title里面
            override fun isReady() {
                // Both keys store the URL; no separate title is available here.
                SPUtil.put(baseContext, "KEY_LAST_PLAY_URL", getUrl_video())
                SPUtil.put(baseContext,"KEY_LAST_PLAY_TITLE", getUrl_video())

                myBindView.loading.visibility = View.GONE
                // Runs on every ready event: it re-attaches the seek listener, restarts the
                // progress loop without duplicating it, and schedules the 5 s auto-hide.
                setupSeekBar()
                startProgressUpdate()
                handler?.removeCallbacks(run_hide)
                //5秒自动隐藏顶底栏
                handler?.postDelayed(run_hide, 5000)

                // The title follows the queue entry now playing. A bad index or null is swallowed,
                // and the sticky widget-refresh event is posted in every case.
                try {
                    myBindView.topTxtTitle.text =
                        sub_urls?.get(myPlayerController?.currentIndex!!)

                }catch (e:Exception){
                }finally {
                    //====手动去刷新一下ui
                    EventBus.getDefault().postSticky( EventCheckWidgetPlay())
                }


            }

            override fun callPlayOne() {

                // Same reset as playComplete, but it only acts for repeat-one and does not advance
                // the queue.
                recycle_one = myPlayerController?.isrecycleOneMode == true
                SPUtil.put(baseContext, getUrl_video(), 0L)
                if (recycle_one) {
                    myPlayerController?.replay()
                }
            }

            //==续播
            override fun onRenderedFirstFrame() {
                //第一次加载
                myBindView.loading.visibility = View.GONE

                //直接调用
                val spSub =
                    SPUtil.get(baseContext, getUrl_video(), 0L) as Long
                // Resumes only when the stored position is above 1 ms. Example: 65000 seeks to
                // 01:05, while 0 (after completion or a first play) starts from the beginning.
                if (spSub > 1) {
                    myPlayerController?.seekTo(spSub)
                }

            }
        }
        // Built with the application context rather than the activity; release in onDestroy frees
        // it.
        myPlayerController = FoxPlayerController(GloalAppCtx.appCtx, myPlayerCallBack)
        myPlayerController?.initializePlayer()

    }

    /**
     * Showing while locked keeps the top layer gone and sets the six listed bottom buttons to
     * INVISIBLE, so they keep their layout space. Anything else in layerBottom stays visible.
     * Hiding removes both layers.
     */
    fun showTouch(show: Boolean) {

        if (show) {
            myBindView.layerTop.visibility = View.VISIBLE
            myBindView.layerBottom.visibility = View.VISIBLE

            if (lockModule) {
                myBindView.layerTop.visibility = View.GONE
                listOf(
                    myBindView.layerBottom.findViewById<View>(R.id.btn1_pre),
                    myBindView.layerBottom.findViewById<View>(R.id.btn1_next),
                    myBindView.layerBottom.findViewById<View>(R.id.btn1_pause),
                    myBindView.layerBottom.findViewById<View>(R.id.btn_cycle_module),
                    myBindView.layerBottom.findViewById<View>(R.id.btn_pip),
                    myBindView.layerBottom.findViewById<View>(R.id.btn1_speed)
                ).forEach {
                    it.visibility = View.INVISIBLE
                }
            } else {
                listOf(
                    myBindView.layerBottom.findViewById<View>(R.id.btn1_pre),
                    myBindView.layerBottom.findViewById<View>(R.id.btn1_next),
                    myBindView.layerBottom.findViewById<View>(R.id.btn1_pause),
                    myBindView.layerBottom.findViewById<View>(R.id.btn_cycle_module),
                    myBindView.layerBottom.findViewById<View>(R.id.btn_pip),
                    myBindView.layerBottom.findViewById<View>(R.id.btn1_speed)
                ).forEach {
                    it.visibility = View.VISIBLE
                }
            }


        } else {
            myBindView.layerTop.visibility = View.GONE
            myBindView.layerBottom.visibility = View.GONE
        }
    }

    /**
     * Every show schedules its own hide after 5 s.
     */
    private val run_show = Runnable {
        showTouch(true)
        handler.postDelayed(run_hide, 5000)
    }

    private val run_hide = Runnable {
        showTouch(false)
    }

    /**
     * Ticks once a second. While not dragging, it sets the seek bar max to the duration and
     * progress to the position, both in milliseconds. It saves the position under the URL,
     * refreshes both time labels and rewrites the history record. It reschedules itself even while
     * dragging.
     */
    private val run_progress = object : Runnable {
        override fun run() {
            if (!isDragging) {
                val pos = playerView.player?.currentPosition
                playerView.player?.duration?.let {
                    seekBar?.max = it.toInt()
                }

                pos?.let {
                    SPUtil.put(baseContext, getUrl_video(), pos)
                    // The ratio is only a gate: progress is set only when a duration is available,
                    // and the bar uses raw milliseconds.
                    val cur = playerView.player?.duration?.let { du ->
                        pos.toFloat() / du.toFloat()
                    }
                    cur?.let { seek ->
                        seekBar?.progress = pos.toInt()
                    }
                }

                currentTimeText?.text = pos?.let { formatTime(it) }
                totalTimeText?.text =
                    playerView.player?.duration?.let { formatTime(it) }

                //===保存数据到数据库
                 lifecycleScope.async {
                    async {
                        HistoryProvider.hisDao.deleteByPath(getUrl_video())
                    }.await()

                    //====直接插入
                    HistoryProvider.hisDao.saveHistory(HistoryEntity().apply {
                        filePath = getUrl_video()
                        typeVideo = 0
                        lastProgress = pos!!
                    })
                }
            }
            handler?.postDelayed(this, 1000)
        }
    }

    private fun toggleFullscreen() {
        // Chooses from the current flag. Leaving fullscreen sets portrait, wrap-content height and
        // 10 dp side margins on b1, tt2 and b2. Entering sets landscape, full height and 50 dp
        // margins.
        if (isFullscreen) {
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            playerView.layoutParams =
                playerView.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

            myBindView.apply {
                val p1 = b1.layoutParams as RelativeLayout.LayoutParams
                p1.marginStart = 10.dp2px()
                p1.marginEnd = 10.dp2px()

                val p2 = tt2.layoutParams as RelativeLayout.LayoutParams
                p2.marginStart = 10.dp2px()
                p2.marginEnd = 10.dp2px()

                val p3 = b2.layoutParams as RelativeLayout.LayoutParams
                p3.marginStart = 10.dp2px()
                p3.marginEnd = 10.dp2px()
            }

        } else {
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            playerView.layoutParams =
                playerView.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }

            myBindView.apply {
                val p1 = b1.layoutParams as RelativeLayout.LayoutParams
                p1.marginStart = 50.dp2px()
                p1.marginEnd = 50.dp2px()

                val p2 = tt2.layoutParams as RelativeLayout.LayoutParams
                p2.marginStart = 50.dp2px()
                p2.marginEnd = 50.dp2px()

                val p3 = b2.layoutParams as RelativeLayout.LayoutParams
                p3.marginStart = 50.dp2px()
                p3.marginEnd = 50.dp2px()
            }


        }
        // Flipped after the layout change; onConfigurationChanged then sets it again from the
        // orientation actually applied.
        isFullscreen = !isFullscreen
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Sizes the player from the new orientation, so rotating by sensor or by toggleFullscreen
        // ends with the same height and flag. The margins are changed only in toggleFullscreen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏：全屏模式
            playerView.layoutParams = playerView.layoutParams.apply {
                width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                height =
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT // 全屏铺满屏幕（MATCH_PARENT 高度），不受高宽比影响
            }

            isFullscreen = true

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏：非全屏
            playerView.layoutParams = playerView.layoutParams.apply {
                width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                height =
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            }

            isFullscreen = false
        }

    }


    private fun showDecodeControlDialog() {
        val options = arrayOf(
            getString(R.string.txt_decode_hard),
            getString(R.string.txt_decode_extend),
            getString(R.string.txt_decode_soft),
        )

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.txt_decode_title))
            .setItems(options) { _, which ->
                when (which) {
                    // Passes dialog rows 0 to 2 straight through as the decoder mode; any other
                    // index falls back to 0.
                    0 -> myPlayerController?.switchDecoderMode(0)
                    1 -> myPlayerController?.switchDecoderMode(1)
                    2 -> myPlayerController?.switchDecoderMode(2)

                    else -> myPlayerController?.switchDecoderMode(0)
                }
            }
            .show()
    }


    //====设置流程模式
    @SuppressLint("SuspiciousIndentation")
    fun showCacheDialog() {
        val options = arrayOf(
            "Enable acceleration (smoother video playback, supports offline viewing)",
            "Turn off acceleration (normal mode)",
        )

        // The XOR inverts the index, so a stored true checks row 0 ("Enable") and false checks row
        // 1 ("Turn off").
        var selectIdx = if (UserPrefMemory.getSpeedModu(getUrl_video())) 1 else 0
        selectIdx = selectIdx xor 1 // 0 ->1,  1->0

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.txt_flash_speed))
            .setNegativeButton("Ok") { dialog, _ ->
                dialog?.dismiss()
            }
            .setSingleChoiceItems(options, selectIdx) {
                // A choice applies and is saved the moment it is tapped; the Ok button only closes
                // the dialog.
                dialog, which ->
                when (which) {
                    0 -> {
                        myBindView.btn1Speed.setImageResource(R.drawable.new_speed_going)
                        ToastUtils.showShort("Open Video Acceleration Modu")
                        UserPrefMemory.setSpeedModu(getUrl_video(), true)
                    }
                    1 ->{
                        myBindView.btn1Speed.setImageResource(R.drawable.new_top_speed)
                        ToastUtils.showShort("Close Video Acceleration Modu")
                        UserPrefMemory.setSpeedModu(getUrl_video(), false)
                    }

                    else -> {
                            myBindView.btn1Speed.setImageResource(R.drawable.new_top_speed)
                    }
                }

            }
            .show()
    }

    private fun showSpeedControlDialog() {

        val options = arrayOf(
            "0.25x",
            "0.5x",
            "1.0x",
            "1.5x",
            "2.0x",
            "3.0x",
        )
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.txt_play_speed))
            .setItems(options) { _, which ->
                val sp = when (which) {
                    0 -> 0.25f
                    1 -> 0.5f
                    2 -> 1f
                    3 -> 1.5f
                    4 -> 2f
                    5 -> 3f
                    else -> 1f
                }
                myPlayerController?.setBackSpeed(sp)
                // Shows the float as text, so 1f appears as "1.0" and 0.25f as "0.25".
                myBindView.topBtnBeisu.text = "${sp}"
            }
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Resumes playback on every return to the foreground, including after picture-in-picture.
        myPlayerController?.play()

        // Schedules the notification worker and clears TempServiceHoler's last-play record each
        // time the screen resumes.
        MyTimeWorker.setupNotificationWorker(this)

        //清除掉这个上一个play的数据
        TempServiceHoler.clearLast()

    }

    override fun onPause() {
        super.onPause()

        // The activity is paused while shown in picture-in-picture, so playback continues there
        // instead of pausing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            isInPictureInPictureMode
        ) {
            // 进入 PiP，不要暂停播放
            return
        }

        myPlayerController?.pause()
    }

    private fun showEqualizerSheet() {
        // The equalizer needs the player's audio session. Without a player no sheet appears, but
        // the overlays are still hidden.
        val session = myPlayerController?.exoplayer
        var eq: EqualizerDialog? = null
        if (myPlayerController != null && session != null) {
            eq = EqualizerDialog(session.audioSessionId)
        }
        eq?.setDimissCallback {
        }
        eq?.show(supportFragmentManager, "showEqualizerSheet")
        handler.post(run_hide)
    }

    private fun showBottomSheet() {

        val bottomSheetDialog = PlayBottomSheetDialog()
        // Highlights the entry TempServiceHoler reports as playing.
        bottomSheetDialog.setFocus(TempServiceHoler.posPlaying )

        bottomSheetDialog.setDimissCallback {
        }

        bottomSheetDialog.show(
            supportFragmentManager,
            "PlayBottomSheetDialog"
        )

        handler.post(run_hide)
    }

    override fun onStop() {
        super.onStop()
        // Stops playback whenever the activity is no longer visible, including when a
        // picture-in-picture window is closed.
        myPlayerController?.stop()

        // Clears the first-enter flag once the player has been shown.
        SPUtil.put(GloalAppCtx.appCtx,MemoryHelper.KEY_FIRST_ENTER, false)

    }

    override fun onDestroy() {
        super.onDestroy()
        // -1 hands brightness back to the system, undoing the 0.7 set in templateInitView.
        VideoHelper.setScreenBrightness(-1f, window)  // -1f 表示跟随系统
        // Pending runnables are removed before release, so a late progress tick does not reach a
        // released player.
        removeUpdate()
        myPlayerController?.release()
    }

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, SubPlayerAct::class.java)
            intent.putExtra("KEY_URL", url)
            // NEW_TASK lets a non-activity context start it. CLEAR_TOP removes activities above an
            // existing instance, and that reused instance gets the URL through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    /**
     * Called on every isReady and replaces the previous listener. During a drag only the time
     * label follows the thumb. On release the player seeks, and that position is saved as the
     * resume point.
     */
    private fun setupSeekBar() {
        seekBar?.setOnSeekBarChangeListener(object :
            CustomDramaSeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: CustomDramaSeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    currentTimeText?.text = formatTime(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: CustomDramaSeekBar) {
                isDragging = true
            }

            override fun onStopTrackingTouch(seekBar: CustomDramaSeekBar) {
                isDragging = false
                val finalProgress = seekBar.progress
                playerView.player?.seekTo(finalProgress.toLong())

                //====手动替换新的进度，改写成当前新的
                SPUtil.put(baseContext, getUrl_video(), finalProgress.toLong())

            }
        })
    }

    private fun startProgressUpdate() {
        // Removing first keeps one loop running even though isReady calls this for each item.
        handler.removeCallbacks(run_progress)
        handler.post(run_progress)
    }


    private fun formatTime(timeMs: Long): String {
        // Minutes are not wrapped into hours. Example: 3725000 ms → 3725 s → "62:05".
        val total = timeMs / 1000
        val m = total / 60
        val s = total % 60
        return String.format("%02d:%02d", m, s)
    }

    fun removeUpdate() {
        handler?.removeCallbacks(run_progress)
        handler?.removeCallbacks(run_hide)
        handler?.removeCallbacks(run_show)
        // This clears every callback and message on the handler, the three above included.
        handler?.removeCallbacksAndMessages(null)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // The back key is intercepted only while AdRecorder allows an interstitial; it does not
        // leave fullscreen first as topBack does.
        if (keyCode == KeyEvent.KEYCODE_BACK && AdRecorder.canShowIntersti()) {
            //按到了back
            if (lockModule) {
                // Locked: back is consumed and does nothing.
                return true
            } else {
                AdInterstitalHelper.showInterstitialAd(this@SubPlayerAct, object : AdListener {
                    override fun adDimiss() {

                        finish()
                    }
                })
                return true
            }

        } else {
            // Other keys, and back when no interstitial is allowed, count toward AdRecorder and
            // take the default handling, which for back finishes the activity.
            AdRecorder.addShowTime()
            return super.onKeyDown(keyCode, event)
        }

    }

}
