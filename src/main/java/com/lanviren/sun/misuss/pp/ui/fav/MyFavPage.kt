/*
 * Shows the user's favourite channels from the fav LiveData of ChanelViewModel, switching between
 * the list and an empty view depending on whether the list has items. Tapping a row opens the
 * player, the menu button opens an ItemMenuDialog, and the favourite toggle flips the model's fav
 * flag and saves it through ChannelRepository. Each toggle then posts a sticky EventFreshChannel.
 * This screen receives that event while started, removes the sticky copy and reloads. Registration
 * runs from onStart to onStop, so a sticky event posted while the screen is stopped is delivered
 * at the next start if no one has removed it.
 */
package com.lanviren.sun.misuss.pp.ui.fav

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.application.GlobalApp
import com.lanviren.sun.misuss.pp.databinding.ActivityMyfavBinding
import com.lanviren.sun.misuss.pp.db.ChannelRepository
import com.lanviren.sun.misuss.pp.model.ChanelViewModel
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel
import com.lanviren.sun.misuss.pp.model.event.EventFreshChannel
import com.lanviren.sun.misuss.pp.ui.adapter.ChannelListAdapter
import com.lanviren.sun.misuss.pp.ui.adapter.OnItemClickChannel
import com.lanviren.sun.misuss.pp.ui.base.BaseAct
import com.lanviren.sun.misuss.pp.ui.diag.ItemMenuDialog
import com.lanviren.sun.misuss.pp.ui.player.PlayerDetailAct
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFavPage : BaseAct(), OnItemClickChannel {

    private var _binding: ActivityMyfavBinding? = null
    private var channelRecycler: RecyclerView? = null
    private var channelListAdapter: ChannelListAdapter? = null
    private var itemMenuDiag: ItemMenuDialog? = null
    private var channelList = mutableListOf<ProgramModel>()
    private var chanelViewModel: ChanelViewModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMyfavBinding.inflate(layoutInflater, null, false)
        chanelViewModel = ViewModelProvider(this@MyFavPage).get(ChanelViewModel::class.java)
        setContentView(_binding!!.root)
        // initView must come first, because loadData attaches the adapter to channelRecycler,
        // which initView assigns; in the other order the recycler is still null and no adapter is
        // set.
        initView()
        loadData()
        freshColorTheme(_binding?.comTitle?.titleLayout)
    }


    /**
     * Because the subscription is sticky, an event posted before registering is delivered on
     * register; removing it stops it from firing again at later registrations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: EventFreshChannel) {
        EventBus.getDefault().removeStickyEvent(event)
        loadData()
    }

    private fun initView() {
        channelRecycler = _binding?.myfavRecycle
        _binding?.comTitle?.topTxtTitle?.text = getResources().getString(R.string.set_collect_str)
        _binding?.comTitle?.topImgbtnBack?.visibility = View.VISIBLE
        _binding?.comTitle?.topImgbtnBack?.setOnClickListener {
            finish()
        }
    }

    /**
     * Each call builds a new adapter and adds another observer on fav, tied to this activity's
     * lifecycle. The observer replaces channelList with a copy of the emitted list.
     */
    private fun loadData() {

        channelListAdapter = ChannelListAdapter(getBaseContext(), channelList);
        channelListAdapter?.setOnItemClickChannel(this)
        channelRecycler?.adapter = channelListAdapter
        channelRecycler?.layoutManager = LinearLayoutManager(getBaseContext())
        chanelViewModel?.fav?.observe(this@MyFavPage, Observer {
            channelList = it.toMutableList()
            channelListAdapter?.setData(channelList)
            // An empty result hides the recycler and shows emptyView instead.
            if (channelList.isNotEmpty()) {
                channelRecycler?.visibility = View.VISIBLE
                _binding?.emptyView?.visibility = View.GONE
            } else {
                channelRecycler?.visibility = View.GONE
                _binding?.emptyView?.visibility = View.VISIBLE
            }
        })
    }

    override fun clickChannel(modelChannel: ProgramModel?) {
        PlayerDetailAct.launchPlayer(getBaseContext(), modelChannel?.name, modelChannel?.url);
    }

    override fun clickMenuItem(modelChannel: ProgramModel?) {
        showItemMenu(modelChannel)
    }

    /**
     * An existing dialog is dismissed only if it is visible, and errors from that dismiss are
     * ignored; a new dialog is created in every case.
     */
    private fun showItemMenu(modelChannel: ProgramModel?) {
        if (itemMenuDiag != null) {
            if (itemMenuDiag!!.isVisible) {
                try {
                    itemMenuDiag?.dismiss()
                } catch (e: Exception) {
                }
                itemMenuDiag = null
            }
        }
        itemMenuDiag = ItemMenuDialog();
        itemMenuDiag?.setModel(modelChannel)
        itemMenuDiag?.show(supportFragmentManager, "showItemMenu2")
    }

    override fun clickFavItem(modelChannel: ProgramModel?, pos: Int) {
        try {
            // fav works as a 1/0 flag: 1 becomes 0, and any other value becomes 1. When the model
            // is null both branches do nothing.
            if (modelChannel?.fav == 1) {
                modelChannel?.fav = 0
            } else {
                modelChannel?.fav = 1
            }
            ChannelRepository(GlobalApp.application).updateChannel(modelChannel)
            channelListAdapter?.notifyItemChanged(pos)
            loadData()
        } catch (e: Exception) {
        } finally {
            // This runs even if the update throws. This activity is also registered, so it
            // receives the event and reloads once more.
            EventBus.getDefault().postSticky(EventFreshChannel())
        }
    }

    override fun onStart() {
        super.onStart()
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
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

}
