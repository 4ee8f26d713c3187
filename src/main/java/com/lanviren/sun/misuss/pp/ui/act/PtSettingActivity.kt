/*
 * Builds a settings screen as a vertical list of five fixed entries and routes taps on them by
 * each entry's numeric type. templateInitView sets up the title bar and back button, then calls
 * loadData. loadData wraps each entry in a ProgramModel and hands the list to SetAdapter, with
 * this activity registered as the adapter's click channel. Taps come back through clickChannel,
 * which switches on temp_type: 0 opens favourites, 1 shows a toast, 2 and 3 open web pages, and 4
 * starts a system share.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.os.Bundle
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.data.ConstAll
import com.lanviren.sun.misuss.pp.databinding.ActivitySettingBinding
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel
import com.lanviren.sun.misuss.pp.ui.adapter.OnItemClickChannel
import com.lanviren.sun.misuss.pp.ui.adapter.SetAdapter
import com.lanviren.sun.misuss.pp.ui.private_diag.ActWebView
import com.lanviren.sun.misuss.pp.utils.SystemCallUtils
import com.lanviren.sun.misuss.stone.app.GloalAppCtx
import com.lanviren.sun.misuss.stone.ext.addDivider
import com.lanviren.sun.misuss.stone.ext.dp2px
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import com.gyf.immersionbar.ImmersionBar
import es.dmoral.toasty.Toasty

class PtSettingActivity : BaseSunAct<ActivitySettingBinding>() ,OnItemClickChannel{
    override fun templateInitView(savedInstanceState: Bundle?) {
        val mBar = ImmersionBar.with(this, false)
        // Registers the included title layout with ImmersionBar so it is offset below the status
        // bar, and init then applies the bar settings to this activity.
        mBar.titleBar(myBindView.comTitle.getRoot()).init()
        myBindView.comTitle.topTxtTitle.setText(R.string.set_all_title)
        myBindView.comTitle.topImgbtnBack.setVisibility(View.VISIBLE)
        myBindView.comTitle.topImgbtnBack.setOnClickListener(View.OnClickListener { finish() })
        loadData()
    }

    private fun loadData(){
        // item types: 0 favourites, 1 update, 2 privacy, 3 contact, 4 share
        val settingUpDate= ProgramModel(getString(R.string.set_update_str),R.mipmap.ic_set_upgrade,1)
        val settingPrivate= ProgramModel(getString(R.string.set_private_str),R.mipmap.ic_set_private, 2)
        val settingCon= ProgramModel(getString(R.string.set_contact_str),R.mipmap.ic_set_contact_us,
            3)
        val settingShare= ProgramModel(getString(R.string.set_share_str),R.mipmap.ic_set_share,
            4)
        val favAll= ProgramModel(getString(R.string.set_collect_str),R.mipmap.icon_menu_collect,
            0)

        // List order is display order, so favourites (type 0) appears first even though it is
        // built last; the numeric type, not the position, decides what a tap does.
        val dataList= arrayListOf<ProgramModel>()
        dataList.add(favAll)

        dataList.add(settingUpDate)
        dataList.add(settingPrivate)
        dataList.add(settingCon)
        dataList.add(settingShare)
        // Registering this activity as the click channel is what routes row taps into clickChannel
        // below; without it, rows would render but do nothing.
        val adapter=SetAdapter(baseContext,dataList)
        adapter.setOnItemClickChannel(this)
        myBindView.rcySetting.setAdapter(adapter)
        myBindView.rcySetting.layoutManager=LinearLayoutManager(baseContext)
        myBindView.rcySetting.addDivider(ColorUtils.getColor(R.color.light_gray),1,dp2px(36),
            dp2px(36))
    }
    override fun clickMenuItem(modelChannel: ProgramModel?) {
        TODO("Not yet implemented")
    }

    override fun clickFavItem(modelChannel: ProgramModel?, pos: Int) {
        TODO("Not yet implemented")
    }

    override fun clickChannel(modelChannel: ProgramModel?) {
        // A null model gives a null temp_type through the safe call, which matches no numbered
        // branch and falls into the empty else, so the tap is ignored.
        when(modelChannel?.temp_type){
            1->{
                Toasty.success(GloalAppCtx.getAppCtx(),"Current Version is Latest").show()
            }
            2->{
                ActWebView.launchWebAct(GloalAppCtx.getAppCtx(),getString(R.string.set_private_str),
                    ConstAll.html_private,true);
            }
            3->{
                ActWebView.launchWebAct(GloalAppCtx.getAppCtx(),getString(R.string.set_contact_str),
                    ConstAll.html_contact,true);
            }
            4->{
                // The leading empty string makes the whole expression string concatenation, so the
                // share title and description both start with the app name.
                val title=""+getString(R.string.app_name)+"分享给好友"
                val desc=""+getString(R.string.app_name)+"，全能影音播放软件 功能全面，分享给你"
                SystemCallUtils.shareBySys(title,desc,this)
            }
            0->{
                val intentFav= Intent(GloalAppCtx.getAppCtx(),MyFavNewActivity::class.java)
                // CLEAR_TOP means that, if the favourites screen is already in the back stack, the
                // activities above it are removed instead of a second copy being stacked.
                intentFav.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intentFav)
            }
            else->{}
        }
    }
}
