/*
 * Implements HistoryDataBase for Room by creating, checking and clearing the tb_history table and
 * handing out one HistoryDao_Impl. Room takes the delegate from createOpenDelegate when the file
 * is opened. The delegate creates the table and the identity-hash row on a new file, starts change
 * tracking on open, and compares the live table with the expected columns before the DAO is used.
 * The invalidation tracker and clearAllTables both work from the same table name, so a renamed
 * table must change in every one of these places at once.
 */
package com.lanviren.sun.misuss.pp.db.his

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
public class HistoryDataBase_Impl : HistoryDataBase() {
  /**
   * Built on the first hisDao() call and reused after that, so every caller shares one DAO bound
   * to this database; Kotlin's default lazy mode builds it once even when calls race.
   */
  private val _historyDao: Lazy<HistoryDao> = lazy {
    HistoryDao_Impl(this)
  }

  /**
   * Version 1 is compared with the version stored in the file to decide whether the file needs
   * creating, migrating or only validating.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash must equal the identity_hash written into room_master_table below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "0ddcafeecff6558207503c8061c68f41", "ba2febed325fb05e1dabb2450f82fe82") {
      // Called when the file has no schema yet; IF NOT EXISTS keeps a repeated call from failing.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Must stay identical to what onValidateSchema expects.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `typeVideo` INTEGER NOT NULL, `lastProgress` INTEGER NOT NULL)")
        // Row 42 holds the schema hash that Room reads back on later opens to notice that the
        // schema has changed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0ddcafeecff6558207503c8061c68f41')")
      }

      // Removes only tb_history; room_master_table stays, and its row is overwritten by the INSERT
      // OR REPLACE in createAllTables.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `tb_history`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on the opened connection, which observers of the tb_history table
      // registered in createInvalidationTracker depend on.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes the sync triggers Room adds for full-text tables before any migration runs.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // In each Column the boolean is NOT NULL and the number is the primary key position.
        val _columnsTbHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // For example, a file whose filePath column allowed NULL would read back with notNull
        // false and make the two shapes differ.
        _columnsTbHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTbHistory.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTbHistory.put("typeVideo", TableInfo.Column("typeVideo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTbHistory.put("lastProgress", TableInfo.Column("lastProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTbHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTbHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTbHistory: TableInfo = TableInfo("tb_history", _columnsTbHistory, _foreignKeysTbHistory, _indicesTbHistory)
        // Reads the table definition that exists in this connection's SQLite schema, not the one
        // declared here.
        val _existingTbHistory: TableInfo = read(connection, "tb_history")
        // On a mismatch the message names the table and its entity, then prints the expected shape
        // and the found shape on separate lines.
        if (!_infoTbHistory.equals(_existingTbHistory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |tb_history(com.lanviren.sun.misuss.pp.db.his.HistoryEntity).
              | Expected:
              |""".trimMargin() + _infoTbHistory + """
              |
              | Found:
              |""".trimMargin() + _existingTbHistory)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * There are no shadow or view tables, so tb_history is the only name that observers can watch.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_history")
  }

  public override fun clearAllTables() {
    // false tells Room the schema has no foreign keys to switch off while the rows are deleted.
    super.performClear(false, "tb_history")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(HistoryDao::class, HistoryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty because version 1 declares no automatic migrations.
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
   * Returns the shared lazy DAO described above.
   */
  public override fun hisDao(): HistoryDao = _historyDao.value
}
