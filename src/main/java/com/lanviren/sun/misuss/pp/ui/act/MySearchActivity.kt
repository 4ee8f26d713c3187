/*
 * An in-app browser screen that loads a link passed in the intent, or text typed into the search
 * field, in a WebView. While pages load, every requested, navigated and finished URL goes through
 * isVideoUrl, which puts media links into urlsResultMedias and updates a count badge. Tapping the
 * badge opens a bottom dialog that lists the collected links, and picking one opens SubPlayerAct.
 * The set is written from WebView callbacks and read when the dialog is built, and view changes
 * from those callbacks go through lifecycleScope. Pressing back shows an interstitial first, then
 * goes back in the page history or closes the screen.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.adapter.MediaListAdapter
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.ads.mob.AdListener
import com.lanviren.sun.misuss.pp.databinding.ActivitySearchBinding
import com.lanviren.sun.misuss.pp.databinding.RightPopMenuBinding
import com.lanviren.sun.misuss.pp.model.VideoItemInfo
import com.lanviren.sun.misuss.pp.utils.statis.EventUploadConst
import com.lanviren.sun.misuss.pp.utils.statis.FirebaseUploader
import com.lanviren.sun.misuss.stone.ext.dp2px
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import com.lanviren.sun.misuss.stone.helper.AppLoger
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

class MySearchActivity : BaseSunAct<ActivitySearchBinding>() {


    companion object {

        /**
         * Extra key for the page address; startWeb writes it and templateInitView reads it.
         */
        const val KEY_URL = "ku"

        /**
         * NEW_TASK lets a non-activity context start this screen; CLEAR_TOP reuses an instance
         * already in the task and removes the activities above it.
         */
        fun startWeb(context: Context, urlWeb: String) {

            val intent = Intent(context, MySearchActivity::class.java)
            intent.putExtra(KEY_URL, urlWeb)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            context.startActivity(intent)
        }

    }

    private lateinit var mediaListAdapter: MediaListAdapter

    private var urlLink = ""
    override fun templateInitView(savedInstanceState: Bundle?) {
        urlLink = intent.getStringExtra(KEY_URL).toString()
        myBindView.apply {
            // The badge stays half transparent until isVideoUrl finds the first media link and
            // sets the alpha to 1.0.
            ivDownloadLayer.alpha = 0.5f

            var bar = ImmersionBar.with(this@MySearchActivity, false)
            bar.titleBar(blankBar)
            bar.init()
            btnmenu.setOnClickListener {
                showMenu(btnmenu)
                FirebaseUploader.sendEvent(EventUploadConst.ev_web_menu)
            }

            btnpaste.setOnClickListener {
                FirebaseUploader.sendEvent(EventUploadConst.ev_web_paste)
            }

            btnBack.setOnClickListener {
                onBackPressed()
            }
            // urlLink is assigned above before this call because initWebView reads it to choose
            // the user agent, and the clients must be attached before loadUrl so the first page is
            // also checked.
            initWebView(webview.settings)
            setupSearchInput()
            if (!TextUtils.isEmpty(urlLink)) {
                webview.loadUrl(urlLink)
            }
            ivDownloadLayer.setOnClickListener {
                showBottomDiag()
            }

        }

    }

    private var bottomDialog: Dialog? = null
    /**
     * The dialog and its view are created once and reused, but the adapter is rebuilt on every
     * call, so the list always shows the links collected so far. Example height: a 2400 px tall
     * screen gives a 1600 px tall dialog.
     */
    fun showBottomDiag() {
        // 创建 Dialog 并设置样式为底部弹出
        if (bottomDialog == null) {
            bottomDialog = Dialog(this, R.style.BottomDialog).apply {
                // Inside this apply block, dialogView still means the activity property, so the
                // later findViewById can reach it after the first call.
                dialogView =
                    LayoutInflater.from(this@MySearchActivity).inflate(R.layout.dialog_bottom_media_list, null)

                setContentView(dialogView!!)

                // 设置 Window 参数
                window?.apply {
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        (resources.displayMetrics.heightPixels * 2 / 3) // 占屏幕三分之二高度
                    )
                    setGravity(Gravity.BOTTOM) // 底部显示
                    setBackgroundDrawableResource(android.R.color.transparent) // 透明背景
                }
            }
        }

        val recyclerView = dialogView?.findViewById<RecyclerView>(R.id.recyclerView)

        // Takes a snapshot of the set in insertion order; titles are left empty.
        val itemList = urlsResultMedias.map { VideoItemInfo(url = it, title = "") }.toList()
        // Both callbacks do the same three things: close the dialog, open the player with the
        // link, and log the link.
        mediaListAdapter = MediaListAdapter(
            itemList,
            onItemClick = { item ->
                bottomDialog?.dismiss()
                SubPlayerAct.start(this, item.url )
                FirebaseUploader.sendEvent(EventUploadConst.ev_web_play, Bundle().apply { putString("web_play", item.url.toString()) })
            },
            onPlayClick = { item ->
                bottomDialog?.dismiss()
                SubPlayerAct.start(this, item.url )
                FirebaseUploader.sendEvent(EventUploadConst.ev_web_play, Bundle().apply { putString("web_play", item.url.toString()) })
             },
        )
        // 配置 RecyclerView
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@MySearchActivity)
            adapter = mediaListAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        // 显示 Dialog
        bottomDialog?.show()
    }


    private fun setupSearchInput() {
        // Handles the search key on the soft keyboard.
        myBindView.editSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                handleSearch(v)
                true // 表示已处理
            } else {
                false
            }
        }

        // 支持硬键盘回车
        myBindView.editSearch.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                handleSearch(v)
                true
            } else {
                false
            }
        }
    }

    private fun handleSearch(v: View) {
        var inputUrl = myBindView.editSearch.text.toString()
        hideKeyboard(v)
        when (true) {
            inputUrl.startsWith("http") -> {
                inputUrl = inputUrl
            }

            else -> {
                inputUrl = "https://www.google.com/search?q=" + inputUrl
            }
        }

        myBindView.webview.loadUrl(inputUrl.trim())
    }


    private fun initWebView(setting: WebSettings) {

        setting.javaScriptEnabled = true
        setting.javaScriptCanOpenWindowsAutomatically = true
        setting.allowFileAccess = true
        setting.builtInZoomControls = true

        setting.displayZoomControls = false
        setting.cacheMode = WebSettings.LOAD_NO_CACHE
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        setting.domStorageEnabled = true
        setting.databaseEnabled = true
        // The WebView uses the page's viewport meta tag instead of the device width.
        setting.useWideViewPort = true


        // The user agent is chosen once, from the starting link only; pages reached later keep
        // this choice.
        if (urlLink.contains("facebook")) {
            setting.userAgentString = ua_pc
        }
        myBindView.webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView?,
                newProgress: Int
            ) {
                myBindView.run {

                    // On every progress tick this puts the current page URL into the search field,
                    // which replaces any text typed while a page loads.
                    editSearch.setText(view?.url.toString())
                    progressWebview.progress = newProgress


                    if (newProgress == 100) {
                        progressWebview.visibility = View.GONE
                    } else {
                        progressWebview.visibility = View.VISIBLE
                    }
                }
            }

        }




        myBindView.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                FirebaseUploader.sendEvent(EventUploadConst.ev_web_load,Bundle().apply { putString("web_load_start", url.toString()) })
            }
            // The progress bar is hidden here as well, and the final URL after redirects is
            // checked for media.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                myBindView.progressWebview.visibility = View.GONE
                isVideoUrl(url)
                FirebaseUploader.sendEvent(EventUploadConst.ev_web_load, Bundle().apply { putString("web_load_finish", url.toString()) })

            }

            // Returning false lets the WebView load the page itself; the check only collects
            // links.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                try {
                    val url = request.url.toString()
                    isVideoUrl(url)
                } catch (e: Exception) {

                }
                return false
            }

            // Every subresource request passes through here on a background thread, which is why
            // isVideoUrl changes views only inside lifecycleScope.launch. Returning the super
            // result keeps normal loading.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {

                try {
                    val weblink = request?.url.toString()


                    if (isVideoUrl(weblink)) {
                        AppLoger.info("appweb_=======找到视频地址===weblink=" + weblink)
                    }
                } catch (e: Exception) {

                }

                return super.shouldInterceptRequest(view, request)
            }


        }

    }

    /**
     * A set, so a link reported several times is stored once; copy-on-write, so the background
     * request thread can add links while showBottomDiag reads the set.
     */
    val urlsResultMedias =  CopyOnWriteArraySet<String>()
    override fun onBackPressed() {
        FirebaseUploader.sendEvent(EventUploadConst.ev_web_back)
        // Navigation waits for adDimiss, so back runs only after the ad flow reports a dismissal.
        AdInterstitalHelper.showInterstitialAd(this,object : AdListener{
            override fun adDimiss() {
                //展示一个广告，然后
                if (myBindView.webview.canGoBack()) {
                    myBindView.webview.goBack()
                } else {
                    finish()
                }
            }

        })


    }
    fun hideKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
    private val ua_pc =
        "Mozilla/6.0 (Macintosh; Intel Mac OS X 10_16_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Safari/538.86"




    /**
     * Examples: ".../v.mp4" matches; ".../list.m3u8?t=1" matches because .m3u8 only needs to
     * appear somewhere; ".../v.mp4?t=1" does not match, because .mp4 must be at the end.
     */
    fun isVideoUrl(url: String): Boolean {

        Log.v("appweb_","appweb_=======check===weblink="+(url))

        val isHit = url.endsWith(".mp4") || url.contains(".m3u8")

        // For the two excluded patterns, the badge is hidden and its count set to "0", but links
        // already in the set stay there and appear again on the next match.
        if (url.endsWith("youtube") || url.contains("bilibili.com")) {

            // lifecycleScope runs on the main dispatcher, so the view changes are made on the UI
            // thread even when the caller is on the request thread.
            lifecycleScope.launch {

                myBindView.ivDownloadLayer.visibility = View.GONE
                myBindView.snfCount.text = "0"
            }
            return false
        }


        if (isHit) {
            urlsResultMedias.add(url)
            lifecycleScope.launch {

                myBindView.ivDownloadLayer.visibility = View.VISIBLE
                // The count is the size of the set, so repeated requests for one link still show
                // 1.
                myBindView.snfCount.text = urlsResultMedias.size.toString()
                myBindView.ivDownloadLayer.alpha = 1.0f
            }
        }


        return isHit
    }


    var dialogView: View? = null
    var popupWindow: PopupWindow? = null

    /**
     * A new popup is built on every call, after any popup still showing is closed. Passing true
     * makes it focusable, so a touch outside closes it.
     */
    fun showMenu(view: View) {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }

        val binding = RightPopMenuBinding.inflate(layoutInflater)


        popupWindow =
            PopupWindow(binding.root, dp2px(150), dp2px(110), true)

        binding.tvFresh.setOnClickListener {

            myBindView.webview.reload()
            popupWindow?.dismiss()
        }
        binding.tvFavAdd.setOnClickListener {
            popupWindow?.dismiss()
        }

        // Offsets are converted from dp, so the popup moves 16 dp left and 10 dp down from the
        // anchor on any screen density.
        popupWindow?.showAsDropDown(view, -dp2px(16), dp2px(10))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closing the reused dialog here stops it from outliving the destroyed window, and setting
        // it to null drops the reference.
        bottomDialog?.dismiss()
        bottomDialog = null
    }
}
