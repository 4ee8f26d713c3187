/*
 * Screen that lists the stored M3U channels, lets the user open one in the player, and offers a
 * bottom-sheet menu to add a playlist or clear all saved channels. Each call to loadChannelData
 * reads every row from M3UReposity and builds a fresh adapter. A sticky EventFreshM3U posted
 * elsewhere triggers that reload. The subscription exists only between onStart and onStop, and the
 * sticky mode makes sure an event posted while the screen was stopped is still handled on return.
 */
package com.lanviren.sun.misuss.pp.ui.m3u;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.databinding.ActivityM3uBinding;
import com.lanviren.sun.misuss.pp.db.m3u.M3UReposity;
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;
import com.lanviren.sun.misuss.pp.model.event.EventFreshM3U;
import com.lanviren.sun.misuss.pp.ui.adapter.ChannelListAdapter;
import com.lanviren.sun.misuss.pp.ui.adapter.OnItemClickChannel;
import com.lanviren.sun.misuss.pp.ui.base.BaseAct;
import com.lanviren.sun.misuss.pp.ui.diag.AddInputDialog;
import com.lanviren.sun.misuss.pp.ui.player.PlayerDetailAct;
import com.lanviren.sun.misuss.pp.widget.ToolerDiag;
import com.lanviren.sun.misuss.pp.widget.ToolerDiagListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class M3uMainAct extends BaseAct {

    private ActivityM3uBinding activityM3uBinding;

    private List<ProgramModel> channelList;
    private ChannelListAdapter channelListAdapter;

    private AddInputDialog addInputDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityM3uBinding = ActivityM3uBinding.inflate(getLayoutInflater());
        setContentView(activityM3uBinding.getRoot());

        initView();

        freshColorTheme(activityM3uBinding.comTitle.titleLayout);
        loadChannelData();
    }


    /**
     * Runs on the main thread because it touches views. Removing the sticky event stops EventBus
     * from delivering it again at the next onStart registration, which would reload the list a
     * second time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFreshM3U event) {
        EventBus.getDefault().removeStickyEvent(event);
        loadChannelData();
    }

    private void initView() {
        activityM3uBinding.comTitle.topTxtTitle.setText(R.string.playlist_m3u);

        // The back and right title buttons are made visible here because the shared title layout
        // may hide them by default.
        activityM3uBinding.comTitle.topImgbtnBack.setVisibility(View.VISIBLE);

        activityM3uBinding.comTitle.topImgbtnRight.setVisibility(View.VISIBLE);
        activityM3uBinding.comTitle.topImgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        activityM3uBinding.btnAddM3u.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomMenu();
            }
        });

        // The title's right button and btnAddM3u open the same bottom menu.
        activityM3uBinding.comTitle.topImgbtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomMenu();
            }
        });
    }

    /**
     * Called from onCreate, after a refresh event, and after a delete. The DAO is queried on the
     * calling thread, which is the main thread in all three cases.
     */
    private void loadChannelData() {
        M3UReposity m3UReposity = new M3UReposity(this.getBaseContext());
        channelList = m3UReposity.getDao().getAllModles();
        // The add button doubles as the empty-state prompt: it is shown for a null or empty result
        // and hidden once any channel exists.
        if (channelList == null || channelList.isEmpty()) {
            activityM3uBinding.btnAddM3u.setVisibility(View.VISIBLE);
        } else {
            activityM3uBinding.btnAddM3u.setVisibility(View.GONE);
        }

        // A new adapter and click callback are created on every load instead of calling setData,
        // so the list always reflects the latest DAO result.
        channelListAdapter = new ChannelListAdapter(getBaseContext(), channelList);
        activityM3uBinding.channelRecycle.setAdapter(channelListAdapter);

        channelListAdapter.setOnItemClickChannel(new OnItemClickChannel() {
            @Override
            public void clickChannel(ProgramModel modelChannel) {
                // Opens the player with the row's name and url; fav and menu clicks are accepted
                // but do nothing on this screen.
                PlayerDetailAct.launchPlayer(getBaseContext(), modelChannel.name, modelChannel.url);
            }

            @Override
            public void clickFavItem(ProgramModel modelChannel, int pos) {

            }

            @Override
            public void clickMenuItem(ProgramModel modelChannel) {

            }
        });
        activityM3uBinding.channelRecycle.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    }

    private void showBottomMenu() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        // Inflated with a null parent, so the root's layout params come from the dialog's content
        // view rather than the XML.
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.bottom_sheet_layout, null);
        view.findViewById(R.id.txt_add_m3u).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                show_add_diag_edit();
            }
        });
        // This option only closes the sheet.
        view.findViewById(R.id.txt_add_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();

            }
        });
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.txt_delete_m3u).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                deleChannel();
            }
        });

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
    }

    /**
     * Asks for confirmation first. Only clickOk deletes, and the answer of the other two callbacks
     * leaves the data unchanged.
     */
    public void deleChannel() {
        ToolerDiag toolerDiag = new ToolerDiag(this);
        toolerDiag.buildDiag(getString(R.string.tips), getString(R.string.tip_clear), new ToolerDiagListener() {
            @Override
            public void clickOk() {
                M3UReposity m3UReposity = new M3UReposity(getBaseContext());
                // Clearing the table and then reloading shows the empty state, so the add button
                // appears again.
                m3UReposity.getDao().deleteTableData();
                loadChannelData();
            }

            @Override
            public void clickSingleChoice(int pos) {

            }

            @Override
            public void clickNo() {

            }
        }).show();
    }

    private void show_add_diag_edit() {

        // A dialog that is still showing is closed before a new one opens, so two input dialogs
        // never stack. Any exception from dismiss is ignored, and an old dialog that is not
        // visible is simply dropped.
        if (addInputDialog != null && addInputDialog.isVisible()) {
            try {
                addInputDialog.dismiss();
            } catch (Exception e) {
            }
            addInputDialog = null;
        }

        addInputDialog = new AddInputDialog();
        // The fragment manager tag "input" identifies the dialog inside the fragment manager.
        addInputDialog.show(getSupportFragmentManager(), "input");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered checks keep register and unregister from running twice if the lifecycle
        // calls repeat.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
