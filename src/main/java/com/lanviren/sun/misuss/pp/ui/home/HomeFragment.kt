/*
 * Home screen that scans storage for videos on a background scope, groups them into folders and
 * shows them in one recycler below a header view. At the root, the recycler lists folders built
 * from list_dir_data. freshSonFiles swaps the same recycler to one folder's videos, hides the
 * activity's nav view and play widget, and sets isCanBack so that canBack or the back arrow
 * restore the root list. scanVideos writes list_dir_data on the IO scope, and setRootVideoUI reads
 * it on Main. Rescans come from view creation, resume, the refresh button and EventBus events
 * received between onStart and onStop; onResume also shows a notice layer while the storage
 * permission is missing.
 */
package com.lanviren.sun.misuss.pp.ui.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.ybq.android.spinkit.style.DoubleBounce
import com.lanviren.sun.misuss.pp.MainActivity
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.data.ConstAll
import com.lanviren.sun.misuss.pp.databinding.FragmentHomeBinding
import com.lanviren.sun.misuss.pp.model.bean.MyFile
import com.lanviren.sun.misuss.pp.model.bean.VideoFile
import com.lanviren.sun.misuss.pp.model.event.EventFreshChannel
import com.lanviren.sun.misuss.pp.model.event.EventFreshSdCardPermission
import com.lanviren.sun.misuss.pp.ui.act.MyListVideosAct
import com.lanviren.sun.misuss.pp.ui.adapter.FolderListAdapter
import com.lanviren.sun.misuss.pp.ui.adapter.OnClickVidelItem
import com.lanviren.sun.misuss.pp.ui.adapter.OnFolderClick
import com.lanviren.sun.misuss.pp.ui.adapter.VideoListAdapter
import com.lanviren.sun.misuss.pp.ui.base.BaseFragment
import com.lanviren.sun.misuss.pp.ui.diag.AddNetWorkUserDialog
import com.lanviren.sun.misuss.pp.utils.ClipBoardHelper
import com.lanviren.sun.misuss.pp.utils.sdcard.StorageUtils
import com.lanviren.sun.misuss.pp.widget.TopMenuView
import com.lanviren.sun.misuss.pp.widget.stplayer.VideoScannerHelper
import com.lanviren.sun.misuss.stone.ext.doScaleAnima
import com.lanviren.sun.misuss.stone.ext.IOCoroutineScope
import com.gyf.immersionbar.ImmersionBar

import es.dmoral.toasty.Toasty

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment(), OnFolderClick, OnClickVidelItem {

    /**
     * Replaced wholesale by each scan, off the main thread, and read by setRootVideoUI and
     * onResume.
     */
    private var list_dir_data: MutableList<MyFile?> = ArrayList<MyFile?>()

    /**
     * Raw video list from the last scan; it is the input that convertMaps groups into folders.
     */
    private var videoFiles: List<VideoFile?> = ArrayList()

    private var folderListAdapter: FolderListAdapter? = null
    private var sonAdapter: VideoListAdapter? = null
    /**
     * True only while one folder's videos are shown; set in freshSonFiles and cleared by the back
     * arrow or canBack.
     */
    private var isCanBack = false
    private var headerView: TopMenuView? = null
    private var headerTxt: TextView? = null
    private var _binding: FragmentHomeBinding? = null
    /**
     * Last folder passed to freshSonFiles; freshSameListFilesWhileOperate reloads it.
     */
    var currentFolder: MyFile? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be set before initView, which reaches every view through _binding.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        initView()
        ImmersionBar.with(this).navigationBarColor(R.color.white)
            .titleBar(binding.blankBar).init()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress view stays visible until this scan's Main block hides it.
        scanVideos()
    }


    fun addTopHeader() {
        // Inflated with no parent, then attached as a header of channelRecycler, so it sits above
        // both the folder list and the video list.
        headerView = layoutInflater.inflate(R.layout.view_top_menu, null) as TopMenuView
        headerTxt = headerView?.txtView
        _binding?.channelRecycler?.addHeaderView(headerView)
        // Bound to the fragment lifecycle; after a 400 ms delay it runs doScaleAnima on the
        // header's ivTopRemoveAd view.
        lifecycleScope.launch {
            delay(400)
            headerView?.viewMenuRecycleBinding?.ivTopRemoveAd?.doScaleAnima(0.8f, 1.0f, 300, false)
        }
    }

    fun initView() {
        freshColorTheme(_binding?.homeTopBar)
        addTopHeader()
        _binding?.btnOpenPermission?.setOnClickListener { reqPermission() }
        val doubleBounce = DoubleBounce()
        // 100x100 px bounds; the colour literal is fully opaque and exceeds Int range as written,
        // so toInt is needed.
        doubleBounce.setBounds(0, 0, 100, 100)
        doubleBounce.setColor(0xFF1AAF5D.toInt())
        _binding?.progress?.indeterminateDrawable = doubleBounce
        _binding?.btnNetworkMenu?.setOnClickListener { v ->
            do_addStreamLink()
        }
        _binding?.btnLeftMenu?.setOnClickListener { v ->
            val act = requireActivity()
            if (act is MainActivity) {
                act.openDrawUI(true)
            }
        }
        // Back arrow: restores the menu button and rebuilds the folder list from the current
        // list_dir_data without rescanning.
        _binding?.ivLeftBack?.setOnClickListener { v ->
            isCanBack = false
            _binding?.ivLeftBack?.visibility = View.GONE
            _binding?.btnLeftMenu?.visibility = View.VISIBLE
            setRootVideoUI()
        }
        // Shows a "refreshing data" toast, then rescans.
        _binding?.txtFresh?.setOnClickListener {
            context?.let { it1 ->
                Toasty.success(it1, "刷新数据中...").show()
            }
            scanVideos()
        }
    }

    /**
     * Sticky subscription: an event posted before registration is delivered when onStart registers
     * this fragment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventFreshChannel) {
        scanVideos()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventFreshSdCardPermission) {
        // Returns the screen to the root folder list before rescanning; if the view is gone,
        // performClick is skipped through the null binding.
        _binding?.ivLeftBack?.performClick()
        scanVideos()
    }

    override fun onResume() {
        super.onResume()
        showNoticeLayer()
        // The size check alone covers the empty case: a rescan runs whenever there are zero or one
        // folders.
        if (list_dir_data.isEmpty() || list_dir_data.size <= 1) {
            scanVideos()
        }
        ClipBoardHelper.checkClipboard(requireActivity())
    }

    //root video
    internal fun setRootVideoUI() {
        // requireActivity throws if the fragment is not attached.
        val act = requireActivity()
        if (act is MainActivity) {
            if (act.binding.navView.visibility != View.VISIBLE)
                act.binding.navView.visibility = View.VISIBLE
            if (act.binding.homePlayWidget.visibility != View.VISIBLE)
                act.binding.homePlayWidget.visibility = View.VISIBLE
        }
        // Clears the folder title and the video count text that freshSonFiles set.
        binding.sonItemTitle.text = ""
        headerTxt?.text = ""
        // A new adapter is built on each call over the list_dir_data reference held at that
        // moment.
        folderListAdapter = FolderListAdapter(
            context,
            list_dir_data
        )
        folderListAdapter!!.setOnFolderClick(this)
        binding.channelRecycler.adapter = folderListAdapter
        binding.channelRecycler.layoutManager = LinearLayoutManager(context)
        headerView?.showSonView(false)
        headerView?.showMenuView(true)
        binding.channelRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
    }

    /**
     * Scans on the IO scope and replaces list_dir_data there, then switches to Main for all view
     * work. The view may be gone by the time the scan ends; then no view is touched.
     */
    fun scanVideos() {
        // Both fields are assigned on the IO thread; only the block below touches views.
        IOCoroutineScope.async {
            val videoScannerHelper = VideoScannerHelper()
            videoFiles = videoScannerHelper.videoFiles
            val storageUtil = StorageUtils.getInstance()
            list_dir_data = storageUtil.convertMaps(videoFiles, false)
            withContext(Dispatchers.Main) {
                // _binding is null after onDestroyView; returning here keeps setRootVideoUI from
                // reaching binding!! and throwing.
                _binding ?: return@withContext
                _binding?.progress?.visibility = View.GONE
                _binding?.channelRecycler?.visibility = View.VISIBLE
                setRootVideoUI()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws until onCreateView runs again.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so non-sticky events posted while stopped are not
        // received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onClickFolder(file: MyFile?) {
        // A null folder is ignored; opening a folder starts MyListVideosAct rather than calling
        // freshSonFiles.
        if (file != null) {
            MyListVideosAct.start(requireActivity(), file)
        }
    }

    /** 先更新当前文件夹的文件列表,再刷新显示 */
    fun freshSameListFilesWhileOperate() {
        // No-op until a folder has been shown; freshFiles runs first so the rebuilt adapter sees
        // the updated list.
        currentFolder?.apply {
            freshFiles()
            freshSonFiles(this)
        }
    }

    fun freshSonFiles(file: MyFile?) {
        file?.apply {
            currentFolder = this
            // Uses binding!!, so this method must only run while the view exists.
            binding.sonItemTitle.text = parentDir
            // Example: 3 files gives "3Videos    total size:" followed by fileSize().
            headerTxt?.text = "${files.size}Videos    total size:" + fileSize()
        }
        // Built even when file is null, in which case the adapter receives a null list.
        sonAdapter = VideoListAdapter(
            context,
            file?.getFiles()
        )
        sonAdapter?.setOnMenuClick(this)
        binding.channelRecycler.adapter = sonAdapter
        binding.channelRecycler.layoutManager = LinearLayoutManager(context)

        val act = requireActivity()
        if (act is MainActivity) {
            // The nav view is always hidden; the play widget is hidden only if it is not already
            // gone.
            act.binding.navView.visibility = View.GONE
            if (act.binding.homePlayWidget.visibility != View.GONE)
                act.binding.homePlayWidget.visibility = View.GONE
        }
        isCanBack = true
    }

    override fun clickVideoItemMen(videoFile: VideoFile?, index: Int) {
    }

    private var netInputDialog: AddNetWorkUserDialog? = null
    private fun do_addStreamLink() {
        // A visible earlier dialog is dismissed first, with any exception from dismiss swallowed;
        // a non-visible earlier instance is simply replaced.
        if (netInputDialog?.isVisible == true) {
            try {
                netInputDialog?.dismiss()
            } catch (ignored: Exception) {
            }
            netInputDialog = null
        }
        netInputDialog = AddNetWorkUserDialog()
        netInputDialog!!.show(requireActivity().supportFragmentManager, "do_UserNetWorkUrl")
    }

    /**
     * Returns true when back was consumed by leaving the folder view for the root list, and false
     * otherwise.
     */
    fun canBack(): Boolean {
        if (isCanBack) {
            isCanBack = false
            binding.ivLeftBack.performClick()
            return true
        }
        return false
    }

    // 定义检查权限的函数
    private fun checkPermission(): Boolean {
        // API 33 and up checks READ_MEDIA_VIDEO, earlier versions READ_EXTERNAL_STORAGE;
        // doPermission and reqPermission choose the same way.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 and above
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // For Android 12 and below
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun showNoticeLayer() {
        if (checkPermission()) {
            // The notice layer shows while the permission is missing, and the permission button
            // gets a startScale animation.
            _binding?.btnOpenLayer?.visibility = View.GONE
        } else {
            _binding?.btnOpenLayer?.visibility = View.VISIBLE
            _binding?.btnOpenPermission?.let { startScale(it) }
        }
    }

    private fun doPermission() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        // Request code 100.
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(permission),
            100
        )
    }

    fun reqPermission() {
        // The request is sent first, then the rationale is checked at once. When it is false, a
        // toast saying file access is needed is shown and the app's details settings page is
        // opened; otherwise a second request goes out with ConstAll.IPTV_READ_DOC_PERM.
        doPermission()
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
            val toastyTipsUnderstand = Toasty.info(
                requireContext(),
                "为了确保功能正常使用，需要开启访问文件权限"
            )
            toastyTipsUnderstand.show()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A package: URI with this app's name, so settings opens this app's page.
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.setData(uri)
            startActivity(intent)
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(permission),
                ConstAll.IPTV_READ_DOC_PERM
            )
        }
    }
}
