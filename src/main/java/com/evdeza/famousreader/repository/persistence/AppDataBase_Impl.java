/*
 * Concrete Room database behind AppDataBase. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates, drops and validates the Book, Ad and chapter tables. createInvalidationTracker
 * lists the same tables for change notification, and the DAO getters lazily create one
 * BookDao_Impl and one AdDao_Impl bound to this instance. Each table appears in the CREATE
 * statements, the TableInfo checks, the tracker list and clearAllTables, so any schema change must
 * be made alike in all of them.
 */
package com.evdeza.famousreader.repository.persistence;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.evdeza.famousreader.repository.persistence.dao.AdDao;
import com.evdeza.famousreader.repository.persistence.dao.AdDao_Impl;
import com.evdeza.famousreader.repository.persistence.dao.BookDao;
import com.evdeza.famousreader.repository.persistence.dao.BookDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppDataBase_Impl extends AppDataBase {
  // Declared volatile so that the unlocked null check in bookDao only ever sees a fully
  // constructed DAO.
  private volatile BookDao _bookDao;

  private volatile AdDao _adDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries the schema version, matching AppDataBase.DATABASE_VERSION. The first
    // string after the delegate equals the identity hash inserted into room_master_table, which
    // RoomOpenHelper compares on open to detect a stored schema that differs from this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is nullable and id is the primary key; these definitions must stay
        // identical to the TableInfo objects in validateMigration, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Book` (`id` INTEGER, `name` TEXT, `author` TEXT, `summary` TEXT, `cover` TEXT, `file` TEXT, `last_read_date` INTEGER, `chapter` INTEGER, `page` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ad` (`id` INTEGER, `title` TEXT, `description` TEXT, `url` TEXT, `sort` INTEGER, `start_expiry` INTEGER, `end_expiry` INTEGER, `path` TEXT, PRIMARY KEY(`id`))");
        // The BookChapter entity is stored in a table named chapter, and that lowercase name is
        // used everywhere below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter` (`id` INTEGER, `book_id` INTEGER, `title` TEXT, `sort` INTEGER, `path` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps exactly one hash row, overwriting it if
        // this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e2a54b360e62d2c78d93bbdcf9ecdfda\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Book`");
        _db.execSQL("DROP TABLE IF EXISTS `Ad`");
        _db.execSQL("DROP TABLE IF EXISTS `chapter`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before any callback
        // runs, so both work against the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity 9 matches the nine Book columns. In TableInfo.Column the boolean is
        // notNull, and the last argument is the column's position in the primary key: 1 for id, 0
        // for every other column.
        final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(9);
        _columnsBook.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsBook.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBook.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsBook.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        _columnsBook.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsBook.put("file", new TableInfo.Column("file", "TEXT", false, 0));
        _columnsBook.put("last_read_date", new TableInfo.Column("last_read_date", "INTEGER", false, 0));
        _columnsBook.put("chapter", new TableInfo.Column("chapter", "INTEGER", false, 0));
        _columnsBook.put("page", new TableInfo.Column("page", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBook = new TableInfo("Book", _columnsBook, _foreignKeysBook, _indicesBook);
        // Reads the real layout from the open file. Any difference in columns, types, nullability,
        // keys or indices makes equals false, and the open fails with both the expected and the
        // found layouts in the message.
        final TableInfo _existingBook = TableInfo.read(_db, "Book");
        if (! _infoBook.equals(_existingBook)) {
          throw new IllegalStateException("Migration didn't properly handle Book(com.evdeza.famousreader.repository.persistence.entity.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        final HashMap<String, TableInfo.Column> _columnsAd = new HashMap<String, TableInfo.Column>(8);
        _columnsAd.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsAd.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsAd.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsAd.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsAd.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0));
        _columnsAd.put("start_expiry", new TableInfo.Column("start_expiry", "INTEGER", false, 0));
        _columnsAd.put("end_expiry", new TableInfo.Column("end_expiry", "INTEGER", false, 0));
        _columnsAd.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAd = new TableInfo("Ad", _columnsAd, _foreignKeysAd, _indicesAd);
        final TableInfo _existingAd = TableInfo.read(_db, "Ad");
        if (! _infoAd.equals(_existingAd)) {
          throw new IllegalStateException("Migration didn't properly handle Ad(com.evdeza.famousreader.repository.persistence.entity.Ad).\n"
                  + " Expected:\n" + _infoAd + "\n"
                  + " Found:\n" + _existingAd);
        }
        final HashMap<String, TableInfo.Column> _columnsChapter = new HashMap<String, TableInfo.Column>(5);
        _columnsChapter.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsChapter.put("book_id", new TableInfo.Column("book_id", "INTEGER", false, 0));
        _columnsChapter.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsChapter.put("sort", new TableInfo.Column("sort", "INTEGER", false, 0));
        _columnsChapter.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapter = new TableInfo("chapter", _columnsChapter, _foreignKeysChapter, _indicesChapter);
        final TableInfo _existingChapter = TableInfo.read(_db, "chapter");
        if (! _infoChapter.equals(_existingChapter)) {
          throw new IllegalStateException("Migration didn't properly handle chapter(com.evdeza.famousreader.repository.persistence.entity.BookChapter).\n"
                  + " Expected:\n" + _infoChapter + "\n"
                  + " Found:\n" + _existingChapter);
        }
      }
    }, "e2a54b360e62d2c78d93bbdcf9ecdfda", "0f7bf3fa4077ad3647103cc8b0a1e773");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of these names are notified after writes, so the names must match the SQL table
    // names exactly.
    return new InvalidationTracker(this, "Book","Ad","chapter");
  }

  @Override
  public void clearAllTables() {
    // Clearing does disk work, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Book`");
      _db.execSQL("DELETE FROM `Ad`");
      _db.execSQL("DELETE FROM `chapter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs once the transaction has ended, whether or not it succeeded. A full WAL checkpoint
      // moves pending pages into the main file, and VACUUM, which SQLite refuses inside a
      // transaction, only runs when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BookDao bookDao() {
    // Once the DAO exists, this fast path returns it without locking. The second null check under
    // the lock stops two threads from each building a DAO.
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDao_Impl(this);
        }
        return _bookDao;
      }
    }
  }

  @Override
  public AdDao adDao() {
    if (_adDao != null) {
      return _adDao;
    } else {
      synchronized(this) {
        if(_adDao == null) {
          // Works like bookDao; both getters lock on this database object.
          _adDao = new AdDao_Impl(this);
        }
        return _adDao;
      }
    }
  }
}
