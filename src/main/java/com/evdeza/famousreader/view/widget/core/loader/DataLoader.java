/*
 * Splits book chapters into screen pages for a reading view and tracks which chapter and page are
 * shown. A subclass supplies openChapter. loadChapterContent reads the title and then each
 * non-blank line, wraps the text with the view's paints to the visible width, and starts a new
 * page when the remaining height drops below zero. The navigation methods move curPage within
 * curPages, and at a chapter edge they swap in the preloaded next chapter or the weakly held
 * previous one before reading from the source. While the status is LOADING, page turns act as
 * chapter turns, and notifyChapterIsExist reloads the waiting chapter. The chapters, setPageView
 * and the listener must be in place before onSizeChange gives a positive size, because init then
 * paginates, invalidates the view and may report a missing chapter.
 */
package com.evdeza.famousreader.view.widget.core.loader;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evdeza.famousreader.view.widget.core.Charset;
import com.evdeza.famousreader.view.widget.core.PageView;
import com.evdeza.famousreader.view.widget.core.model.Chapter;
import com.evdeza.famousreader.view.widget.core.model.Page;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 负责处理页面数据
 */
public abstract class DataLoader {

    protected static final int DEFAULT_MARGIN_WIDTH = 12; // 默认的左右边距
    protected static final int DEFAULT_MARGIN_HEIGHT = 28; // 默认的上下边距

    // 章节目录
    protected List<Chapter> chapters;
    // 当前的状态
    protected DataLoaderStatusEnum curLoaderStatus = DataLoaderStatusEnum.LOADING;
    // 绘制视图
    private PageView mView;
    // 阅读器的宽高等
    protected int mMarginWidth = ConvertUtils.dp2px(DEFAULT_MARGIN_WIDTH); // 左右与边缘的距离
    /**
     * Both margins are converted from dp to pixels once, when the object is created. The visible
     * size subtracts each margin twice, once for each side.
     */
    protected int mMarginHeight = ConvertUtils.dp2px(DEFAULT_MARGIN_HEIGHT); // 上下与边缘的距离
    protected int mDisplayWidth; // 屏幕宽
    protected int mDisplayHeight; // 屏幕高
    /**
     * Both visible sizes stay 0 until onSizeChange runs, so init does nothing before the first
     * layout.
     */
    protected int mVisibleWidth; // 绘制内容宽
    protected int mVisibleHeight; // 绘制内容高

    // 页面是否初始化
    protected boolean isPrepare = false;

    /**
     * 记录一开始进入时章节内的页位置
     */
    protected int curChapterPagePos = 0;
    /**
     * 当前章节位置
     */
    protected int curChapterPos = 0;
    // 监听器
    protected OnPageChangeListener listener;
    protected Charset mCharset;

    /**
     * Its position is the index into curPages. skipToChapter keeps reusing the same object and
     * resets its position to 0.
     */
    private Page curPage;//当前页

    private List<Page> curPages;//当前章节页列表

    /**
     * Filled either by the background preload or by loadPrevChapter with the chapter being left.
     * loadNextChapter consumes it and clears it.
     */
    private List<Page> nextPages;//下一章节页列表

    /**
     * Held weakly so the previous chapter's pages can be collected. In that case loadPrevChapter
     * reads the chapter again.
     */
    private WeakReference<List<Page>> mWeakPrePageList;//上一章节页列表

    public int getCurChapterPos() {
        return curChapterPos;
    }

    public void setCurChapterPos(int curChapterPos) {
        this.curChapterPos = curChapterPos;
    }

    public void setPageView(PageView view) {
        this.mView = view;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public DataLoaderStatusEnum getLoadStatus() {
        return curLoaderStatus;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    /**
     * 获取当前章节名称
     */
    public String getChapterTitle() {
        return chapters.get(curChapterPos).getTitle();
    }

    /**
     * 当前章节页数量
     */
    public int getCurPagesSize() {
        return curPages.size();
    }

    /**
     * 当前页
     */
    public Page getCurPage() {
        return curPage;
    }

    /**
     * 获得页面的位置（从1开始）
     */
    public int getCurPagePosition() {
        // Page positions are 0-based indexes into curPages, so page index 0 is shown as 1.
        return curPage.getPosition() + 1;
    }

    /**
     * 初始化
     */
    public void init() {
        // Runs at most once. It needs a positive visible area, which only onSizeChange sets.
        if (!isPrepare && mVisibleHeight > 0 && mVisibleWidth > 0) {
            // 改变状态
            isPrepare = true;
            skipToChapter(curChapterPos);
            mView.invalidate();
        }
    }

    /**
     * 通知章节是否存在
     */
    public void notifyChapterIsExist(int chapterPos) {
        // Notifications for any other chapter, or arriving after the chapter finished loading, are
        // ignored. If the reload fails again, the status stays LOADING and a later notification
        // can retry.
        if (chapterPos == curChapterPos && curLoaderStatus == DataLoaderStatusEnum.LOADING) {
            LogUtils.d("是改章节啦，刷新刷新刷新");
            reload();
            mView.invalidate();
        }
    }

    /**
     * 尺寸方向改变
     */
    public void onSizeChange(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        // 设置宽高
        mVisibleWidth = mDisplayWidth - mMarginWidth * 2;
        mVisibleHeight = mDisplayHeight - mMarginHeight * 2;
        // 如果已加载完成，则按新尺寸重新分页
        if (curLoaderStatus == DataLoaderStatusEnum.FINISH) {
            // Line breaks depend on the visible size, so the chapter is paginated again and the
            // cached neighbour chapters are dropped. The old page index is clamped to the new last
            // page, e.g. index 7 with 5 new pages becomes 4.
            mWeakPrePageList = null;
            nextPages = null;
            curPages = loadChapterContent(curChapterPos);
            if (curPages == null) {
                // The listener must be set here; unlike invokePageChangeListener, this call has no
                // null check.
                listener.chapterNotFound(curChapterPos);
            } else {
                curPage = curPages.get(curPage == null ? 0 : Math.min(curPage.getPosition(), curPages.size() - 1));
            }
        } else {
            // Before the first successful load, a size change finishes initialisation instead of
            // repaginating.
            init();
        }
    }

    /**
     * 当前章节在显示时被改变
     */
    public void reload() {
        // 如果获取到的页面不为空，那么就从该页面开始浏览。如果为空，那么就从初位置开始。
        mWeakPrePageList = null;
        nextPages = null;
        curPages = loadChapterContent(curChapterPos);
        // Still unreadable: the chapter stays LOADING, so a later notification reloads it.
        if (curPages == null) {
            curLoaderStatus = DataLoaderStatusEnum.LOADING;
            return;
        }
        //新老页面保持一致
        if (curPage == null) {
            // Before any page has been shown, the page saved for the first opening is used.
            curPage = curPages.get(curChapterPagePos);
        } else if (curPage.getPosition() >= curPages.size()) {
            //旧页面的位置超过新页面的size
            curPage.setPosition(curPages.size() - 1);
        }

        // Looks the page up again so that curPage refers to the object in the new list.
        curPage = curPages.get(curPage.getPosition());

        curLoaderStatus = DataLoaderStatusEnum.FINISH;
    }

    /**
     * 跳转到上一章
     */
    public boolean prevChapter() {
        // On success the reader opens the previous chapter at its first page. If the content is
        // missing, the status stays LOADING and the chapter was already reported.
        boolean loadPrevChapterResult = loadPrevChapter();
        if (loadPrevChapterResult && curLoaderStatus == DataLoaderStatusEnum.FINISH) {
            curPage = curPages.get(0);
            invokePageChangeListener();
        }
        return loadPrevChapterResult;
    }

    /**
     * 跳转到下一章
     */
    public boolean nextChapter() {
        boolean loadNextChapterResult = loadNextChapter();
        if (loadNextChapterResult && curLoaderStatus == DataLoaderStatusEnum.FINISH) {
            curPage = curPages.get(0);
            invokePageChangeListener();
        }
        return loadNextChapterResult;
    }

    /**
     * 跳转到某一章
     *
     * @param chapterPos       跳转的章节
     */
    public void skipToChapter(int chapterPos) {
        // Set LOADING first so that if the content is missing the loader stays LOADING.
        // notifyChapterIsExist can then reload this chapter.
        curLoaderStatus = DataLoaderStatusEnum.LOADING;

        // The saved page belongs to the chapter first opened, until a page is shown: a jump after
        // that, or to another chapter, opens at the chapter's first page.
        if (curPage != null || chapterPos != curChapterPos) {
            curChapterPagePos = 0;
        }
        curChapterPos = chapterPos;
        //清空老数据
        mWeakPrePageList = null;
        nextPages = null;
        // Resetting the position means that if loading fails, a later reload starts at the
        // chapter's first page.
        if (curPage != null) {
            //清空老页面位置数据
            curPage.setPosition(0);
        }

        curPages = loadChapterContent(curChapterPos);
        // 章节内容不存在
        if (curPages == null) {
            listener.chapterNotFound(curChapterPos);
            return;
        }

        //加载下一章内容
        preLoadNextChapter();

        curLoaderStatus = DataLoaderStatusEnum.FINISH;
        // The saved page on the first opening, else the first page (cleared above).
        curPage = curPages.get(curChapterPagePos);
        invokePageChangeListener();
    }

    /**
     * 翻上一页
     */
    public boolean prevPage() {
        // isLoading also shows a toast. The current chapter has no pages, so moving back goes
        // straight to the previous chapter.
        if (isLoading()) {
            //仍在加载中，则丢弃上一章缓存并直接进入上一章
            mWeakPrePageList = null;
            return prevChapter();
        }
        Page prevPage = getPrevPage();
        if (prevPage != null) {
            curPage = prevPage;
        } else {
            // 读上一章
            boolean loadPrevChapterResult = loadPrevChapter();

            if (!loadPrevChapterResult) {
                return false;
            }
            if (curLoaderStatus == DataLoaderStatusEnum.FINISH) {
                // Going back across a chapter boundary lands on the last page of the previous
                // chapter.
                curPage = curPages.get(curPages.size() - 1);
            }
        }
        invokePageChangeListener();
        return true;
    }

    /**
     * 翻下一页
     */
    public boolean nextPage() {
        // The waiting chapter has no pages, so moving forward loads the chapter after it.
        if (isLoading()) {
            //之前未加载完成，则直接进入待加载的下一章
            return nextChapter();
        }
        Page nextPage = getNextPage();
        if (nextPage != null) {
            curPage = nextPage;
        } else {
            // 到达章尾，滑到下一章
            boolean loadNextChapterResult = loadNextChapter();

            //下一章不存在
            if (!loadNextChapterResult) {
                return false;
            }
            if (curLoaderStatus == DataLoaderStatusEnum.FINISH) {
                curPage = curPages.get(0);
            }
        }
        invokePageChangeListener();
        return true;
    }

    /**
     * 装载上一章节的内容
     */
    protected boolean loadPrevChapter() {
        // Returning false tells callers that nothing changed; the position and status are
        // untouched.
        if (curChapterPos - 1 < 0) {
            ToastUtils.showShort("已经没有上一章了");
            return false;
        }
        curLoaderStatus = DataLoaderStatusEnum.LOADING;
        int loadPrevChapterPos = curChapterPos - 1;

        //加载新章前当前章放到下一章缓存中
        nextPages = curPages;
        if (mWeakPrePageList != null && mWeakPrePageList.get() != null) {
            //上一章缓存存在则不再加载
            curPages = mWeakPrePageList.get();
            mWeakPrePageList = null;
        } else {
            curPages = loadChapterContent(loadPrevChapterPos);
        }

        //当前指向新章
        curChapterPos = loadPrevChapterPos;

        if (curPages != null) {
            curLoaderStatus = DataLoaderStatusEnum.FINISH;
        } else {
            curLoaderStatus = DataLoaderStatusEnum.LOADING;
            // The reused page object is reset so that a later reload of this chapter starts at its
            // first page.
            curPage.setPosition(0);
            listener.chapterNotFound(loadPrevChapterPos);
        }
        return true;
    }

    /**
     * 装载下一章节的内容
     */
    protected boolean loadNextChapter() {
        // The bound check uses the chapter list size, so this never steps past the last chapter.
        if (curChapterPos + 1 >= chapters.size()) {
            ToastUtils.showShort("已经没有下一章了");
            return false;
        }
        curLoaderStatus = DataLoaderStatusEnum.LOADING;
        int loadNextChapterPos = curChapterPos + 1;

        //加载新章前当前章存入上一章缓存
        if (curPages != null) {
            // The current pages are copied into a new list and held only weakly, as the previous
            // chapter.
            mWeakPrePageList = new WeakReference<List<Page>>(new ArrayList(curPages));
        }

        if (nextPages != null) {
            //若下一章列表已存在则直接用
            curPages = nextPages;
            nextPages = null;
        } else {
            curPages = loadChapterContent(loadNextChapterPos);
        }
        curChapterPos = loadNextChapterPos;
        if (curPages != null) {
            curLoaderStatus = DataLoaderStatusEnum.FINISH;
            // now preload the next chapter.
            preLoadNextChapter();
        } else {
            curLoaderStatus = DataLoaderStatusEnum.LOADING;
            curPage.setPosition(0);
            listener.chapterNotFound(loadNextChapterPos);
        }
        return true;
    }

    /**
     * 预加载下一章的内容
     */
    protected void preLoadNextChapter() {
        // The index is captured now. The background task loads the chapter after it, and its
        // result is kept only while this is still the current chapter.
        int nextChapterPos = curChapterPos;

        // 下一章超出目录则不预加载
        if (nextChapterPos + 1 >= chapters.size()) {
            return;
        }

        // The chapter is read on an IO worker thread through the utility library's thread pool.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<Page>>() {

            @Nullable
            @Override
            public List<Page> doInBackground() throws Throwable {
                return loadChapterContent(nextChapterPos + 1);
            }

            @Override
            public void onSuccess(@Nullable List<Page> result) {
                // A read failure gives null, which leaves nextPages empty so loadNextChapter reads
                // the chapter itself. Once the reader has left the chapter the result is dropped.
                if (nextChapterPos == curChapterPos) {
                    nextPages = result;
                }
            }
        });

    }

    /**
     * 获取上一个页面
     */
    protected Page getPrevPage() {
        // Returns null on the first page, which prevPage treats as the start of the chapter.
        int posPage = curPage.getPosition();
        posPage--;
        if (posPage < 0) {
            return null;
        }
        return curPages.get(posPage);
    }

    /**
     * 获取下一个页面
     */
    protected Page getNextPage() {
        if (curPage != null) {
            int pos = curPage.getPosition();
            pos++;
            // Returns null past the last page, which nextPage treats as the end of the chapter.
            if (pos >= curPages.size()) {
                return null;
            }
            return curPages.get(pos);
        }
        return new Page();
    }

    /**
     * 是正在加载中
     */
    protected boolean isLoading() {
        boolean b = curLoaderStatus == DataLoaderStatusEnum.LOADING;
        if (b) {
            ToastUtils.showShort("正在加载中，请稍等");
        }
        return b;
    }


    /**
     * 根据章节位置加载章节的分页内容
     */
    private List<Page> loadChapterContent(int catalogIndex) {
        // The index must lie within chapters, otherwise get throws.
        return loadChapterContent(chapters.get(catalogIndex));
    }

    /**
     * 读取章节内容并按显示区域分页，读取失败时返回null
     */
    private List<Page> loadChapterContent(Chapter chapter) {
        String lineText;
        try {
            // try-with-resources closes the reader even when a read fails.
            try (BufferedReader bufferedReader = openChapter(chapter)) {
                List<Page> pageList = new ArrayList<>();
                Page curPage;
                ArrayList<String> lines = new ArrayList<>();
                // 当前处理的是否为标题（先处理标题，再处理正文）
                boolean isTitle = true;
                // The remaining height on the page being filled. Each line subtracts its text size
                // and then the line interval.
                int curLineMarginHeight = mVisibleHeight;
                int titleLineCount = 0;
                int charCount;
                // The title is laid out first, as its own paragraph, with the title paint; after
                // it, lines come from the reader.
                lineText = chapter.getTitle();

                while (true) {
                    String inputSrc;
                    if (!isTitle) {
                        lineText = bufferedReader.readLine();
                        //读取不到数据了
                        if (lineText == null) {
                            break;
                        }
                    }
                    if (!isTitle) {
                        // Removes every whitespace character, including inner ones, so a line of
                        // only spaces is skipped.
                        inputSrc = lineText.replaceAll("\\s", "");
                        if (inputSrc.equals("")) {
                            continue;
                        }
                        // Converted to full-width; the two leading spaces become the paragraph
                        // indent, and the trailing newline ends the paragraph.
                        lineText = StringUtils.toSBC("  " + inputSrc + "\n");
                    } else {
                        // The title paragraph spacing is reserved before the title's first line.
                        curLineMarginHeight -= mView.mTitlePara;
                    }
                    //段落加载中
                    while (lineText.length() > 0) {
                        //扣除一行文字的高度
                        if (isTitle) {
                            curLineMarginHeight -= mView.mTitlePaint.getTextSize();
                        } else {
                            curLineMarginHeight -= mView.mTextPaint.getTextSize();
                        }

                        //超过显示高度，新建一页后重新计算当前行
                        if (curLineMarginHeight < 0) {
                            // 新建一页
                            curPage = new Page();
                            curPage.setPosition(pageList.size());
                            curPage.setLines(new ArrayList<>(lines));
                            curPage.setTitle(chapter.getTitle());
                            curPage.setTitleLines(titleLineCount);
                            pageList.add(curPage);
                            lines.clear();

                            curLineMarginHeight = mVisibleHeight;
                            titleLineCount = 0;
                            continue;
                        }

                        //统计一行可绘制文字个数
                        if (isTitle) {
                            // breakText returns how many characters fit in the visible width; for
                            // example, if 20 fit, the first 20 become a line and the rest loops
                            // again.
                            charCount = mView.mTitlePaint.breakText(lineText, true, mVisibleWidth, null);
                        } else {
                            charCount = mView.mTextPaint.breakText(lineText, true, mVisibleWidth, null);
                        }

                        inputSrc = lineText.substring(0, charCount);
                        //单独的换行不占一行
                        if (!inputSrc.equals("\n")) {
                            lines.add(inputSrc);
                            if (isTitle) {
                                titleLineCount++;
                                curLineMarginHeight -= mView.mTitleInterval;
                            } else {
                                curLineMarginHeight -= mView.mTextInterval;
                            }
                        }
                        lineText = lineText.substring(charCount);
                    }

                    //正文段落结束，用段间距替换行间距
                    if (!isTitle && lines.size() != 0) {
                        // The last line's interval is replaced by the paragraph gap; for example,
                        // interval 10 and gap 20 remove 10 more from the height.
                        curLineMarginHeight = curLineMarginHeight - mView.mTextPara + mView.mTextInterval;
                    }

                    //处理完标题后，处理正文内容
                    if (isTitle) {
                        // The same swap after the title, using the title gap and interval; body
                        // text then follows.
                        curLineMarginHeight = curLineMarginHeight - mView.mTitlePara + mView.mTitleInterval;
                        isTitle = false;
                    }
                }

                // 剩余的行组成最后一页
                if (lines.size() != 0) {
                    curPage = new Page();
                    curPage.setPosition(pageList.size());
                    curPage.setLines(new ArrayList<>(lines));
                    curPage.setTitle(chapter.getTitle());
                    curPage.setTitleLines(titleLineCount);
                    pageList.add(curPage);
                    lines.clear();
                }

                // 没有任何内容时放一个空页
                if (pageList.size() == 0) {
                    curPage = new Page();
                    curPage.setLines(new ArrayList<>(1));
                    pageList.add(curPage);
                }

                return pageList;
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 打开章节内容的读取流
     *
     * @param chapter 章节
     * @return BufferedReader
     * @throws IOException
     */
    protected abstract BufferedReader openChapter(Chapter chapter) throws IOException;

    /**
     * 通知页面改变
     */
    private void invokePageChangeListener() {
        // A missing listener is skipped here, so page changes can happen without one.
        if (listener != null) {
            listener.pageChange(curChapterPos, curPage.getPosition());
        }
    }

    /**
     * chapterNotFound is called whenever a chapter read returns null; pageChange gives the 0-based
     * chapter and page indexes.
     */
    public interface OnPageChangeListener {

        /**
         * 章节内容不存在
         */
        void chapterNotFound(int catalogIndex);

        /**
         * 换页
         */
        void pageChange(int curChapterPos, int curPagePos);

    }

}
