package com.evdeza.famousreader.repository.persistence.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.repository.persistence.entity.BookChapter;

import java.util.List;

/**
 * Shelf and chapter queries; the writes must run off the main thread.
 */
@Dao
public interface BookDao {
    // Newest read first; books never opened (null date) come last.
    @Query("SELECT * FROM Book ORDER BY last_read_date DESC")
    LiveData<List<Book>> bookshelves();

    /**
     * A conflicting row is replaced whole, so null fields on the given book overwrite stored
     * values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBook(Book book);

    @Query("DELETE FROM Book WHERE id = :id")
    void deleteBook(Long id);

    /**
     * Moves the book within bookshelves, which sorts on this column.
     */
    @Query("UPDATE Book SET last_read_date = :date WHERE id = :id")
    void updateLastReadDate(Long id, Long date);

    /**
     * Leaves last_read_date alone, so the shelf order does not change.
     */
    @Query("UPDATE Book SET chapter = :chapter, page = :page WHERE id = :id")
    void updateChapterAndPage(Long id, Integer chapter, Integer page);

    // Reading order, as the reader indexes this list with the loader's chapter index.
    @Query("SELECT * FROM chapter WHERE book_id = :bookId ORDER BY sort")
    LiveData<List<BookChapter>> chapters(Long bookId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChapters(List<BookChapter> chapters);
}
