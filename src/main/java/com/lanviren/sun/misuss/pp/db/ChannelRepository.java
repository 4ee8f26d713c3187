package com.lanviren.sun.misuss.pp.db;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;

import java.util.List;

/**
 * Opens the channel_db.db database once for the app and hands its calls to ChannelDao.
 */
public class ChannelRepository {

    // Shared by every ChannelRepository, so the LiveData queries see writes made through another
    // instance.
    private static ChannelDataBase dataBase;
    private final ChannelDao dao;

    public ChannelRepository(Context context) {
        synchronized (ChannelRepository.class) {
            if (dataBase == null) {
                // Callers use the blocking calls on the UI thread.
                dataBase = Room.databaseBuilder(context.getApplicationContext(), ChannelDataBase.class, "channel_db.db")
                        .allowMainThreadQueries()
                        .build();
            }
        }
        dao = dataBase.dao();
    }

    public LiveData<List<ProgramModel>> getAll() {
        return dao.getAll();
    }

    public LiveData<List<ProgramModel>> getFav() {
        return dao.getFavChannels(1);
    }

    public void insertChannelBatch(ProgramModel... models) {
        dao.insertChannelBatch(models);
    }

    public ProgramModel hasFave(String url) {
        return dao.hasFave(url);
    }

    public int deleteChannel(ProgramModel... models) {
        return dao.deleteChannel(models);
    }

    public int updateChannel(ProgramModel... models) {
        return dao.updateChannel(models);
    }

    public void deleteTable() {
        dao.deleteTableData();
    }
}
