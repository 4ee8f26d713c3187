/*
 * Shows a list of program entries in a RecyclerView, one row per entry, binding each row's name
 * and favourite icon and forwarding clicks to an optional OnItemClickChannel callback. The list is
 * held by reference and replaced through setData, which redraws every row. The inner view holder
 * reads the adapter's callback and simple-UI flag, so setting them before or after binding both
 * take effect.
 */
package com.lanviren.sun.misuss.pp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.databinding.ChannelListRowBinding;
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;

import java.util.List;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ChannelListVHolder> {

    private List<ProgramModel> channelList;
    private OnItemClickChannel onItemClickChannel;
    private Context context;
    //是否是简单界面，如果是，收藏和菜单按钮都不显示
    private boolean isSimpleUIFlag = false;

    /**
     * Keeps the given list without copying it, so later changes to that list show up only after a
     * rebind; a null list is allowed and counts as empty.
     */
    public ChannelListAdapter(Context context, List<ProgramModel> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    /**
     * The flag is read in onBindViewHolder, so rows that are already bound keep their buttons
     * until they are bound again.
     */
    public void setSimpleUIFlag(boolean simpleUIFlag) {
        isSimpleUIFlag = simpleUIFlag;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, which rebinds every visible row
     * instead of computing which items changed.
     */
    public void setData(List<ProgramModel> channelListp) {
        this.channelList = channelListp;
        notifyDataSetChanged();
    }


    public void setOnItemClickChannel(OnItemClickChannel onItemClickChannel) {
        this.onItemClickChannel = onItemClickChannel;
    }

    @NonNull
    @Override
    public ChannelListVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelListVHolder(ChannelListRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelListVHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so get never runs on a null
        // list.
        ProgramModel model = channelList.get(position);
        // A null entry in the list gets no text, icon or click listeners.
        if (model != null) {
            holder.binding.channelListRowName.setText(model.name);
            // Only a fav value of exactly 1 shows the marked icon; 0, 2 or any other value shows
            // the normal one.
            holder.binding.imvFav.setImageResource((model.getFav() == 1) ? R.mipmap.item_fav_ted : R.mipmap.item_fav_normal);
            if (isSimpleUIFlag) {
                holder.binding.imvFav.setVisibility(View.GONE);
                holder.binding.imvMenu.setVisibility(View.GONE);
            }
            holder.binder(model,position);
        }
    }

    @Override
    public int getItemCount() {
        if (channelList != null && channelList.size() > 0)
            return channelList.size();
        else
            return 0;

    }

    /**
     * Not static, so its click handlers read the adapter's current onItemClickChannel at click
     * time.
     */
    class ChannelListVHolder extends RecyclerView.ViewHolder {

        private final ChannelListRowBinding binding;

        public ChannelListVHolder(ChannelListRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }


        /**
         * Each call replaces the three click listeners, so a recycled row always reports the entry
         * and position of its latest bind rather than an earlier one.
         */
        public void binder(ProgramModel channel,int pos) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickChannel != null) {
                        onItemClickChannel.clickChannel(channel);
                    }
                }
            });
            View imvMenu = itemView.findViewById(R.id.imv_menu);
            imvMenu.setOnClickListener(v -> {
                if (onItemClickChannel != null) {
                    onItemClickChannel.clickMenuItem(channel);
                }
            });

            View imvFav = itemView.findViewById(R.id.imv_fav);
            imvFav.setOnClickListener(v -> {
                if (onItemClickChannel != null) {
                    onItemClickChannel.clickFavItem(channel,pos);
                }
            });
        }

    }
}
