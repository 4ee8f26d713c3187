package com.lanviren.sun.misuss.pp.db.his

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface HistoryDao {

    /** Returns the new row id. */
    @Insert
    suspend fun saveHistory(entity: HistoryEntity): Long

    /** Newest first; mutable because callers hand it straight to an adapter. */
    @Query("select * from tb_history where typeVideo = :type order by id desc")
    suspend fun getAllHistory(type: Int): MutableList<HistoryEntity>

    @Query("select * from tb_history")
    suspend fun getAllData(): List<HistoryEntity>

    @Query("select * from tb_history where typeVideo = 1 and filePath = :path limit 1")
    suspend fun getFavByPath(path: String): HistoryEntity?

    @Query("delete from tb_history where typeVideo = 1 and filePath = :path")
    suspend fun deleteFav(path: String)

    /** Removes the history rows of this path only; a favourite of the same path stays. */
    @Query("delete from tb_history where typeVideo = 0 and filePath = :path")
    suspend fun deleteByPath(path: String)
}
