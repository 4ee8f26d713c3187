package com.lanviren.sun.misuss.pp.widget.stplayer

/**
 * Receives UI-facing events from FoxPlayerController's player listener, and pause() also calls
 * OnPause.
 */
interface MyPlayerCall {

   //播放器真正第一次渲染画面
   fun  onRenderedFirstFrame()
   //隐藏加载状态
   fun hideLoading()
   //显示加载状态
   fun showLoading()
   //播放中
   fun OnPlaying()
   //暂停
   fun OnPause()
   //准备好播放,播放器面板加载
   fun isReady()
   //完成一集
   fun playComplete()

   //播放一集
   fun callPlayOne()

}
