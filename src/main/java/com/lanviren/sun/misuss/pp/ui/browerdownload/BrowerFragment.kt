/*
 * Shows a browser home screen with two horizontal link lists, both fed from BrowserViewModel
 * through LiveData, and both opening the tapped link in MySearchActivity after sending a tab-click
 * event. onCreateView inflates the binding and sets up the immersion bar. onViewCreated then finds
 * the views, builds both adapters and only after that starts observing, so observers never reach
 * an uninitialised adapter. Taps on the search field and the ad-remove icon open other screens.
 */
package com.lanviren.sun.misuss.pp.ui.browerdownload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.adapter.NavigationAdapter
import com.lanviren.sun.misuss.pp.databinding.FragmentBrowserBinding
import com.lanviren.sun.misuss.pp.ui.act.MySearchActivity
import com.lanviren.sun.misuss.pp.ui.act.SubsribeActpPage
import com.lanviren.sun.misuss.pp.ui.base.BaseFragment
import com.lanviren.sun.misuss.pp.utils.statis.EventUploadConst
import com.lanviren.sun.misuss.pp.utils.statis.FirebaseUploader
import com.lanviren.sun.misuss.pp.viewmodel.BrowserViewModel
import com.gyf.immersionbar.ImmersionBar

class BrowerFragment : BaseFragment() {
    /**
     * Set in onCreateView and read there with !!, so it must not be read before inflation.
     */
    private var _binding: FragmentBrowserBinding? = null
    /**
     * viewModels() scopes the view model to this fragment, so its item lists survive the view
     * being destroyed and recreated.
     */
    private val viewModel: BrowserViewModel by viewModels()
    private lateinit var navigationRecyclerView: RecyclerView
    private lateinit var aiRecyclerView: RecyclerView
    private lateinit var searchEditText: TextView
    private  lateinit var navigationAdapter: NavigationAdapter
    private  lateinit var ai_Adapter: NavigationAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {



        _binding = FragmentBrowserBinding.inflate(inflater, container, false)
        // blankBar is passed as the title bar so ImmersionBar adjusts it for the status bar
        // height.
        ImmersionBar.with(this)          // 当前使用的是 activity 还是在 fragment 中使用 
            .navigationBarColor(R.color.white)
            .titleBar(_binding!!.blankBar)
            .init()
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViews assigns the lateinit views that setupRecyclerView uses, and
        // that creates the adapters observeViewModel uses; reordering throws
        // UninitializedPropertyAccessException.
        initViews(view)
        setupRecyclerView()
        observeViewModel()
    }

    private fun initViews(view: View) {
        searchEditText = view.findViewById(R.id.searchInputLayout)
        navigationRecyclerView = view.findViewById(R.id.navigationRecyclerView)
        aiRecyclerView = view.findViewById(R.id.aiRecyclerView)

        view.findViewById<View>(R.id.iv_top_ad_remove).setOnClickListener {
            SubsribeActpPage.start(requireActivity())
        }
        searchEditText.setOnClickListener {
            // The field is only a click target, so search opens with an empty query instead of
            // text typed here.
            MySearchActivity.startWeb(requireActivity(),"")
        }
    }

    private fun setupRecyclerView() {
        
       navigationAdapter = NavigationAdapter {
           FirebaseUploader.sendEvent(EventUploadConst.ev_tab_click, Bundle().apply {
               putString("user_click_web", it.url.toString())
           })
            MySearchActivity.startWeb(requireActivity(),it.url)
        }
        navigationRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = navigationAdapter
        }

        // Same handling as navigationAdapter, with the same event and key, so the logged event
        // does not tell which list was tapped.
        ai_Adapter = NavigationAdapter {

            FirebaseUploader.sendEvent(EventUploadConst.ev_tab_click, Bundle().apply {
                putString("user_click_web", it.url.toString())
            })
            MySearchActivity.startWeb(requireActivity(),it.url)
        }
        aiRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = ai_Adapter
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner drops observers when the view is destroyed, and
        // LiveData redelivers the latest list when the view is recreated.
        viewModel.navigationItems.observe(viewLifecycleOwner) { items ->
            navigationAdapter.updateItems(items)
        }
        viewModel.ainavigationItems.observe(viewLifecycleOwner) {items->
            ai_Adapter.updateItems(items)
        }
    }
}
