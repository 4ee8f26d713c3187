package com.lanviren.sun.misuss.pp.db.his

import androidx.room.Room
import com.blankj.utilcode.util.Utils

/**
 * The app-wide history database. Its DAO is read as `hisDao` or `getHisDao()`; the field has no
 * getter of its own, so the two do not clash.
 */
object HistoryProvider {
    @JvmField
    val hisDao: HistoryDao =
        Room.databaseBuilder(Utils.getApp(), HistoryDataBase::class.java, "history_db.db").build().hisDao()

    fun getHisDao(): HistoryDao = hisDao
}
