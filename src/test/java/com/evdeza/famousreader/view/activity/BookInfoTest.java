/*
 * Drives the app from the shop screen. One test opens a recommended book's info page, presses
 * read, checks that the reader starts with the book, then finds the book first on the shelf.
 * Another taps a banner ad and checks the web page it loads. Each step builds the activity whose
 * start was recorded last.
 */
package com.evdeza.famousreader.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdeza.famousreader.AppTestCase;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.repository.persistence.entity.Book;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookInfoTest extends AppTestCase {

    /** Lays the list out again and returns the view of the given adapter row. */
    private static View row(RecyclerView list, int position) {
        // A view holder exists only for rows that are laid out, so the list is measured and laid
        // out at a fixed size before the lookup.
        waitFor("row " + position, () -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void shopBookOpensItsInfoAndAddingPutsItFirstOnTheShelfAndOpensTheReader() {
        MainActivity main = launchMain();
        // Row 0 is the banner header; row 1 is the first recommended list, whose first book opens.
        row(main.findViewById(R.id.shop_rv_detail), 1).performClick();
        BookInfoActivity info = startNext(BookInfoActivity.class);
        assertEquals("The Lantern Keeper", ((TextView) info.findViewById(R.id.book_info_name)).getText().toString());
        assertEquals("Mara Quill", ((TextView) info.findViewById(R.id.book_info_author)).getText().toString());

        // Pressing read is expected to add the book and start the reader; the intent carries the
        // name and a string form of the book that includes it.
        info.findViewById(R.id.book_info_read).performClick();
        idle();
        Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("The Lantern Keeper", read.getStringExtra("bookName"));
        assertTrue(read.getStringExtra("book").contains("The Lantern Keeper"));

        // The shelf list exists only once its tab is shown, and it fills when the database write
        // from reading lands.
        main.findViewById(R.id.tab_bookshelf).performClick();
        waitFor("book on the shelf", () -> main.findViewById(R.id.bookshelf_rv_book) != null
                && ((RecyclerView) main.findViewById(R.id.bookshelf_rv_book)).getAdapter().getItemCount() > 0);
        RecyclerView shelf = main.findViewById(R.id.bookshelf_rv_book);
        Book first = (Book) ((BaseQuickAdapter) shelf.getAdapter()).getData().get(0);
        // The book just read has id 1 and, read last, heads the shelf.
        assertEquals(Long.valueOf(1), first.getId());
    }

    @Test
    public void bannerAdOpensItsPage() {
        MainActivity main = launchMain();
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner's first child holds one image per ad.
        waitFor("banner images", () -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        WebView page = startNext(WebActivity.class).findViewById(R.id.web_view);
        // The ad's page is served by the server started in setup, so its URL depends on that
        // server's port.
        assertEquals("http://127.0.0.1:" + server().getPort() + "/files/ad.html", shadowOf(page).getLastLoadedUrl());
    }
}
