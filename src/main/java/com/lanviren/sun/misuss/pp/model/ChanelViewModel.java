/*
 * Gives the UI channel data through a ChannelRepository built from the Application, so the
 * repository lasts as long as the view model, across configuration changes. Each method passes
 * straight to the repository method of the same name and adds no logic.
 */
package com.lanviren.sun.misuss.pp.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lanviren.sun.misuss.pp.db.ChannelRepository;
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;

import java.util.List;

public class ChanelViewModel extends AndroidViewModel {

    public ChannelRepository channelRepository;

    public ChanelViewModel(Application application) {
        super(application);
        channelRepository = new ChannelRepository(application);
    }

    public LiveData<List<ProgramModel>> getAll() {
        return channelRepository.getAll();
    }
    public LiveData<List<ProgramModel>> getFav() {
        return channelRepository.getFav();
    }

    public void insertChannelBatch(ProgramModel... models) {
        channelRepository.insertChannelBatch(models);
    }


}
