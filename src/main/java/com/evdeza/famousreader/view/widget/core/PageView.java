/*
 * Renders reader pages as an Android view. onDraw asks the current page animation for a background
 * bitmap and a content bitmap. It paints the battery, time, chapter title and page number into the
 * first, and the page's title and body lines into the second, then lets the animation composite
 * them onto the canvas. Touches go to the animation once they pass the touch slop, except a still
 * tap in the central rectangle, which goes to TouchListener.center(). Page turns come back through
 * pageChangeListener into the DataLoader, and every loader call is guarded by isDataLoaderPrepare.
 * Text size, animation mode, night mode and theme are read from ReadSettingManager in init and
 * written back by the setters.
 */
package com.evdeza.famousreader.view.widget.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.evdeza.famousreader.view.widget.core.animation.AnimAbs;
import com.evdeza.famousreader.view.widget.core.animation.AnimModeEnum;
import com.evdeza.famousreader.view.widget.core.animation.CoverAnim;
import com.evdeza.famousreader.view.widget.core.animation.HorizonAnimAbs;
import com.evdeza.famousreader.view.widget.core.animation.NoneAnim;
import com.evdeza.famousreader.view.widget.core.animation.ScrollAnim;
import com.evdeza.famousreader.view.widget.core.animation.SimulationAnim;
import com.evdeza.famousreader.view.widget.core.animation.SlideAnim;
import com.evdeza.famousreader.view.widget.core.loader.DataLoader;
import com.evdeza.famousreader.view.widget.core.loader.DataLoaderStatusEnum;
import com.evdeza.famousreader.view.widget.core.model.Page;

import java.text.SimpleDateFormat;

public class PageView extends View {
    // 默认提示字体尺寸
    private static final int DEFAULT_TIP_SIZE = 12;
    /**
     * Sp added to the body text size to get the title size.
     */
    private static final int EXTRA_TITLE_SIZE = 4;
    private static final int DEFAULT_MARGIN_WIDTH = 12;
    private static final int DEFAULT_MARGIN_HEIGHT = 28;

    // 段落间距
    public int mTextPara;
    // 行间距
    public int mTextInterval;
    // 文字画笔
    public TextPaint mTextPaint;
    // 标题行间距
    public int mTitleInterval;
    /**
     * Extra space added above the first title line and, in place of the title interval, after the
     * last one.
     */
    public int mTitlePara;
    public Paint mTitlePaint;

    private int mTextSize;
    private int mTitleSize;

    private int mMarginWidth;
    private int mMarginHeight;

    private Paint mBgPaint;
    private Paint mTipPaint;
    private Paint mBatteryPaint;

    // 视图大小
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Set in onSizeChanged to the middle region from 1/5 to 4/5 of the width and 1/3 to 2/3 of the
     * height. For example, 1080x1920 gives (216, 640, 864, 1280).
     */
    private RectF mCenterRect = null;

    // 阅读主题（白天黑夜两大主题）
    private ReadThemeEnum readTheme;
    // 电池电量
    private int curBatteryLevel = 40;

    // 数据加载器是否已准备好
    private boolean isDataLoaderPrepare = false;
    private int tipMarginHeight = ConvertUtils.dp2px(3);
    protected AnimModeEnum curAnimMode;
    /**
     * Replaced on every setAnimMode call; touch handling, computeScroll and onDraw all delegate to
     * whichever instance is current.
     */
    private AnimAbs animAbs;
    private TouchListener touchListener;
    private int curChapterPos = 0;
    private DataLoader dataLoader;
    //是否处于夜间模式
    private boolean curIsNightMode = true;

    private int mStartX = 0;
    private int mStartY = 0;
    /**
     * Becomes true once the pointer leaves the slop square around the ACTION_DOWN point, and
     * resets on the next ACTION_DOWN.
     */
    private boolean isMove = false;
    /**
     * Left edge of the battery frame, written by drawBattery and read by drawTime to place the
     * clock, so the battery must be drawn first.
     */
    private int outFrameLeft = 0;

    // 动画监听类
    private AnimAbs.OnPageChangeListener pageChangeListener = new AnimAbs.OnPageChangeListener() {
        // Returning false tells the animation there is no previous page, which includes the case
        // where no loader is ready yet. On success, horizontal animations switch to their no-cache
        // bitmap.
        @Override
        public boolean prev() {
            if (!isDataLoaderPrepare) return false;
            boolean isPrev = dataLoader.prevPage();
            if (isPrev) {
                if (animAbs instanceof HorizonAnimAbs) {
                    ((HorizonAnimAbs) animAbs).switch2NoneBitmap();
                }
            }
            return isPrev;
        }

        @Override
        public boolean next() {
            if (!isDataLoaderPrepare) return false;
            boolean isNext = dataLoader.nextPage();
            if (isNext) {
                if (animAbs instanceof HorizonAnimAbs) {
                    ((HorizonAnimAbs) animAbs).switch2NoneBitmap();
                }
            }
            return isNext;
        }

        @Override
        public void cancel() {
        }
    };

    private boolean isUpdate = false;

    public PageView(Context context) {
        this(context, null);
    }


    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init only loads settings and paints. animAbs is first created when setAnimMode runs, which
     * onSizeChanged does, so touch, scroll and draw calls depend on that call having happened.
     */
    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 尺寸变化时更新中间点击区域与翻页动画
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The animation is rebuilt with the new size so its bitmaps match the view. The loader is
        // told about the new size only once it is prepared.
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        mCenterRect = new RectF(mViewWidth / 5, mViewHeight / 3, 4 * mViewWidth / 5, 2 * mViewHeight / 3);
        if (isDataLoaderPrepare && dataLoader != null) {
            dataLoader.onSizeChange(w, h);
        }
        setAnimMode(curAnimMode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view keeps receiving the rest of the gesture. ACTION_DOWN is
        // always forwarded, ACTION_MOVE only after the slop is exceeded, and ACTION_UP only when
        // it is not a still tap inside mCenterRect.
        super.onTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                isMove = false;
                animAbs.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // 判断是否大于最小滑动值。
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!isMove) {
                    // Once a move exceeds the slop it stays a move. For example, with a slop of 24
                    // px a 10 px drift is still a tap, but a 30 px drift on either axis is a move.
                    isMove = Math.abs(mStartX - event.getX()) > slop || Math.abs(mStartY - event.getY()) > slop;
                }
                if (isMove) {
                    animAbs.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A still tap in the centre is consumed here, so the animation never sees this
                // ACTION_UP and no page turn starts.
                if (!isMove && mCenterRect.contains(x, y)) {
                    if (touchListener != null) {
                        touchListener.center();
                    }
                    return true;
                }
                animAbs.onTouchEvent(event);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Lets the animation advance its scroller on each frame before the framework's own
        // handling.
        animAbs.scrollAnim();
        super.computeScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: both bitmaps are filled before the animation draws them onto the view
        // canvas.
        drawBackground(animAbs.getBgBitmap());
        drawContent(animAbs.getShowBitmap());
        animAbs.draw(canvas);
    }

    /**
     * 通知 ChapterIsExist
     */
    public void notifyChapterIsExist(int chapterPos) {
        dataLoader.notifyChapterIsExist(chapterPos);
    }

    public void prevChapter() {
        // The chapter navigation methods do nothing until a loader has been prepared.
        if (isDataLoaderPrepare) {
            dataLoader.prevChapter();
            invalidate();
        }
    }

    public void nextChapter() {
        if (isDataLoaderPrepare) {
            dataLoader.nextChapter();
            invalidate();
        }
    }

    public void skipChapter(int chapterPos) {
        if (isDataLoaderPrepare) {
            dataLoader.skipToChapter(chapterPos);
            invalidate();
        }
    }

    public void setDataLoader(DataLoader dataLoader) {
        // The flag stays false while the loader is wired up, so draws and page-turn callbacks
        // during setup ignore it. If this runs before layout the sizes are 0, and the later
        // onSizeChanged passes the real size because the flag is then true.
        isDataLoaderPrepare = false;
        this.dataLoader = dataLoader;
        this.dataLoader.setPageView(this);
        this.dataLoader.onSizeChange(mViewWidth, mViewHeight);
        this.dataLoader.init();
        isDataLoaderPrepare = true;
        invalidate();
    }


    public void updateBattery(int level) {
        curBatteryLevel = level;
        invalidate();
    }

    public void updateTime() {
        // Only redraws; drawTime reads the current clock on every draw.
        invalidate();
    }


    /**
     * @功能 设置字体的大小
     */
    public void setTextSize(int size) {
        // The interval is half the size and the paragraph gap equals the size. The title is the
        // size plus sp2px(4). For example, size 40 with sp2px(4) = 12 gives interval 20, paragraph
        // 40, title 52, title interval 26 and title paragraph 52. The prepared loader then reloads
        // so pages are re-split with the new metrics.
        ReadSettingManager.setTextSize(size);
        mTextSize = size;
        mTextInterval = mTextSize / 2;
        mTextPara = mTextSize;

        mTitleSize = mTextSize + ConvertUtils.sp2px(EXTRA_TITLE_SIZE);
        mTitleInterval = mTitleSize / 2;
        mTitlePara = mTitleSize;

        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);

        if (isDataLoaderPrepare) {
            dataLoader.reload();
        }
        invalidate();
    }

    public void setAnimMode(AnimModeEnum animMode) {
        // The choice is persisted and a fresh animation is built with the current view size.
        // SCROLL also receives 0 and the default vertical margin in pixels, and any unlisted mode
        // falls back to SimulationAnim.
        curAnimMode = animMode;
        ReadSettingManager.setAnimMode(animMode);
        switch (animMode) {
            case NONE:
                animAbs = new NoneAnim(this, mViewWidth, mViewHeight, pageChangeListener);
                break;
            case SIMULATION:
                animAbs = new SimulationAnim(this, mViewWidth, mViewHeight, pageChangeListener);
                break;
            case COVER:
                animAbs = new CoverAnim(this, mViewWidth, mViewHeight, pageChangeListener);
                break;
            case SLIDE:
                animAbs = new SlideAnim(this, mViewWidth, mViewHeight, pageChangeListener);
                break;
            case SCROLL:
                animAbs = new ScrollAnim(this, mViewWidth, mViewHeight, 0, ConvertUtils.dp2px(DEFAULT_MARGIN_HEIGHT), pageChangeListener);
                break;
            default:
                animAbs = new SimulationAnim(this, mViewWidth, mViewHeight, pageChangeListener);
        }
        if (animAbs instanceof HorizonAnimAbs) {
            // 切换到无缓存位图并重绘
            ((HorizonAnimAbs) animAbs).switch2NoneBitmap();
            invalidate();
            ((HorizonAnimAbs) animAbs).switch2NoneBitmap();
            invalidate();
        }
    }

    public boolean toggleNightMode() {
        setNightMode(!curIsNightMode);
        // Returns the state after toggling.
        return curIsNightMode;
    }

    public void setNightMode(boolean isNightMode) {
        curIsNightMode = isNightMode;
        ReadSettingManager.setNightMode(isNightMode);

        if (curIsNightMode) {
            mBatteryPaint.setColor(Color.WHITE);
        } else {
            mBatteryPaint.setColor(Color.BLACK);
        }

        // Night mode forces the NIGHT theme, while day mode restores the theme saved in settings.
        // setReadTheme then recolours every paint, the battery included.
        if (curIsNightMode) {
            setReadTheme(ReadThemeEnum.NIGHT);
        } else {
            setReadTheme(ReadSettingManager.getReadTheme());
        }
    }

    public void setReadTheme(ReadThemeEnum readThemeEnum) {
        readTheme = readThemeEnum;
        // The theme is saved only in day mode, so applying NIGHT never overwrites the stored day
        // theme.
        if (!curIsNightMode) {
            ReadSettingManager.setReadTheme(readThemeEnum);
        }
        mBgPaint.setColor(readTheme.getBgColor());
        mBatteryPaint.setColor(readTheme.getTextColor());
        mTextPaint.setColor(readTheme.getTextColor());
        mTipPaint.setColor(readTheme.getTextColor());
        mTitlePaint.setColor(readTheme.getTextColor());
        invalidate();
    }

    public void setOnTouchListener(TouchListener listener) {
        touchListener = listener;
    }

    public int getTextSize() {
        return mTextSize;
    }


    public boolean isNightMode() {
        return curIsNightMode;
    }

    public int getPageSize() {
        // Reports 0 until a loader is prepared.
        if (isDataLoaderPrepare) {
            return dataLoader.getCurPagesSize();
        }
        return 0;
    }

    /**
     * 初始化阅读配置与画笔
     */
    private void init() {
        //加载默认字号
        mTextSize = ReadSettingManager.getTextSize();
        // Same derivations as setTextSize, applied to the stored size without touching the loader.
        mTitleSize = mTextSize + ConvertUtils.sp2px(EXTRA_TITLE_SIZE);
        //动画模式
        curAnimMode = ReadSettingManager.getAnimMode();
        //当前的主题模式
        curIsNightMode = ReadSettingManager.isNightMode();
        readTheme = ReadSettingManager.getReadTheme();
        // 上下左右边距
        mMarginWidth = ConvertUtils.dp2px(DEFAULT_MARGIN_WIDTH);
        mMarginHeight = ConvertUtils.dp2px(DEFAULT_MARGIN_HEIGHT);
        // 行间距与段落间距
        mTextInterval = mTextSize / 2;
        mTitleInterval = mTitleSize / 2;

        mTextPara = mTextSize;
        mTitlePara = mTitleSize;
        // 页面背景画笔
        mBgPaint = new Paint();
        mBgPaint.setColor(readTheme.getBgColor());
        // 电池画笔
        mBatteryPaint = new Paint();
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setDither(true);
        if (curIsNightMode) {
            mBatteryPaint.setColor(Color.WHITE);
        } else {
            mBatteryPaint.setColor(Color.BLACK);
        }
        // 提示文字的画笔
        mTipPaint = new Paint();
        mTipPaint.setColor(readTheme.getTextColor());
        mTipPaint.setTextAlign(Paint.Align.LEFT);
        mTipPaint.setTextSize(ConvertUtils.sp2px(DEFAULT_TIP_SIZE));
        mTipPaint.setAntiAlias(true);
        mTipPaint.setSubpixelText(true);
        // Title的画笔
        mTitlePaint = new TextPaint();
        mTitlePaint.setColor(readTheme.getTextColor());
        mTitlePaint.setTextSize(mTitleSize);
        // The title is both bold and stroked, which makes it heavier than the body text.
        mTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTitlePaint.setAntiAlias(true);
        // 文本的画笔
        mTextPaint = new TextPaint();
        mTextPaint.setColor(readTheme.getTextColor());
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
    }

    private void drawBackground(Bitmap bitmap) {
        // Draws into the animation's background bitmap, not the view canvas. The chapter title and
        // page number need the loader, so before setup only the battery and time appear.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(readTheme.getBgColor());
        //显示电池
        drawBattery(canvas);
        //显示时间
        drawTime(canvas);
        if (isDataLoaderPrepare) {
            //显示章节
            drawChapterTitle(canvas);
            //显示页数
            drawChapterPage(canvas);
        }
    }

    /**
     * 绘制电池的显示
     */
    private void drawBattery(Canvas canvas) {
        // The battery sits at the bottom right, inside mMarginWidth horizontally and
        // tipMarginHeight from the bottom edge. The frame is as wide as "xxx" in the tip paint and
        // as tall as the tip text size, with a 2 dp head on its right.
        int right = mViewWidth - mMarginWidth;
        int bottom = mViewHeight - tipMarginHeight;
        int tipWidth = (int) mTipPaint.measureText("xxx");
        int tipHeight = (int) mTipPaint.getTextSize();
        int batterHeight = ConvertUtils.dp2px(6);
        // 电池头
        int headLeft = right - ConvertUtils.dp2px(2);
        int headTop = bottom - (tipHeight + batterHeight) / 2;
        int headBottom = batterHeight + headTop - ConvertUtils.dp2px(2);
        Rect rectB = new Rect(headLeft, headTop, right, headBottom);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectB, mBatteryPaint);
        // 外电池框
        int rect_right = headLeft;
        outFrameLeft = rect_right - tipWidth;
        int rect_left = outFrameLeft;
        int rect_top = bottom - tipHeight;
        int rect_bottom = bottom - ConvertUtils.dp2px(2);
        Rect outRect = new Rect(rect_left, rect_top, rect_right, rect_bottom);
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(1);

        canvas.drawRect(outRect, mBatteryPaint);
        // 内电池
        float innerPadding = 1;
        // The fill leaves 1 px padding plus the 1 px stroke on each side. For example, a 60 px
        // frame at 40 % gives (60 - 2 - 1) * 0.4 = 22.8 px.
        float innerWidth = (outRect.width() - 2 * innerPadding - 1) * (curBatteryLevel / 100.0f);
        RectF innerRect = new RectF(
                rect_left + innerPadding + 1,
                rect_top + innerPadding + 1,
                rect_left + innerPadding + 1 + innerWidth,
                rect_bottom - innerPadding - 1
        );
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(innerRect, mBatteryPaint);
    }

    /**
     * 绘制时间
     */
    private void drawTime(Canvas canvas) {
        // Puts the text descent tipMarginHeight above the bottom edge. The clock's right edge ends
        // 4 dp left of the battery frame.
        float y = mViewHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight;
        String timeString = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("HH:mm"));
        float x = outFrameLeft - mTipPaint.measureText(timeString) - ConvertUtils.dp2px(4);
        canvas.drawText(timeString, x, y, mTipPaint);
    }

    /**
     * 绘制标题
     */
    private void drawChapterTitle(Canvas canvas) {
        // FontMetrics.top is negative, so subtracting it puts the top of the text tipMarginHeight
        // below the view top.
        float y = tipMarginHeight - mTipPaint.getFontMetrics().top;
        // The title is drawn once loading has finished, or earlier if a non-empty chapter list is
        // already available.
        if (dataLoader.getLoadStatus() == DataLoaderStatusEnum.FINISH) {
            canvas.drawText(dataLoader.getChapterTitle(), mMarginWidth, y, mTipPaint);
        } else if ((dataLoader.getChapters() != null) && (dataLoader.getChapters().size() != 0)) {
            // 未加载完成但已有章节列表
            canvas.drawText(dataLoader.getChapterTitle(), mMarginWidth, y, mTipPaint);
        }
    }

    /**
     * 绘制页码
     */
    private void drawChapterPage(Canvas canvas) {
        // The page counter shares the clock's baseline at the bottom left and appears only when
        // loading has finished, as "position/count" from the loader.
        float y = mViewHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight;
        if (dataLoader.getLoadStatus() == DataLoaderStatusEnum.FINISH) {
            canvas.drawText(dataLoader.getCurPagePosition() + "/" + dataLoader.getCurPagesSize(), mMarginWidth, y, mTipPaint);
        }
    }

    /**
     * 绘制页面内容
     */
    private void drawContent(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        // Only scroll mode clears the content bitmap with the background colour; other modes draw
        // the text over whatever the bitmap already holds.
        if (curAnimMode == AnimModeEnum.SCROLL) {//滚动模式
            canvas.drawColor(readTheme.getBgColor());
        }
        if (!isDataLoaderPrepare) {
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // top - bottom is negative. For example, top -40 and bottom 10 give -50, so on a 1920
            // px view the baseline lands at (1920 + 50) / 2 = 985.
            float textHeight = fontMetrics.top - fontMetrics.bottom;
            String str = "还没获取到书籍数据，请耐心等待";
            float textWidth = mTextPaint.measureText(str);
            float pivotX = (mViewWidth - textWidth) / 2;
            float pivotY = (mViewHeight - textHeight) / 2;
            canvas.drawText(str, pivotX, pivotY, mTextPaint);
            return;
        }
        if (dataLoader.getLoadStatus() == DataLoaderStatusEnum.FINISH) {
            // 基准点
            float baseY;
            if (curAnimMode == AnimModeEnum.SCROLL) {
                //滚动模式初始子条目
                baseY = -mTextPaint.getFontMetrics().top;
            } else {
                baseY = mMarginHeight - mTextPaint.getFontMetrics().top;
            }
            // 一行的高度，内部换行的高度,标题行高，标题末行高
            int lineHeight = mTextInterval + (int) mTextPaint.getTextSize();
            int paraLineHeight = mTextPara + (int) mTextPaint.getTextSize();
            int titleLineHeight = mTitleInterval + (int) mTitlePaint.getTextSize();
            int titleLastLineHeight = mTitlePara + (int) mTextPaint.getTextSize();
            // 当前页的内容
            Page page = dataLoader.getCurPage();
            // 当前绘制的标题行号
            int titleLine = 0;
            // 绘制标题内容
            for (int i = 0; i < page.getTitleLines(); i++) {
                // titleLine is 1-based, so the first and last title lines can be recognised for
                // their extra spacing.
                titleLine = i + 1;
                String textLine = page.getLines().get(i);
                // 设置顶部间距
                if (titleLine == 1) {
                    baseY += mTitlePara;
                }

                // 绘制文字  居中
                float startX = (int) (mViewWidth - mTitlePaint.measureText(textLine)) / 2;
                canvas.drawText(textLine, startX, baseY, mTitlePaint);
                // 设置尾部间距
                if (titleLine == page.getTitleLines()) {
                    baseY += titleLastLineHeight;
                } else {
                    // 行间距
                    baseY += titleLineHeight;
                }
            }
            // 绘制正文内容
            for (int i = page.getTitleLines(); i < page.getLines().size(); i++) {
                String textLine = page.getLines().get(i);
                //字体起始X点
                float startX = mMarginWidth;
                //绘制文字
                canvas.drawText(textLine, startX, baseY, mTextPaint);
                if (textLine.endsWith("\n")) {
                    baseY += paraLineHeight;
                } else {
                    //换行，再加上行间距
                    baseY += lineHeight;
                }
            }
        } else {
            // Any status without a case leaves the tip empty, so nothing visible is drawn.
            String tip = "";
            switch (dataLoader.getLoadStatus()) {
                case LOADING:
                    tip = "正在拼命加载中...";
                    break;
                case ERROR:
                    tip = "加载失败(点击边缘重试)";
                    break;
                case EMPTY:
                    tip = "文章内容为空";
                    break;
                default:
                    break;
            }

            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float textHeight = fontMetrics.top - fontMetrics.bottom;
            float textWidth = mTextPaint.measureText(tip);
            float pivotX = (mViewWidth - textWidth) / 2;
            float pivotY = (mViewHeight - textHeight) / 2;
            canvas.drawText(tip, pivotX, pivotY, mTextPaint);
        }
    }

    // 监听器模式 监测中间的点击区域
    public interface TouchListener {
        void center();
    }
}
