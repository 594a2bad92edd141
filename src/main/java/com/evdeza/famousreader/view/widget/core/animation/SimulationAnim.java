package com.evdeza.famousreader.view.widget.core.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.view.View;

/**
 * 仿真：页角随手指卷起。The right corner nearer the touch start is folded over the line halfway
 * between the corner and its dragged position; the flap shows the page's back, the uncovered part
 * the page below. Turning back unfolds the new page the same way.
 */
public class SimulationAnim extends HorizonAnimAbs {
    // 页面背面的颜色
    private static final int BACK_COLOR = 0xCCF0F0F0;
    private final Matrix mMatrix = new Matrix();

    public SimulationAnim(View view, int w, int h, OnPageChangeListener listener) {
        super(view, w, h, listener);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        Bitmap top = isNext ? mCurBitmap : mNextBitmap;
        Bitmap under = isNext ? mNextBitmap : mCurBitmap;
        // A whole page of drag moves the corner two widths: from the right edge to past the left.
        float cx = mViewWidth;
        // The top right corner folds when the touch began in the upper half, the bottom right
        // otherwise.
        float cy = mStartY < mViewHeight / 2f ? 0 : mViewHeight;
        // E.g. width 1080, next, offset -540: tx = 1080 - 1080 = 0, the corner dragged to the left
        // edge.
        float tx = (isNext ? mViewWidth : -mViewWidth) + 2 * offset();
        float ty = cy + mTouchY - mStartY;
        float len = (float) Math.hypot(tx - cx, ty - cy);
        // With the corner barely moved, n would divide by almost zero, so the page is drawn flat.
        if (len < 1) {
            canvas.drawBitmap(top, 0, 0, null);
            return;
        }
        // fold line: through the midpoint, normal (nx, ny) pointing from the corner to the finger
        float nx = (tx - cx) / len;
        float ny = (ty - cy) / len;
        float mx = (cx + tx) / 2;
        float my = (cy + ty) / 2;
        // Sign 1 keeps the side away from the corner, which stays flat; sign -1 the corner's side,
        // which now shows the page below.
        Path flat = half(mx, my, nx, ny, 1);
        Path folded = half(mx, my, nx, ny, -1);
        canvas.save();
        canvas.clipPath(flat);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();
        canvas.save();
        canvas.clipPath(folded);
        canvas.drawBitmap(under, 0, 0, null);
        canvas.restore();
        // the folded part mirrored over the fold line
        float k = 2 * (mx * nx + my * ny);
        mMatrix.setValues(new float[]{1 - 2 * nx * nx, -2 * nx * ny, k * nx,
                -2 * nx * ny, 1 - 2 * ny * ny, k * ny, 0, 0, 1});
        canvas.save();
        canvas.concat(mMatrix);
        // The clip is given in source coordinates, so through the matrix it lands on the flap
        // lying over the flat side.
        canvas.clipPath(folded);
        canvas.drawBitmap(top, 0, 0, null);
        // The mirrored page is the back of the flap, tinted with BACK_COLOR.
        canvas.drawColor(BACK_COLOR);
        canvas.restore();
    }

    /**
     * The part of the page where sign * ((p - m) . n) >= 0.
     */
    private Path half(float mx, float my, float nx, float ny, int sign) {
        // Clips the view rectangle by a half plane: corners are walked in order, each one inside
        // is kept, and the crossing point is added on each edge the line cuts. The result is
        // convex, and empty when no corner is inside.
        float[] xs = {0, mViewWidth, mViewWidth, 0};
        float[] ys = {0, 0, mViewHeight, mViewHeight};
        Path path = new Path();
        boolean first = true;
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            float fi = sign * ((xs[i] - mx) * nx + (ys[i] - my) * ny);
            float fj = sign * ((xs[j] - mx) * nx + (ys[j] - my) * ny);
            if (fi >= 0) {
                lineTo(path, first, xs[i], ys[i]);
                first = false;
            }
            if ((fi >= 0) != (fj >= 0)) {
                // fi and fj differ in sign, so fi - fj is never zero; e.g. fi 30, fj -10 gives t =
                // 0.75.
                float t = fi / (fi - fj);
                lineTo(path, first, xs[i] + t * (xs[j] - xs[i]), ys[i] + t * (ys[j] - ys[i]));
                first = false;
            }
        }
        path.close();
        return path;
    }

    private static void lineTo(Path path, boolean first, float x, float y) {
        if (first) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
    }
}
