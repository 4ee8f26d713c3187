/*
 * Opens the m3u_db2.db Room database and hands out its DAO; blocking queries are allowed on the
 * main thread, and a version change without a migration drops and rebuilds the data.
 */
package com.lanviren.sun.misuss.pp.db.m3u;

import android.content.Context;

import androidx.room.Room;

public class M3UReposity {

    private M3UDataBase dataBase;
    private M3UDao dao;

    public M3UReposity(Context context) {

        if (dataBase == null) {
            dataBase = Room.databaseBuilder(context, M3UDataBase.class, "m3u_db2.db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }

        dao = dataBase.dao();
    }

    public M3UDao getDao() {
        return dao;
    }
}
