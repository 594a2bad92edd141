/*
 * Turns pages with no motion: starting the animation finishes it at once.
 */
package com.evdeza.famousreader.view.widget.core.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 无动画：页面立即切换
 */
public class NoneAnim extends HorizonAnimAbs {

    public NoneAnim(View view, int w, int h, OnPageChangeListener listener) {
        super(view, w, h, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        // A cancelled turn keeps showing the current page; otherwise the next page is drawn whole.
        canvas.drawBitmap(isCancel ? mCurBitmap : mNextBitmap, 0, 0, null);
    }

    @Override
    protected void startAnim() {
        finishAnim();
    }
}
