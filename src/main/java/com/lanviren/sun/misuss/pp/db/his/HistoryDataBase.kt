/*
 * Room database at schema version 1 holding HistoryEntity rows, reached through hisDao().
 */
package com.lanviren.sun.misuss.pp.db.his

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [HistoryEntity::class], version = 1, exportSchema = false)
abstract class HistoryDataBase : RoomDatabase() {
    abstract fun hisDao(): HistoryDao
}
