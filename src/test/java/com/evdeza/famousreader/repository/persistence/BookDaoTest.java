/*
 * Exercises the book and chapter tables through BookViewModel: writes go to the IO pool, and each
 * check waits for the observed LiveData to emit the expected state. Shelf order comes from
 * clock-based read dates, so the test sleeps between stamps to keep them distinct.
 */
package com.evdeza.famousreader.repository.persistence;

import android.arch.lifecycle.LiveData;

import com.evdeza.famousreader.AppTestCase;
import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.repository.persistence.entity.BookChapter;
import com.evdeza.famousreader.repository.webservice.cache.Resource;
import com.evdeza.famousreader.viewmodel.BookViewModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** The shelf and chapter rules of the database, driven as the shelf and the reader drive them. */
public class BookDaoTest extends AppTestCase {
    private final BookViewModel viewModel = new BookViewModel();

    private <T> AtomicReference<T> observe(LiveData<T> live) {
        AtomicReference<T> last = new AtomicReference<>();
        observeForever(live, last::set);
        return last;
    }

    /**
     * Renders books or chapters as their ids, e.g. "[2, 1]", so order can be compared as a string.
     */
    private static String ids(List<?> items) {
        List<Long> ids = new ArrayList<>();
        for (Object o : items) {
            ids.add(o instanceof Book ? ((Book) o).getId() : ((BookChapter) o).getId());
        }
        return ids.toString();
    }

    private static Book book(long id) throws InterruptedException {
        Thread.sleep(5); // distinct read dates
        Book book = new Book();
        book.setId(id);
        book.setName("Book " + id);
        return book;
    }

    private static BookChapter chapter(long id, long bookId, int sort) {
        BookChapter c = new BookChapter();
        c.setId(id);
        c.setBookId(bookId);
        c.setSort(sort);
        c.setPath("http://127.0.0.1/files/chapters/c" + id + ".txt");
        return c;
    }

    @Test
    public void shelfKeepsLastReadOrderDeletesAndSavesPosition() throws Exception {
        AtomicReference<List<Book>> shelf = observe(viewModel.bookshelves());
        viewModel.addBook(book(1));
        Book two = book(2);
        viewModel.addBook(two);
        // Book 2 was stamped last, so it sorts first; waiting on the ids also waits for both
        // inserts to land.
        waitFor("newest added first", () -> shelf.get() != null && ids(shelf.get()).equals("[2, 1]"));

        // Without this pause, updateLastReadDate could reuse book 2's millisecond and leave the
        // order unchanged.
        Thread.sleep(5);
        viewModel.updateLastReadDate(1L);
        waitFor("opened book first", () -> ids(shelf.get()).equals("[1, 2]"));

        two.setChapter(3);
        two.setPage(7);
        viewModel.updateBookChapterAndPage(two);
        // Book 2 is now second; checking chapter and name after the page shows that the update
        // changed only the position fields.
        waitFor("position saved", () -> Integer.valueOf(7).equals(shelf.get().get(1).getPage()));
        assertEquals(Integer.valueOf(3), shelf.get().get(1).getChapter());
        assertEquals("Book 2", shelf.get().get(1).getName());

        viewModel.deleteBook(1L);
        waitFor("deleted", () -> ids(shelf.get()).equals("[2]"));
    }

    @Test
    public void chaptersOfOneBookInSortOrderThenFetched() throws Exception {
        // The database refuses writes on the main thread.
        Executors.newSingleThreadExecutor().submit(() -> AppDataBase.getInstance().bookDao().insertChapters(
                Arrays.asList(chapter(101, 1, 2), chapter(102, 1, 1), chapter(301, 3, 1)))).get();
        // Book 1's chapters are stored out of sort order, and a chapter of book 3 is stored too,
        // so the query's filter and order are both tested.
        List<Resource<List<BookChapter>>> seen = new ArrayList<>();
        observeForever(viewModel.loadChaptersByBookId(1L), seen::add);
        waitFor("fetched", () -> !seen.isEmpty() && seen.get(seen.size() - 1).status == Resource.Status.SUCCESS);

        // The first emission is the stored rows sorted: 102 (sort 1) before 101 (sort 2), with 301
        // left out.
        Resource<List<BookChapter>> cached = seen.get(0);
        assertEquals(Resource.Status.LOADING, cached.status);
        assertEquals("[102, 101]", ids(cached.data));
        List<BookChapter> fetched = seen.get(seen.size() - 1).data;
        // After the fetch, the list holds the server's three chapters, including the new 103, with
        // titles and book ids from the server.
        assertEquals("[101, 102, 103]", ids(fetched));
        assertEquals("Chapter 1 The Last Lantern", fetched.get(0).getTitle());
        assertEquals(Long.valueOf(1), fetched.get(2).getBookId());
    }
}
