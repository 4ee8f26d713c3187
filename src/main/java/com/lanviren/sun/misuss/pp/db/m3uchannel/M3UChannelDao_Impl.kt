/*
 * Maps M3UChannelEntity objects to and from tb_m3u_channel rows through prepared SQLite
 * statements. saveM3u binds an entity through one insert adapter built at construction. getAllM3u
 * steps a select and copies each row into a new entity. deleteAll empties the table with one
 * statement. getAllM3u and deleteAll close their statement in a finally block, so a thrown error
 * still releases it.
 */
package com.lanviren.sun.misuss.pp.db.m3uchannel

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room implementation of M3UChannelDao over tb_m3u_channel. Every call suspends and runs on
 * Room's query dispatcher: writes in a write transaction, reads read-only without one.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class M3UChannelDao_Impl(
  __db: RoomDatabase,
) : M3UChannelDao {
  private val __db: RoomDatabase

  /**
   * Created once in init and reused by every saveM3u call.
   */
  private val __insertAdapterOfM3UChannelEntity: EntityInsertAdapter<M3UChannelEntity>
  init {
    this.__db = __db
    // OR ABORT makes an insert with an existing non-zero id throw a constraint error instead of
    // overwriting that row.
    this.__insertAdapterOfM3UChannelEntity = object : EntityInsertAdapter<M3UChannelEntity>() {
      // nullif turns an id of 0 into NULL, so the database assigns the key.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `tb_m3u_channel` (`id`,`item_name`,`item_logo`,`item_group`,`item_url`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: M3UChannelEntity) {
        // Binding order follows the placeholders in the query: id first, then the four text
        // columns; a new entity with id 0 therefore gets a fresh key.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.item_name)
        statement.bindText(3, entity.item_logo)
        statement.bindText(4, entity.item_group)
        statement.bindText(5, entity.item_url)
      }
    }
  }

  /**
   * false, true means a write that runs inside a transaction; the returned Long is the rowid that
   * SQLite assigned.
   */
  public override suspend fun saveM3u(channel: M3UChannelEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfM3UChannelEntity.insertAndReturnId(_connection, channel)
    _result
  }

  public override suspend fun getAllM3u(): List<M3UChannelEntity> {
    val _sql: String = "select * from tb_m3u_channel order by id asc"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are looked up by name once, before the loop; a missing column throws
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfItemName: Int = getColumnIndexOrThrow(_stmt, "item_name")
        val _columnIndexOfItemLogo: Int = getColumnIndexOrThrow(_stmt, "item_logo")
        val _columnIndexOfItemGroup: Int = getColumnIndexOrThrow(_stmt, "item_group")
        val _columnIndexOfItemUrl: Int = getColumnIndexOrThrow(_stmt, "item_url")
        val _result: MutableList<M3UChannelEntity> = mutableListOf()
        // step() moves to the next row and returns false after the last one, so an empty table
        // gives an empty list.
        while (_stmt.step()) {
          val _item: M3UChannelEntity = M3UChannelEntity()
          _item.id = _stmt.getLong(_columnIndexOfId)
          _item.item_name = _stmt.getText(_columnIndexOfItemName)
          _item.item_logo = _stmt.getText(_columnIndexOfItemLogo)
          _item.item_group = _stmt.getText(_columnIndexOfItemGroup)
          _item.item_url = _stmt.getText(_columnIndexOfItemUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * AUTOINCREMENT keeps its counter in sqlite_sequence, so after deleteAll new ids continue above
   * the highest id used before; for example, after ids 1 to 3 are deleted the next save gets id 4,
   * not 1.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "delete from tb_m3u_channel"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the whole DELETE.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty, so the database's converter check in M3UChannelDataBase_Impl finds no type converters
     * to supply for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
