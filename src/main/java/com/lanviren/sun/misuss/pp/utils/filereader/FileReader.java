/*
 * Parses an M3U playlist opened from a content Uri into channel records and saves them in one
 * batch. readFile reads line by line: license-type, license-key and #EXTINF lines fill a pending
 * ModelChannel and ProgramModel, and the next http or https line completes that pair, appends both
 * to the lists and starts a new pair. In the finally block, the collected ProgramModels are
 * inserted through ChannelRepository, a count toast is shown and a sticky EventFreshChannel is
 * posted; if nothing was collected, an error toast is shown instead.
 */
package com.lanviren.sun.misuss.pp.utils.filereader;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.db.ChannelRepository;
import com.lanviren.sun.misuss.pp.model.bean.ModelChannel;
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;
import com.lanviren.sun.misuss.pp.model.event.EventFreshChannel;
import com.lanviren.sun.misuss.pp.utils.PLog;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileReader {

    private final Activity activity;

    private final Uri fileUri;
    /**
     * These prefixes and separators are matched against each line only after its double quotes are
     * removed.
     */
    private final String EXT_INF_SP = "#EXTINF:", KODIPROP_LICENSE_TYPE = "#KODIPROP:inputstream.adaptive.license_type=", KODIPROP_LICENSE_KEY = "#KODIPROP:inputstream.adaptive.license_key=", TVG_NAME = "tvg-name=", TVG_LOGO = "tvg-logo=", GROUP_TITLE = "group-title=", COMMA = ",", HTTP = "http://", HTTPS = "https://", WHITE_SPACE = " ";

    /**
     * The two lists grow in step, one entry per URL line. channelList decides success, while only
     * programModels is persisted.
     */
    private List<ModelChannel> channelList;
    private List<ProgramModel> programModels;

    public FileReader(Activity act, Uri fileUri) {
        this.activity = act;
        this.fileUri = fileUri;
        channelList = new ArrayList<>();
        programModels = new ArrayList<>();
    }

    public void readFile() {
        ModelChannel channelModel = null;
        ProgramModel model = null;
        try {
            InputStream currentInputStream = activity.getContentResolver().openInputStream(fileUri);
            BufferedReader br = new BufferedReader(new InputStreamReader(currentInputStream));
            channelModel = new ModelChannel();
            model = new ProgramModel();
            String currentLine;
            while ((currentLine = br.readLine()) != null) {
                try {
                    // Stripping quotes turns tvg-name="News" into tvg-name=News, so splitting on a
                    // prefix yields the bare value.
                    currentLine = currentLine.replaceAll("\"", "");
                    if (currentLine.startsWith(KODIPROP_LICENSE_TYPE)) {

                        channelModel.setChannelDrmType(currentLine.split(KODIPROP_LICENSE_TYPE)[1].trim());

                    } else if (currentLine.startsWith(KODIPROP_LICENSE_KEY)) {

                        channelModel.setChannelDrmKey(currentLine.split(KODIPROP_LICENSE_KEY)[1].trim());

                    } else if (currentLine.startsWith(EXT_INF_SP)) {

                        // With tvg-name, the name is the text up to tvg-logo=: "#EXTINF:-1
                        // tvg-name=News tvg-logo=x group-title=Main,News HD" gives "News " with
                        // its trailing space. Without tvg-name, the name is the text between the
                        // first and second comma: "#EXTINF:-1,News" gives "News".
                        channelModel.setChannelName(currentLine.split(TVG_NAME).length > 1 ? currentLine.split(TVG_NAME)[1].split(TVG_LOGO)[0] : currentLine.split(COMMA)[1]);
                        model.name = channelModel.getChannelName();

                        // A line without group-title= throws here. The per-line catch then leaves
                        // the name set but the image unset.
                        channelModel.setChannelGroup(currentLine.split(GROUP_TITLE)[1].split(COMMA)[0].split(WHITE_SPACE)[0]);

                        // The logo is the text after tvg-logo=, cut at group-title= and at the
                        // first comma. It is empty when the attribute is absent.
                        channelModel.setChannelImg(currentLine.split(TVG_LOGO).length > 1 ? currentLine.split(TVG_LOGO)[1].split(GROUP_TITLE)[0].split(COMMA)[0] : "");

                    } else if (currentLine.startsWith(HTTP) || currentLine.startsWith(HTTPS)) {
                        channelModel.setChannelUrl(currentLine);
                        model.url = channelModel.getChannelUrl();
                        PLog.v("m3utooler", "ADD__" + channelModel.getChannelName() + "===" + channelModel.getChannelUrl());
                        // A URL line with no #EXTINF before it is still added, with a null name.
                        channelList.add(channelModel);
                        programModels.add(model);
                        // New objects keep later property lines from changing entries that were
                        // already added.
                        channelModel = new ModelChannel();
                        model = new ProgramModel();
                    }
                } catch (Throwable ei) {
                    PLog.v("m3utooler", "read cell error__" + Log.getStackTraceString(ei));
                }

            }
            br.close();
        } catch (Exception ef) {
            PLog.v("m3utooler", "error__" + Log.getStackTraceString(ef));
            Toasty.error(activity, ef.getLocalizedMessage()).show();
        } finally {
            if (channelList.size() > 0) {
                ChannelRepository channelRepository = new ChannelRepository(activity);
                channelRepository.insertChannelBatch(programModels.toArray(new ProgramModel[0]));
                Toasty.success(activity, programModels.size() + "条" + activity.getString(R.string.success_file_read)).show();
                // The event is sticky, so a subscriber that registers later still receives it.
                EventBus.getDefault().postSticky(new EventFreshChannel());
            } else {
                Toasty.error(activity, activity.getString(R.string
                        .error_file_read_exp)).show();
            }
        }

    }

}
