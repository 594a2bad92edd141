package com.evdeza.famousreader.view.widget.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Touches on the page view as a finger gives them, with the turn animation run to its end. */
public final class Pages {
    /**
     * Off-screen target at the 320 by 470 size the tests lay the view out at.
     */
    private static final Canvas SCREEN = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.RGB_565));

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the meta state is 0.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags from the middle right by (dx, dy) in steps, then optionally back by (bx, by), and lifts. */
    public static void drag(PageView pv, float dx, float dy, float bx, float by) {
        float x = pv.getWidth() / 2f, y = pv.getHeight() / 2f;
        touch(pv, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) {
            touch(pv, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
            // Draws after every move, so the view renders a frame of the drag between moves.
            pv.draw(SCREEN);
        }
        // The finger ends at the drag plus the way back; bx and by of 0 give a plain drag.
        x += dx + bx;
        y += dy + by;
        touch(pv, MotionEvent.ACTION_MOVE, x, y);
        touch(pv, MotionEvent.ACTION_UP, x, y);
        settle(pv);
    }

    /** Taps near the left or right edge, half way down. */
    public static void tap(PageView pv, boolean right) {
        // Ten pixels in from the chosen edge.
        float x = right ? pv.getWidth() - 10 : 10, y = pv.getHeight() / 2f;
        touch(pv, MotionEvent.ACTION_DOWN, x, y);
        touch(pv, MotionEvent.ACTION_UP, x, y);
        settle(pv);
    }

    private static void settle(PageView pv) {
        pv.draw(SCREEN);
        // Runs a second of queued main-looper time so the turn animation can end, then
        // computeScroll and a draw apply its last step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pv.computeScroll();
        pv.draw(SCREEN);
    }
}
