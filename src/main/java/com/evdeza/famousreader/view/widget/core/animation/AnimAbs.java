package com.evdeza.famousreader.view.widget.core.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Page turn animation: owns the background and content bitmaps the view paints into, turns the
 * page through the listener and finishes the turn with a Scroller driven by computeScroll.
 * The turn is decided by the first drag direction, or by the tapped half of the view; a drag that
 * last moved back cancels the turn, which is then undone through the opposite listener call.
 */
public abstract class AnimAbs {
    /**
     * Milliseconds for a full-page scroll. Shorter remaining distances scale it down.
     */
    private static final int ANIM_DURATION = 400;

    protected final View mView;
    protected final Scroller mScroller;
    protected final OnPageChangeListener mListener;
    protected final int mViewWidth;
    protected final int mViewHeight;
    protected Bitmap mBgBitmap;
    protected Bitmap mShowBitmap;
    // Vertical animations follow the y axis instead of x.
    protected boolean mVertical = false;

    protected float mStartX, mStartY, mTouchX, mTouchY;
    private float mLastX, mLastY;
    private boolean isMove;
    // The gesture found no page to turn to.
    private boolean noTurn;
    protected boolean isRunning = false;
    protected boolean isNext;
    protected boolean isCancel;

    public AnimAbs(View view, int w, int h, OnPageChangeListener listener) {
        this(view, w, h, 0, 0, listener);
    }

    /**
     * The content bitmap leaves the margins out of the view size.
     */
    protected AnimAbs(View view, int w, int h, int marginWidth, int marginHeight, OnPageChangeListener listener) {
        mView = view;
        mViewWidth = w;
        mViewHeight = h;
        mListener = listener;
        mScroller = new Scroller(view.getContext());
        // RGB_565 uses 2 bytes per pixel and has no alpha. For example, 1080x1920 is about 4 MB
        // per bitmap.
        mBgBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        // For example, width 1080 with margin 40 gives a 1000-wide bitmap. A margin of half the
        // size or more makes createBitmap throw.
        mShowBitmap = Bitmap.createBitmap(w - 2 * marginWidth, h - 2 * marginHeight, Bitmap.Config.RGB_565);
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch ends a running animation at once.
                if (isRunning) {
                    mScroller.abortAnimation();
                    finishAnim();
                }
                mStartX = mTouchX = mLastX = x;
                mStartY = mTouchY = mLastY = y;
                isMove = false;
                noTurn = false;
                isCancel = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first move picks the direction. Later moves can only set or clear
                // isCancel.
                if (!isMove) {
                    isMove = true;
                    // 向左（滚动为向上）拖动翻下一页
                    startTurn((mVertical ? y - mStartY : x - mStartX) < 0);
                }
                if (noTurn) break;
                float d = mVertical ? y - mLastY : x - mLastX;
                // A zero step keeps the last decision, so pausing mid-drag does not flip it.
                if (d != 0) {
                    // 往回拖动则取消翻页
                    isCancel = isNext ? d > 0 : d < 0;
                }
                mLastX = mTouchX = x;
                mLastY = mTouchY = y;
                mView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!isMove) {
                    // 点击右半边翻下一页，左半边翻上一页
                    startTurn(x >= mViewWidth / 2f);
                }
                // When the listener refused the turn, nothing animates and isRunning stays false.
                if (!noTurn) {
                    startAnim();
                }
                mView.invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void startTurn(boolean next) {
        isNext = next;
        // The listener changes the page immediately. A cancelled turn is undone later in
        // finishAnim.
        noTurn = !turn(next);
        isRunning = !noTurn;
    }

    protected boolean turn(boolean next) {
        return next ? mListener.next() : mListener.prev();
    }

    /**
     * Drag distance along the turn axis, kept within one page in the turn direction.
     */
    protected float offset() {
        float d = mVertical ? mTouchY - mStartY : mTouchX - mStartX;
        // For example, a next turn on a 1080 page: a drag of -300 gives -300, +50 gives 0, and
        // -1500 gives -1080.
        return isNext ? Math.max(-pageSize(), Math.min(0, d)) : Math.min(pageSize(), Math.max(0, d));
    }

    protected int pageSize() {
        return mViewWidth;
    }

    /**
     * Scrolls from the current offset to a whole page (turn) or back to 0 (cancel).
     */
    protected void startAnim() {
        float cur = offset();
        float target = isCancel ? 0 : (isNext ? -pageSize() : pageSize());
        // For example, cancelling from -300 on a 1080 page takes 400*300/1080 = 111 ms. A zero
        // distance gives a zero duration.
        int duration = (int) (ANIM_DURATION * Math.abs(target - cur) / pageSize());
        if (mVertical) {
            mScroller.startScroll((int) mTouchX, (int) (mStartY + cur), 0, (int) (target - cur), duration);
        } else {
            // y goes back to where the touch started, which matters for the page curl
            mScroller.startScroll((int) (mStartX + cur), (int) mTouchY, (int) (target - cur), (int) (mStartY - mTouchY), duration);
        }
    }

    protected void finishAnim() {
        isRunning = false;
        if (isCancel) {
            // The page was already changed when the gesture started, so a cancel turns back the
            // other way before notifying the listener.
            turn(!isNext);
            mListener.cancel();
        }
        mView.invalidate();
    }

    public void scrollAnim() {
        // Call this from the view's computeScroll. The last position is applied before finishing,
        // so the final frame sits on the target.
        if (mScroller.computeScrollOffset()) {
            mTouchX = mScroller.getCurrX();
            mTouchY = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                finishAnim();
            } else {
                mView.postInvalidate();
            }
        }
    }

    public Bitmap getBgBitmap() {
        return mBgBitmap;
    }

    public Bitmap getShowBitmap() {
        return mShowBitmap;
    }

    public void draw(Canvas canvas) {
        if (isRunning) {
            drawMove(canvas);
        } else {
            drawStatic(canvas);
        }
    }

    protected abstract void drawMove(Canvas canvas);

    protected abstract void drawStatic(Canvas canvas);

    /**
     * prev and next return false when there is no page in that direction, and the turn is then
     * dropped.
     */
    public interface OnPageChangeListener {
        boolean prev();

        boolean next();

        void cancel();
    }
}
