/*
 * Runs a full-screen player for one audio file, taking its path, title, artist, album id and list
 * index from the launching intent and driving playback through a bound MusicService. Binding
 * starts after the notification-permission check or in onStart. The connection callback either
 * mirrors the service's current song into the views or hands the service the intent's song and
 * wires the seek bar. While playback is shown as running, a main-thread handler polls the service
 * once a second for position and length, and the pause, stop and destroy callbacks stop that
 * polling. Previous and next relaunch this same activity with a neighbouring entry from the music
 * list loaded by the view model, so a track change arrives through onNewIntent.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.ads.mob.AdListener
import com.lanviren.sun.misuss.pp.ads.pangle.AdRecorder
import com.lanviren.sun.misuss.pp.databinding.ActivityPlayerMusicBinding
import com.lanviren.sun.misuss.pp.model.bean.AudioFile
import com.lanviren.sun.misuss.pp.ui.act.viewmodel.MusicViewModel
import com.lanviren.sun.misuss.pp.ui.diag.MusicBottomSheetDialog
import com.lanviren.sun.misuss.pp.ui.service.MusicService
import com.lanviren.sun.misuss.pp.ui.service.TempServiceHoler
import com.lanviren.sun.misuss.pp.utils.SystemCallUtils
import com.lanviren.sun.misuss.pp.utils.audio.AudioFileManager
import com.lanviren.sun.misuss.stone.app.GloalAppCtx
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayeMusizActivity : BaseSunAct<ActivityPlayerMusicBinding>() {
    /**
     * Filled from the view model's item list once binding starts; prev and next index into it, and
     * until it arrives changeMusic does nothing.
     */
    private var allMusic = mutableListOf<AudioFile>()

    /**
     * Becomes true only in onServiceConnected, not when bindService is called, and it guards both
     * re-binding and unbindService in onDestroy.
     */
    private var isBound = false
    /**
     * Tracks the button state, not the service; the play button flips it and the delayed autoplay
     * sets it true, and it decides whether progress polling resumes.
     */
    private var isPlaying = false
    private var musicService: MusicService? = null
    private var currentPosition = 0
    /**
     * Set from intent extras with getStringExtra(...).toString(), which turns a missing extra into
     * the text "null", so this is not empty after handleNewAudioIntent.
     */
    private var currentPath = ""
    private var currentTitle = ""
    private var currentArtist = ""

    /**
     * Kept as the decimal text of the long extra and parsed back with toLong whenever the song is
     * passed to the service.
     */
    private var albumId: String = ""
    private val vm: MusicViewModel by viewModels()
    

    // Service连接
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast expects a binder of type MusicService.MusicBinder; any other binder type
            // throws ClassCastException.
            val binder = service as MusicService.MusicBinder
            musicService = binder.getService()
            // Shared through TempServiceHoler as well, and cleared there again on disconnect.
            TempServiceHoler.musicService = musicService
            // Runs before isBound is set, so restorePlaybackState reaches the service through
            // musicService, not through the flag.
            restorePlaybackState()
            isBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            musicService = null
            TempServiceHoler.musicService = null
            isBound = false
        }
    }

    // 进度更新Handler
    private val handler = Handler(Looper.getMainLooper())
    private val updateProgressRunnable = object : Runnable {
        override fun run() {
            updateProgress()
            // Reposts itself, so one post starts a chain that runs until removeCallbacks; posting
            // again while a chain runs adds a second chain.
            handler.postDelayed(this, 1000) // 每秒更新一次
        }
    }


     // 恢复播放状态
    private fun restorePlaybackState() {
        // Does nothing while the service is not connected, or when currentPath is empty.
        musicService?.let { service ->
            // 1. 检查是否有正在播放的歌曲
            val (servicePath, serviceTitle, serviceArtist) = service.getCurrentSongInfo()

            // The service already holds this song, so its title, artist, position and play state
            // are copied into the views without calling setAudioPath again.
            if (servicePath.isNotEmpty() && TextUtils.equals(servicePath, currentPath)) {
                // 2. 恢复UI状态
                currentPath = servicePath
                currentTitle = serviceTitle.orEmpty()
                currentArtist = serviceArtist.orEmpty()

                // 3. 更新UI
                myBindView.songTitleText.text = currentTitle
                myBindView.artistText.text = currentArtist

                // 恢复进度条
                myBindView.seekBar.max = service.getDuration()
                myBindView.seekBar.progress = service.getCurrentPosition()

                // 恢复播放状态
                isPlaying = service.isPlaying()
                myBindView.playPauseButton.setBackgroundResource(
                    if (isPlaying) R.drawable.ic_new_pause else R.drawable.ic_new_play
                )

                if (isPlaying) {
                    startProgressUpdate()
                }
            } else if (currentPath.isNotEmpty()) {
                // 4. 如果服务中不是当前歌曲，设置新歌曲
                service.setAudioPath(currentPath, currentTitle, currentArtist, albumId.toLong())
                setupMusicPlayer()
            }
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes templateInitView, which reads getIntent, see the new extras rather than
        // the ones the activity started with.
        setIntent(intent) // 更新 Intent

        // 1. 首先处理新的 Intent 数据
        intent?.let { handleNewAudioIntent(it) }

        // 2. 检查是否来自通知点击
        val fromNotification = intent?.getBooleanExtra("fromNotification", false) ?: false

        // A notification tap only resyncs the views with what the service already plays; any other
        // intent rebuilds the screen and loads the new song into the service.
        if (fromNotification) {
            // 特殊处理通知点击的情况
            restorePlaybackState() // 恢复现有播放状态
        } else {
            // 标准的新 Intent 处理
            templateInitView(null)

            // 3. 更新服务状态（如果需要）
            musicService?.let { service ->
                if (currentPath.isNotEmpty()) {
                    service.setAudioPath(currentPath, currentTitle, currentArtist, albumId.toLong())
                    setupMusicPlayer()
                }
            }
        }
    }

    /**
     * A missing albumId extra becomes "0" and a missing index becomes 0.
     */
    private fun handleNewAudioIntent(intent: Intent) {
         currentPath = intent.getStringExtra("audioPath").toString()
         currentTitle = intent.getStringExtra("audioTitle").toString()
         currentArtist = intent.getStringExtra("audioArtist").toString()
         albumId = intent.getLongExtra("albumId", 0L).toString()

        indexMusic = intent.getIntExtra("index",0)
    }

    private var indexMusic:Int = 0
    /**
     * Starts by re-reading the intent, so each call picks up whatever getIntent currently returns.
     */
    override fun templateInitView(savedInstanceState: Bundle?) {
        handleNewAudioIntent(intent)


        myBindView.comTitle.topTxtTitle.text = currentTitle
        myBindView.songTitleText.text = currentTitle
        myBindView.playPauseButton.setOnClickListener {

                // Trace: with isPlaying false and the service already playing, the tap pauses it
                // and the flag flips to true, so the next tap pauses again and sets false. Only
                // the third tap plays. With the service idle, the first tap plays and the flag
                // becomes true.
                if (!isPlaying){
                    if(musicService==null ||  musicService?.isPlaying()==false){
                        doPlay(true)
                    }else{
                        doPlay(false)
                    }
                }else{
                    doPlay(false)
                }

                isPlaying = !isPlaying
        }
        myBindView.prevButton.setOnClickListener {
            // Clamped to 0, so prev on the first entry reloads that same entry.
            indexMusic--
            if(indexMusic<=0){
                indexMusic=0
            }
            changeMusic()
        }
        myBindView.nextButton.setOnClickListener {
            // Clamped to the last index; with an empty list this gives -1, which changeMusic
            // rejects.
            indexMusic++
            if(indexMusic >= allMusic.size){
                indexMusic = allMusic.size-1
            }
            changeMusic()
        }
        myBindView.loopButton.setOnClickListener {
           musicService?.toggleLoop()
        }
         ImmersionBar.with(this,false).apply {
            titleBar(myBindView.comTitle.root)
            init()
        }
        myBindView.shareButton.setOnClickListener {
            SystemCallUtils.shareBySys_video("Share files", File(currentPath), this)
        }
        myBindView.comTitle.topTxtTitle.visibility = View.GONE
        myBindView.comTitle.titleLayout.setBackgroundColor(ColorUtils.getColor(R.color.trans))
        myBindView.comTitle.topImgbtnBack.visibility = View.VISIBLE
        myBindView.comTitle.topImgbtnRight.visibility = View.VISIBLE
        myBindView.comTitle.topImgbtnRight.setImageResource(R.drawable.ic_music_list)
        myBindView.comTitle.topImgbtnRight.setOnClickListener {
           showBottomListSheet()
        }
        myBindView.comTitle.topImgbtnBack.setOnClickListener {
            // The screen closes only when the ad listener reports dismissal.
            AdInterstitalHelper.showInterstitialAd(this, object : AdListener{
                override fun adDimiss() {
                    finish()
                }
            })
        }

        val coverUri = AudioFileManager(baseContext).getAlbumArtUri(albumId.toString())
         coverUri?.let { myBindView.musicImage.loadCover(it) }
        // On Android 13 and later this binds the service, either directly or after the permission
        // prompt; on older versions it does nothing and binding is left to onStart.
        checkPermission()

        // Waits 150 ms so the binding can connect. If musicService is still null, the safe call
        // skips playMusic, while the icon, animation, polling and isPlaying still switch to
        // playing.
        lifecycleScope.launch {
            delay(150)
            doPlay(true)
            isPlaying = true
        }

    }

    /**
     * Pairs the service call with the cover animation, button icon and progress polling; it does
     * not touch isPlaying, which callers update.
     */
    private fun doPlay(isPlay: Boolean) {
        if(isPlay){
            musicService?.playMusic()
            myBindView.musicImage.setPlaying(true)
            myBindView.playPauseButton.setBackgroundResource(R.drawable.ic_new_pause)
            startProgressUpdate()
        }else{
            myBindView.musicImage.setPlaying(false)
            musicService?.pauseMusic()
            myBindView.playPauseButton.setBackgroundResource(R.drawable.ic_new_play)

            stopProgressUpdate()
        }


    }
    private fun showBottomListSheet() {
        val sheet = MusicBottomSheetDialog()
        // The dismiss callback is empty, so closing the sheet changes nothing on this screen.
        sheet.setDimissCallback { }
        sheet.setAct(this)
        sheet.show(supportFragmentManager, "musicSheet")

    }

    private fun changeMusic() {
        // 列表尚未加载或为空时不切换
        if (indexMusic !in allMusic.indices) return
        var audio = allMusic[indexMusic]
        // 启动播放器页面
        val intent = Intent(GloalAppCtx.getAppCtx(), PlayeMusizActivity::class.java).apply {
            putExtra("audioPath", audio?.path)
            putExtra("audioId", audio?.id)
            putExtra("audioTitle", audio?.title)
            putExtra("audioArtist", audio?.artist)
            // Read back by handleNewAudioIntent with getLongExtra.
            putExtra("albumId", audio?.albumId)
            // Carries the position so prev and next continue from this entry.
            putExtra("index", indexMusic)
            // 重要：设置启动模式
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
    }

    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                bindMusicService()
            }
        }
    }

    private val requestPermissionLauncher =
        registerForActivityResult<String, Boolean>(ActivityResultContracts.RequestPermission()) {
            bindMusicService()
        }
    private fun bindMusicService() {
        if (!isBound) {

            val intent = Intent(this@PlayeMusizActivity, MusicService::class.java)
            // A failure to bind is swallowed, leaving isBound false so the next onStart tries
            // again.
            try {
                bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            } catch (_:Exception) {
            }
            // Replaces the whole list on every emission, so indexMusic from the intent points into
            // the latest list.
            vm.items.observe(this) { musics ->
                allMusic.clear()
                allMusic.addAll(musics)
            }
            vm.loadAllMusics()

        }
    }

    private fun setupMusicPlayer() {
        // 设置音频
        musicService?.setAudioPath(currentPath, currentTitle, currentArtist, albumId.toLong())
        // The connection object is also published through TempServiceHoler next to the service.
        TempServiceHoler.serviceConnection = serviceConnection

        musicService?.let { service ->
            val duration = service.getDuration()
            // Duration and seek bar values are treated as milliseconds, the unit formatTime
            // expects.
            myBindView.totalTimeText.text = formatTime(duration.toLong())
            myBindView.seekBar.max = service.getDuration()

            // SeekBar拖动监听
            myBindView.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Programmatic progress updates from updateProgress also land here, but only
                    // user drags seek.
                    if (fromUser) {
                        musicService?.seekTo(progress)
                        myBindView.currentTimeText.text = formatTime(progress.toLong())
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // Polling pauses during a drag, so the once-a-second refresh does not move the
                    // thumb under the finger.
                    stopProgressUpdate()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seekBar?.let {
                        // Seeks once more to the final thumb position, then resumes polling only
                        // if the screen considers playback running.
                        service.seekTo(it.progress)
                        if (isPlaying) startProgressUpdate()
                    }
                }
            })
        }

        // Polling starts here regardless of isPlaying.
        startProgressUpdate()
    }

    /**
     * Called on the main looper by updateProgressRunnable, refreshing both length and position on
     * every tick.
     */
    private fun updateProgress() {
        musicService?.let { service  ->
            val currentPos = service.getCurrentPosition()
            // The length is known only once the player is ready, after setupMusicPlayer ran.
            val duration = service.getDuration()
            myBindView.seekBar.max = duration
            myBindView.totalTimeText.text = formatTime(duration.toLong())
            myBindView.seekBar.progress = currentPos
            myBindView.currentTimeText.text = formatTime(currentPos.toLong())
        }
    }

    private fun startProgressUpdate() {
        handler.post(updateProgressRunnable)
    }

    private fun stopProgressUpdate() {
        // Removes every pending post of the runnable, so one call ends all chains, however many
        // starts came before.
        handler.removeCallbacks(updateProgressRunnable)
    }

    /**
     * Example: 125000 ms gives 125 s and 2 min, remainder 5, so "02:05". Minutes are not wrapped
     * into hours, so 3725000 ms shows "62:05".
     */
    private fun formatTime(timeMs: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeMs)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeMs)
        val remainingSeconds = seconds - TimeUnit.MINUTES.toSeconds(minutes)
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // albumId and indexMusic are not saved here.
        outState.putString("currentPath", currentPath)
        outState.putString("currentTitle", currentTitle)
        outState.putString("currentArtist", currentArtist)
        outState.putBoolean("isPlaying", isPlaying)
        outState.putInt("currentPosition", myBindView.seekBar.progress)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing key again becomes the text "null" through toString.
        currentPath = savedInstanceState.getString("currentPath").toString()
        currentTitle = savedInstanceState.getString("currentTitle").toString()
        currentArtist = savedInstanceState.getString("currentArtist").toString()
        isPlaying = savedInstanceState.getBoolean("isPlaying")
        currentPosition = savedInstanceState.getInt("currentPosition")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

            // Back with an ad available shows the ad and consumes the key, closing the screen only
            // on dismissal. Otherwise AdRecorder.addShowTime runs and the default key handling
            // applies.
            if(keyCode== KeyEvent.KEYCODE_BACK){
                if(AdRecorder.canShowIntersti()){
                    AdInterstitalHelper.showInterstitialAd(this,object : AdListener{
                        override fun adDimiss() {
                            finish()
                        }
                    })
                    return true
                }
            }

            AdRecorder.addShowTime()
            return super.onKeyDown(keyCode, event)

    }

    override fun onStart() {
        super.onStart()
        // Covers Android versions below 13, where checkPermission never binds, and a retry after a
        // failed bind.
        if (!isBound) {
           bindMusicService()
        }
    }

    override fun onResume() {
        super.onResume()
        // Polling restarts only for a playing state; onPause and onStop stop it in every case.
        if (isPlaying) {
            startProgressUpdate()
        }
    }

    override fun onPause() {
        super.onPause()
        stopProgressUpdate()
    }

    override fun onStop() {
        super.onStop()
        stopProgressUpdate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbindService is reached only if onServiceConnected has run.
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
        stopProgressUpdate()
    }
}
