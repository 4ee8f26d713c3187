/*
 * Loads the device's audio files on the view model's coroutine scope and publishes the list
 * through read-only LiveData for observers.
 */
package com.lanviren.sun.misuss.pp.ui.act.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviren.sun.misuss.pp.model.bean.AudioFile
import com.lanviren.sun.misuss.pp.utils.audio.AudioFileManager
import com.lanviren.sun.misuss.stone.app.GloalAppCtx
import kotlinx.coroutines.launch

class MusicViewModel : ViewModel() {
    private val _items = MutableLiveData<List<AudioFile>>()
    val items: LiveData<List<AudioFile>> = _items


    private  lateinit var audioFileManager :AudioFileManager

    fun loadAllMusics() {
        viewModelScope.launch {
            // Each call builds a new manager, so the lateinit field is first set only when a load
            // runs.
            audioFileManager = AudioFileManager(GloalAppCtx.appCtx)
            // Setting value directly is allowed here because viewModelScope runs on the main
            // dispatcher.
            _items.value = audioFileManager.getAudioFiles()
        }
    }


}
