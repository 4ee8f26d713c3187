/*
 * Room database at schema version 1 holding only ProgramModel rows; dao() returns the ChannelDao
 * for them.
 */
package com.lanviren.sun.misuss.pp.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;

@Database(entities = {ProgramModel.class}, version = 1)
public abstract class ChannelDataBase extends RoomDatabase
{
    public abstract ChannelDao dao();
}
