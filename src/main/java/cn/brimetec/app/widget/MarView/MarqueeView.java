/*
 * Builds one single-line TextView per notice inside a ViewFlipper and lets the flipper cycle
 * through them on a fixed interval. Both startWithList overloads only pick the in and out
 * animations and hand off to start. start clears the earlier lines and animations first, so
 * calling it again replaces the whole ticker. The click listener field is read at tap time, so it
 * may be set before or after the list.
 */
package cn.brimetec.app.widget.MarView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A one-line notice ticker: each text of the list gets its own line, and the lines take turns
 * every three seconds, sliding in from below and out at the top. A tap reports the line shown.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * How long each line stays, in milliseconds, given to setFlipInterval.
     */
    private static final int INTERVAL = 3000;
    /**
     * Slide length for the built-in animations only; resource animations keep their own durations.
     */
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the ticker with the built-in slide-up animations.
     */
    public void startWithList(List<? extends CharSequence> notices) {
        // Y runs from one own height below (1f) to its place, so the new line rises in; the out
        // animation moves the old line from 0 to -1f, one height up.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        in.setDuration(ANIM_DURATION);
        out.setDuration(ANIM_DURATION);
        start(notices, in, out);
    }

    /**
     * Starts the ticker with the given in and out animation resources.
     */
    public void startWithList(List<? extends CharSequence> notices, int inAnimResId, int outAnimResId) {
        start(notices, AnimationUtils.loadAnimation(getContext(), inAnimResId),
                AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    private void start(List<? extends CharSequence> notices, Animation in, Animation out) {
        // Stopping, removing and clearing first keeps a second call from leaving old lines or a
        // running flip behind.
        stopFlipping();
        removeAllViews();
        clearAnimation();
        setInAnimation(in);
        setOutAnimation(out);
        setFlipInterval(INTERVAL);
        for (int i = 0; i < notices.size(); i++) {
            // A final copy per pass lets each click listener report its own index.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With one notice the line just stays; with none, nothing shows.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
