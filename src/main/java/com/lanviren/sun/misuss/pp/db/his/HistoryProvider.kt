package com.lanviren.sun.misuss.pp.db.his

import androidx.room.Room
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

/**
 * The app-wide history database. Its DAO is read as `hisDao` or `getHisDao()`; the field has no
 * getter of its own, so the two do not clash.
 */
object HistoryProvider {
    @JvmField
    val hisDao: HistoryDao =
        Room.databaseBuilder(GloalAppCtx.appCtx, HistoryDataBase::class.java, "history_db.db").build().hisDao()

    fun getHisDao(): HistoryDao = hisDao
}
