/*
 * Scrolls page content vertically inside the margins over a fixed background. After each completed
 * turn the two content bitmaps swap, so mCurBitmap keeps the previous page and mShowBitmap
 * receives the new one. drawMove stacks them one page height apart, shifted by the drag offset.
 */
package com.evdeza.famousreader.view.widget.core.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 滚动：页面内容在上下边距之间竖直滚动，背景（标题、页码、时间、电量）不动。
 * The content bitmap is the view less the margins; a second one keeps the page shown before the
 * turn.
 */
public class ScrollAnim extends AnimAbs {
    private final int mMarginWidth;
    private final int mMarginHeight;
    // 翻页前的页面内容
    private Bitmap mCurBitmap;

    public ScrollAnim(View view, int w, int h, int marginWidth, int marginHeight, OnPageChangeListener listener) {
        super(view, w, h, marginWidth, marginHeight, listener);
        mMarginWidth = marginWidth;
        mMarginHeight = marginHeight;
        mVertical = true;
        mCurBitmap = Bitmap.createBitmap(mShowBitmap.getWidth(), mShowBitmap.getHeight(), Bitmap.Config.RGB_565);
    }

    @Override
    protected int pageSize() {
        return mShowBitmap.getHeight();
    }

    @Override
    protected boolean turn(boolean next) {
        // Swapping only on a completed turn keeps both bitmaps in place when a turn is cancelled.
        boolean turned = super.turn(next);
        if (turned) {
            // the page just shown is kept, the view paints the new one into the other bitmap
            Bitmap bitmap = mCurBitmap;
            mCurBitmap = mShowBitmap;
            mShowBitmap = bitmap;
        }
        return turned;
    }

    @Override
    protected void drawMove(Canvas canvas) {
        canvas.drawBitmap(mBgBitmap, 0, 0, null);
        canvas.save();
        // Clipping to the content area hides whatever scrolls past the margins, so the background
        // stays uncovered there.
        canvas.clipRect(mMarginWidth, mMarginHeight, mViewWidth - mMarginWidth, mViewHeight - mMarginHeight);
        float top = mMarginHeight + offset();
        // Forward, the old page is drawn at the offset and the new one a page below it; backward,
        // the new one sits a page above.
        if (isNext) {
            canvas.drawBitmap(mCurBitmap, mMarginWidth, top, null);
            canvas.drawBitmap(mShowBitmap, mMarginWidth, top + pageSize(), null);
        } else {
            canvas.drawBitmap(mShowBitmap, mMarginWidth, top - pageSize(), null);
            canvas.drawBitmap(mCurBitmap, mMarginWidth, top, null);
        }
        canvas.restore();
    }

    @Override
    protected void drawStatic(Canvas canvas) {
        canvas.drawBitmap(mBgBitmap, 0, 0, null);
        canvas.drawBitmap(mShowBitmap, mMarginWidth, mMarginHeight, null);
    }
}
