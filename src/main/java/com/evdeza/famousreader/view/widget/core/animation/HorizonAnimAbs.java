package com.evdeza.famousreader.view.widget.core.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Horizontal page turns. The whole page (background and text) is painted into one bitmap; the
 * other one keeps the page shown before the turn.
 */
public abstract class HorizonAnimAbs extends AnimAbs {
    // 翻页前的页面
    protected Bitmap mCurBitmap;
    // 当前绘制的页面
    protected Bitmap mNextBitmap;

    public HorizonAnimAbs(View view, int w, int h, OnPageChangeListener listener) {
        super(view, w, h, listener);
        // This constructor passes zero margins, so both bitmaps are full view size and can swap
        // roles.
        mCurBitmap = mBgBitmap;
        mNextBitmap = mShowBitmap;
    }

    /**
     * Keeps the page just shown as the old page and hands the other bitmap to the view to paint
     * the new page into.
     */
    public void switch2NoneBitmap() {
        // Call this before painting a new page. Otherwise the old page is overwritten and the turn
        // shows the new page twice.
        Bitmap bitmap = mCurBitmap;
        mCurBitmap = mNextBitmap;
        mNextBitmap = bitmap;
    }

    @Override
    public Bitmap getBgBitmap() {
        return mNextBitmap;
    }

    @Override
    public Bitmap getShowBitmap() {
        return mNextBitmap;
    }

    @Override
    protected void drawStatic(Canvas canvas) {
        canvas.drawBitmap(mNextBitmap, 0, 0, null);
    }
}
