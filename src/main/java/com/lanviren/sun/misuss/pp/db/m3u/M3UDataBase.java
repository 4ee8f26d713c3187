/*
 * Room database at version 1 with the single ProgramModel table, reached through dao(); no schema
 * file is exported.
 */
package com.lanviren.sun.misuss.pp.db.m3u;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;

@Database(entities = {ProgramModel.class},version = 1, exportSchema = false)
public abstract class M3UDataBase extends RoomDatabase {

    public abstract M3UDao dao();
}
