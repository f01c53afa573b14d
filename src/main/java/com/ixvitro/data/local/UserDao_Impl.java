/*
 * Stores and reads rows of the users table through Room, mapping each row to a UserEntity with
 * thirteen columns. insertUser and deleteAllUsers run inside explicit transactions through
 * CoroutinesRoom.execute and suspend until they finish. getLoggedInUser and getAllUsers return
 * Flows that re-run their query whenever the users table changes, while getAnyUser and
 * getUserByUsernameAndPassword query once as suspend calls. Every read maps cursor rows the same
 * way: it looks up column indices by name and turns SQL NULL into Java null for the nullable
 * columns. The database, the insert adapter and the delete statement are shared by all calls on
 * one instance.
 */
package com.ixvitro.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;


public final class UserDao_Impl implements UserDao {
  /**
   * The database every query and transaction below runs against; the Flows also watch its
   * invalidation of the users table.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; it supplies the SQL and the per-entity binding below.
   */
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * Shared DELETE statement; each deleteAllUsers call must acquire it and release it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

  public UserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose id already exists. nullif(?, 0) turns an id of
        // 0 into NULL, so SQLite assigns a fresh rowid. For example, id 0 inserts a new row with
        // the next free id, while id 5 replaces row 5. The 13 placeholders must stay in the same
        // order as the column list and the bind indices below.
        return "INSERT OR REPLACE INTO `users` (`id`,`profileName`,`username`,`password`,`s_key`,`message`,`auth`,`status`,`expDate`,`isTrial`,`activeConnections`,`createdAt`,`maxConnections`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserEntity entity) {
        // Columns 1 to 4 are bound with no null check, so getId through getPassword must yield
        // values; columns 5 to 13 may be null.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getProfileName());
        statement.bindString(3, entity.getUsername());
        statement.bindString(4, entity.getPassword());
        // Nullable columns get an explicit bindNull; each branch must keep the same index as the
        // column's position in the INSERT.
        if (entity.getS_key() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getS_key());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMessage());
        }
        if (entity.getAuth() == null) {
          statement.bindNull(7);
        } else {
          // auth is an Integer bound as a long, and it is read back with getInt in the queries
          // below.
          statement.bindLong(7, entity.getAuth());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        if (entity.getExpDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getExpDate());
        }
        if (entity.isTrial() == null) {
          statement.bindNull(10);
        } else {
          // isTrial() returns a String here and is stored as text, like the other nullable fields
          // after auth.
          statement.bindString(10, entity.isTrial());
        }
        if (entity.getActiveConnections() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getActiveConnections());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreatedAt());
        }
        if (entity.getMaxConnections() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMaxConnections());
        }
      }
    };
    // Deletes every row with no WHERE clause; the statement has no arguments, so one compiled copy
    // can be shared.
    this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  @Override
  public Object insertUser(final UserEntity user, final Continuation<? super Long> $completion) {
    // The second argument, true, marks the work as a transaction. Room runs the Callable off the
    // caller's thread and the coroutine suspends until it returns the new row id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the insert back. On success it commits.
        __db.beginTransaction();
        try {
          // Returns the rowid of the written row. When a row with the same id was replaced, this
          // is that id.
          final Long _result = __insertionAdapterOfUserEntity.insertAndReturnId(user);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllUsers(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared statement, or a fresh one if it is already in use. The
        // outer finally releases it even when the delete or the commit fails, so later calls can
        // reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUsers.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of rows removed; 0 when the table is already empty.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllUsers.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow getLoggedInUser() {
    // There is no ORDER BY, so the row returned is whichever one SQLite yields first, not a row
    // picked by any column.
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable re-runs every time the users table is invalidated, for example after insertUser
    // or deleteAllUsers. Each result is emitted, including null when the table is empty. false
    // means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"users"}, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        // No cancellation signal is passed, so a running emission is not aborted through the
        // cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by name once per query. getColumnIndexOrThrow throws
          // IllegalArgumentException if a column is missing, for example after a schema change
          // that renames one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfSKey = CursorUtil.getColumnIndexOrThrow(_cursor, "s_key");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expDate");
          final int _cursorIndexOfIsTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrial");
          final int _cursorIndexOfActiveConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "activeConnections");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfMaxConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "maxConnections");
          final UserEntity _result;
          // moveToFirst is false on an empty result, which yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProfileName;
            _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpS_key;
            // getString would return null for SQL NULL anyway, but the explicit check keeps every
            // nullable column the same. It matters for auth, where getInt on NULL would give 0
            // instead of null.
            if (_cursor.isNull(_cursorIndexOfSKey)) {
              _tmpS_key = null;
            } else {
              _tmpS_key = _cursor.getString(_cursorIndexOfSKey);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final Integer _tmpAuth;
            // Without this check a NULL auth would read as 0 and could not be told apart from a
            // stored 0.
            if (_cursor.isNull(_cursorIndexOfAuth)) {
              _tmpAuth = null;
            } else {
              _tmpAuth = _cursor.getInt(_cursorIndexOfAuth);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpExpDate;
            if (_cursor.isNull(_cursorIndexOfExpDate)) {
              _tmpExpDate = null;
            } else {
              _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
            }
            final String _tmpIsTrial;
            if (_cursor.isNull(_cursorIndexOfIsTrial)) {
              _tmpIsTrial = null;
            } else {
              _tmpIsTrial = _cursor.getString(_cursorIndexOfIsTrial);
            }
            final String _tmpActiveConnections;
            if (_cursor.isNull(_cursorIndexOfActiveConnections)) {
              _tmpActiveConnections = null;
            } else {
              _tmpActiveConnections = _cursor.getString(_cursorIndexOfActiveConnections);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpMaxConnections;
            if (_cursor.isNull(_cursorIndexOfMaxConnections)) {
              _tmpMaxConnections = null;
            } else {
              _tmpMaxConnections = _cursor.getString(_cursorIndexOfMaxConnections);
            }
            // The constructor arguments must follow the UserEntity field order; a swapped pair of
            // String columns would still compile.
            _result = new UserEntity(_tmpId,_tmpProfileName,_tmpUsername,_tmpPassword,_tmpS_key,_tmpMessage,_tmpAuth,_tmpStatus,_tmpExpDate,_tmpIsTrial,_tmpActiveConnections,_tmpCreatedAt,_tmpMaxConnections);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must outlive this call because the Flow
          // runs the same query again on each invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when the Callable object is finalized, since the Flow may
        // re-run the query any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAnyUser(final Continuation<? super UserEntity> $completion) {
    final String _sql = "SELECT * FROM users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room wires this signal to coroutine cancellation, so cancelling the caller can abort the
    // running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction, which is enough for a single read. The coroutine suspends until
    // the Callable returns.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfSKey = CursorUtil.getColumnIndexOrThrow(_cursor, "s_key");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expDate");
          final int _cursorIndexOfIsTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrial");
          final int _cursorIndexOfActiveConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "activeConnections");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfMaxConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "maxConnections");
          final UserEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProfileName;
            _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpS_key;
            if (_cursor.isNull(_cursorIndexOfSKey)) {
              _tmpS_key = null;
            } else {
              _tmpS_key = _cursor.getString(_cursorIndexOfSKey);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final Integer _tmpAuth;
            if (_cursor.isNull(_cursorIndexOfAuth)) {
              _tmpAuth = null;
            } else {
              _tmpAuth = _cursor.getInt(_cursorIndexOfAuth);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpExpDate;
            if (_cursor.isNull(_cursorIndexOfExpDate)) {
              _tmpExpDate = null;
            } else {
              _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
            }
            final String _tmpIsTrial;
            if (_cursor.isNull(_cursorIndexOfIsTrial)) {
              _tmpIsTrial = null;
            } else {
              _tmpIsTrial = _cursor.getString(_cursorIndexOfIsTrial);
            }
            final String _tmpActiveConnections;
            if (_cursor.isNull(_cursorIndexOfActiveConnections)) {
              _tmpActiveConnections = null;
            } else {
              _tmpActiveConnections = _cursor.getString(_cursorIndexOfActiveConnections);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpMaxConnections;
            if (_cursor.isNull(_cursorIndexOfMaxConnections)) {
              _tmpMaxConnections = null;
            } else {
              _tmpMaxConnections = _cursor.getString(_cursorIndexOfMaxConnections);
            }
            _result = new UserEntity(_tmpId,_tmpProfileName,_tmpUsername,_tmpPassword,_tmpS_key,_tmpMessage,_tmpAuth,_tmpStatus,_tmpExpDate,_tmpIsTrial,_tmpActiveConnections,_tmpCreatedAt,_tmpMaxConnections);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs exactly once, so the statement goes back to Room's pool right after
          // the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow getAllUsers() {
    final String _sql = "SELECT * FROM users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"users"}, new Callable<List<UserEntity>>() {
      @Override
      public List<UserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfSKey = CursorUtil.getColumnIndexOrThrow(_cursor, "s_key");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expDate");
          final int _cursorIndexOfIsTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrial");
          final int _cursorIndexOfActiveConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "activeConnections");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfMaxConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "maxConnections");
          // The list is sized from the row count. An empty table gives an empty list, never null.
          final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once, in
          // the order SQLite returns them.
          while (_cursor.moveToNext()) {
            final UserEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProfileName;
            _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpS_key;
            if (_cursor.isNull(_cursorIndexOfSKey)) {
              _tmpS_key = null;
            } else {
              _tmpS_key = _cursor.getString(_cursorIndexOfSKey);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final Integer _tmpAuth;
            if (_cursor.isNull(_cursorIndexOfAuth)) {
              _tmpAuth = null;
            } else {
              _tmpAuth = _cursor.getInt(_cursorIndexOfAuth);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpExpDate;
            if (_cursor.isNull(_cursorIndexOfExpDate)) {
              _tmpExpDate = null;
            } else {
              _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
            }
            final String _tmpIsTrial;
            if (_cursor.isNull(_cursorIndexOfIsTrial)) {
              _tmpIsTrial = null;
            } else {
              _tmpIsTrial = _cursor.getString(_cursorIndexOfIsTrial);
            }
            final String _tmpActiveConnections;
            if (_cursor.isNull(_cursorIndexOfActiveConnections)) {
              _tmpActiveConnections = null;
            } else {
              _tmpActiveConnections = _cursor.getString(_cursorIndexOfActiveConnections);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpMaxConnections;
            if (_cursor.isNull(_cursorIndexOfMaxConnections)) {
              _tmpMaxConnections = null;
            } else {
              _tmpMaxConnections = _cursor.getString(_cursorIndexOfMaxConnections);
            }
            // A new UserEntity is built for each row; the local values are reset on every pass of
            // the loop.
            _item = new UserEntity(_tmpId,_tmpProfileName,_tmpUsername,_tmpPassword,_tmpS_key,_tmpMessage,_tmpAuth,_tmpStatus,_tmpExpDate,_tmpIsTrial,_tmpActiveConnections,_tmpCreatedAt,_tmpMaxConnections);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getUserByUsernameAndPassword(final String username, final String password,
      final Continuation<? super UserEntity> $completion) {
    // The row must match both arguments exactly. A miss on either one gives null, and LIMIT 1
    // returns at most one row even if duplicates exist.
    final String _sql = "SELECT * FROM users WHERE username = ? AND password = ? LIMIT 1";
    // Room's statement pool is asked for a query with room for two arguments; both must be bound
    // before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Indices start at 1 and follow the order of the ? marks: username first, then password.
    _statement.bindString(_argIndex, username);
    _argIndex = 2;
    _statement.bindString(_argIndex, password);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfSKey = CursorUtil.getColumnIndexOrThrow(_cursor, "s_key");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expDate");
          final int _cursorIndexOfIsTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrial");
          final int _cursorIndexOfActiveConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "activeConnections");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfMaxConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "maxConnections");
          final UserEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpProfileName;
            _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpS_key;
            if (_cursor.isNull(_cursorIndexOfSKey)) {
              _tmpS_key = null;
            } else {
              _tmpS_key = _cursor.getString(_cursorIndexOfSKey);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final Integer _tmpAuth;
            if (_cursor.isNull(_cursorIndexOfAuth)) {
              _tmpAuth = null;
            } else {
              _tmpAuth = _cursor.getInt(_cursorIndexOfAuth);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpExpDate;
            if (_cursor.isNull(_cursorIndexOfExpDate)) {
              _tmpExpDate = null;
            } else {
              _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
            }
            final String _tmpIsTrial;
            if (_cursor.isNull(_cursorIndexOfIsTrial)) {
              _tmpIsTrial = null;
            } else {
              _tmpIsTrial = _cursor.getString(_cursorIndexOfIsTrial);
            }
            final String _tmpActiveConnections;
            if (_cursor.isNull(_cursorIndexOfActiveConnections)) {
              _tmpActiveConnections = null;
            } else {
              _tmpActiveConnections = _cursor.getString(_cursorIndexOfActiveConnections);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpMaxConnections;
            if (_cursor.isNull(_cursorIndexOfMaxConnections)) {
              _tmpMaxConnections = null;
            } else {
              _tmpMaxConnections = _cursor.getString(_cursorIndexOfMaxConnections);
            }
            _result = new UserEntity(_tmpId,_tmpProfileName,_tmpUsername,_tmpPassword,_tmpS_key,_tmpMessage,_tmpAuth,_tmpStatus,_tmpExpDate,_tmpIsTrial,_tmpActiveConnections,_tmpCreatedAt,_tmpMaxConnections);
          } else {
            _result = null;
          }
          // null means no stored user matched this username and password pair.
          return _result;
        } finally {
          _cursor.close();
          // The bound arguments live in the pooled statement, so it is released after this single
          // run so the pool can reuse it.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * This DAO reads and writes only types Room handles natively, so it needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
