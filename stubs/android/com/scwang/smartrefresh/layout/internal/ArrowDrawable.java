/* Stand-in for the unserved SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh.layout): only the members this app calls. */
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A plain arrow pointing down, drawn in one colour; rotate its view to point it elsewhere.
 */
public class ArrowDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ArrowDrawable() {
        mPaint.setColor(0xff666666);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width();
        float h = b.height();
        float shaft = w / 7f;
        mPath.reset();
        // shaft from the top down to the head, then the head as a triangle
        mPath.moveTo(b.left + w / 2f - shaft, b.top);
        mPath.lineTo(b.left + w / 2f + shaft, b.top);
        mPath.lineTo(b.left + w / 2f + shaft, b.top + h * 0.55f);
        mPath.lineTo(b.right, b.top + h * 0.55f);
        mPath.lineTo(b.left + w / 2f, b.bottom);
        mPath.lineTo(b.left, b.top + h * 0.55f);
        mPath.lineTo(b.left + w / 2f - shaft, b.top + h * 0.55f);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
