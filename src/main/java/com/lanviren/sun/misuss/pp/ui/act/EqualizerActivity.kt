/*
 * Hosts an equalizer screen for an audio session that the caller passes in the intent. onCreate
 * sets up the manager on that session before handing it to the view, and onDestroy releases the
 * manager when the activity goes away.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.widget.stplayer.equalizer.EqualizerManager
import com.lanviren.sun.misuss.pp.widget.stplayer.equalizer.EqualizerView

class EqualizerActivity : AppCompatActivity() {
    private lateinit var equalizerManager: EqualizerManager
    private lateinit var equalizerView: EqualizerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_equalizer)

        // 初始化管理器和自定义View
        equalizerManager = EqualizerManager(this)
        equalizerView = findViewById(R.id.equalizerView)

        // If the extra is missing, session 0 is used.
        val mAudioSessionId =intent.getIntExtra("audio_session_id",0)
        equalizerManager.initEqualizer(mAudioSessionId)
        equalizerView.setEqualizerManager(equalizerManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        equalizerManager.releaseEqualizer()
    }
}
