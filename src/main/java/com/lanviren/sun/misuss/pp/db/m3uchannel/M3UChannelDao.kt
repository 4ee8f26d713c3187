package com.lanviren.sun.misuss.pp.db.m3uchannel

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface M3UChannelDao {

    /** In the order they were saved. */
    @Query("select * from tb_m3u_channel order by id asc")
    suspend fun getAllM3u(): List<M3UChannelEntity>

    /** Returns the new row id. */
    @Insert
    suspend fun saveM3u(channel: M3UChannelEntity): Long

    @Query("delete from tb_m3u_channel")
    suspend fun deleteAll()
}
