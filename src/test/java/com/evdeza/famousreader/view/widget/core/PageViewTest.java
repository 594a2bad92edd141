/*
 * Robolectric tests of PageView driven by a SplitDataLoader over chapter files written to a
 * temporary folder. open builds a 320 by 470 view, attaches a new loader and records every
 * chapterNotFound index in notFound. Tests move through pages either by calling the loader or
 * through the Pages touch helpers, and they read positions with at(). Text size, animation mode
 * and theme are saved through ReadSettingManager, so a freshly built PageView must show the saved
 * values. preloaded is needed wherever a test depends on the next chapter's background load having
 * finished.
 */
package com.evdeza.famousreader.view.widget.core;

import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.evdeza.famousreader.AppTestCase;
import com.evdeza.famousreader.view.widget.core.animation.AnimModeEnum;
import com.evdeza.famousreader.view.widget.core.loader.DataLoader;
import com.evdeza.famousreader.view.widget.core.loader.DataLoaderStatusEnum;
import com.evdeza.famousreader.view.widget.core.loader.SplitDataLoader;
import com.evdeza.famousreader.view.widget.core.model.Chapter;
import com.evdeza.famousreader.view.widget.core.model.Page;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The page view and split loader on chapter files: pagination, missing files, turns, settings. */
public class PageViewTest extends AppTestCase {
    /**
     * The rule gives each test a fresh folder, so chapter files named by title never carry over
     * from one test to the next.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Catalog indices in the order chapterNotFound reported them, compared as a list string such
     * as "[0]".
     */
    private final List<Integer> notFound = new ArrayList<>();
    private PageView pv;
    private SplitDataLoader loader;

    /** A chapter file of the given number of one-line paragraphs. */
    private Chapter chapter(String title, int paragraphs, boolean write) throws Exception {
        // Each paragraph is "title-i" followed by a blank line, so chapter("One", 2, true) writes
        // "One-0\n\nOne-1\n\n".
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < paragraphs; i++) {
            text.append(title).append("-").append(i).append("\n\n");
        }
        // The path depends only on the title, so calling chapter again with the same title
        // rewrites the same file, which the missing-chapter test relies on.
        File file = new File(dir.getRoot(), title + ".txt");
        // With write false the Chapter points at a file that does not exist yet, which lets a test
        // write it in another charset or leave it missing.
        if (write) {
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        }
        Chapter chapter = new Chapter();
        chapter.setTitle(title);
        chapter.setPath(file.getPath());
        return chapter;
    }

    private void open(Chapter... chapters) {
        // The view is measured and laid out before the loader is attached, so the first split
        // already uses the 470 px height that pagesFillTheVisibleHeightTitleFirst computes with.
        pv = new PageView(RuntimeEnvironment.getApplication());
        pv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        pv.layout(0, 0, 320, 470);
        List<Chapter> list = new ArrayList<>();
        for (Chapter c : chapters) {
            list.add(c);
        }
        loader = new SplitDataLoader(list, 0, 0);
        loader.setOnPageChangeListener(new DataLoader.OnPageChangeListener() {
            @Override
            public void chapterNotFound(int catalogIndex) {
                notFound.add(catalogIndex);
            }

            @Override
            public void pageChange(int curChapterPos, int curPagePos) {
            }
        });
        pv.setDataLoader(loader);
        idle();
    }

    /** Waits for the next chapter's preload to end and hand its pages over. */
    private static void preloaded() {
        // Waits until the inherited ended check holds for the IO pool, then idles so that the
        // finished preload is handed over before the test continues.
        waitFor("the preload", () -> ended((ThreadPoolExecutor) ThreadUtils.getIoPool()));
        idle();
    }

    private String at() {
        // The assertions in turnsCrossTheChapterEndBothWays show this position running from 1 to
        // getCurPagesSize, so the first page of chapter 0 reads "0:1".
        return loader.getCurChapterPos() + ":" + loader.getCurPagePosition();
    }

    @Test
    public void pagesFillTheVisibleHeightTitleFirst() throws Exception {
        open(chapter("One", 40, true));
        // The height the lines must fit in is the view height less twice 28 dp.
        int visible = 470 - 2 * ConvertUtils.dp2px(28);
        float size = pv.mTextPaint.getTextSize();
        int pages = loader.getCurPagesSize();
        int body = 0;
        for (int p = 0; p < pages; p++) {
            Page page = loader.getCurPage();
            // Page.getPosition counts from 0, unlike getCurPagePosition.
            assertEquals(p, page.getPosition());
            assertEquals(p == 0 ? 1 : 0, page.getTitleLines());
            int lines = page.getLines().size() - page.getTitleLines();
            if (p == 0) {
                assertEquals("One", page.getLines().get(0));
            } else if (p < pages - 1) {
                // every line is a paragraph: n lines and n - 1 paragraph gaps fit, one more does not
                assertTrue(lines * size + (lines - 1) * pv.mTextPara <= visible);
                // For example, with a text size of 40, a gap of 10 and 414 px visible, eight lines
                // need 390 px and fit, while nine need 440 px and do not.
                assertTrue((lines + 1) * size + lines * pv.mTextPara > visible);
            }
            // Body lines exclude the title; each paragraph is a single line, so a total of 40
            // shows that no paragraph was dropped or repeated across pages.
            body += lines;
            loader.nextPage();
        }
        assertEquals(40, body);
        // With more than two pages at least one middle page went through the fit checks.
        assertTrue(pages > 2);
    }

    @Test
    public void chaptersAreReadInTheCharsetTheyAreWrittenIn() throws Exception {
        Chapter gbk = chapter("One", 0, false), utf8 = chapter("Two", 0, false);
        Files.write(new File(gbk.getPath()).toPath(), "灯塔守望者\n".getBytes("GBK"));
        Files.write(new File(utf8.getPath()).toPath(), "灯塔守望者\n".getBytes(StandardCharsets.UTF_8));
        open(gbk, utf8);
        assertTrue(loader.getCurPage().getLines().get(1).contains("灯塔守望者"));
        loader.nextChapter();
        assertTrue(loader.getCurPage().getLines().get(1).contains("灯塔守望者"));
    }

    @Test
    public void missingChapterIsReportedAndReloadedOnceNotified() throws Exception {
        // One's file is not written, so open must report index 0 and leave the loader LOADING.
        Chapter one = chapter("One", 3, false);
        open(one, chapter("Two", 3, true));
        assertEquals("[0]", notFound.toString());
        assertEquals(DataLoaderStatusEnum.LOADING, loader.getLoadStatus());
        // a notification for a chapter that still can't be read (here a folder) leaves it loading
        File folder = new File(one.getPath());
        assertTrue(folder.mkdir());
        pv.notifyChapterIsExist(0);
        assertEquals(DataLoaderStatusEnum.LOADING, loader.getLoadStatus());
        assertTrue(folder.delete());
        // Writes the missing file at the same path, now with three paragraphs.
        chapter("One", 3, true);
        // A notification for index 1, which is not the missing chapter, must not end the loading.
        loader.notifyChapterIsExist(1);
        assertEquals(DataLoaderStatusEnum.LOADING, loader.getLoadStatus());
        pv.notifyChapterIsExist(0);
        assertEquals(DataLoaderStatusEnum.FINISH, loader.getLoadStatus());
        assertEquals("One", loader.getCurPage().getLines().get(0));
    }

    @Test
    public void everyModeTurnsByDragOrTapAndADragBackCancels() throws Exception {
        open(chapter("One", 60, true));
        // Two right taps move off the first page, so the right drag and the left tap inside the
        // loop always have an earlier page to reach.
        Pages.tap(pv, true);
        Pages.tap(pv, true);
        // Each pass nets one page forward (+1, −1, 0, −1, +2), so every mode starts one page after
        // the previous one.
        for (AnimModeEnum mode : AnimModeEnum.values()) {
            pv.setAnimMode(mode);
            assertEquals(mode, ReadSettingManager.getAnimMode());
            int page = loader.getCurPagePosition();
            // left drags turn horizontal modes, upward drags the scroll mode
            Pages.drag(pv, -120, -120, 0, 0);
            assertEquals(mode + " drag", page + 1, loader.getCurPagePosition());
            Pages.tap(pv, false);
            assertEquals(mode + " tap left", page, loader.getCurPagePosition());
            // The finger goes 120 px left and then moves back to 60 px left of its start; the view
            // has to take this as a cancel and keep the page.
            Pages.drag(pv, -120, -120, 60, 60);
            assertEquals(mode + " drag back", page, loader.getCurPagePosition());
            Pages.drag(pv, 120, 120, 0, 0);
            assertEquals(mode + " drag right", page - 1, loader.getCurPagePosition());
            // From page − 1, two right taps give page + 1.
            Pages.tap(pv, true);
            Pages.tap(pv, true);
            assertEquals(mode + " tap right", page + 1, loader.getCurPagePosition());
        }
    }

    @Test
    public void turnsCrossTheChapterEndBothWays() throws Exception {
        open(chapter("One", 8, true), chapter("Two", 8, true), chapter("Three", 8, true));
        // The number of pages in One is also the position of its last page.
        int last = loader.getCurPagesSize();
        // There is nothing before the first page of the first chapter, so a left tap stays at
        // "0:1".
        Pages.tap(pv, false);
        assertEquals("0:1", at());
        // Horizontal-only drags with dy 0; last − 1 of them reach One's final page.
        for (int i = 1; i < last; i++) {
            Pages.drag(pv, -120, 0, 0, 0);
        }
        assertEquals("0:" + last, at());
        // One more drag crosses into Two, whose first page starts with its title.
        Pages.drag(pv, -120, 0, 0, 0);
        assertEquals("1:1", at());
        assertEquals("Two", loader.getCurPage().getLines().get(0));
        // Turning back from Two's first page lands on One's last page, not its first.
        Pages.drag(pv, 120, 0, 0, 0);
        assertEquals("0:" + last, at());

        // the preload of the chapter after Two, ending once the reader is back in One, is not Two
        loader.nextChapter();
        loader.prevChapter();
        preloaded();
        loader.nextChapter();
        // If the late preload had been accepted as the next chapter, this would show Three's title
        // instead.
        assertEquals("Two", loader.getCurPage().getLines().get(0));
    }

    @Test
    public void aNewSizeSplitsTheNextChapterAgain() throws Exception {
        open(chapter("One", 30, true), chapter("Two", 30, true));
        // Two is preloaded while the view is still 470 px high.
        preloaded();
        pv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pv.layout(0, 0, 320, 300);
        // The page count after this move must match a fresh read at 300 px, so a split made at the
        // old size must not be reused.
        loader.nextChapter();
        int pages = loader.getCurPagesSize();
        // read afresh at the new size
        loader.skipToChapter(1);
        assertEquals(loader.getCurPagesSize(), pages);
    }

    @Test
    public void textSizeAndThemeAreSavedAndNightIsNotADayTheme() throws Exception {
        open(chapter("One", 30, true));
        int pages = loader.getCurPagesSize();
        // A larger text size fits fewer lines per page, so the same text needs more pages.
        pv.setTextSize(60);
        assertTrue(loader.getCurPagesSize() > pages);
        assertFalse(ReadSettingManager.isDefaultTextSize());
        // A new view reads the saved size, not a built-in default.
        assertEquals(60, new PageView(RuntimeEnvironment.getApplication()).getTextSize());
        // After this call isDefaultTextSize is true, so the test treats 42 as the default; the
        // page count must return to its first value.
        pv.setTextSize(42);
        assertTrue(ReadSettingManager.isDefaultTextSize());
        assertEquals(pages, loader.getCurPagesSize());

        pv.setReadTheme(ReadThemeEnum.GREEN);
        // Night mode replaces the paint colour and the saved theme with NIGHT, while GREEN stays
        // remembered as the day theme.
        pv.setNightMode(true);
        assertEquals(ReadThemeEnum.NIGHT.getTextColor(), pv.mTextPaint.getColor());
        assertEquals(ReadThemeEnum.NIGHT, ReadSettingManager.getReadTheme());
        // A day theme set while night mode is on neither ends night mode nor replaces GREEN, which
        // the toggle below brings back.
        pv.setReadTheme(ReadThemeEnum.BLUE);
        assertTrue(new PageView(RuntimeEnvironment.getApplication()).isNightMode());
        pv.toggleNightMode();
        assertEquals(ReadThemeEnum.GREEN, ReadSettingManager.getReadTheme());
        assertEquals(ReadThemeEnum.GREEN.getTextColor(), pv.mTextPaint.getColor());
    }
}
