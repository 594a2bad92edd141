/*
 * Slides both pages together horizontally by the drag offset, with the other page one view width
 * beside the current one: to its right when going forward, to its left when going back.
 */
package com.evdeza.famousreader.view.widget.core.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 滑动：两页一起移动
 */
public class SlideAnim extends HorizonAnimAbs {

    public SlideAnim(View view, int w, int h, OnPageChangeListener listener) {
        super(view, w, h, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float d = offset();
        if (isNext) {
            canvas.drawBitmap(mCurBitmap, d, 0, null);
            canvas.drawBitmap(mNextBitmap, d + mViewWidth, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, d - mViewWidth, 0, null);
            canvas.drawBitmap(mCurBitmap, d, 0, null);
        }
    }
}
