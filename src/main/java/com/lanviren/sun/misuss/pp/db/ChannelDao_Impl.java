/*
 * Implements ChannelDao on the tb_chanel table by binding SQLite statements field by field. The
 * constructor builds three adapters once; they hold the insert, delete-by-id and update-by-id SQL
 * and copy a ProgramModel's eight fields into statement slots. The write methods give these
 * adapters a connection from DBUtil.performBlocking inside a transaction. The read methods prepare
 * their own SELECT, look up each column's index by name, step rows into new ProgramModel objects
 * and close the statement in a finally block. getAll and getFavChannels wrap the same row mapping
 * in LiveData from the invalidation tracker, so they rerun when tb_chanel changes.
 */
package com.lanviren.sun.misuss.pp.db;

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
public final class ChannelDao_Impl implements ChannelDao {
  // Database whose connections every method here borrows; it also supplies the invalidation
  // tracker behind the two LiveData queries.
  private final RoomDatabase __db;

  // Shared by both insert methods; its bind() fills slots 1 to 8 in the same order as the column
  // list in its INSERT text.
  private final EntityInsertAdapter<ProgramModel> __insertAdapterOfProgramModel;

  // The delete and update adapters share one type; handleMultiple on either returns the number of
  // rows changed, summed over all the entities passed.
  private final EntityDeleteOrUpdateAdapter<ProgramModel> __deleteAdapterOfProgramModel;

  private final EntityDeleteOrUpdateAdapter<ProgramModel> __updateAdapterOfProgramModel;

  // Only stores the database and builds the three adapters; no SQL runs until a DAO method is
  // called.
  public ChannelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfProgramModel = new EntityInsertAdapter<ProgramModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the id column receives NULL instead of 0: id
        // 0 binds NULL, id 12 binds 12. OR ABORT makes a clash with an existing row, such as a
        // duplicate id, fail the statement with an exception.
        return "INSERT OR ABORT INTO `tb_chanel` (`url`,`name`,`logo`,`fromType`,`userEncryptFile`,`userHidden`,`id`,`fav`) VALUES (?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProgramModel entity) {
        // Text fields may be null and are bound as SQL NULL; the int fields below cannot be null
        // and are bound directly.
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
        // Slot 7 feeds the nullif in the SQL above, so the zero test happens in SQLite, not here.
        statement.bindLong(7, entity.getId());
        statement.bindLong(8, entity.getFav());
      }
    };
    this.__deleteAdapterOfProgramModel = new EntityDeleteOrUpdateAdapter<ProgramModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id alone and ignores the entity's other fields; an id with no row deletes
        // nothing and adds 0 to the count.
        return "DELETE FROM `tb_chanel` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProgramModel entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfProgramModel = new EntityDeleteOrUpdateAdapter<ProgramModel>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `tb_chanel` SET `url` = ?,`name` = ?,`logo` = ?,`fromType` = ?,`userEncryptFile` = ?,`userHidden` = ?,`id` = ?,`fav` = ? WHERE `id` = ?";
      }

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
        statement.bindLong(7, entity.getId());
        statement.bindLong(8, entity.getFav());
        // Slot 9 is the WHERE key and slot 7 writes the id back with the same getId() value, so an
        // update never renumbers a row; an entity whose id has no row changes nothing and counts
        // 0.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public void insertChannel(final ProgramModel channel) {
    // Runs synchronously on a writable connection inside a transaction (read-only false,
    // in-transaction true), so the caller waits until the statement finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfProgramModel.insert(_connection, channel);
      return null;
    });
  }

  @Override
  public void insertChannelBatch(final ProgramModel... channel) {
    // The whole varargs array goes to one insert call inside one transaction, so if one entity
    // fails, say on a duplicate id, the exception rolls back the entities already inserted in this
    // call; an empty array inserts nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfProgramModel.insert(_connection, channel);
      return null;
    });
  }

  @Override
  public int deleteChannel(final ProgramModel... modles) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = 0;
      // _result starts at 0, so an empty array returns 0; with three entities of which two exist,
      // it returns 2.
      _result += __deleteAdapterOfProgramModel.handleMultiple(_connection, modles);
      return _result;
    });
  }

  @Override
  public int updateChannel(final ProgramModel... modles) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = 0;
      // Counted like deleteChannel: rows actually updated, not entities passed.
      _result += __updateAdapterOfProgramModel.handleMultiple(_connection, modles);
      return _result;
    });
  }

  @Override
  public List<ProgramModel> getAllModles() {
    final String _sql = "select * from tb_chanel order by id asc";
    // Reads pass read-only true and no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before any row is stepped, so the mapping
        // does not depend on the table's column order; a missing column throws here before any row
        // is read.
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfFromType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromType");
        final int _columnIndexOfUserEncryptFile = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userEncryptFile");
        final int _columnIndexOfUserHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHidden");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFav = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fav");
        final List<ProgramModel> _result = new ArrayList<ProgramModel>();
        // step() returns false once rows run out, so an empty table gives an empty list, not null.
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
          // Integer columns are read as long and narrowed to int; a stored value outside int range
          // would wrap.
          _item.fromType = (int) (_stmt.getLong(_columnIndexOfFromType));
          _item.userEncryptFile = (int) (_stmt.getLong(_columnIndexOfUserEncryptFile));
          _item.userHidden = (int) (_stmt.getLong(_columnIndexOfUserHidden));
          // id and fav are written through setters and the rest as fields, mirroring how the
          // adapters read them with getId() and getFav().
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          _item.setFav((int) (_stmt.getLong(_columnIndexOfFav)));
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or read
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<ProgramModel>> getAll() {
    // Only rows with fromType 0, ordered by id.
    final String _sql = "select * from tb_chanel where  fromType=0 order by id asc";
    // No query runs here: the returned LiveData runs the lambda when observed and again after
    // writes touch tb_chanel, the one table it watches; false means the query is not wrapped in a
    // transaction.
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
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          _item.setFav((int) (_stmt.getLong(_columnIndexOfFav)));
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
    // The fav=1 filter is fixed in the SQL; only the url is a parameter.
    final String _sql = "select * from tb_chanel where  fav=1 and url =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null url binds NULL, and url = NULL is never true in SQL, so a null argument returns
        // null.
        if (url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, url);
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
        // Only the first matching row is read. If several rows with fav 1 share the url, the rest
        // are skipped; if no row matches, the result is null.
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
          _result.setId((int) (_stmt.getLong(_columnIndexOfId)));
          _result.setFav((int) (_stmt.getLong(_columnIndexOfFav)));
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
        int _argIndex = 1;
        // A null id binds NULL, which matches no row under SQL equality, so getById(null) returns
        // null; getById(5) returns the row with id 5, or null if there is none.
        if (numb == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, numb);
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
          _result.setId((int) (_stmt.getLong(_columnIndexOfId)));
          _result.setFav((int) (_stmt.getLong(_columnIndexOfFav)));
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
    final String _sql = "select * from tb_chanel where fav =?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"tb_chanel"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // fav is the only filter and the SQL has no ORDER BY, so the list comes in whatever order
        // SQLite yields; getFavChannels(1) lists the rows with fav 1.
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
          _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
          _item.setFav((int) (_stmt.getLong(_columnIndexOfFav)));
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
    // Removes every row in one statement; LiveData from getAll and getFavChannels then refresh
    // because tb_chanel changed.
    final String _sql = "delete from tb_chanel";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step() executes the DELETE; it yields no rows, so its result is not checked.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps to a String or int field, so no type converter is needed.
    return Collections.emptyList();
  }
}
