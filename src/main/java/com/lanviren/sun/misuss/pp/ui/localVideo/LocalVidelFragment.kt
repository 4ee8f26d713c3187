/*
 * Shows the video files of one MyFile collection, passed in the fragment arguments, in a
 * RecyclerView. On every resume it reloads the list. For the all-type collection it first rescans
 * storage on an IO coroutine, then fills the list on the main thread. Other collections are filled
 * at once. A stored preference picks a grid or a linear layout, and item menu clicks open a bottom
 * menu for that file. The scan job is cancelled on stop and before any new scan starts.
 */
package com.lanviren.sun.misuss.pp.ui.localVideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.ybq.android.spinkit.style.DoubleBounce
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.databinding.FragmentVideoBinding
import com.lanviren.sun.misuss.pp.model.bean.MyFile
import com.lanviren.sun.misuss.pp.model.bean.VideoFile
import com.lanviren.sun.misuss.pp.ui.adapter.OnClickVidelItem
import com.lanviren.sun.misuss.pp.ui.adapter.VideoListAdapter
import com.lanviren.sun.misuss.pp.ui.base.BaseFragment
import com.lanviren.sun.misuss.pp.ui.home.MenuViewController
import com.lanviren.sun.misuss.pp.utils.SPUtil
import com.lanviren.sun.misuss.pp.utils.sdcard.StorageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalVidelFragment: BaseFragment(), OnClickVidelItem {
    private lateinit var myfile:MyFile
    private var _binding: FragmentVideoBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var listAdapter: VideoListAdapter? = null
    private var listVideos = mutableListOf<VideoFile>()
    /**
     * The running storage scan, kept so that a later load or onStop can cancel it.
     */
    private var job: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ):  View  {
        _binding = FragmentVideoBinding.inflate(inflater, container, false)
        freshColorTheme(_binding?.comTitle2?.titleLayout)
        val root: View = binding.root
        _binding?.comTitle2?.topTxtTitle?.text = getString(R.string.title_vide)
        val bar = _binding?.progress
        // A spinner drawable replaces the progress bar's own indeterminate animation. It stays
        // visible until setUiData hides it.
        val doubleBounce = DoubleBounce()
        doubleBounce.setBounds(0, 0, 100, 100)
        doubleBounce.setColor(0xff1aaf5d.toInt())
        bar?.indeterminateDrawable = doubleBounce
        return root
    }
    override fun onViewCreated( view: View, savedInstanceState:Bundle?){
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            //接收
            myfile = arguments?.getSerializable("KEY_FRAGMENT_DATA") as MyFile
        }

    }

    override fun onHiddenChanged(hidden:  Boolean ) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        loadVidels()
    }

    private fun loadVidels(){
        if(myfile.isAllType){
            // Each resume starts a new scan, so the previous one is cancelled first and two scans
            // never overlap.
            job?.cancel()
            job = CoroutineScope(Dispatchers.IO).launch {
                if(myfile.isAllType) StorageUtils.getInstance().scanAllSDCardFiles()
                // Views may only be touched on the main thread. If the job is cancelled before
                // this point, withContext throws and setUiData is skipped.
                withContext(Dispatchers.Main) {
                    setUiData()
                }
            }
        }else{
            setUiData()
        }

    }

    fun setUiData(){
        _binding?.progress?.visibility = View.GONE
        _binding?.videoRecycler?.visibility = View.VISIBLE
        // The list shown is myfile.files itself. A new adapter is built on every load, so
        // reloading replaces the whole list.
        listVideos = myfile.files
        listAdapter = VideoListAdapter(context, listVideos)
        _binding?.videoRecycler?.adapter = listAdapter
        listAdapter!!.setOnMenuClick(this)
        changeUi()
    }

    private fun changeUi(){
        // If no value is stored, this defaults to 1, which gives the linear list.
        val ret = SPUtil.get(context, "KEY_PAIXU_TYPE", 1) as Int
        // 2 selects the grid layout
        if(ret == 2) {
            _binding?.videoRecycler?.layoutManager = GridLayoutManager(context,2)
        }else{
            _binding?.videoRecycler?.layoutManager = LinearLayoutManager(context)
        }
    }

    override fun clickVideoItemMen(file: VideoFile, index:  Int ) {
        this.activity?.let {
            // Both the clicked file and its collection are passed, along with the item's position.
            // The trailing callback does nothing.
            MenuViewController().showBottomMenu(file, myfile, it, index){
            }
        }
    }



    override fun onStop() {
        super.onStop()
        // This stops a scan still in progress from updating the views after the fragment has
        // stopped.
        job?.cancel()

    }

}
