/*
 * Room database at schema version 1 holding M3UChannelEntity rows, reached through m3uDao().
 */
package com.lanviren.sun.misuss.pp.db.m3uchannel

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [M3UChannelEntity::class], version = 1, exportSchema = false)
abstract class M3UChannelDataBase : RoomDatabase() {
    abstract fun m3uDao(): M3UChannelDao
}
