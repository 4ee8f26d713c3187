/*
 * Shows a list of video files in a popup window. Every constructor hands its context to initView,
 * which inflates the popup layout once, gives its list a vertical linear layout and makes it the
 * content view. initData then fills that list, so it needs a non-null context to have been passed
 * first.
 */
package com.lanviren.sun.misuss.pp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.ui.adapter.VideoListAdapter;

import com.lanviren.sun.misuss.pp.model.bean.VideoFile;
import java.util.List;

public class MyChannelPopView extends PopupWindow {
    private RecyclerView listView;
    private Context context;
    /**
     * Set on the first successful initView so the layout is inflated at most once per popup.
     */
    private boolean isInit=false;

    public MyChannelPopView(Context context) {
        super(context);
        initView(context);
    }

    public MyChannelPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyChannelPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MyChannelPopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context inContext) {
        // With a null context nothing is set up, so listView stays null and a later initData call
        // would fail on it.
        if(isInit|| inContext==null){
            return;
        }
        isInit=true;
        context = inContext;
        LayoutInflater inflater = (LayoutInflater) inContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_pop_channel, null);
        listView=view.findViewById(R.id.my_recycle);
        listView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(inContext));
        this.setOutsideTouchable(true);
        this.setContentView(view);
    }

    /**
     * Each call builds a new adapter over the given list and replaces any earlier one, using the
     * context saved by initView.
     */
    public void initData(List<VideoFile> inList){
        VideoListAdapter adapter=new VideoListAdapter(context,inList);
        listView.setAdapter(adapter);
    }
    
}
