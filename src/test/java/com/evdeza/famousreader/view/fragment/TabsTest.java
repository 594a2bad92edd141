/*
 * Tests the four main tabs against the server that server() returns. It covers the shop's banner
 * and book groups, the shelf's order, reader launch and deletion, and the empty-shelf tip. It also
 * covers category classifications with paging and out-of-order replies, and discovery's ad paging
 * with a saved first page. Out-of-order replies are staged by pointing SERVER_URL at slowServer
 * for one request, restoring it, and accepting that connection. The held request is later answered
 * through answer, which relays the real server's reply. Rows are reached through item, and started
 * screens through next, which takes the intent and checks its class.
 */
package com.evdeza.famousreader.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdeza.famousreader.AppTestCase;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.ThemeColor;
import com.evdeza.famousreader.repository.persistence.entity.Ad;
import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.repository.webservice.RetrofitClient;
import com.evdeza.famousreader.repository.webservice.api.BookService;
import com.evdeza.famousreader.view.activity.BookInfoActivity;
import com.evdeza.famousreader.view.activity.MainActivity;
import com.evdeza.famousreader.view.activity.ReadActivity;
import com.evdeza.famousreader.view.activity.WebActivity;
import com.evdeza.famousreader.view.widget.core.Pages;
import com.evdeza.famousreader.viewmodel.BookViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTestCase {
    /**
     * Label colour expected for unselected tabs and classification rows.
     */
    static final int GRAY = Color.rgb(103, 102, 101);

    @Test
    public void shopShowsBannerAndGroupsAndOpensBookAndAd() {
        MainActivity main = launchMain();
        ShopFragment shop = shown(main, ShopFragment.class);
        RecyclerView list = shop.getView().findViewById(R.id.shop_rv_detail);
        ViewGroup banner = shop.getView().findViewById(R.id.banner);
        // The adapter holds three groups, and the banner's first child holds its three pictures.
        waitFor("groups", () -> data(list).size() == 3);
        ViewGroup pictures = (ViewGroup) banner.getChildAt(0);
        waitFor("banner", () -> pictures.getChildCount() == 3);
        assertEquals(View.VISIBLE, banner.getVisibility());

        View group = item(list, 1); // row 0 is the banner header
        assertEquals("Editors' Picks", text(group, R.id.item_shop_title));
        ViewGroup books = group.findViewById(R.id.item_shop_books);
        // Each group shows four books, the first one named as below.
        assertEquals(4, books.getChildCount());
        assertEquals("The Lantern Keeper", text(books.getChildAt(0), R.id.item_book_name));
        // a touch on a book opens that book, one on the group's title its first
        touch(group, books.getChildAt(1));
        // The second book was touched, so the started detail must carry it; the extra is matched
        // as a substring.
        assertTrue(next(BookInfoActivity.class).getStringExtra("book").contains("Rivers of the Old Kingdoms"));
        touch(group, group.findViewById(R.id.item_shop_title));
        assertTrue(next(BookInfoActivity.class).getStringExtra("book").contains("The Lantern Keeper"));

        pictures.getChildAt(0).performClick();
        // The ad's link is built on the server's own port.
        assertEquals("http://127.0.0.1:" + server().getPort() + "/files/ad.html", next(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void bookshelfListsNewestReadFirstOpensReaderAndDeletesAfterConfirm() throws Exception {
        BookViewModel books = new BookViewModel();
        books.addBook(book(1L, "The Lantern Keeper"));
        // Keeps the two additions apart in time; the shelf must then list the later one first.
        Thread.sleep(5);
        books.addBook(book(2L, "Salt and Timber"));
        MainActivity main = launchMain();
        BookshelfFragment shelf = open(main, R.id.tab_bookshelf, BookshelfFragment.class);
        RecyclerView list = shelf.getView().findViewById(R.id.bookshelf_rv_book);
        waitFor("shelf", () -> names(list).equals(Arrays.asList("Salt and Timber", "The Lantern Keeper")));
        assertEquals(View.GONE, shelf.getView().findViewById(R.id.tip_wrapper).getVisibility());

        // Opening row 1 starts the reader and moves that book to the top of the shelf.
        item(list, 1).performClick();
        assertEquals("The Lantern Keeper", next(ReadActivity.class).getStringExtra("bookName"));
        waitFor("read book first", () -> names(list).equals(Arrays.asList("The Lantern Keeper", "Salt and Timber")));

        item(list, 0).performLongClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Until it is confirmed, the long press removes nothing.
        idle();
        assertEquals(2, names(list).size());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor("deleted", () -> names(list).equals(Arrays.asList("Salt and Timber")));
    }

    private static Book book(long id, String name) {
        Book book = new Book();
        book.setId(id);
        book.setName(name);
        return book;
    }

    @Test
    public void emptyBookshelfTipLeadsToTheShopTab() {
        MainActivity main = launchMain();
        ShopFragment shop = shown(main, ShopFragment.class);
        BookshelfFragment shelf = open(main, R.id.tab_bookshelf, BookshelfFragment.class);
        View tip = shelf.getView().findViewById(R.id.tip_wrapper);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        idle();
        assertSame(shop, shown(main, ShopFragment.class));
        assertEquals(ThemeColor.DEFAULT.getColor(), ((TextView) main.findViewById(R.id.text_recommend)).getCurrentTextColor());
        assertEquals(GRAY, ((TextView) main.findViewById(R.id.text_bookshelf)).getCurrentTextColor());
    }

    @Test
    public void categoryShowsBooksOfTheSelectedClassification() throws Exception {
        MainActivity main = launchMain();
        CategoryFragment category = open(main, R.id.category, CategoryFragment.class);
        RecyclerView classes = category.getView().findViewById(R.id.category_rv_classification);
        RecyclerView books = category.getView().findViewById(R.id.category_rv_book);
        // Four classifications; the first is selected and its first three books are checked in
        // order.
        waitFor("classifications", () -> data(classes).size() == 4);
        waitFor("first classification's books", () -> names(books).size() >= 3
                && names(books).subList(0, 3).equals(Arrays.asList("The Lantern Keeper", "Salt and Timber", "The Quiet Orchard")));
        assertSelected(classes, 0);

        item(classes, 1).performClick();
        waitFor("second classification's books",
                () -> names(books).equals(Arrays.asList("Rivers of the Old Kingdoms", "The Bridge Builders", "A Short Year of Markets")));
        assertSelected(classes, 1);
        item(books, 2).performClick();
        assertTrue(next(BookInfoActivity.class).getStringExtra("book").contains("A Short Year of Markets"));

        // a reply for a classification no longer selected, coming last, leaves the books shown
        try (ServerSocket slow = slowServer()) {
            // Only the tap on classification 0 goes to the held server. accept then keeps that
            // request open while classification 2 is asked for from the real server.
            String url = SPUtils.getInstance().getString("SERVER_URL");
            SPUtils.getInstance().put("SERVER_URL", "http://127.0.0.1:" + slow.getLocalPort() + "/");
            item(classes, 0).performClick();
            SPUtils.getInstance().put("SERVER_URL", url);
            Socket held = slow.accept();
            item(classes, 2).performClick();
            List<String> science = Arrays.asList("Small Stars", "How Clocks Learned to Count");
            waitFor("third classification's books", () -> names(books).equals(science));
            // The stale classification 0 reply now arrives last; after settle the list must still
            // show classification 2's books.
            answer(held, url);
            settle();
            assertEquals(science, names(books));
        }
    }

    /**
     * Only the selected row carries the default theme colour; each other row is GRAY.
     */
    private static void assertSelected(RecyclerView classes, int selected) {
        for (int i = 0; i < data(classes).size(); i++) {
            int color = ((TextView) item(classes, i).findViewById(R.id.item_classification_name)).getCurrentTextColor();
            assertEquals(i == selected ? ThemeColor.DEFAULT.getColor() : GRAY, color);
        }
    }

    /** A short screen, so the scroll view has an end to reach. */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void categoryPagesOnAtTheScrollEndUntilTheTotal() throws Exception {
        // Reads the total from a direct call to the service before the UI loads anything.
        long total = RetrofitClient.getInstance().create(BookService.class)
                .getClassificationBooks(1, 1, 1L).execute().body().getData().getTotal();
        MainActivity main = launchMain();
        CategoryFragment category = open(main, R.id.category, CategoryFragment.class);
        NestedScrollView wrapper = category.getView().findViewById(R.id.category_sv_wrapper);
        RecyclerView books = category.getView().findViewById(R.id.category_rv_book);
        // The first page holds 20 books, or the whole total when it is smaller.
        waitFor("first page", () -> names(books).size() == Math.min(total, 20));
        // a page that fails, here with the server out of reach, is asked for again on the next scroll
        String url = SPUtils.getInstance().getString("SERVER_URL");
        // Port 1 on loopback is out of reach, so the scroll below asks for the next page and
        // fails.
        SPUtils.getInstance().put("SERVER_URL", "http://127.0.0.1:1/");
        wrapper.scrollTo(0, wrapper.getChildAt(0).getMeasuredHeight() - wrapper.getMeasuredHeight());
        settle();
        SPUtils.getInstance().put("SERVER_URL", url);
        // Scrolling back to the top lets the next scroll reach the end again.
        wrapper.scrollTo(0, 0);
        // each scroll to the end asks for the next page of 20 until total is reached, then no more
        for (int i = 0; i <= total / 20 + 1; i++) {
            wrapper.scrollTo(0, wrapper.getChildAt(0).getMeasuredHeight() - wrapper.getMeasuredHeight());
            settle();
            assertTrue(wrapper.getScrollY() > 0);
        }
        // No book may appear twice and none may be missing.
        assertEquals(total, new HashSet<>(names(books)).size());
        assertEquals(total, names(books).size());
    }

    @Test
    public void discoveryShowsAdsAndPagesOnToTheTotal() throws Exception {
        MainActivity main = launchMain();
        DiscoveryFragment discovery = open(main, R.id.discovery, DiscoveryFragment.class);
        RecyclerView list = discovery.getView().findViewById(R.id.discovery_rv_ad);
        // The first page is 10 ads; scrolling to its last row fetches the remaining 2 of 12.
        waitFor("first page", () -> data(list).size() == 10);
        assertEquals("Book Fair", text(item(list, 0), R.id.item_ad_title));
        list.scrollToPosition(9);
        waitFor("second page", () -> data(list).size() == 12);
        // all 12 shown: scrolling to the end asks for no more
        list.scrollToPosition(11);
        settle();
        List<String> ids = new ArrayList<>();
        for (Object ad : data(list)) ids.add(((Ad) ad).getTitle());
        // All 12 titles differ, so no page was added twice.
        assertEquals(12, new HashSet<>(ids).size());

        item(list, 11).performClick();
        assertNotNull(next(WebActivity.class).getStringExtra("url"));

        // on the next start the saved first page shows at once; the server's, coming after a
        // scroll, starts the paging again
        try (ServerSocket slow = slowServer()) {
            main = launchMain();
            String url = SPUtils.getInstance().getString("SERVER_URL");
            SPUtils.getInstance().put("SERVER_URL", "http://127.0.0.1:" + slow.getLocalPort() + "/");
            // Only this open's first request goes to the held server.
            RecyclerView again = open(main, R.id.discovery, DiscoveryFragment.class).getView().findViewById(R.id.discovery_rv_ad);
            SPUtils.getInstance().put("SERVER_URL", url);
            Socket held = slow.accept();
            waitFor("saved first page", () -> data(again).size() == 10);
            again.scrollToPosition(9);
            waitFor("second page", () -> data(again).size() == 12);
            List<?> shown = data(again);
            answer(held, url);
            // The server's first page replaces the list object, checked by reference. Paging then
            // starts over, so the second page is fetched again.
            waitFor("server's first page", () -> data(again) != shown);
            again.scrollToPosition(9);
            waitFor("second page again", () -> data(again).size() == 12);
        }
    }

    // helpers

    /** A server on this machine that takes a request and holds it until answered. */
    static ServerSocket slowServer() throws IOException {
        // Bound to loopback on any free port with a backlog of 1; accept gives up with a
        // SocketTimeoutException after 10 seconds.
        ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        slow.setSoTimeout(10_000);
        return slow;
    }

    /** Answers the request the socket took with what the server answers to it. */
    static void answer(Socket held, String url) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(held.getInputStream(), StandardCharsets.UTF_8));
        // Takes the path from a request line such as "GET /book/x HTTP/1.1". The loop below then
        // skips headers up to the blank line.
        String target = in.readLine().split(" ")[1];
        while (!in.readLine().isEmpty()) {
            // the request's headers
        }
        byte[] body;
        // url ends in '/', so the path's leading slash is dropped before joining, e.g. url +
        // "book/x".
        try (InputStream real = new URL(url + target.substring(1)).openStream()) {
            body = real.readAllBytes();
        }
        OutputStream out = held.getOutputStream();
        // Sends the real body with its length and Connection: close, then closes the socket so the
        // client sees the end.
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        held.close();
    }

    /** Lets a request that should not have been made come back. */
    static void settle() {
        // Waits 500 ms of wall-clock time, giving a stray reply time to arrive and be applied.
        long end = System.currentTimeMillis() + 500;
        waitFor("time", () -> System.currentTimeMillis() > end);
    }

    public static <F extends Fragment> F open(MainActivity main, int tab, Class<F> type) {
        // Taps the tab and idles before looking up the visible fragment.
        main.findViewById(tab).performClick();
        idle();
        return shown(main, type);
    }

    public static <F extends Fragment> F shown(MainActivity main, Class<F> type) {
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first visible fragment of the type; when none is visible, an
            // AssertionError names it.
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    static List<?> data(RecyclerView list) {
        // The list must use a BaseQuickAdapter; its data list is returned as it is, and the
        // discovery test compares that list's identity.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Every row must hold a Book.
        for (Object book : data(list)) names.add(((Book) book).getName());
        return names;
    }

    /** The view of an adapter row, scrolled into view and laid out. */
    static View item(RecyclerView list, int position) {
        // Scrolls and idles first, because a row off screen has no view holder.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    /** A finger's tap on the target, given to the row it sits in at the target's place. */
    static void touch(View row, View target) {
        int[] r = new int[2], t = new int[2];
        row.getLocationInWindow(r);
        target.getLocationInWindow(t);
        // The target's centre in the row's coordinates: a row at (0, 100) and a target at (40,
        // 130) sized 60 by 20 give x = 40 + 30 = 70, y = 30 + 10 = 40.
        float x = t[0] - r[0] + target.getWidth() / 2f, y = t[1] - r[1] + target.getHeight() / 2f;
        Pages.touch(row, MotionEvent.ACTION_DOWN, x, y);
        Pages.touch(row, MotionEvent.ACTION_UP, x, y);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Intent next(Class<?> expected) {
        idle();
        // Takes the started intent, so each call sees only the next start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
