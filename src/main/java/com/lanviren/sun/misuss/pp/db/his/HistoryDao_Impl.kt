/*
 * Turns each HistoryDao call into a prepared SQLite statement: saveHistory goes through one insert
 * adapter that binds an entity's four fields, the two deletes share deleteWhere and differ only in
 * the typeVideo value, and the three reads share readList, which builds a new HistoryEntity per
 * result row. Every statement the class prepares itself is prepared inside the performSuspending
 * block and closed in a finally, so it is released whether the block returns or throws.
 */
package com.lanviren.sun.misuss.pp.db.his

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room implementation of HistoryDao over tb_history. Every call suspends and runs on Room's
 * query dispatcher: writes in a write transaction, reads read-only without one.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class HistoryDao_Impl(
  __db: RoomDatabase,
) : HistoryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfHistoryEntity: EntityInsertAdapter<HistoryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfHistoryEntity = object : EntityInsertAdapter<HistoryEntity>() {
      // nullif turns an id of 0 into NULL, so the database assigns the key.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `tb_history` (`id`,`filePath`,`typeVideo`,`lastProgress`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HistoryEntity) {
        // An id of 0 becomes NULL through nullif, so the database assigns the key; a nonzero id is
        // inserted as given, and if that id already exists, OR ABORT makes the insert fail.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.filePath)
        statement.bindLong(3, entity.typeVideo.toLong())
        statement.bindLong(4, entity.lastProgress)
      }
    }
  }

  /**
   * Returns the id of the inserted row, which is the database-assigned one when entity.id was 0.
   */
  public override suspend fun saveHistory(entity: HistoryEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfHistoryEntity.insertAndReturnId(_connection, entity)
    _result
  }

  public override suspend fun getAllHistory(type: Int): MutableList<HistoryEntity> {
    val _sql: String = "select * from tb_history where typeVideo = ? order by id desc"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter indices start at 1, matching the single ? in the query.
        _stmt.bindLong(_argIndex, type.toLong())
        readList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllData(): List<HistoryEntity> {
    val _sql: String = "select * from tb_history"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getFavByPath(path: String): HistoryEntity? {
    val _sql: String = "select * from tb_history where typeVideo = 1 and filePath = ? limit 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, path)
        // The query stops after one row, so firstOrNull returns that row, or null when the path
        // has no favourite.
        readList(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteFav(path: String) {
    deleteWhere("delete from tb_history where typeVideo = 1 and filePath = ?", path)
  }

  public override suspend fun deleteByPath(path: String) {
    deleteWhere("delete from tb_history where typeVideo = 0 and filePath = ?", path)
  }

  private suspend fun deleteWhere(_sql: String, path: String) {
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, path)
        // A single step runs the whole DELETE.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Columns are found by name, so the column order of the query does not matter.
  private fun readList(_stmt: SQLiteStatement): MutableList<HistoryEntity> {
    // Throws if the result lacks any of these four columns, before any row is read.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
    val _columnIndexOfTypeVideo: Int = getColumnIndexOrThrow(_stmt, "typeVideo")
    val _columnIndexOfLastProgress: Int = getColumnIndexOrThrow(_stmt, "lastProgress")
    val _result: MutableList<HistoryEntity> = mutableListOf()
    // step moves to the next row and returns false once the rows are exhausted, so an empty result
    // gives an empty list.
    while (_stmt.step()) {
      val _item: HistoryEntity = HistoryEntity()
      _item.id = _stmt.getLong(_columnIndexOfId)
      _item.filePath = _stmt.getText(_columnIndexOfFilePath)
      // typeVideo is stored as an integer and narrowed back to Int.
      _item.typeVideo = _stmt.getLong(_columnIndexOfTypeVideo).toInt()
      _item.lastProgress = _stmt.getLong(_columnIndexOfLastProgress)
      _result.add(_item)
    }
    return _result
  }

  public companion object {
    /**
     * Every column maps to a Long, Int or String, so no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
