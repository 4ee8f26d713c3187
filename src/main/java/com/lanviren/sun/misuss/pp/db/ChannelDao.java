/*
 * Declares the Room queries on tb_chanel that load, add, change and remove ProgramModel rows. The
 * delete and update methods take varargs and return how many rows changed. getAll and
 * getFavChannels return LiveData that refresh when the table changes; the other methods block and
 * return plain values.
 */
package com.lanviren.sun.misuss.pp.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;

import java.util.List;

@Dao
public interface ChannelDao {

    @Insert
    void insertChannel(ProgramModel channel);

    @Insert
    void insertChannelBatch(ProgramModel ... channel);

    @Delete
    int deleteChannel(ProgramModel ...modles );

    @Update
    int updateChannel(ProgramModel ...modles );

    @Query("select * from tb_chanel order by id asc")
    List<ProgramModel> getAllModles();

    @Query("select * from tb_chanel where  fromType=0 order by id asc")
   LiveData<List<ProgramModel>> getAll();

    /**
     * Returns one row with fav 1 and this url, or null when there is none.
     */
    @Query("select * from tb_chanel where  fav=1 and url =:url")
    ProgramModel hasFave(String url);

    @Query("select * from tb_chanel where id =:numb")
    ProgramModel getById(Integer numb);


    @Query("select * from tb_chanel where fav =:fav")
    LiveData<List<ProgramModel>>  getFavChannels(int fav);

    @Query("delete from tb_chanel")
    void deleteTableData();

}
