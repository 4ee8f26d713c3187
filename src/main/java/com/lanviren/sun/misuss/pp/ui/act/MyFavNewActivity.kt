/*
 * Lists the user's saved items in a two-column grid and opens the player for a tapped entry. Rows
 * come from HistoryProvider.hisDao.getAllHistory(1) inside a lifecycle coroutine, so the list
 * fills in after the view is set up. Leaving through the title-bar back button or the hardware
 * back key can first show an interstitial ad, and the screen finishes only when that ad is
 * dismissed.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.ads.mob.AdListener
import com.lanviren.sun.misuss.pp.ads.pangle.AdRecorder
import com.lanviren.sun.misuss.pp.databinding.ActivityMyfavBinding
import com.lanviren.sun.misuss.pp.db.his.HistoryProvider
import com.lanviren.sun.misuss.pp.ui.adapter.newadapter.HistoryAdapter
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.launch

class MyFavNewActivity : BaseSunAct<ActivityMyfavBinding>() {


    override fun templateInitView(savedInstanceState: Bundle?) {
        val immBar = ImmersionBar.with(this, false)
        immBar.titleBar(myBindView.comTitle.root)
        immBar.init()
        myBindView.comTitle.topTxtTitle?.text = resources.getString(R.string.set_collect_str)
        myBindView.comTitle.topImgbtnBack?.visibility = View.VISIBLE
        val activity=this
        myBindView.comTitle.topImgbtnBack?.setOnClickListener {
            AdInterstitalHelper.showInterstitialAd(activity,object : AdListener{
                override fun adDimiss() {
                    activity.finish()
                }
            })
        }
        lifecycleScope.launch {
            val hisList =HistoryProvider.hisDao.getAllHistory(1)

            // A null or empty result swaps in the empty view; the adapter is still attached below
            // but stays hidden.
            if(hisList.isNullOrEmpty()){
                myBindView.emptyView.visibility=View.VISIBLE
                myBindView.myfavRecycle.visibility=View.GONE
            }
            myBindView.myfavRecycle.run {
                layoutManager = GridLayoutManager(this.context, 2)

                val favAda=HistoryAdapter()
                favAda.setNewInstance(hisList)
                // position indexes the same hisList given to the adapter, so each tapped cell maps
                // to its own file path.
                favAda.setOnItemClickListener { adapter, view, position ->
                    SubPlayerAct.start(activity,hisList[position].filePath)
                }

                adapter = favAda
            }


        }


    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key is consumed only when AdRecorder allows an ad; returning true skips the default
        // back handling until adDimiss calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && AdRecorder.canShowIntersti()) {
            AdInterstitalHelper.showInterstitialAd(this,object : AdListener{
                override fun adDimiss() {
                    finish()
                }
            })
            return true
        }
        // This is reached for other keys, and for back when no ad may show, and the count goes up
        // before the default handling runs.
        AdRecorder.addShowTime()
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }

}
