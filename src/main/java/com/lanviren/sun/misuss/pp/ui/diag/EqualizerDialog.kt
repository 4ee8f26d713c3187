package com.lanviren.sun.misuss.pp.ui.diag

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.widget.stplayer.equalizer.EqualizerManager
import com.lanviren.sun.misuss.pp.widget.stplayer.equalizer.EqualizerView

/**
 * Bottom sheet with the equalizer of the player's audio session. The equalizer outlives the
 * sheet, so the chosen levels keep sounding after it closes; a sheet for another session replaces
 * it.
 */
class EqualizerDialog() : BottomSheetDialogFragment() {
    private var callDimiss: (() -> Unit)? = null

    constructor(sessionId: Int) : this() {
        arguments = bundleOf(KEY_SESSION to sessionId)
    }

    override fun getTheme(): Int = R.style.stylediag_equzlier

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sessionId = requireArguments().getInt(KEY_SESSION)
        if (manager == null || managerSession != sessionId) {
            manager?.releaseEqualizer()
            manager = EqualizerManager(inflater.context.applicationContext).apply { initEqualizer(sessionId) }
            managerSession = sessionId
        }
        return EqualizerView(inflater.context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.black_80))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (260 * resources.displayMetrics.density).toInt())
            setEqualizerManager(manager!!)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callDimiss?.invoke()
    }

    fun setDimissCallback(callbackDimiss: () -> Unit) {
        callDimiss = callbackDimiss
    }

    companion object {
        private const val KEY_SESSION = "audio_session_id"
        private var manager: EqualizerManager? = null
        private var managerSession = -1
    }
}
