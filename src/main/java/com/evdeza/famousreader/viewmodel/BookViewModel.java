/*
 * Gives screens LiveData of the shelf and of a book's chapters, and runs each shelf change as a
 * fire-and-forget write through io(). Writes return nothing; observers see their effect when the
 * database's observed query emits again. Chapter loading goes through NetworkBoundResource, which
 * emits the stored rows, then stores the server's list and emits the rows again.
 */
package com.evdeza.famousreader.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.evdeza.famousreader.repository.cache.ClassificationCache;
import com.evdeza.famousreader.repository.cache.ShopCache;
import com.evdeza.famousreader.repository.persistence.AppDataBase;
import com.evdeza.famousreader.repository.persistence.dao.BookDao;
import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.repository.persistence.entity.BookChapter;
import com.evdeza.famousreader.repository.webservice.RetrofitClient;
import com.evdeza.famousreader.repository.webservice.api.BookService;
import com.evdeza.famousreader.repository.webservice.cache.ApiResponse;
import com.evdeza.famousreader.repository.webservice.cache.NetworkBoundResource;
import com.evdeza.famousreader.repository.webservice.cache.Resource;
import com.evdeza.famousreader.repository.webservice.model.BookWrapper;
import com.evdeza.famousreader.repository.webservice.model.Classification;
import com.evdeza.famousreader.repository.webservice.model.Result;

import java.util.List;

/**
 * The shelf, the reader's chapters and the shop's lists. Database writes run on the IO pool,
 * as the database does not allow queries on the main thread.
 */
public class BookViewModel extends ViewModel {
    private static BookDao dao() {
        return AppDataBase.getInstance().bookDao();
    }

    /**
     * The write's outcome is not passed back; callers see it only when an observed query emits
     * again.
     */
    private static void io(final Runnable write) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                write.run();
                return null;
            }

            @Override
            public void onSuccess(@Nullable Object o) {
            }
        });
    }

    /**
     * The stored chapters in reading order, then those stored again from the server's list.
     */
    public LiveData<Resource<List<BookChapter>>> loadChaptersByBookId(final Long bookId) {
        // The first type is what the database holds; the second is the server's envelope,
        // unwrapped in saveCallResult.
        return new NetworkBoundResource<List<BookChapter>, Result<List<BookChapter>>>() {
            @Override
            protected void saveCallResult(@NonNull Result<List<BookChapter>> item) {
                // A response without data stores nothing, leaving the stored chapters as they are.
                if (item.getData() != null) {
                    dao().insertChapters(item.getData());
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable List<BookChapter> data) {
                // Always fetches, even when chapters are already stored, so each call refreshes
                // the list.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<List<BookChapter>> loadFromDb() {
                return dao().chapters(bookId);
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<Result<List<BookChapter>>>> createCall() {
                return RetrofitClient.getInstance().create(BookService.class).chapters(bookId);
            }
        }.asLiveData();
    }

    /**
     * The three values are read before handing off, so later changes to the Book object cannot
     * alter what the background write stores.
     */
    public void updateBookChapterAndPage(Book book) {
        final Long id = book.getId();
        final Integer chapter = book.getChapter();
        final Integer page = book.getPage();
        io(() -> dao().updateChapterAndPage(id, chapter, page));
    }

    public void deleteBook(final Long id) {
        io(() -> dao().deleteBook(id));
    }

    public void updateLastReadDate(final Long id) {
        // The time is taken on the calling thread, so the order of calls decides which book counts
        // as newest.
        final long now = System.currentTimeMillis();
        io(() -> dao().updateLastReadDate(id, now));
    }

    // Adds the book to the shelf, or replaces it, as the book read last.
    public void addBook(final Book book) {
        // Stamps the caller's own Book before the write; the shelf sorts by this date, so the book
        // comes first.
        book.setLastReadDate(System.currentTimeMillis());
        io(() -> dao().insertBook(book));
    }

    // Newest read first; emits again whenever the shelf changes.
    public LiveData<List<Book>> bookshelves() {
        return dao().bookshelves();
    }

    public LiveData<Resource<List<BookWrapper>>> recommendBooks() {
        return new ShopCache().asLiveData();
    }

    public LiveData<Resource<List<Classification>>> getBookClassification() {
        return new ClassificationCache().asLiveData();
    }
}
