/*
 * Maps BookDao calls onto SQLite statements for the Book and chapter tables. Inserts go through
 * two insertion adapters that bind an entity's fields by column position. The three single-row
 * writes reuse shared prepared statements taken by acquire and handed back by execute. The two
 * reads return LiveData that reruns its query whenever the matching table is reported changed. The
 * static helpers turn Java nulls into SQL NULL on the way in and NULL columns back into null on
 * the way out.
 */
package com.evdeza.famousreader.repository.persistence.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.repository.persistence.entity.BookChapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of BookDao, written by hand in the generated form. Every write runs in a
 * transaction, whose end makes the invalidation tracker refresh the LiveData queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class BookDao_Impl implements BookDao {
  // Every statement, transaction and invalidation observer here is tied to this database.
  private final RoomDatabase __db;

  // Each adapter compiles its INSERT OR REPLACE once and rebinds it for each entity.
  private final EntityInsertionAdapter __insertionAdapterOfBook;

  private final EntityInsertionAdapter __insertionAdapterOfBookChapter;

  // Shared statements are compiled on first use and reused. A caller must release what it
  // acquires, which execute does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBook;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastReadDate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChapterAndPage;

  public BookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBook = new EntityInsertionAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // REPLACE deletes a conflicting row before inserting, so every column comes from the new
        // Book. A null chapter or page in the object overwrites the stored value.
        return "INSERT OR REPLACE INTO `Book`(`id`,`name`,`author`,`summary`,`cover`,`file`,`last_read_date`,`chapter`,`page`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // Indexes are 1-based and follow the column list: id is 1, last_read_date is 7, page is 9.
        // Nulls bind as SQL NULL.
        bindLong(stmt, 1, value.getId());
        bindText(stmt, 2, value.getName());
        bindText(stmt, 3, value.getAuthor());
        bindText(stmt, 4, value.getSummary());
        bindText(stmt, 5, value.getCover());
        bindText(stmt, 6, value.getFile());
        bindLong(stmt, 7, value.getLastReadDate());
        bindLong(stmt, 8, value.getChapter());
        bindLong(stmt, 9, value.getPage());
      }
    };
    this.__insertionAdapterOfBookChapter = new EntityInsertionAdapter<BookChapter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chapter`(`id`,`book_id`,`title`,`sort`,`path`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookChapter value) {
        // Same positional rule: book_id is 2, sort is 4, path is 5.
        bindLong(stmt, 1, value.getId());
        bindLong(stmt, 2, value.getBookId());
        bindText(stmt, 3, value.getTitle());
        bindLong(stmt, 4, value.getSort());
        bindText(stmt, 5, value.getPath());
      }
    };
    this.__preparedStmtOfDeleteBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Book WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateLastReadDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Book SET last_read_date = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateChapterAndPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Book SET chapter = ?, page = ? WHERE id = ?";
      }
    };
  }

  @Override
  public void insertBook(Book book) {
    __db.beginTransaction();
    try {
      // The insert commits only if setTransactionSuccessful is reached. If the adapter throws,
      // endTransaction rolls it back.
      __insertionAdapterOfBook.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertChapters(List<BookChapter> chapters) {
    __db.beginTransaction();
    try {
      // All chapters go in one transaction, so one failing row rolls back the whole list. An empty
      // list commits nothing.
      __insertionAdapterOfBookChapter.insert(chapters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBook(Long id) {
    // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBook.acquire();
    bindLong(_stmt, 1, id);
    execute(__preparedStmtOfDeleteBook, _stmt);
  }

  @Override
  public void updateLastReadDate(Long id, Long date) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastReadDate.acquire();
    // The SQL has the date placeholder first and the id second, so the binds run in the reverse of
    // the parameter order.
    bindLong(_stmt, 1, date);
    bindLong(_stmt, 2, id);
    execute(__preparedStmtOfUpdateLastReadDate, _stmt);
  }

  @Override
  public void updateChapterAndPage(Long id, Integer chapter, Integer page) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChapterAndPage.acquire();
    // The bind order chapter, page, id follows the placeholders. The Integer values widen to long
    // inside bindLong.
    bindLong(_stmt, 1, chapter);
    bindLong(_stmt, 2, page);
    bindLong(_stmt, 3, id);
    execute(__preparedStmtOfUpdateChapterAndPage, _stmt);
  }

  @Override
  public LiveData<List<Book>> bookshelves() {
    // There are no arguments to bind. This LiveData holds the pooled query object until finalize
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Book ORDER BY last_read_date DESC", 0);
    return new ComputableLiveData<List<Book>>() {
      private Observer _observer;

      @Override
      protected List<Book> compute() {
        // The observer is registered on the first compute and only once per LiveData; later runs
        // reuse it.
        if (_observer == null) {
          _observer = new Observer("Book") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the result stale so ComputableLiveData runs compute again and posts a fresh
              // list. Only changes to the Book table trigger this.
              invalidate();
            }
          };
          // Weak registration lets the tracker drop the observer once this LiveData is no longer
          // referenced.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // compute runs on the ComputableLiveData background executor, so this query does not block
        // the main thread.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Presized to the row count. An empty table yields an empty list, not null.
          final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Book _item = new Book();
            // Columns are looked up by name, so getColumnIndexOrThrow throws if the query result
            // lacks one.
            _item.setId(getLong(_cursor, "id"));
            _item.setName(getText(_cursor, "name"));
            _item.setAuthor(getText(_cursor, "author"));
            _item.setSummary(getText(_cursor, "summary"));
            _item.setCover(getText(_cursor, "cover"));
            _item.setFile(getText(_cursor, "file"));
            _item.setLastReadDate(getLong(_cursor, "last_read_date"));
            _item.setChapter(getInt(_cursor, "chapter"));
            _item.setPage(getInt(_cursor, "page"));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so an exception during mapping still releases the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query returns to RoomSQLiteQuery only when the garbage collector finalizes
        // this object.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<BookChapter>> chapters(Long bookId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chapter WHERE book_id = ? ORDER BY sort", 1);
    // The book id is bound once here, so this LiveData always follows that one book. A null id
    // binds NULL and the list stays empty.
    bindLong(_statement, 1, bookId);
    return new ComputableLiveData<List<BookChapter>>() {
      private Observer _observer;

      @Override
      protected List<BookChapter> compute() {
        if (_observer == null) {
          _observer = new Observer("chapter") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Fires only on changes to the chapter table; writes to Book do not rerun this
              // query.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<BookChapter> _result = new ArrayList<BookChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookChapter _item = new BookChapter();
            _item.setId(getLong(_cursor, "id"));
            _item.setBookId(getLong(_cursor, "book_id"));
            _item.setTitle(getText(_cursor, "title"));
            _item.setSort(getInt(_cursor, "sort"));
            _item.setPath(getText(_cursor, "path"));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Runs a prepared update in a transaction and hands the statement back.
  private void execute(SharedSQLiteStatement shared, SupportSQLiteStatement _stmt) {
    // The finally block ends the transaction and then releases the statement. The statement is
    // returned even if executeUpdateDelete throws, and a failed update is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  // Accepts any Number so Long and Integer share one path; longValue widens an Integer without
  // loss. A null value binds SQL NULL.
  private static void bindLong(SupportSQLiteProgram stmt, int index, Number value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value.longValue());
    }
  }

  // A null value becomes SQL NULL instead of being passed to bindString.
  private static void bindText(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Checks isNull first because getLong has no null result; a NULL column comes back as null.
  private static Long getLong(Cursor cursor, String column) {
    final int _index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(_index) ? null : cursor.getLong(_index);
  }

  // Same null rule for the Integer columns chapter, page and sort.
  private static Integer getInt(Cursor cursor, String column) {
    final int _index = cursor.getColumnIndexOrThrow(column);
    return cursor.isNull(_index) ? null : cursor.getInt(_index);
  }

  // No null check is needed because getString returns null for a NULL column.
  private static String getText(Cursor cursor, String column) {
    return cursor.getString(cursor.getColumnIndexOrThrow(column));
  }
}
