/*
 * Shows a list of ProgramModel entries, each row with a name and a background icon from the
 * entry's resource id, and forwards a row click to the OnItemClickChannel's clickChannel. The list
 * reference is final and has no setter, so it is fixed at construction.
 */
package com.lanviren.sun.misuss.pp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.sun.misuss.pp.databinding.SetListRowBinding;
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;

import java.util.List;

public class SetAdapter extends RecyclerView.Adapter<SetAdapter.SetListVHolder> {
    private final Context context;
    private final List<ProgramModel> channelList;
    private  OnItemClickChannel monItemClickChannel;

    public SetAdapter(Context context, List<ProgramModel> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @NonNull
    @Override
    public SetAdapter.SetListVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SetAdapter.SetListVHolder(SetListRowBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SetAdapter.SetListVHolder holder, int position) {
        ProgramModel channel = channelList.get(position);
        if(channel != null){
            holder.binding.setListRowName.setText(channel.name);
            int img = channel.getIc_icon();
            // The value is used as a drawable resource id; a value of 0 clears the background
            // instead of setting one.
            holder.binding.setIcon.setBackgroundResource(img);

            holder.binder(channel);
        }
    }

    @Override
    public int getItemCount() {
        return (channelList!=null&&channelList.size()>0)? channelList.size(): 0;
    }

    public void setOnItemClickChannel(OnItemClickChannel onItemClickChannel) {
        this.monItemClickChannel = onItemClickChannel;
    }
    public class SetListVHolder extends RecyclerView.ViewHolder {
        public void binder(ProgramModel channel){

            // The listener is called without a null check, so setOnItemClickChannel must run
            // before any row can be clicked.
            itemView.setOnClickListener(v -> monItemClickChannel.clickChannel(channel));

        }
        private final SetListRowBinding binding;

        public SetListVHolder(SetListRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
