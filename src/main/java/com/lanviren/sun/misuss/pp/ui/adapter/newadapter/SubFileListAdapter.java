/*
 * Shows a list of VideoFile items as rows with a thumbnail, title, duration, resolution, file size
 * and modified date, and marks one row as the playing one. Binding and the click handlers share
 * the list reference, the focus index and the hideMenuIc flag; setData and setFocus replace these
 * and rebind every row. onBindViewHolder fills a row's views and then calls binder to wire its
 * clicks. A row tap copies the whole list into the TempHolderMedia singleton, records the tapped
 * position in TempServiceHoler and starts SubPlayerAct, while the menu icon forwards the item and
 * position to the OnClickVidelItem listener.
 */
package com.lanviren.sun.misuss.pp.ui.adapter.newadapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.databinding.SubFileRowBinding;
import com.lanviren.sun.misuss.pp.model.bean.MyFile;
import com.lanviren.sun.misuss.pp.model.bean.VideoFile;
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct;
import com.lanviren.sun.misuss.pp.ui.adapter.OnClickVidelItem;
import com.lanviren.sun.misuss.pp.ui.service.TempServiceHoler;
import com.lanviren.sun.misuss.pp.utils.DateUtils;
import com.lanviren.sun.misuss.pp.utils.VideoUtils;
import com.lanviren.sun.misuss.pp.utils.sdcard.StorageUtils;
import com.lanviren.sun.misuss.pp.widget.stplayer.TempHolderMedia;

import java.io.File;
import java.util.List;

public class SubFileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * While this is true, binding sets the menu icon to GONE and never sets it back to visible, so
     * it only affects rows bound after it is set, and clearing it does not bring back icons
     * already hidden.
     */
    public boolean hideMenuIc = false;
    private Context context;
    private List<VideoFile> channelList;
    private ListenerClick onListener;

    private OnClickVidelItem onItemClickChannel;
    /**
     * Adapter position of the highlighted row; it starts at 0, so the first row is highlighted
     * until setFocus is called.
     */
    private int indexFocus = 0;

    /**
     * A full refresh is used because both the old and the new focus row must be redrawn.
     */
    public void setFocus(int pos) {
        indexFocus = pos;
        this.notifyDataSetChanged();
    }


    /**
     * Stores the given list itself, so a later row tap copies whatever that list holds at tap
     * time.
     */
    public void setData(List<VideoFile> channels) {
        this.channelList = channels;
        this.notifyDataSetChanged();
    }

    public interface ListenerClick {
        void clickItem(int pos);
    }

    public SubFileListAdapter(Context context, List<VideoFile> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoListVHolder(SubFileRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read before the holder type check; position always stays below getItemCount,
        // so the list is not null here.
        VideoFile channel = channelList.get(position);
        if (holder instanceof VideoListVHolder && channel != null) {
            VideoListVHolder viewHolder = (VideoListVHolder) holder;
            if (hideMenuIc) {
                viewHolder.binding.itemVideoMenu.setVisibility(View.GONE);
            }
            viewHolder.binding.videoName.setText(channel.getTitle());
            Uri uri = Uri.fromFile(new File(channel.getPath()));
            viewHolder.binding.videoIcon.setImageURI(uri);
            int[] imgs = VideoUtils.getVideoSize(context, Uri.fromFile(channel.getFile()));
            String time = VideoUtils.getVideoTime(channel.getFile());
            viewHolder.binding.videoTime.setText(time);
            boolean isLand = false;

            // Only a two-element result counts as width and height. For example, {1920, 1080}
            // shows " 1920x1080 P " and marks the video landscape. Any other result empties the
            // size text, which a recycled row may hold, and leaves isLand false.
            if (imgs.length == 2) {
                viewHolder.binding.videoSize.setText(" " + imgs[0] + "x" + imgs[1] + " P ");
                isLand = imgs[0] > imgs[1];
            } else {
                viewHolder.binding.videoSize.setText("");
            }
            // Size and modified date joined by a hyphen, with the date in the yyyy/MM/dd pattern.
            viewHolder.binding.videosizeLength.setText(StorageUtils.getInstance().getFileSize(channel.getFile()) + "-" + DateUtils.formatDate(channel.getFile().lastModified(), "yyyy/MM/dd"));
            // Listeners are rewired on every bind because holders are recycled; they must capture
            // this row's item, position and orientation, not those of a row shown earlier.
            viewHolder.binder(channel, position, isLand);
            // Both branches set the wave icon and all four text colours, so a recycled row never
            // keeps the highlight of its earlier row; with indexFocus 2, only the row at layout
            // position 2 gets the wave and green text.
            if (indexFocus == holder.getLayoutPosition()) {
                viewHolder.binding.ivPlayingWave.setVisibility(View.VISIBLE);
                viewHolder.binding.videoName.setTextColor(ColorUtils.getColor(R.color.focus_green));
                viewHolder.binding.videosizeLength.setTextColor(ColorUtils.getColor(R.color.focus_green));
                viewHolder.binding.videoSize.setTextColor(ColorUtils.getColor(R.color.focus_green));
                viewHolder.binding.videoTime.setTextColor(ColorUtils.getColor(R.color.focus_green));
            } else {
                viewHolder.binding.ivPlayingWave.setVisibility(View.GONE);
                viewHolder.binding.videoName.setTextColor(ColorUtils.getColor(R.color.white));
                viewHolder.binding.videosizeLength.setTextColor(ColorUtils.getColor(R.color.white));
                viewHolder.binding.videoSize.setTextColor(ColorUtils.getColor(R.color.white));
                viewHolder.binding.videoTime.setTextColor(ColorUtils.getColor(R.color.white));

            }

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so onBindViewHolder is never reached without a
        // list.
        if (channelList != null && channelList.size() > 0) {
            return channelList.size();
        }
        return 0;
    }

    public void setOnListener(ListenerClick listener) {
        this.onListener = listener;
    }

    public void setOnMenuClick(OnClickVidelItem listener) {
        this.onItemClickChannel = listener;
    }

    /**
     * An inner class, so its click handlers can reach the adapter's context, list and listeners.
     */
    class VideoListVHolder extends RecyclerView.ViewHolder {

        private final SubFileRowBinding binding;

        public VideoListVHolder(SubFileRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * pos is the position at bind time, and it serves as the index into the list copied on
         * tap.
         */
        public void binder(final VideoFile channel, final int pos, final boolean isLand) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubPlayerAct.class);
                    // NEW_TASK lets the start work from a non-activity context; CLEAR_TOP closes
                    // activities above an existing player instance instead of stacking another
                    // one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("KEY_TITLE", channel.getTitle());
                    intent.putExtra("KEY_URL", channel.getPath());
                    intent.putExtra("KEY_IS_LAND", isLand);

                    // The singleton is cleared before refilling so it holds exactly the current
                    // list in order, which the selected position set next indexes into.
                    TempHolderMedia.INSTANCE.clear();
                    for (VideoFile file : channelList) {
                        TempHolderMedia.INSTANCE.addLists(file);
                    }
                    TempServiceHoler.INSTANCE.setSelectPos(pos);

                    MyFile myFile = new MyFile();
                    myFile.setFiles(channelList);

                    intent.putExtra("KEY_GROUP_CHILDS", myFile);
                    context.startActivity(intent);
                    if (onListener != null) {
                        onListener.clickItem(pos);
                    }
                }
            });
            binding.itemVideoMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickChannel != null) {
                        onItemClickChannel.clickVideoItemMen(channel, pos);
                    }
                }
            });
        }
    }


}
