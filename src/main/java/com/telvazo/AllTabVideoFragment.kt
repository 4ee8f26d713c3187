/*
 * Shows the device's videos as tabs, one tab per group built from the scan, with a ViewPager2 page
 * behind each tab. A scan runs in a coroutine. It replaces the shared allVideos and list_dir_data
 * lists, then builds a new adapter and tab mediator on the main thread. The scan starts when the
 * view is created, on resume while fewer than two groups are loaded, on the refresh button, and
 * when the sticky EventFreshSdCardPermission event arrives. The fragment is registered with
 * EventBus between onStart and onStop, and onStop also cancels any running scan.
 */
package com.telvazo

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.data.ConstAll
import com.lanviren.sun.misuss.pp.databinding.FragmentAllVideoTabBinding
import com.lanviren.sun.misuss.pp.model.bean.MyFile
import com.lanviren.sun.misuss.pp.model.bean.VideoFile
import com.lanviren.sun.misuss.pp.model.event.EventFreshSdCardPermission
import com.lanviren.sun.misuss.pp.ui.act.SubsribeActpPage
import com.lanviren.sun.misuss.pp.ui.base.BaseFragment
import com.lanviren.sun.misuss.pp.ui.localVideo.VideoCollectionAdapter
import com.lanviren.sun.misuss.pp.utils.SPUtil
import com.lanviren.sun.misuss.pp.utils.sdcard.StorageUtils
import com.lanviren.sun.misuss.pp.widget.stplayer.VideoScannerHelper
import com.gyf.immersionbar.ImmersionBar
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllTabVideoFragment : BaseFragment() {

    var _binding: FragmentAllVideoTabBinding? = null

    /**
     * Assigned only inside loadVidels, so it is set only once the first scan reaches the main
     * thread.
     */
    lateinit var demoCollectionAdapter: VideoCollectionAdapter
    lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllVideoTabBinding.inflate(inflater, container, false);
        freshColorTheme(_binding!!.rtlVideoTopLayout)
        val rootView = _binding!!.root
        _binding?.videoNoticePermission?.setOnClickListener {
            reqPermission()
        }

        _binding?.ibtTopFresh?.setOnClickListener {
            Toasty.success(requireContext(), "刷新视频数据中...").show();
            loadVidels()
        }

        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .titleBar(_binding!!.blankBar)
            .init()

        // The default passed is 1. A stored 2 picks the nine icon, and any other value picks the
        // plain icon.
        var paixu = SPUtil.get(getContext(), "KEY_PAIXU_TYPE", 1) as Int
        if (paixu == 2) {
            _binding?.ibtTopSwitchPaixu?.setImageResource(R.mipmap.ic_paixu_nine)
        } else {
            _binding?.ibtTopSwitchPaixu?.setImageResource(R.mipmap.ic_paixu)
        }

        _binding?.ibtTopAdRemove?.setOnClickListener {
            SubsribeActpPage.start(requireActivity());
        }
        _binding?.ibtTopSwitchPaixu?.setOnClickListener {
            // The value is read again at click time, so the toggle follows the stored setting
            // rather than the value captured when the view was created. A 1 becomes 2, and any
            // other value becomes 1.
            paixu = SPUtil.get(getContext(), "KEY_PAIXU_TYPE", 1) as Int
            if (paixu == 1) {
                SPUtil.put(getContext(), "KEY_PAIXU_TYPE", 2)
                _binding?.ibtTopSwitchPaixu?.setImageResource(R.mipmap.ic_paixu_nine)
            } else {
                SPUtil.put(getContext(), "KEY_PAIXU_TYPE", 1)
                _binding?.ibtTopSwitchPaixu?.setImageResource(R.mipmap.ic_paixu)
            }
            getContext()?.let {
                Toasty.success(it, "成功修改列表样式").show();
            }
            // Setting the same adapter again makes the pager drop and rebuild its pages after the
            // stored value changes.
            viewPager.adapter = demoCollectionAdapter
        }
        showNoticeLayer();

        return rootView
    }


    override fun onResume() {
        super.onResume()
        // Any result with zero or one group is rescanned on every resume. For example, videos that
        // all fall in one folder give one group, so that folder is scanned again each time the
        // fragment resumes.
        if (list_dir_data.size < 2) {
            loadVidels()
        }
    }

    /**
     * Read access to external storage decides which view shows: without it the permission notice
     * replaces the tabs, and with it the tabs replace the notice.
     */
    fun showNoticeLayer() {
        //检查权限
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            _binding?.videoNoticePermission?.visibility = View.VISIBLE
            _binding?.tabLayout?.visibility = View.GONE

        } else {
            _binding?.videoNoticePermission?.visibility = View.GONE
            _binding?.tabLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * When the platform reports that no rationale should be shown, the user is sent to this app's
     * details page in system settings to grant access by hand. Otherwise the system dialog is
     * shown, with the ConstAll request code.
     */
    fun reqPermission() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            Toasty.info(
                requireContext(),
                "为了确保功能正常使用，需要开启访问文件权限"
            ).show();
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri =
                Uri.fromParts("package", requireContext().packageName, null)
            intent.data = uri
            startActivity(intent)
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                ConstAll.IPTV_READ_DOC_PERM
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The pager must be assigned before loadVidels runs, because the main-thread part of the
        // scan writes to it.
        viewPager = view.findViewById(R.id.pager)

        loadVidels()
    }

    var allVideos: MutableList<VideoFile> = ArrayList()
    var list_dir_data: List<MyFile> = ArrayList()
    private var job: Job? = null
    private var mediator: TabLayoutMediator? = null

    private fun loadVidels() {
        // Cancelling the previous scan stops two scans from racing to overwrite allVideos and
        // list_dir_data.
        job?.cancel()
        // The scan runs off the main thread; only the views are set on it.
        job = lifecycleScope.launch(Dispatchers.IO) {
            allVideos = VideoScannerHelper().videoFiles.toMutableList()
            list_dir_data = StorageUtils.getInstance().convertMaps(allVideos, false)
            withContext(Dispatchers.Main) {
                // With no videos found, the visibility of the notice and the tabs is left as it
                // was.
                if (allVideos.isNotEmpty()) {
                    _binding?.tabLayout?.visibility = View.VISIBLE
                    _binding?.videoNoticePermission?.visibility = View.GONE
                }
                demoCollectionAdapter =
                    VideoCollectionAdapter(this@AllTabVideoFragment)
                viewPager.adapter = demoCollectionAdapter
                // The data is handed over after the adapter is attached to the pager.
                demoCollectionAdapter.setDatas(list_dir_data)
                // The tabs of an earlier scan let go of the pager before the new ones attach.
                mediator?.detach()
                _binding?.tabLayout?.let {
                    mediator = TabLayoutMediator(
                        it, viewPager
                    ) { tab, position ->
                        val myFile = list_dir_data[position]
                        // A group with parentDir "Camera" and three files reads "Camera", a line
                        // break, then " (3 Videos)".
                        tab.text =
                            myFile.parentDir + "\r\n (" + myFile.files.size + " Videos" + ")"
                    }.apply { attach() }
                }
            }
        }
    }

    /**
     * Because the subscription is sticky, the last posted event is delivered again at each
     * register in onStart. As a result the tabs are shown and a scan is started on every start
     * after such an event has been posted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventFreshSdCardPermi: EventFreshSdCardPermission) {
        _binding?.videoNoticePermission?.visibility = View.GONE
        _binding?.tabLayout?.visibility = View.VISIBLE
        loadVidels()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping cancels the scan, so the main-thread block does not touch the views while the
        // fragment is stopped. Only onResume or another trigger starts a new scan.
        job?.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
