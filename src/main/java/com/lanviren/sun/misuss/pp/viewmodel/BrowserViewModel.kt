/*
 * Holds two fixed lists of navigation entries for a browser screen, each entry built from an icon
 * resource, a label and a start URL. Both lists are filled once in init and exposed as read-only
 * LiveData backed by private MutableLiveData, so observers receive the lists as soon as they
 * subscribe and only this class can replace them.
 */
package com.lanviren.sun.misuss.pp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.model.NavigationItem

class BrowserViewModel : ViewModel() {
    // 导航项列表
    private val _navigationItems = MutableLiveData<List<NavigationItem>>()
    val navigationItems: LiveData<List<NavigationItem>> = _navigationItems

    private val _ainavigationItems = MutableLiveData<List<NavigationItem>>()
    val ainavigationItems: LiveData<List<NavigationItem>> = _ainavigationItems

    /**
     * Assigning value here is synchronous, so the ViewModel must be created on the main thread, as
     * LiveData.setValue requires.
     */
    init {
        // 初始化默认导航项
        loadNavigationItems()
        loadAiItems()
    }
    private fun loadAiItems() {
        val items = listOf(
            NavigationItem(R.drawable.ic_ai_chatgpt, "ChatGpt Ai", "https://chatgpt.com/"),
            NavigationItem(R.drawable.ic_deepseek, "DeepSeek AI", "https://www.deepseek.com/"),
            NavigationItem(R.drawable.ic_ai_doubao, "DouBao Ai", "https://www.doubao.com/chat/")
        )
        // Three AI chat entries, delivered to observers in this order.
        _ainavigationItems.value = items
    }

    private fun loadNavigationItems() {
        val items = listOf(
            NavigationItem(
                R.mipmap.web_dailty,
                "DailyMotion",
                "https://www.dailymotion.com/",
            ),
            NavigationItem(
                R.mipmap.web_ins,
                "Instagram",
                "https://www.instagram.com/",
            ),
            NavigationItem(
                R.mipmap.web_facebook,
                "FaceBook",
                "https://www.facebook.com/watch",
            ),
            NavigationItem(
                R.mipmap.web_x,
                "X",
                "https://x.com/home",
            )
        )
        // Four site entries, published in one assignment so observers never see a partial list.
        _navigationItems.value = items
    }
}
