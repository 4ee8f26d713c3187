/*
 * Shows one row per folder entry in a RecyclerView, giving the folder name, a count of its files
 * and a dot whose visibility comes from a stored boolean preference. setData swaps the list and
 * redraws every row. Each bind attaches a click listener that hands the row's MyFile to the
 * OnFolderClick set through setOnFolderClick, and clicks do nothing while no listener is set.
 */
package com.lanviren.sun.misuss.pp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.sun.misuss.pp.databinding.FolderListRowBinding;
import com.lanviren.sun.misuss.pp.model.bean.MyFile;
import com.lanviren.sun.misuss.pp.utils.SPUtil;
import com.lanviren.sun.misuss.stone.app.GloalAppCtx;

import java.util.List;

public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Read on every bind and count; a null list gives zero rows instead of an exception.
     */
    private List<MyFile> channelList;

    private OnFolderClick onFolderClick;

    public FolderListAdapter(Context context, List<MyFile> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    /**
     * Stores the given list reference rather than a copy, then redraws all rows, so later changes
     * to that list show up at the next bind.
     */
    public void setData(List<MyFile> channelList){
        this.channelList = channelList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderListAdapter.VideoListVHolder(FolderListRowBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyFile channel = channelList.get(position);
        if(holder instanceof FolderListAdapter.VideoListVHolder && channel != null){
            FolderListAdapter.VideoListVHolder videoListVHolder = (FolderListAdapter.VideoListVHolder) holder;

            // The preference key is the folder's parent path. The default of false means a folder
            // with nothing stored shows no dot.
            // The cast requires the value stored under this key to be a Boolean. Any other stored
            // type throws ClassCastException.
            boolean isPop = (boolean) SPUtil.get(GloalAppCtx.Companion.getAppCtx(),channel.getParentAbsoluthPatg(),false);
            videoListVHolder.binding.redPop.setVisibility(!isPop? View.GONE:View.VISIBLE);

            videoListVHolder.binding.txtFolderName.setText(channel.getParentDir());
            // The count is the size of the entry's file list, so a folder holding three files
            // reads "3 Videos".
            videoListVHolder.binding.txtFolderCount.setText(channel.getFiles().size()+" Videos");
            // Holders are recycled, so the listener is set again on each bind to capture the entry
            // now shown.
            videoListVHolder.binder(channel,position);
        }
    }

    @Override
    public int getItemCount() {
        return (channelList!=null&&channelList.size()>0)? channelList.size(): 0;
    }

    public void setOnFolderClick(OnFolderClick onFolderClick) {
        this.onFolderClick = onFolderClick;
    }

    class VideoListVHolder extends RecyclerView.ViewHolder {
        private final FolderListRowBinding binding;

        public VideoListVHolder(FolderListRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
        public void binder(MyFile myFile , int pos){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onFolderClick != null){
                        onFolderClick.onClickFolder(myFile);
                    }
                }
            });
        }
    }

}
