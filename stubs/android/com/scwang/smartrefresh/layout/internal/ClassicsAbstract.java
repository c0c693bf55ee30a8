/* Stand-in for the unserved SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh.layout): only the members this app calls. */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * What ClassicsHeader and ClassicsFooter share: an arrow (while pulling) or a spinning progress
 * (while working) on the left, a title on the right, and the chained appearance setters.
 *
 * @param <T> the concrete class, returned by the chained setters
 */
@SuppressWarnings("unchecked")
public abstract class ClassicsAbstract<T extends ClassicsAbstract<T>> extends LinearLayout {
    protected ImageView mArrowView;
    protected ArrowDrawable mArrowDrawable;
    protected ProgressBar mProgressView;
    protected TextView mTitleText;
    protected LinearLayout mTextColumn;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected int mFinishDuration = 500;
    private boolean mPrimaryColorSet = false;
    private boolean mAccentColorSet = false;

    public ClassicsAbstract(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(20);
        setPadding(0, padding, 0, padding);

        FrameLayout iconFrame = new FrameLayout(context);
        mArrowDrawable = new ArrowDrawable();
        mArrowView = new ImageView(context);
        mArrowView.setImageDrawable(mArrowDrawable);
        iconFrame.addView(mArrowView, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.CENTER));
        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminate(true);
        mProgressView.setVisibility(View.GONE);
        iconFrame.addView(mProgressView, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.CENTER));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = dp(20);
        addView(iconFrame, iconParams);

        mTextColumn = new LinearLayout(context);
        mTextColumn.setOrientation(VERTICAL);
        mTextColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xff666666);
        mTextColumn.addView(mTitleText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTextColumn, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Arrow shown, pointing up (rotation 180) or down (0).
     */
    protected void showArrow(float rotation) {
        mProgressView.setVisibility(View.GONE);
        mArrowView.setVisibility(View.VISIBLE);
        mArrowView.setRotation(rotation);
    }

    protected void showProgress() {
        mArrowView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.VISIBLE);
    }

    protected void hideIcons() {
        mArrowView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
    }

    public View getView() {
        return this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0 && !mPrimaryColorSet) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1 && !mAccentColorSet) {
            applyAccentColor(colors[1]);
        }
    }

    protected void applyAccentColor(int color) {
        mTitleText.setTextColor(color);
        mArrowDrawable.setColor(color);
    }

    /**
     * In this stub the style is only stored and returned for chaining, and nothing reads
     * mSpinnerStyle, so changing it never changes how the header or footer moves. In
     * SmartRefreshLayout, the layout reads the spinner style to decide how the header or footer
     * moves while pulled.
     */
    public T setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return (T) this;
    }

    /**
     * @param size dp
     */
    public T setDrawableArrowSize(float size) {
        mArrowView.getLayoutParams().width = dp(size);
        mArrowView.getLayoutParams().height = dp(size);
        mArrowView.requestLayout();
        return (T) this;
    }

    /**
     * @param margin dp
     */
    public T setDrawableMarginRight(float margin) {
        ((LinearLayout.LayoutParams) ((View) mArrowView.getParent()).getLayoutParams()).rightMargin = dp(margin);
        requestLayout();
        return (T) this;
    }

    /**
     * @param size dp
     */
    public T setDrawableProgressSize(float size) {
        mProgressView.getLayoutParams().width = dp(size);
        mProgressView.getLayoutParams().height = dp(size);
        mProgressView.requestLayout();
        return (T) this;
    }

    /**
     * @param delay ms the finish text stays before the header/footer is hidden
     */
    public T setFinishDuration(int delay) {
        mFinishDuration = delay;
        return (T) this;
    }

    /**
     * @param size sp
     */
    public T setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return (T) this;
    }

    /**
     * Background colour.
     */
    public T setPrimaryColor(int primaryColor) {
        mPrimaryColorSet = true;
        setBackgroundColor(primaryColor);
        return (T) this;
    }

    /**
     * Text and arrow colour.
     */
    public T setAccentColor(int accentColor) {
        mAccentColorSet = true;
        applyAccentColor(accentColor);
        return (T) this;
    }
}
