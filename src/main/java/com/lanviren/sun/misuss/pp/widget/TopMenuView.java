/*
 * Builds a top menu bar by inflating a bound layout into this RelativeLayout. It wires seven icon
 * buttons: six start their screens with an explicit intent, and one delegates to a companion start
 * helper. Each constructor stores the context before it calls initView, because the inflater and
 * every click handler read that context. After construction, callers can hide or show two parts of
 * the inflated layout, the size text and the top menu row.
 */
package com.lanviren.sun.misuss.pp.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanviren.sun.misuss.pp.databinding.ViewMenuRecycleBinding;
import com.lanviren.sun.misuss.pp.ui.act.M3uMainActivity;
import com.lanviren.sun.misuss.pp.ui.act.MyFavNewActivity;
import com.lanviren.sun.misuss.pp.ui.act.MyMusicListActivity;
import com.lanviren.sun.misuss.pp.ui.act.SubsribeActpPage;
import com.lanviren.sun.misuss.pp.ui.act.file.FileBrowserActivity;
import com.lanviren.sun.misuss.pp.ui.act.privateitems.PrivateItemsAct;
import com.lanviren.sun.misuss.pp.ui.act.upload.UploadAct;

public class TopMenuView extends RelativeLayout {
    /**
     * Serves as both the inflation context and the launching context for every menu screen, so it
     * must be assigned before initView runs.
     */
    private Context mctx;
    public TextView txtView;
    public ViewMenuRecycleBinding viewMenuRecycleBinding;
    private View menuView,rootView;
    /**
     * Starts false on each new instance, so the first initView call always inflates; any later
     * call reuses the existing binding instead of adding a second copy of the layout.
     */
    private boolean isInitView;

    public TopMenuView(Context context) {
        super(context);
        // This assignment must come first, because initView calls LayoutInflater.from(mctx) and
        // would get null here otherwise.
        mctx=context;
        initView();
    }

    public TopMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mctx=context;
        initView();
    }

    public TopMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mctx=context;
        initView();
    }

    public TopMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mctx=context;
        initView();
    }
    private void initView(){
        if (!isInitView){
            // Passing this with attachToRoot true adds the inflated views as children of this
            // view, so the view needs no separate addView call.
            viewMenuRecycleBinding = ViewMenuRecycleBinding.inflate(LayoutInflater.from(mctx),this,true);
            rootView = viewMenuRecycleBinding.getRoot();

            isInitView =true;
        }
        // These references are set outside the guard, so they always point at the single binding;
        // showSonView and showMenuView would throw if they were called before this line ran.
        txtView = viewMenuRecycleBinding.txtTopSize;
        menuView = viewMenuRecycleBinding.llTop1;

        viewMenuRecycleBinding.ivTopMenuFav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mctx, MyFavNewActivity.class);
                // NEW_TASK lets startActivity work even when mctx is not an Activity; CLEAR_TOP
                // finishes any screens stacked above an existing instance of the target, so
                // repeated taps do not pile up copies.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mctx.startActivity(intent);
            }
        });
        viewMenuRecycleBinding.ivTopWifi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mctx, UploadAct
                        .class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mctx.startActivity(intent);
            }
        });
        viewMenuRecycleBinding.ivTopM3u.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mctx, M3uMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mctx.startActivity(intent);
            }
        });
        viewMenuRecycleBinding.ivSdcard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mctx, FileBrowserActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mctx.startActivity(intent);
            }
        });
        viewMenuRecycleBinding.ivTopMusiz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mctx, MyMusicListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mctx.startActivity(intent);
            }
        });
        viewMenuRecycleBinding.ivTopEncrypt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mctx, PrivateItemsAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mctx.startActivity(intent);
            }
        });
        viewMenuRecycleBinding.ivTopRemoveAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, this one builds no intent here; how that screen is
                // launched depends entirely on the companion helper.
                SubsribeActpPage.Companion.start(mctx);
            }
        });
    }
    /**
     * Uses GONE rather than INVISIBLE, so a hidden size text also gives up its layout space.
     */
    public void showSonView(boolean show){
        txtView.setVisibility(show?VISIBLE:GONE);
    }

    /**
     * Hides or shows the whole top menu row in the same way; a hidden row takes no space.
     */
    public void showMenuView(boolean show) {
        menuView.setVisibility(show?VISIBLE:GONE);
    }
}
