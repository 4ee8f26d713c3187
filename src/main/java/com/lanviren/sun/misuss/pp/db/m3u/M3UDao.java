/*
 * Declares the tb_chanel operations that M3UDao_Impl carries out: inserts, deletes and updates
 * matched by id, blocking reads, and two LiveData queries that follow later writes.
 */
package com.lanviren.sun.misuss.pp.db.m3u;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;

import java.util.List;

@Dao
public interface M3UDao {

    @Insert
    void insertChannel(ProgramModel value);

    @Insert
    void insertChannelBatch(ProgramModel... models);

    @Delete
    int deleteChannel(ProgramModel... model);


    @Update
    int updateChannel(ProgramModel... model);

    @Query("select * from tb_chanel order by id asc")
    List<ProgramModel> getAllModles();

    /**
     * Only rows with fromType 0; the LiveData delivers a new list after each change to tb_chanel.
     */
    @Query("select * from tb_chanel where  fromType=0 order by id asc")
    LiveData<List<ProgramModel>> getAll();

    /**
     * Null when no favourite row has exactly this url.
     */
    @Query("select * from tb_chanel where  fav=1 and url =:url")
    ProgramModel hasFave(String url);

    @Query("select * from tb_chanel where id =:numb")
    ProgramModel getById(Integer numb);

    @Query("select * from tb_chanel where fav =:fav")
    LiveData<List<ProgramModel>> getFavChannels(int fav);

    @Query("delete from tb_chanel")
    void deleteTableData();
}
