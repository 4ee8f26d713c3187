/*
 * Lists video files either as rows or as grid cells, chosen from a stored layout preference when
 * holders are created. Binding fills title, thumbnail, duration, resolution, file size and
 * modified date, and works out whether the video is wider than tall. A click shows an interstitial
 * ad, and from the ad's dismiss callback goPlay publishes the whole list to shared holders and
 * starts SubPlayerAct on the chosen item. The menu button goes to the OnClickVidelItem set through
 * setOnMenuClick, and the first bind of each position also plays a fade-in.
 */
package com.lanviren.sun.misuss.pp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper;
import com.lanviren.sun.misuss.pp.ads.mob.AdListener;
import com.lanviren.sun.misuss.pp.databinding.VideoGirdRowBinding;
import com.lanviren.sun.misuss.pp.databinding.VideoListRowBinding;
import com.lanviren.sun.misuss.pp.model.bean.MyFile;
import com.lanviren.sun.misuss.pp.model.bean.VideoFile;
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct;
import com.lanviren.sun.misuss.pp.ui.service.TempServiceHoler;
import com.lanviren.sun.misuss.pp.utils.DateUtils;
import com.lanviren.sun.misuss.pp.utils.SPUtil;
import com.lanviren.sun.misuss.pp.utils.VideoUtils;
import com.lanviren.sun.misuss.pp.utils.sdcard.StorageUtils;
import com.lanviren.sun.misuss.pp.widget.stplayer.TempHolderMedia;
import com.lanviren.sun.misuss.stone.ext.ViewHelper;

import java.io.File;
import java.util.HashSet;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<VideoFile> channelList;

    private OnClickVidelItem onItemClickChannel;

    /**
     * When true, list rows hide their menu button; grid cells ignore this flag.
     */
    public boolean hideMenuIc = false;

    /**
     * Lets the host react to an item click; see the calls in goPlay and in the grid holder's
     * click.
     */
    public interface ListenerClick{
       void clickItem();
    }

    private ListenerClick onListener;

    /**
     * Positions that have already faded in. Nothing removes entries, not even setData, so each
     * position animates only on its first bind.
     */
    private HashSet animatedItems = new HashSet<>();

    public VideoListAdapter(Context context, List<VideoFile> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    public void setData(List<VideoFile> channelList){
        this.channelList = channelList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Read on each holder creation: 2 gives grid cells, and any other value, including the
        // default 1, gives list rows. The stored value must be an Integer for the cast, and
        // holders already created keep their layout.
        int paixu = (int)SPUtil.get(context,"KEY_PAIXU_TYPE",1);
        if(paixu==2){
            return new VideoGridVHolder(VideoGirdRowBinding.inflate(LayoutInflater.from(context),parent,false));
        }
        return new VideoListVHolder(VideoListRowBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoFile channel = channelList.get(position);
        // Starts as portrait and becomes true only when the size lookup yields a width greater
        // than the height; it is passed on to the player.
        boolean IS_LAND = false;
        if(holder instanceof VideoGridVHolder && channel != null){
            VideoGridVHolder videoListVHolder = (VideoGridVHolder) holder;
            videoListVHolder.binding.videoName.setText(channel.getTitle());
            Uri muri = Uri.fromFile(new File(channel.getPath()));
            videoListVHolder.binding.videoIcon.setImageURI(muri);
            int[] wh = VideoUtils.getVideoSize(context, Uri.fromFile(channel.getFile()));
            videoListVHolder.binding.videoTime.setText(VideoUtils.getVideoTime(channel.getFile()));
            // Only a two-value result gives a resolution. For 1920 by 1080 the label reads "
            // 1920x1080 P " and the video counts as landscape.
            if(wh.length==2){
                videoListVHolder.binding.videoSize.setText(" "+wh[0]+"x"+wh[1]+" P ");
                if(wh[0]>wh[1]){
                    IS_LAND = true;
                }
            }
            // File size and last-modified date in year/month/day form, joined by a dash.
            videoListVHolder.binding.videosizeLength.setText( StorageUtils.getInstance().getFileSize(channel.getFile())+"-"+
                    DateUtils.formatDate(channel.getFile().lastModified(),"yyyy/MM/dd"));
            videoListVHolder.binder(channel,position,IS_LAND);
        }
        if(holder instanceof VideoListVHolder && channel != null){
            VideoListVHolder videoListVHolder = (VideoListVHolder) holder;
            if(hideMenuIc){
                videoListVHolder.binding.itemVideoMenu.setVisibility(View.GONE);
            }
            videoListVHolder.binding.videoName.setText(channel.getTitle());
            Uri muri = Uri.fromFile(channel.getFile());
            videoListVHolder.binding.videoIcon.setImageURI(muri);


            int[] wh = VideoUtils.getVideoSize(context, Uri.fromFile(channel.getFile()));
            videoListVHolder.binding.videoTime.setText(VideoUtils.getVideoTime(channel.getFile()));
            if(wh.length==2){
                videoListVHolder.binding.videoSize.setText(" "+wh[0]+"x"+wh[1]+" P ");
                 IS_LAND = wh[0] > wh[1];
            }

            videoListVHolder.binding.videosizeLength.setText( StorageUtils.getInstance().getFileSize(channel.getFile())+"-"+
                    DateUtils.formatDate(channel.getFile().lastModified(),"yyyy/MM/dd"));

            videoListVHolder.binder(channel,position,IS_LAND);
        }
        // Here you apply the animation when the view is bound
        if (!animatedItems.contains(position)) {
            ViewHelper.Companion.setFadeAnimation(holder.itemView);
            animatedItems.add(position);
        }

    }

    @Override
    public int getItemCount() {
        return (channelList!=null&&channelList.size()>0)? channelList.size(): 0;
    }

    /**
     * Sets the selected position, then fills the shared media list with every video in the
     * adapter, not only the clicked one; the same list also travels as the files of a MyFile
     * extra, beside title, path and orientation. FLAG_ACTIVITY_NEW_TASK allows starting from a
     * non-Activity context, and FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
     * SubPlayerAct in its task.
     */
    private void goPlay(int pos, VideoFile channel , boolean IS_LAND){
        Intent intent = new Intent(context, SubPlayerAct.class);

        TempServiceHoler.INSTANCE.setSelectPos(pos);


        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_TITLE",channel.getTitle());
        intent.putExtra("KEY_URL",channel.getPath());
        intent.putExtra("KEY_IS_LAND",IS_LAND);
        // Cleared first so items from an earlier call don't stay in the shared list.
        TempHolderMedia.INSTANCE.clear();
        for(VideoFile videoFile : channelList){
            TempHolderMedia.INSTANCE.addLists(videoFile);
        }

        MyFile group = new MyFile();
        group.setFiles(channelList);
        intent.putExtra("KEY_GROUP_CHILDS",group);
        context.startActivity(intent);
        if(onListener != null) onListener.clickItem();
    }
    class VideoGridVHolder extends RecyclerView.ViewHolder {
        private final VideoGirdRowBinding binding;

        public VideoGridVHolder(VideoGirdRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
        /**
         * The grid click casts the context to Activity with no check, so the grid layout needs an
         * Activity context. Playback waits for the ad's dismiss callback, while onListener is told
         * right away and again in goPlay.
         */
        public void binder(VideoFile channel , int pos,  boolean IS_LAND){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TempServiceHoler.INSTANCE.setSelectPos(pos);
                    AdInterstitalHelper.INSTANCE.showInterstitialAd((Activity) context, new AdListener() {
                        @Override
                        public void adDimiss() {
                            goPlay(pos,channel,IS_LAND);
                        }
                    });
                    if(onListener != null) onListener.clickItem();
                }
            });
            // Menu clicks go to the listener from setOnMenuClick with the row's video and bound
            // position; with none set, nothing happens.
            binding.itemVideoMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickChannel != null) {
                        onItemClickChannel.clickVideoItemMen(channel,pos);
                    }
                }
            });
        }
    }
    class VideoListVHolder extends RecyclerView.ViewHolder {
        private final VideoListRowBinding binding;

        public VideoListVHolder(VideoListRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
        /**
         * Unlike the grid cell, a list row plays directly without an ad when the context is not an
         * Activity, and onListener is told only from goPlay.
         */
        public void binder(VideoFile channel , int pos,  boolean IS_LAND){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(context instanceof Activity) {
                        AdInterstitalHelper.INSTANCE.showInterstitialAd((Activity) context, new AdListener() {
                            @Override
                            public void adDimiss() {
                                goPlay(pos, channel, IS_LAND);
                            }
                        });
                    }else goPlay(pos,channel,IS_LAND);
                }
            });
            binding.itemVideoMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickChannel != null) {
                        onItemClickChannel.clickVideoItemMen(channel,pos);
                    }
                }
            });
        }
    }

    public void setOnListener(ListenerClick onListener) {
        this.onListener = onListener;
    }

    public void setOnMenuClick(OnClickVidelItem onItemClickChannel) {
        this.onItemClickChannel = onItemClickChannel;
    }
}
