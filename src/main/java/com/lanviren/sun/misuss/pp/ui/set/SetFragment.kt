/*
 * Shows the settings tab. It has a header, a settings button, two horizontal lists built from
 * HistoryProvider and a native ad slot. onCreateView inflates the binding and wires the clicks.
 * onViewCreated and onResume both call loadData, which rebuilds both lists in a lifecycleScope
 * coroutine. onResume also applies VIP texts and loads the ad. onDestroyView clears the binding
 * and releases the ad.
 */
package com.lanviren.sun.misuss.pp.ui.set

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ads.mob.AdListener
import com.lanviren.sun.misuss.pp.ads.mob.AdNativeDisplayer
import com.lanviren.sun.misuss.pp.ads.utils.MyAdMobInfo
import com.lanviren.sun.misuss.pp.databinding.FragmentSetBinding
import com.lanviren.sun.misuss.pp.db.his.HistoryProvider
import com.lanviren.sun.misuss.pp.ui.act.PtSettingActivity
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct
import com.lanviren.sun.misuss.pp.ui.act.SubsribeActpPage
import com.lanviren.sun.misuss.pp.ui.adapter.newadapter.HistoryAdapter
import com.lanviren.sun.misuss.pp.ui.base.BaseFragment
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

class SetFragment : BaseFragment() {

    /**
     * Holds the view binding from onCreateView until onDestroyView sets it back to null.
     */
    private var _binding: FragmentSetBinding? = null

    /**
     * Throws a NullPointerException if used while _binding is null, so it is only valid while the
     * view exists.
     */
    private val binding get() = _binding!!
    /**
     * One displayer serves the fragment's whole life; it is reused on every resume and released in
     * onDestroyView.
     */
    private val adLoader = AdNativeDisplayer()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSetBinding.inflate(inflater, container, false)
        val root: View = binding.root

        freshColorTheme(_binding?.comTitle?.titleLayout)

        // Sets a white navigation bar and uses blankBar as the title bar, so ImmersionBar offsets
        // it below the status bar.
        ImmersionBar.with(this).navigationBarColor(R.color.white).titleBar(binding.blankBar).init()


        // The right button of the shared title layout is hidden by default and shown here as the
        // settings entry.
        _binding?.comTitle?.topImgbtnRight?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.new_top_ic_set)
            it.scaleType = ImageView.ScaleType.FIT_XY

            it.setOnClickListener {

                val intent = Intent(context, PtSettingActivity::class.java)
                // NEW_TASK lets the start work with a Context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }

        _binding?.let {

            it.headerLayer.setOnClickListener {
                SubsribeActpPage.start(requireActivity())
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with onResume, this means loadData runs twice on the first display, and each
        // run replaces both adapters.
        loadData()
    }

    override fun onResume() {
        super.onResume()


        loadData()
        // For VIP members the ad container is emptied and the header texts are replaced.
        if (MyAdMobInfo.isSubVip()) {
            _binding?.adcontainer?.removeAllViews()
            _binding?.setName?.text = "Dear VIP member "
            _binding?.setVersion?.text = "~Enjoy all the benefits"
        }

        // Runs on every resume after the VIP branch; when the ad reports dismissal, the whole
        // container is hidden.
        _binding?.adcontainer?.let { adcontainer ->
            adLoader.setForeFresh(true)
            adLoader.loadAndShow(requireActivity(), adcontainer, object : AdListener {
                override fun adDimiss() {
                    adcontainer.visibility = View.GONE
                }
            })
        }
    }

    private fun loadData() {
        // Each run block builds a new LinearLayoutManager and HistoryAdapter, so the RecyclerViews
        // never keep state from an earlier load.
        lifecycleScope.launch {

            // History list first, then favourites
            run {
                // Argument 0 feeds the history list here, and argument 1 feeds the favourites list
                // below.
                val list = HistoryProvider.getHisDao().getAllHistory(0)
                val fwRecyclerView = binding.rvlistHis
                val layoutManager = LinearLayoutManager(fwRecyclerView.context)
                layoutManager.orientation = RecyclerView.HORIZONTAL
                val adapter = HistoryAdapter()
                adapter.setNewInstance(list)

                // The position indexes the same list given to the adapter, and the non-null
                // assertion throws if that entry's filePath is null.
                adapter.setOnItemClickListener { _, _, position ->
                    SubPlayerAct.start(requireActivity(), list[position].filePath!!)
                }

                fwRecyclerView.layoutManager = layoutManager
                fwRecyclerView.adapter = adapter


                // Exactly one of the placeholder and the list is visible, chosen by whether the
                // query returned any rows.
                if (list.isEmpty()) {
                    binding.noHistory.visibility = View.VISIBLE
                    binding.rvlistHis.visibility = View.GONE
                } else {
                    binding.noHistory.visibility = View.GONE
                    binding.rvlistHis.visibility = View.VISIBLE
                }
            }

            run {
                val list = HistoryProvider.getHisDao().getAllHistory(1)
                val fwRecyclerView = binding.rvlistFav

                val layoutManager = LinearLayoutManager(fwRecyclerView.context)
                layoutManager.orientation = RecyclerView.HORIZONTAL
                val adapter = HistoryAdapter()
                adapter.setNewInstance(list)

                adapter.setOnItemClickListener { _, _, position ->
                    SubPlayerAct.start(requireActivity(), list[position].filePath!!)
                }

                fwRecyclerView.layoutManager = layoutManager
                fwRecyclerView.adapter = adapter

                // Same rule as the history list: an empty result shows noFav and hides rvlistFav.
                if (list.isEmpty()) {
                    binding.noFav.visibility = View.VISIBLE
                    binding.rvlistFav.visibility = View.GONE
                } else {
                    binding.noFav.visibility = View.GONE
                    binding.rvlistFav.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding the destroyed view tree.
        _binding = null
        adLoader.destroyAdByPos("")
    }
}
