/*
 * Room database for the single tb_chanel table, which holds ProgramModel rows. createOpenDelegate
 * gives Room the version-1 schema. On first open it creates the table and records the identity
 * hash. When the tables are dropped it removes tb_chanel, and on each open it checks the live
 * table column by column and fails the open on a mismatch. createInvalidationTracker watches the
 * same table so observed queries refresh after writes, and dao() hands out one ChannelDao per
 * database instance, created on first call.
 */
package com.lanviren.sun.misuss.pp.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDataBase_Impl extends ChannelDataBase {
  // Volatile so the unlocked first read in dao() sees a DAO fully built by another thread.
  private volatile ChannelDao _channelDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The first hash string is the same one written into room_master_table in createAllTables;
    // Room reads it back on open to tell whether the file matches this schema.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "b64ba84bf2a638e75023d5c77fc3c2fd", "8f135bb5efa8e043a60bc019ff5b863c") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tb_chanel` (`url` TEXT, `name` TEXT, `logo` TEXT, `fromType` INTEGER NOT NULL, `userEncryptFile` INTEGER NOT NULL, `userHidden` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fav` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so reopening or recreating
        // never adds a second hash row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b64ba84bf2a638e75023d5c77fc3c2fd')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity table goes; room_master_table stays, and createAllTables rewrites its
        // row afterwards.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tb_chanel`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Binds the tracker to this connection so writes to tb_chanel reach LiveData queries such
        // as ChannelRepository.getAll.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The three text columns are nullable, the five integer columns are not, and id alone has
        // primary-key position 1.
        final Map<String, TableInfo.Column> _columnsTbChanel = new HashMap<String, TableInfo.Column>(8);
        _columnsTbChanel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChanel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChanel.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChanel.put("fromType", new TableInfo.Column("fromType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChanel.put("userEncryptFile", new TableInfo.Column("userEncryptFile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChanel.put("userHidden", new TableInfo.Column("userHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChanel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbChanel.put("fav", new TableInfo.Column("fav", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTbChanel = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTbChanel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbChanel = new TableInfo("tb_chanel", _columnsTbChanel, _foreignKeysTbChanel, _indicesTbChanel);
        final TableInfo _existingTbChanel = TableInfo.read(connection, "tb_chanel");
        // Example: a file whose tb_chanel lacks fav reads back seven columns, so equals fails and
        // the open reports both layouts.
        if (!_infoTbChanel.equals(_existingTbChanel)) {
          return new RoomOpenDelegate.ValidationResult(false, "tb_chanel(com.lanviren.sun.misuss.pp.model.bean.ProgramModel).\n"
                  + " Expected:\n" + _infoTbChanel + "\n"
                  + " Found:\n" + _existingTbChanel);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_chanel");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of tb_chanel; false says the table has no foreign keys, matching the empty
    // set in the schema check.
    super.performClear(false, "tb_chanel");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converter list comes from ChannelDao_Impl itself.
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty: version 1 has no auto-migration specs.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Empty: there are no auto-migrations to run at version 1.
    return _autoMigrations;
  }

  @Override
  public ChannelDao dao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside stops two threads from each building one.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }
}
