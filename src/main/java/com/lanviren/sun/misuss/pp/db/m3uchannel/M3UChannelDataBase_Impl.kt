/*
 * Implements M3UChannelDataBase for Room around the single tb_m3u_channel table.
 * createOpenDelegate supplies the create, drop, open and validate steps that Room runs when the
 * file is opened. A new file gets the table and the stored identity hash, and every open compares
 * the live table with the five expected columns. The invalidation tracker, clearAllTables and the
 * DDL all name the same table, so any rename has to reach all of them. The DAO is made on first
 * use and shared from then on.
 */
package com.lanviren.sun.misuss.pp.db.m3uchannel

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class M3UChannelDataBase_Impl : M3UChannelDataBase() {
  /**
   * Created on the first m3uDao() call and then reused; the default lazy mode makes concurrent
   * first calls still produce a single instance.
   */
  private val _m3UChannelDao: Lazy<M3UChannelDao> = lazy {
    M3UChannelDao_Impl(this)
  }

  /**
   * The version passed here is compared with the one stored in the file to choose between
   * creating, migrating and validating.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash must equal the identity_hash written into room_master_table below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "09408f6c94d617e9b196eb41eaca2f09", "702282238bf6a9849fcaf90a1a672e6a") {
      // Runs when the file has no schema; IF NOT EXISTS lets a second call pass without error.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Must stay identical to what onValidateSchema expects.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_m3u_channel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_name` TEXT NOT NULL, `item_logo` TEXT NOT NULL, `item_group` TEXT NOT NULL, `item_url` TEXT NOT NULL)")
        // The identity hash written to row 42 is what a later open compares against to notice a
        // schema change.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09408f6c94d617e9b196eb41eaca2f09')")
      }

      // Drops tb_m3u_channel but keeps room_master_table, whose row createAllTables replaces.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `tb_m3u_channel`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Enables change tracking on this connection so that observers of tb_m3u_channel are told
      // about writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears Room's full-text sync triggers before a migration runs.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // In each Column the boolean is NOT NULL and the number is the primary key position.
        val _columnsTbM3uChannel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Example of a mismatch: a file where item_url allowed NULL would read back with notNull
        // false for that column and fail validation.
        _columnsTbM3uChannel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTbM3uChannel.put("item_name", TableInfo.Column("item_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTbM3uChannel.put("item_logo", TableInfo.Column("item_logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTbM3uChannel.put("item_group", TableInfo.Column("item_group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTbM3uChannel.put("item_url", TableInfo.Column("item_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTbM3uChannel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTbM3uChannel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTbM3uChannel: TableInfo = TableInfo("tb_m3u_channel", _columnsTbM3uChannel, _foreignKeysTbM3uChannel, _indicesTbM3uChannel)
        // Reads the definition that actually exists in this connection's SQLite schema.
        val _existingTbM3uChannel: TableInfo = read(connection, "tb_m3u_channel")
        // The failure text lists the table with its entity, then the expected shape and the found
        // shape, so the differing column can be seen.
        if (!_infoTbM3uChannel.equals(_existingTbM3uChannel)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |tb_m3u_channel(com.lanviren.sun.misuss.pp.db.m3uchannel.M3UChannelEntity).
              | Expected:
              |""".trimMargin() + _infoTbM3uChannel + """
              |
              | Found:
              |""".trimMargin() + _existingTbM3uChannel)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * With no shadow or view tables, tb_m3u_channel is the only table observers can subscribe to.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_m3u_channel")
  }

  public override fun clearAllTables() {
    // false means there are no foreign keys to suspend while the rows are deleted.
    super.performClear(false, "tb_m3u_channel")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // M3UChannelDao_Impl reports an empty list, so this map asks for no type converters.
    _typeConvertersMap.put(M3UChannelDao::class, M3UChannelDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Version 1 has no automatic migrations, so both of these lists are empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Hands out the lazily built, shared DAO.
   */
  public override fun m3uDao(): M3UChannelDao = _m3UChannelDao.value
}
