/*
 * Cover turn: the top page slides over or off a lower page that stays still.
 */
package com.evdeza.famousreader.view.widget.core.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 覆盖：上层页面滑出（或滑入）盖住下层页面，下层页面不动
 */
public class CoverAnim extends HorizonAnimAbs {

    public CoverAnim(View view, int w, int h, OnPageChangeListener listener) {
        super(view, w, h, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        // For next, d is in [-width, 0], so the old page at -270 of 1080 is a quarter off screen;
        // for prev, the new page slides in from d - width.
        float d = offset();
        if (isNext) {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
            canvas.drawBitmap(mCurBitmap, d, 0, null);
        } else {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            canvas.drawBitmap(mNextBitmap, d - mViewWidth, 0, null);
        }
    }
}
