/*
 * Lists selectable themes, each row showing the theme name, a top and a bottom swatch built from
 * the theme's two colors, and a mark on the theme whose id matches the one saved in user
 * preferences. Clicking either swatch sends the row's ModelTheme to the ThemeClickItem set through
 * setOnItemClickChannel, and a click with no listener set is ignored. The mark is recomputed only
 * when a row is bound, so after a new theme is saved the rows must be rebound, for example through
 * setData, for the mark to move.
 */
package com.lanviren.sun.misuss.pp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.sun.misuss.pp.databinding.ThemeRowBinding;
import com.lanviren.sun.misuss.pp.model.bean.ModelTheme;
import com.lanviren.sun.misuss.pp.utils.UIColorTool;
import com.lanviren.sun.misuss.pp.utils.UserPrefTooler;

import java.util.List;

public class MyThemeAdapter extends RecyclerView.Adapter<MyThemeAdapter.THemeVHolder> {
    private Context context;
    private List<ModelTheme> channelList;
    private ThemeClickItem onItemClickChannel;

    public MyThemeAdapter(Context context, List<ModelTheme> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    public void setData(List<ModelTheme> channelList){
        this.channelList = channelList;
        notifyDataSetChanged();
    }

    @Override
    public THemeVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new THemeVHolder(ThemeRowBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull THemeVHolder holder, int position) {
        ModelTheme channel = channelList.get(position);
        if(channel != null){

            // The saved id is read on each bind. When nothing is saved or the value is empty,
            // "theme1" counts as the current theme, so that row carries the mark by default.
            String themeId = UserPrefTooler.getThemeUser();
            if(TextUtils.isEmpty(themeId)){
                themeId = "theme1";
            }
            // Both branches set visibility, which matters because a recycled holder may still show
            // the mark from a previous row.
            if(TextUtils.equals(themeId,channel.getThemeId())){
                holder.binding.thTed.setVisibility(View.VISIBLE);
            }else{
                holder.binding.thTed.setVisibility(View.GONE);
            }


            holder.binding.thTitle.setText(channel.getThemeName());
            holder.binding.thTop.setBackground(UIColorTool.createShapeTop(channel.getThemeColorTop()));
            holder.binding.thBottom.setBackground(UIColorTool.createShapeBottom(channel.getThemeColorBottom()));
            holder.binder(channel,position);
        }
    }

    @Override
    public int getItemCount() {
        return (channelList!=null&&channelList.size()>0)? channelList.size(): 0;
    }

    public void setOnItemClickChannel(ThemeClickItem onItemClickChannel) {
        this.onItemClickChannel = onItemClickChannel;
    }

    class THemeVHolder extends RecyclerView.ViewHolder {
        private final ThemeRowBinding binding;

        public THemeVHolder(ThemeRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
        /**
         * Top and bottom swatches share one action, and the listeners are set again on each bind
         * so a recycled holder reports the theme it now shows.
         */
        public void binder(ModelTheme channel , int pos){

            binding.thTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(onItemClickChannel != null) {
                        onItemClickChannel.clickThem(channel);
                    }
                }
            });
            binding.thBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickChannel != null) {
                        onItemClickChannel.clickThem(channel);
                    }
                }
            });

        }
    }

}
