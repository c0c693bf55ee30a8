/*
 * Draws one heart whose position, size and opacity all follow a single progress value, which a
 * ValueAnimator drives from 0 to 1 over two seconds. The rise distance, sway width, sway phase and
 * color are fixed when the view is created; onDraw rebuilds the heart path from them on every
 * frame. The start point is read each frame and defaults to (0, 0), so set it before startanim.
 * When the animation ends, the view removes itself from its parent.
 */
package cn.brimetec.app.widget.likestarview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.Random;

/**
 * A "like" heart that floats up from a point, swaying sideways and fading out, then removes
 * itself. Add it to a full-screen parent (e.g. the decor view), set the start point in that
 * parent's coordinates, then call startanim().
 */
public class LikeStarView extends View {

    private static final int[] COLORS = {0xFFFF5A5F, 0xFFFFB400, 0xFF4FC3F7, 0xFFAB47BC, 0xFF66BB6A};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    /**
     * Sizes are in pixels, scaled from dp by screen density in the constructor.
     */
    private final float size;
    private final float rise;
    private final float sway;
    private final float swayPhase;
    private Point startPoint = new Point();
    private float progress = 0f;

    public LikeStarView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        size = 28 * density;
        rise = 260 * density;
        sway = 30 * density;
        Random random = new Random();
        // A random phase in [0, 2π), so hearts started together sway differently.
        swayPhase = random.nextFloat() * (float) Math.PI * 2;
        paint.setColor(COLORS[random.nextInt(COLORS.length)]);
    }

    public void setstartpoint(Point point) {
        this.startPoint = point;
    }

    /**
     * Plays the float-up animation once; at its end the view takes itself out of its parent.
     */
    public void startanim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        // Decelerate easing makes the heart rise fast at first and then slow down.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view removes itself only if it is still attached to a ViewGroup.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(LikeStarView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Grows from 0.6× to 1.2× the base size over the first third of progress, then holds; e.g.
        // progress 0.2 gives 0.6 + 0.6·0.6 = 0.96.
        float scale = 0.6f + 0.6f * Math.min(1f, progress * 3f);
        float s = size * scale;
        // The sway is one full sine period over the animation, with an amplitude that grows with
        // progress, so the heart leaves straight from the start point.
        float cx = startPoint.x + (float) Math.sin(progress * Math.PI * 2 + swayPhase) * sway * progress;
        // The heart rises straight up by rise·progress, e.g. 130 dp at the halfway point.
        float cy = startPoint.y - rise * progress;
        paint.setAlpha((int) (255 * (1f - progress)));
        heart.reset();
        // Builds a heart of height and width s centred on (cx, cy): the notch sits 0.3·s below the
        // top, the lobes reach cx ± s/2, and the tip sits at the bottom.
        float top = cy - s / 2f;
        heart.moveTo(cx, top + s * 0.3f);
        heart.cubicTo(cx, top, cx - s / 2f, top, cx - s / 2f, top + s * 0.3f);
        heart.cubicTo(cx - s / 2f, top + s * 0.6f, cx, top + s * 0.8f, cx, top + s);
        heart.cubicTo(cx, top + s * 0.8f, cx + s / 2f, top + s * 0.6f, cx + s / 2f, top + s * 0.3f);
        heart.cubicTo(cx + s / 2f, top, cx, top, cx, top + s * 0.3f);
        heart.close();
        canvas.drawPath(heart, paint);
    }
}
