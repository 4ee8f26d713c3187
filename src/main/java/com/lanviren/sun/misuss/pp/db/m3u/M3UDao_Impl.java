/*
 * Implements M3UDao over the tb_chanel table through one RoomDatabase. The constructor builds
 * three statement adapters that copy a ProgramModel's fields into SQL parameters. The insert,
 * delete and update methods pass entities to these adapters inside a blocking write transaction.
 * Each read method prepares its own statement, finds column positions by name, copies every row
 * into a new ProgramModel and closes the statement in a finally block. getAll and getFavChannels
 * hand the same kind of query to the invalidation tracker, which returns LiveData that reruns the
 * query after changes to tb_chanel.
 */
package com.lanviren.sun.misuss.pp.db.m3u;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class M3UDao_Impl implements M3UDao {
  // Database that every method runs against; it supplies the connections, the transactions and the
  // invalidation tracker.
  private final RoomDatabase __db;

  // Shared by insertChannel and insertChannelBatch, so both bind the same eight columns in the
  // same order.
  private final EntityInsertAdapter<ProgramModel> __insertAdapterOfProgramModel;

  // Deletes by primary key alone; the other fields of the passed entity play no part.
  private final EntityDeleteOrUpdateAdapter<ProgramModel> __deleteAdapterOfProgramModel;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeleteOrUpdateAdapter<ProgramModel> __updateAdapterOfProgramModel;

  public M3UDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfProgramModel = new EntityInsertAdapter<ProgramModel>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProgramModel entity) {
        // Text columns may hold NULL, so null strings are bound as SQL NULL instead of text;
        // parameter positions 1 to 8 follow the column list in createQuery.
        if (entity.url == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.url);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.name);
        }
        if (entity.logo == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.logo);
        }
        // The int fields go in as longs; the table declares these columns NOT NULL, and primitive
        // ints can never be null.
        statement.bindLong(4, entity.fromType);
        statement.bindLong(5, entity.userEncryptFile);
        statement.bindLong(6, entity.userHidden);
        // An id of 0 reaches the nullif in the query below and becomes NULL, which lets the
        // AUTOINCREMENT key choose a new id; any other id is stored as given.
        statement.bindLong(7, entity.getId());
        statement.bindLong(8, entity.getFav());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a clash on an existing nonzero id throw and undoes that statement. With
        // entity id 0, NULL is bound and the row gets the next id after the largest ever used;
        // with entity id 7 while row 7 exists, the insert fails with a constraint error.
        return "INSERT OR ABORT INTO `tb_chanel` (`url`,`name`,`logo`,`fromType`,`userEncryptFile`,`userHidden`,`id`,`fav`) VALUES (?,?,?,?,?,?,nullif(?, 0),?)";
      }
    };
    this.__deleteAdapterOfProgramModel = new EntityDeleteOrUpdateAdapter<ProgramModel>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProgramModel entity) {
        // Only the id parameter is bound; if no row has that id, the delete touches nothing and
        // counts 0.
        statement.bindLong(1, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `tb_chanel` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfProgramModel = new EntityDeleteOrUpdateAdapter<ProgramModel>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProgramModel entity) {
        if (entity.url == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.url);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.name);
        }
        if (entity.logo == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.logo);
        }
        statement.bindLong(4, entity.fromType);
        statement.bindLong(5, entity.userEncryptFile);
        statement.bindLong(6, entity.userHidden);
        // Position 7 writes the id back into the id column and position 9 selects the row by that
        // same id, so the key never changes; an entity whose id is absent updates nothing.
        statement.bindLong(7, entity.getId());
        statement.bindLong(8, entity.getFav());
        statement.bindLong(9, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE parameter is the ninth placeholder, after the eight SET values, which is why
        // the id is bound twice.
        return "UPDATE OR ABORT `tb_chanel` SET `url` = ?,`name` = ?,`logo` = ?,`fromType` = ?,`userEncryptFile` = ?,`userHidden` = ?,`id` = ?,`fav` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insertChannel(final ProgramModel value) {
    // The flags are read-only false and in-transaction true, so the insert runs in a write
    // transaction and blocks the calling thread until it commits or throws.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfProgramModel.insert(_connection, value);
      return null;
    });
  }

  @Override
  public void insertChannelBatch(final ProgramModel... models) {
    // All entities go through one transaction, so an exception on any of them, such as a duplicate
    // id, rolls back the whole batch.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfProgramModel.insert(_connection, models);
      return null;
    });
  }

  @Override
  public int deleteChannel(final ProgramModel... model) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the delete once per entity and adds up the changed-row counts.
      // Deleting ids 3, 3 and 9 where both rows exist returns 2, because the second delete of 3
      // finds nothing.
      int _result = __deleteAdapterOfProgramModel.handleMultiple(_connection, model);
      return _result;
    });
  }

  @Override
  public int updateChannel(final ProgramModel... model) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the total rows changed across all entities, so entities with unknown ids make the
      // count smaller than the number of entities passed.
      int _result = __updateAdapterOfProgramModel.handleMultiple(_connection, model);
      return _result;
    });
  }

  @Override
  public List<ProgramModel> getAllModles() {
    final String _sql = "select * from tb_chanel order by id asc";
    // Runs read-only without a transaction; the statement is closed in finally even if a column
    // lookup or a row copy throws.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop; if the table lacks any of
        // the eight columns, getColumnIndexOrThrow throws instead of returning an empty list.
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfFromType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromType");
        final int _columnIndexOfUserEncryptFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userEncryptFile");
        final int _columnIndexOfUserHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHidden");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFav = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fav");
        // Stays empty when the table has no rows, so callers get an empty list rather than null.
        final List<ProgramModel> _result = new ArrayList<ProgramModel>();
        while (_stmt.step()) {
          final ProgramModel _item;
          _item = new ProgramModel();
          // Each text column is checked for NULL first, so a stored NULL comes back as a null
          // field.
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _item.logo = null;
          } else {
            _item.logo = _stmt.getText(_columnIndexOfLogo);
          }
          // Integer columns are read as long and cast to int, which keeps only the low 32 bits: a
          // stored 2147483648 comes back as -2147483648.
          _item.fromType = (int) (_stmt.getLong(_columnIndexOfFromType));
          _item.userEncryptFile = (int) (_stmt.getLong(_columnIndexOfUserEncryptFile));
          _item.userHidden = (int) (_stmt.getLong(_columnIndexOfUserHidden));
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          // id and fav go through their setters; the other columns are written to fields directly.
          _item.setId(_tmpId);
          final int _tmpFav;
          _tmpFav = (int) (_stmt.getLong(_columnIndexOfFav));
          _item.setFav(_tmpFav);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<ProgramModel>> getAll() {
    final String _sql = "select * from tb_chanel where  fromType=0 order by id asc";
    // createLiveData watches tb_chanel and runs the lambda when the LiveData is observed and again
    // after writes to that table; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"tb_chanel"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfFromType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromType");
        final int _columnIndexOfUserEncryptFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userEncryptFile");
        final int _columnIndexOfUserHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHidden");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFav = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fav");
        final List<ProgramModel> _result = new ArrayList<ProgramModel>();
        // Same row copy as getAllModles, so the two lists hold equal objects for rows with
        // fromType 0.
        while (_stmt.step()) {
          final ProgramModel _item;
          _item = new ProgramModel();
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _item.logo = null;
          } else {
            _item.logo = _stmt.getText(_columnIndexOfLogo);
          }
          _item.fromType = (int) (_stmt.getLong(_columnIndexOfFromType));
          _item.userEncryptFile = (int) (_stmt.getLong(_columnIndexOfUserEncryptFile));
          _item.userHidden = (int) (_stmt.getLong(_columnIndexOfUserHidden));
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final int _tmpFav;
          _tmpFav = (int) (_stmt.getLong(_columnIndexOfFav));
          _item.setFav(_tmpFav);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ProgramModel hasFave(final String url) {
    final String _sql = "select * from tb_chanel where  fav=1 and url =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null url binds SQL NULL, and url = NULL is never true in SQL, so a null argument
        // always yields a null result.
        if (url == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, url);
        }
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfFromType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromType");
        final int _columnIndexOfUserEncryptFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userEncryptFile");
        final int _columnIndexOfUserHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHidden");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFav = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fav");
        final ProgramModel _result;
        // Only the first matching row is read: if several favourite rows share this url the rest
        // are skipped, and with no match the method returns null.
        if (_stmt.step()) {
          _result = new ProgramModel();
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _result.url = null;
          } else {
            _result.url = _stmt.getText(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.name = null;
          } else {
            _result.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _result.logo = null;
          } else {
            _result.logo = _stmt.getText(_columnIndexOfLogo);
          }
          _result.fromType = (int) (_stmt.getLong(_columnIndexOfFromType));
          _result.userEncryptFile = (int) (_stmt.getLong(_columnIndexOfUserEncryptFile));
          _result.userHidden = (int) (_stmt.getLong(_columnIndexOfUserHidden));
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final int _tmpFav;
          _tmpFav = (int) (_stmt.getLong(_columnIndexOfFav));
          _result.setFav(_tmpFav);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ProgramModel getById(final Integer numb) {
    final String _sql = "select * from tb_chanel where id =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null numb binds NULL, which matches no id, so the result is null; id is the primary
        // key, so at most one row can match.
        if (numb == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, numb);
        }
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfFromType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromType");
        final int _columnIndexOfUserEncryptFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userEncryptFile");
        final int _columnIndexOfUserHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHidden");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFav = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fav");
        final ProgramModel _result;
        if (_stmt.step()) {
          _result = new ProgramModel();
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _result.url = null;
          } else {
            _result.url = _stmt.getText(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _result.name = null;
          } else {
            _result.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _result.logo = null;
          } else {
            _result.logo = _stmt.getText(_columnIndexOfLogo);
          }
          _result.fromType = (int) (_stmt.getLong(_columnIndexOfFromType));
          _result.userEncryptFile = (int) (_stmt.getLong(_columnIndexOfUserEncryptFile));
          _result.userHidden = (int) (_stmt.getLong(_columnIndexOfUserHidden));
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final int _tmpFav;
          _tmpFav = (int) (_stmt.getLong(_columnIndexOfFav));
          _result.setFav(_tmpFav);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<ProgramModel>> getFavChannels(final int fav) {
    // There is no ORDER BY here, so unlike getAll the row order is whatever SQLite returns.
    final String _sql = "select * from tb_chanel where fav =?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"tb_chanel"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // fav is bound as the only parameter; passing 1 lists the favourite rows, and any other
        // value lists the rows stored with that value.
        _stmt.bindLong(_argIndex, fav);
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfFromType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromType");
        final int _columnIndexOfUserEncryptFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userEncryptFile");
        final int _columnIndexOfUserHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHidden");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFav = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fav");
        final List<ProgramModel> _result = new ArrayList<ProgramModel>();
        while (_stmt.step()) {
          final ProgramModel _item;
          _item = new ProgramModel();
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null;
          } else {
            _item.name = _stmt.getText(_columnIndexOfName);
          }
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _item.logo = null;
          } else {
            _item.logo = _stmt.getText(_columnIndexOfLogo);
          }
          _item.fromType = (int) (_stmt.getLong(_columnIndexOfFromType));
          _item.userEncryptFile = (int) (_stmt.getLong(_columnIndexOfUserEncryptFile));
          _item.userHidden = (int) (_stmt.getLong(_columnIndexOfUserHidden));
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final int _tmpFav;
          _tmpFav = (int) (_stmt.getLong(_columnIndexOfFav));
          _item.setFav(_tmpFav);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteTableData() {
    final String _sql = "delete from tb_chanel";
    // Clears every row inside a write transaction; step executes the DELETE once, and its boolean
    // result is ignored because a DELETE returns no rows.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps straight to a String or int field.
    return Collections.emptyList();
  }
}
