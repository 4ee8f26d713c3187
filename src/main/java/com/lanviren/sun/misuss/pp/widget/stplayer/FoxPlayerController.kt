/*
 * Wraps one Media3 ExoPlayer for one PlayerView and sends player state changes to a MyPlayerCall.
 * Its media source factory is backed by an M3U8 cache manager, and it loads single URLs or one
 * entry of an indexed playlist. initializePlayer must run first, because it assigns the lateinit
 * player, cache manager and listener that the other methods use. Playback errors schedule a
 * delayed retry on a main-looper Handler, and reaching ready or playing cancels it. clearMsg drops
 * every pending message on that handler, and switchDecoderMode swaps in a new player while keeping
 * the same listener and view.
 */
package com.lanviren.sun.misuss.pp.widget.stplayer

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.ui.R
import com.lanviren.sun.misuss.pp.utils.download.M3U8CacheManager
import com.lanviren.sun.misuss.stone.app.GloalAppCtx
import com.lanviren.sun.misuss.stone.helper.AppLoger

class FoxPlayerController(
    private  val context: Context,
    private val myPlayerCall: MyPlayerCall
){
    val TAG="FoxPlayerController:"
    var useSoftwareDecoder:Boolean=false
    //管理ui层回调
    private lateinit var playbackListener: Player.Listener
    /**
     * Stays null until bindPlayerView, so setResizeMode and the view update in switchDecoderMode
     * do nothing before then.
     */
    var myPlayerView: PlayerView?=null
    /**
     * Set only by the String overloads of setMediaUrl. switchDecoderMode reloads it when the
     * playlist has no item at currentIndex.
     */
    var currentVideoPath="" //视频播放路径
    //单集循环模式
    var isrecycleOneMode:Boolean=false
    //是否静音
    var isMuted=false
    //用于出错后的延时重试
    val uiHanlder = Handler(Looper.getMainLooper())
    //出错后重试的等待时间(ms)
    val time_wait_error:Long=2000

    lateinit var exoplayer: ExoPlayer //播放器
    private lateinit var cacheManager: M3U8CacheManager //缓存管理
    /**
     * Filled only by setMediaUrls with a non-empty list. An empty list keeps the previous entries,
     * so playNext and playPrevious can reload by index.
     */
    private val playlist = mutableListOf<MediaItem>()
    /**
     * Index into playlist. getCurrentMediaItem, replay and setMediaUrls read playlist at this
     * index, so it must stay within bounds or those reads throw.
     */
    var currentIndex = 0

    fun setResizeMode(mode: VideoResizeMode) {
        when(mode) {
            VideoResizeMode.ORIGINAL -> {
                // 原始比例模式 - 保持视频原始比例，可能有黑边
                myPlayerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
            VideoResizeMode.STRETCH -> {
                // 拉伸模式 - 拉伸至全屏，可能扭曲画面
                myPlayerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                // The content frame and its layout params must exist, because the non-null
                // assertions below throw otherwise. The PlayerView then takes the frame's width
                // and height values.
                val videoView = myPlayerView?.findViewById<AspectRatioFrameLayout>(R.id.exo_content_frame)
                // 容器尺寸与内容视图保持一致
                myPlayerView   ?.let { playerView ->
                    playerView.layoutParams = playerView
                    .layoutParams
                    ?.apply {
                        width = videoView?.layoutParams?.width!!
                        height = videoView?.layoutParams?.height!!
                    }
                }
            }
            VideoResizeMode.RATIO_4_3 -> {
                // 4:3 比例模式 - 按指定比例显示
                myPlayerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                // 设置自定义宽高比为4:3 (约1.333)
                val videoView = myPlayerView?.findViewById<AspectRatioFrameLayout>(R.id.exo_content_frame)
                // With RESIZE_MODE_FIXED_WIDTH the frame keeps its width and derives its height
                // from this ratio, so a width of 1080 gives a height of 810.
                videoView?.setAspectRatio(4f / 3f)
                // 适当调整容器大小以匹配新比例
                myPlayerView   ?.let { playerView ->
                    playerView.layoutParams = playerView
                    .layoutParams
                    ?.apply {
                        width = videoView?.layoutParams?.width!!
                        height = videoView?.layoutParams?.height!!
                    }
                }
            }
        }
    }

    /**
     * Needs initializePlayer to have run first, because exoplayer is lateinit. Keeping content on
     * reset leaves the last frame visible when the player is replaced.
     */
    fun bindPlayerView(playerView: PlayerView) {
        clearMsg()
        this.myPlayerView = playerView
        this.myPlayerView?.setKeepContentOnPlayerReset(true)
        this.myPlayerView?.player = exoplayer
    }



    fun initializePlayer() {
        // One shared instance lets removeCallbacks cancel exactly the retry that onPlayerError
        // posted.
        val timeRunable=timeOutRun()//超时回调
        cacheManager = M3U8CacheManager(GloalAppCtx.appCtx)
        // 初始化播放回调方法--核心处理抽象层，除开ui相关回调，其他回调
        playbackListener=object :Player.Listener{
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                //第一帧回调
                myPlayerCall.onRenderedFirstFrame()
            }
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        AppLoger.info(TAG, "PlayerState准备就绪")
                        myPlayerCall.hideLoading()
                        // Reaching ready cancels any pending error retry, so a recovered stream is
                        // not re-prepared.
                        uiHanlder.removeCallbacks(timeRunable)
                        myPlayerCall.isReady()
                    }

                    Player.STATE_BUFFERING -> {
                        AppLoger.info(TAG, "PlayerState正在缓冲")
                        myPlayerCall.showLoading()
                    }

                    Player.STATE_ENDED -> {
                        myPlayerCall.playComplete()
                    }

                    Player.STATE_IDLE -> {
                        AppLoger.info(TAG, "PlayerState初始状态")
                        myPlayerCall.showLoading()
                    }
                }
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                AppLoger.info(TAG, "isLoading: $isLoading")
                if (isLoading) {
                    myPlayerCall.showLoading()
                } else {
                    myPlayerCall.hideLoading()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                AppLoger.info(TAG, "isPlaying: $isPlaying")
                if (isPlaying) {
                    myPlayerCall.hideLoading()
                    uiHanlder.removeCallbacks(timeRunable)
                }
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                // Every loader calls setMediaItem, so the player holds one item at a time. An
                // automatic transition therefore means the repeat-one loop restarted that item,
                // and callPlayOne fires once per loop.
                when(reason){
                    Player.DISCONTINUITY_REASON_AUTO_TRANSITION->{
                        myPlayerCall.callPlayOne()
                        clearMsg()
                    }
                }
            }

            // Every error arms the retry for 2000 ms later, after any earlier one is removed, so
            // retries do not stack. The error code only decides what gets logged.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                clearMsg()
                uiHanlder.removeCallbacks(timeRunable)
                uiHanlder.postDelayed(timeRunable, time_wait_error)
                when (error.errorCode) {
                    PlaybackException.ERROR_CODE_TIMEOUT -> {
                        // 超时，由延时任务重试
                    }

                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> { //网络连接失败，尝试重新加载
                        AppLoger.info(TAG + "PlayerError网络连接失败，尝试重新连接")
                    }

                    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                        // HTTP 状态异常，由延时任务重试
                    }

                    else -> {
                        AppLoger.info(TAG + "PlayerError其他错误 Playback error: ${error.message}")
                    }
                }
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {
                super.onPlayerErrorChanged(error)
            }

        }
        //播放器初始化
        exoplayer= ExoPlayer.Builder(GloalAppCtx.appCtx)
            .setMediaSourceFactory(DefaultMediaSourceFactory(CachedM3U8DataSourceFactory(GloalAppCtx.appCtx, cacheManager)))
            .build().apply {
                // Built with the default renderers and load control. switchDecoderMode later
                // replaces this player with a configured one.
                addListener(playbackListener)
                setPlaybackSpeed(1.0f)
                // Seeks snap to the nearest key frame, so they are fast, but the landing position
                // can differ from the one requested.
                setSeekParameters(SeekParameters.CLOSEST_SYNC)
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT

            }
    }

    /**
     * Volume switches between exactly 0 and 1, so any other volume set elsewhere is not restored.
     */
    fun toggleMute() {
        isMuted = !isMuted
        val volume = if (isMuted) 0f else 1f
        exoplayer.volume = volume

    }


    /**
     * Repeat-one is applied only when isrepeat is true, and false leaves the earlier repeatMode in
     * place. A lastPosition of 0 or less starts from the default position.
     */
    fun setMediaUrl(videoUrl:String, lastPosition:Long, isrepeat:Boolean){
        clearMsg()
        currentVideoPath=videoUrl
        val mediaItem = MediaItem.fromUri(currentVideoPath)
        exoplayer.apply {
            setMediaItem(mediaItem)
            if(isrepeat){//是否单集循环
                repeatMode=Player.REPEAT_MODE_ONE
            }
            prepare()
            if(lastPosition>0){
                seekTo(lastPosition)
            }
            playWhenReady=true
        }
    }
    /**
     * Always sets repeat-one. Inside apply, smoothSeekTo resolves to this class's method, which
     * seeks within the current item.
     */
    fun setMediaUrl(videoUrl:String, lastPosition:Long){
        clearMsg()
        currentVideoPath=videoUrl
        val mediaItem = MediaItem.fromUri(currentVideoPath)
        exoplayer.apply {
            setMediaItem(mediaItem)
            repeatMode=Player.REPEAT_MODE_ONE
            prepare()
            if(lastPosition>0){
                smoothSeekTo(lastPosition)
            }
            playWhenReady=true
        }
    }

    /**
     * Loads only playlist[index] as a single item, and repeatMode then follows isrecycleOneMode.
     * Passing an empty list reuses the stored playlist.
     */
    fun setMediaUrls(lists:List<String>,index:Int){
        currentIndex=index
        clearMsg()
        exoplayer .clearMediaItems()
        if(lists.isNotEmpty()){
            playlist.clear()
            lists.forEachIndexed { _, item ->
                playlist.add(MediaItem.fromUri(item))
            }
        }
        // The MediaItem overload leaves currentVideoPath unchanged.
        setMediaUrl(playlist[currentIndex])
        if(isrecycleOneMode){
            exoplayer.repeatMode= Player.REPEAT_MODE_ONE
        }else{
            exoplayer.repeatMode= Player.REPEAT_MODE_OFF
        }
        exoplayer.prepare()
        exoplayer.play()
    }
    //下一集
    fun playNext(){
        if (playlist.isEmpty()) return
        // Wraps to the start: with 3 items, index 2 becomes 3 and then resets to 0.
        currentIndex=currentIndex+1
        if(currentIndex>=playlist.size){
            currentIndex=0
        }
        setMediaUrls(emptyList(), currentIndex)
    }
    //获取当前字元素
    fun getCurrentMediaItem():MediaItem{
        return playlist[currentIndex]
    }
    //上一集
    fun playPrevious(){
        if (playlist.isEmpty()) return
        // Wraps to the end: with 3 items, index 0 becomes 3 and then 2 after the decrement.
        var index = currentIndex
        if(index <= 0) {
            index = playlist.size
        }
        index--
        currentIndex=index
        setMediaUrls(emptyList(), currentIndex)
    }

    /**
     * Leaves currentVideoPath and repeatMode untouched.
     */
    fun setMediaUrl(mediaItem: MediaItem){
        clearMsg()
        exoplayer.apply {
            setMediaItem(mediaItem)
            playWhenReady=true
            prepare()
            play()
        }
    }

    /**
     * Keeps whatever repeatMode an earlier call set.
     */
    fun setMediaUrl(videoUrl:String){
        clearMsg()
        AppLoger.info(TAG,"设置媒体源==="+videoUrl)
        currentVideoPath=videoUrl
        val mediaItem = MediaItem.fromUri(currentVideoPath)
        exoplayer.apply {
            setMediaItem(mediaItem)
            playWhenReady=true
            prepare()
            play()
        }
    }
    fun seekForward(){
        exoplayer.seekForward()
    }

    fun setBackSpeed(speed:Float){
        exoplayer.setPlaybackSpeed(speed)
    }

    fun seekBack(){
        exoplayer.seekBack()
    }

    /**
     * On API 26 and above it names the current item index explicitly. Below that, the plain seekTo
     * also targets the current item.
     */
    fun smoothSeekTo(msec: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            exoplayer.seekTo(exoplayer.currentMediaItemIndex, msec)
        } else {
            exoplayer. seekTo(msec)
        }
    }
    fun seekTo(positionMs:Long){
        exoplayer.seekTo(positionMs)
    }
    /**
     * Reloads from playlist, so it works only after setMediaUrls has filled the playlist.
     */
    fun replay(){
        exoplayer.stop()
        setMediaUrl(playlist[currentIndex])
    }
    fun play(){
        exoplayer .play()
    }
    /**
     * 当前播放进度
     */
    fun currentDuration():Long{
        return exoplayer.currentPosition
    }
    /**
     * 当前播放总进度
     */
    fun getDuration():Long{
        // Returns C.TIME_UNSET while the duration is still unknown.
        return exoplayer.duration
    }
    /**
     * 播放状态
     */
    fun isPlaying():Boolean{
        return exoplayer.isPlaying
    }

    /**
     * 暂停
     */
    fun pause(){
        // This is the only place OnPause is reported, so pauses made elsewhere send no
        // notification.
        exoplayer.pause()
        myPlayerCall.OnPause()
    }
    //停止
    fun stop(){
        // Removing pending messages first stops a queued retry from re-preparing the player after
        // the stop.
        clearMsg()
        exoplayer.stop()
    }
    fun clearMsg(){
        uiHanlder.removeCallbacksAndMessages(null)
    }

    /**
     * The player is not recreated here, so it cannot be used after this call.
     */
    fun release(){
        clearMsg()
        exoplayer .stop()
        exoplayer.clearMediaItems()
        exoplayer.removeListener(playbackListener)
        exoplayer.release()
    }
    /**
     * 清理上次的播放资源
     */
    fun clearLast(){
        stop()
    }


    /**
     * The position is saved before release. A kind outside 0 to 2 keeps the factory's default
     * extension mode. The new load control buffers 50 s minimum and maximum, 2.5 s before starting
     * and 5 s after a stall.
     */
    fun switchDecoderMode(kind:Int){
        val position = exoplayer.currentPosition
        exoplayer.release()
        // 重新创建播放器
        val renderersFactory = DefaultRenderersFactory(context).apply {
            when (kind) {
                0->{
                    // 优先使用扩展（软件）解码器
                    setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                }
                1->{
                    // 启用扩展解码器，平台解码器优先
                    setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                }
                2->{
                    setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)// 仅使用平台解码器
                }
            }
        }
        // 重新创建播放器，设置缓冲参数
        val player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(CachedM3U8DataSourceFactory(GloalAppCtx.appCtx, cacheManager)))
            .setRenderersFactory(renderersFactory)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        50_000,  // 最小缓冲时间（ms）
                        50_000,  // 最大缓冲时间（ms）
                        2_500,   // 播放前缓冲时间（ms）
                        5_000   // 卡顿后重新开始播放前的缓冲时间（ms）
                    )
                    .build()
            )
            .build()
        // Re-adding the same listener keeps UI callbacks working and the error retry in place on
        // the new player.
        exoplayer=player
        exoplayer.addListener(playbackListener)
        exoplayer.playWhenReady=true
        myPlayerView?.player=exoplayer
        // A single URL set through setMediaUrl leaves the playlist empty.
        player.setMediaItem(playlist.getOrNull(currentIndex) ?: MediaItem.fromUri(currentVideoPath))
        player.prepare()
        // Seeking after prepare restores the position saved before the release.
        player.seekTo(position)
    }

    /**
     * Only stores the flag, which takes effect on the next setMediaUrls call.
     */
    fun setRepeatModule(isrecycleOne:Boolean){
        this.isrecycleOneMode=isrecycleOne

    }

    /**
     * Reads the exoplayer field when it runs, so it acts on whichever player is current. If that
     * player is not playing, it seeks to the current position and calls prepare, which brings a
     * player out of the idle state after an error.
     */
    private inner class timeOutRun : Runnable {
        override fun run() {//如果未处于播放，那么就重新恢复音画
            if(exoplayer.isPlaying==false){
                val seekPostion=exoplayer.currentPosition
                exoplayer.seekTo(seekPostion)
                exoplayer.prepare()
            }
        }
    }
}
