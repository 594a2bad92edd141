/*
 * Exercises the book reader opened through the router or the bookshelf. It checks which chapter
 * and page the reader's DataLoader reports, the catalog's selection, the reading settings and that
 * these survive a reopen. Each test starts with OkDownload's content provider set up and the
 * storage permission granted, and ends by clearing OkDownload's static singleton. reader() takes
 * the intent of the last navigation, builds and resumes the activity from it, then waits until the
 * loader reports FINISH. at() reads the position back as "chapter:page".
 */
package com.evdeza.famousreader.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PathUtils;
import com.evdeza.famousreader.AppTestCase;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.repository.persistence.entity.BookChapter;
import com.evdeza.famousreader.view.adapter.ReadCategoryAdapter;
import com.evdeza.famousreader.view.widget.core.PageView;
import com.evdeza.famousreader.view.widget.core.Pages;
import com.evdeza.famousreader.view.widget.core.ReadSettingManager;
import com.evdeza.famousreader.view.widget.core.ReadThemeEnum;
import com.evdeza.famousreader.view.widget.core.loader.DataLoader;
import com.evdeza.famousreader.view.widget.core.loader.DataLoaderStatusEnum;
import com.evdeza.famousreader.view.widget.core.model.Page;
import com.evdeza.famousreader.viewmodel.BookViewModel;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader as a reader uses it: opened from the shelf, turned, jumped about, set up, reopened. */
public class ReadActivityTest extends AppTestCase {
    /**
     * Both the router's book name and the title the toolbar must show.
     */
    private static final String NAME = "The Lantern Keeper";

    @Before
    public void deviceDownloads() {
        // what a device gives: the download library's provider and the storage permission
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Granted up front so the reader's download path runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void dropDownloader() throws Exception {
        // Clearing the static instance by reflection makes the next test's first use build a new
        // one instead of reusing this test's.
        Field singleton = OkDownload.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    private static Book book() {
        Book book = new Book();
        // Every test uses id 1; the catalog checks below expect chapter ids 101 to 103 for it.
        book.setId(1L);
        book.setName(NAME);
        return book;
    }

    private static DataLoader loader(ReadActivity read) {
        // The loader sits in a private field read by its name, so renaming dataLoader in
        // ReadActivity breaks these lookups.
        return (DataLoader) field(read, ReadActivity.class, "dataLoader");
    }

    /** Waits with the clock running, as the reader polls for a chapter another download fetches. */
    private static void waitLoaded(ReadActivity read) {
        waitFor("the chapter", () -> {
            // Each check advances the main looper's clock by 100 ms so delayed posts run. The
            // loader may still be null just after setup.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return loader(read) != null && loader(read).getLoadStatus() == DataLoaderStatusEnum.FINISH;
        });
    }

    /** The reader the last navigation started, with its first chapter shown. */
    private static ActivityController<ReadActivity> reader() {
        idle();
        // Takes rather than peeks the intent, so a later call sees only a later navigation.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume.
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        waitLoaded(controller.get());
        return controller;
    }

    /** Opened as the shelf opens it. */
    private static ActivityController<ReadActivity> open() {
        ARouter.getInstance().build("/book/read").withObject("book", book()).withString("bookName", NAME).navigation();
        return reader();
    }

    private static String at(ReadActivity read) {
        // E.g. "0:2" is chapter index 0, the first chapter, on its second page; a chapter's first
        // page reads as position 1, as "0:1" below shows.
        return loader(read).getCurChapterPos() + ":" + loader(read).getCurPagePosition();
    }

    @Test
    public void bookOnTheShelfOpensTurnsAndResumes() {
        // Puts book 1 on the shelf before main starts, so the shelf shows exactly one row.
        new BookViewModel().addBook(book());
        MainActivity main = launchMain();
        main.findViewById(R.id.tab_bookshelf).performClick();
        idle();
        RecyclerView shelf = main.findViewById(R.id.bookshelf_rv_book);
        waitFor("the shelf", () -> shelf.getChildCount() == 1);
        shelf.getChildAt(0).performClick();
        ActivityController<ReadActivity> controller = reader();
        ReadActivity read = controller.get();
        assertEquals(NAME, ((TextView) read.findViewById(R.id.tv_toolbar_title)).getText().toString());
        RecyclerView catalog = read.findViewById(R.id.read_rv_catalog);
        assertEquals(3, catalog.getAdapter().getItemCount());
        assertEquals(Long.valueOf(101), ((ReadCategoryAdapter) catalog.getAdapter()).getCurSelectedId());
        for (String name : new String[]{"b1-1.txt", "b1-2.txt", "b1-3.txt"}) {
            // Waits separately for each chapter's file to land in the external app cache.
            waitFor(name, () -> new File(PathUtils.getExternalAppCachePath(), name).exists());
        }
        Page page = loader(read).getCurPage();
        assertEquals("Chapter 1 The Last Lantern", page.getLines().get(0));
        // The first page holds the title line or lines plus at least one body line.
        assertTrue(page.getLines().size() > page.getTitleLines());
        assertEquals("0:1", at(read));

        // A leftward drag of 120 pixels turns one page forward, from "0:1" to "0:2".
        Pages.drag(read.findViewById(R.id.pv_read_page), -120, 0, 0, 0);
        assertEquals("0:2", at(read));
        // After the reader is destroyed, tapping the same shelf row again must reopen it at "0:2".
        controller.pause().stop().destroy();
        shelf.getChildAt(0).performClick();
        read = reader().get();
        assertEquals("0:2", at(read));
        // the saved page is the resumed chapter's only: a catalog jump opens chapter 2 (one page) at its first
        read.findViewById(R.id.read_tv_catalog).performClick();
        idle();
        ((RecyclerView) read.findViewById(R.id.read_rv_catalog)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Chapter index 1 has a single page, so the jump lands at "1:1".
        waitLoaded(read);
        assertEquals("1:1", at(read));
    }

    @Test
    public void chapterButtonsAndCatalogJump() {
        ReadActivity read = open().get();
        read.findViewById(R.id.read_tv_next_chapter).performClick();
        waitLoaded(read);
        // The next-chapter button lands on chapter index 1's first page and selects catalog id
        // 102.
        assertEquals("1:1", at(read));
        RecyclerView catalog = read.findViewById(R.id.read_rv_catalog);
        assertEquals(Long.valueOf(102), ((ReadCategoryAdapter) catalog.getAdapter()).getCurSelectedId());
        read.findViewById(R.id.read_tv_catalog).performClick();
        idle();
        // Adapter position 2 is the third chapter, id 103.
        catalog.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitLoaded(read);
        assertEquals("2:1", at(read));
        assertEquals(Long.valueOf(103), ((ReadCategoryAdapter) catalog.getAdapter()).getCurSelectedId());
        read.findViewById(R.id.read_tv_pre_chapter).performClick();
        assertEquals("1:1", at(read));
    }

    @Test
    public void settingsChangeThePageAndAreRemembered() {
        ActivityController<ReadActivity> controller = open();
        ReadActivity read = controller.get();
        PageView pv = read.findViewById(R.id.pv_read_page);
        TextView size = read.findViewById(R.id.read_setting_tv_font_size);
        CheckBox byDefault = read.findViewById(R.id.read_setting_cb_font_default);
        // Size 42, with the default box ticked, is the starting state.
        assertEquals("42", size.getText().toString());
        assertTrue(byDefault.isChecked());
        int pages = loader(read).getCurPagesSize();
        // Twenty taps take the size from 42 to 62, one step per tap. The larger font spreads the
        // chapter over more pages and unticks the default box.
        for (int i = 0; i < 20; i++) {
            read.findViewById(R.id.read_setting_tv_font_plus).performClick();
        }
        assertEquals("62", size.getText().toString());
        assertFalse(byDefault.isChecked());
        assertTrue(loader(read).getCurPagesSize() > pages);
        // Ticking default again restores 42 and the original page count.
        byDefault.performClick();
        assertEquals("42", size.getText().toString());
        assertEquals(pages, loader(read).getCurPagesSize());

        read.findViewById(R.id.read_tv_setting).performClick();
        idle();
        RecyclerView backgrounds = read.findViewById(R.id.read_setting_rv_bg);
        // Background row 2 is the green theme, judged by the page paint's text colour.
        backgrounds.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(ReadThemeEnum.GREEN.getTextColor(), pv.mTextPaint.getColor());
        TextView night = read.findViewById(R.id.read_tv_night_mode);
        night.performClick();
        assertEquals(read.getString(R.string.read_mode_morning), night.getText().toString());
        assertEquals(ReadThemeEnum.NIGHT.getTextColor(), pv.mTextPaint.getColor());
        SeekBar brightness = read.findViewById(R.id.read_setting_sb_brightness);
        // The test calls onStopTrackingTouch itself, as a lifted finger would. The window
        // brightness must then be 80 / 255 ≈ 0.314, within 0.01.
        brightness.setProgress(80);
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        assertEquals(80 / 255f, read.getWindow().getAttributes().screenBrightness, 0.01f);
        controller.pause().stop().destroy();

        // A fresh reader must restore size 42, night mode with its colour, and brightness 80.
        read = open().get();
        pv = read.findViewById(R.id.pv_read_page);
        assertEquals(42, pv.getTextSize());
        assertTrue(pv.isNightMode());
        assertEquals(ReadThemeEnum.NIGHT.getTextColor(), pv.mTextPaint.getColor());
        assertEquals(80, ((SeekBar) read.findViewById(R.id.read_setting_sb_brightness)).getProgress());
        read.findViewById(R.id.read_tv_night_mode).performClick();
        // Leaving night mode returns to the theme picked before it, GREEN.
        assertEquals(ReadThemeEnum.GREEN, ReadSettingManager.getReadTheme());
    }

    @Test
    public void aChapterIsThereOnlyOnceItsDownloadEnds() throws Exception {
        // a server that takes the connection and never answers keeps the download running
        try (ServerSocket silent = new ServerSocket(0)) {
            BookChapter chapter = new BookChapter();
            // The port comes from the bound socket; nothing ever accepts from it.
            chapter.setPath("http://127.0.0.1:" + silent.getLocalPort() + "/files/stalled.txt");
            DownloadTask task = new DownloadTask.Builder(chapter.getPath(), new File(PathUtils.getExternalAppCachePath())).build();
            // Both callbacks are left empty; enqueue is given this listener.
            task.enqueue(new DownloadListener2() {
                @Override
                public void taskStart(DownloadTask task) {
                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                }
            });
            File file = new File(chapter.getFilePath());
            // The file now exists on disk while the task is still queued or running, yet
            // isFileExist must report false.
            assertTrue(file.createNewFile());
            assertFalse(chapter.isFileExist());
            // After the cancel, isFileExist must turn true for the same file; the end comes later,
            // hence the wait.
            task.cancel();
            waitFor("the cancelled download", chapter::isFileExist);
        }
    }
}
