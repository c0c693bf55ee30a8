/*
 * Draws five stars from one Path rebuilt per star, first in grey and then, clipped to part of its
 * width, in the fill colour. onMeasure asks for 16dp stars with 4dp gaps, but onDraw and
 * onTouchEvent fit stars to the real width and height. Touches map x to a whole star count and
 * redraw on down and move; the listener hears only on up.
 */
package cn.brimetec.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five drawn stars showing a rating; fractions fill part of a star ("4.5" shows four and a half).
 * While the view is clickable a touch picks a whole number of stars and the listener is told the
 * new count; setClickable(false) makes it display-only.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float defaultStarSize;
    private final float spacing;

    /**
     * Kept in 0 to 5 by setStar; onDraw reads it to decide how much of each star is filled.
     */
    private float star = 0f;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        defaultStarSize = 16 * density;
        spacing = 4 * density;
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fillPaint.setColor(Color.parseColor("#FFB400"));
    }

    /**
     * Shows the given number of stars (0 to 5, fractions allowed).
     */
    public void setStar(float starCount) {
        // Clamping: 7 becomes 5 and -1 becomes 0.
        star = Math.max(0f, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted size: five 16dp stars and four 4dp gaps, 96dp wide plus padding; resolveSize
        // keeps it unless the parent's spec limits it.
        int w = (int) (STAR_COUNT * defaultStarSize + (STAR_COUNT - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float starSize() {
        // A star's side is the smaller of its share of the width left after the gaps and the inner
        // height, so stars stay square and fit both ways; too little room gives 0.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * spacing) / STAR_COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // Example with star 3.5: stars 0 to 2 get part 1, star 3 gets 0.5 and is filled on its
            // left half, star 4 gets 0 and stays grey.
            float part = Math.max(0f, Math.min(1f, star - i));
            if (part > 0f) {
                // Save and restore keep this clip from reaching the next star.
                int save = canvas.save();
                canvas.clipRect(left, top, left + size * part, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * A five-pointed star inside the square (left, top, size).
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        // Inner points at 0.4 of the outer radius form the notches; the angle steps 36 degrees
        // from straight up, alternating outer and inner points.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = (k % 2 == 0) ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        float size = starSize();
        // Each star plus its gap is one slot: with 20px stars and 5px gaps, x 60 past the padding
        // gives 60 / 25 = 2, so 3 stars; the clamp keeps touches outside the row between 1 and 5.
        int count = (int) ((event.getX() - getPaddingLeft()) / (size + spacing)) + 1;
        count = Math.max(1, Math.min(STAR_COUNT, count));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setStar(count);
                break;
            // The listener is told once per gesture, on lift, with the final count.
            case MotionEvent.ACTION_UP:
                setStar(count);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(star);
                }
                break;
        }
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
