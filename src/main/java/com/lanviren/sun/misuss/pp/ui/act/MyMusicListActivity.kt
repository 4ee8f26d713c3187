/*
 * Lists the device's audio files and opens a player for the chosen one. On start it sets up the
 * title bar, checks the read permission for this Android version, and asks the view model to load
 * the audio. It redraws the list each time the view model's items change. Tapping a row starts the
 * music service and the player screen. Leaving by the title back button always goes through an
 * interstitial ad, but the back key does so only when AdRecorder allows it.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.ads.mob.AdListener
import com.lanviren.sun.misuss.pp.ads.pangle.AdRecorder
import com.lanviren.sun.misuss.pp.databinding.ActivityMyfavBinding
import com.lanviren.sun.misuss.pp.ui.act.viewmodel.MusicViewModel
import com.lanviren.sun.misuss.pp.ui.adapter.newadapter.AudioAdapter
import com.lanviren.sun.misuss.pp.ui.service.MusicService
import com.lanviren.sun.misuss.stone.app.GloalAppCtx
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import com.gyf.immersionbar.ImmersionBar

class MyMusicListActivity : BaseSunAct<ActivityMyfavBinding>() {


    private val vm: MusicViewModel by viewModels()
    // 读取权限请求码
    private val PERMISSION_REQUEST_CODE = 123




    override fun templateInitView(savedInstanceState: Bundle?) {

            ImmersionBar.with(this, false).titleBar(myBindView.comTitle.root).init()
            myBindView.apply {
                comTitle.topTxtTitle.text = resources.getString(R.string.top_str_musiz)
                comTitle.topImgbtnBack.visibility = View.VISIBLE
                // finish() runs only inside adDimiss, so the screen closes after the ad callback
                // fires. No AdRecorder check is made here.
                comTitle.topImgbtnBack.setOnClickListener {
                    AdInterstitalHelper.showInterstitialAd(
                        this@MyMusicListActivity,
                        object : AdListener {
                            override fun adDimiss() {
                                finish()
                            }
                        })
                }

                // Without permission this only raises the request, and loading waits for
                // onRequestPermissionsResult.
                checkPermissionAndLoadAudio()
                // Every emission builds a new adapter and layout manager from scratch. A null or
                // empty list shows emptyView and hides the list.
                vm.items.observe(this@MyMusicListActivity) { list ->

                    if (list.isNullOrEmpty()) {
                        emptyView.visibility = View.VISIBLE

                        myfavRecycle.visibility = View.GONE
                    }
                    val adapter = AudioAdapter().apply {
                        setNewInstance(list.toMutableList())
                        // position indexes the same list this adapter was filled from, so the row
                        // and the audio entry match.
                        setOnItemClickListener { _, _, position ->
                            val audio = list[position]
                            val intent =
                                Intent(GloalAppCtx.appCtx, MusicService::class.java)
                            // The service is started with a bare intent before the player screen
                            // is opened.
                            GloalAppCtx.appCtx.startService(

                                intent
                            )
                            val playerIntent = Intent(GloalAppCtx.appCtx, PlayeMusizActivity::class.java)
                            playerIntent.putExtra("audioPath", audio.path)
                            playerIntent.putExtra("audioId", audio.id)
                            playerIntent.putExtra("audioTitle", audio.title)
                            playerIntent.putExtra("audioArtist", audio.artist)
                            playerIntent.putExtra("albumId", audio.albumId)
                            playerIntent.putExtra("index", position)
                            // startActivity from the application context, which is not an
                            // Activity, needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP removes anything
                            // above an existing player screen in that task.
                            playerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            GloalAppCtx.appCtx.startActivity(playerIntent)

                        }
                    }
                    myfavRecycle.layoutManager = LinearLayoutManager(myfavRecycle.context)
                    myfavRecycle.adapter = adapter
                }

            }
        }

        private fun checkPermissionAndLoadAudio() {
            // From Android 13 (TIRAMISU), audio reading uses READ_MEDIA_AUDIO. Older versions use
            // READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkSelfPermission(android.Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    vm.loadAllMusics()
                } else {
                    requestPermissions(arrayOf(android.Manifest.permission.READ_MEDIA_AUDIO), PERMISSION_REQUEST_CODE)
                }
            } else {
                if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    vm.loadAllMusics()
                } else {
                    requestPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
                }
            }
        }
        override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<out String>, grantResults: IntArray
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode == PERMISSION_REQUEST_CODE) {
                // Only one permission is requested, so index 0 decides. A cancelled request gives
                // an empty array and falls to the toast.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    vm.loadAllMusics()
                } else {
                    Toast.makeText(this, "需要存储权限来访问音频文件", Toast.LENGTH_SHORT).show()
                }
            }
        }


        override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
            // Returning true consumes the back press, so the default back does not close the
            // screen before the ad. finish() waits for adDimiss.
            if (keyCode == KeyEvent.KEYCODE_BACK && AdRecorder.canShowIntersti()) {
                AdInterstitalHelper.showInterstitialAd(
                    this@MyMusicListActivity,
                    object : AdListener {
                        override fun adDimiss() {
                            finish()
                        }
                    })
                return true
            }
            // Reached for every other key, including back when no ad may be shown. That back press
            // then closes the screen through the default handling.
            AdRecorder.addShowTime()
            return super.onKeyDown(keyCode, event)
        }

        override fun onResume() {
            super.onResume()
        }
    }
