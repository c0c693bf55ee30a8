/* Stand-in for the unserved SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh.layout): only the members this app calls. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The classic pull-down header: arrow and "下拉刷新" while pulling, progress while refreshing, and
 * under the title the time of the last successful refresh.
 */
public class ClassicsHeader extends ClassicsAbstract<ClassicsHeader> implements RefreshHeader {
    private TextView mLastUpdateText;
    private Date mLastTime;
    private boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        super(context);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastUpdateText.setTextColor(0xff999999);
        mTextColumn.addView(mLastUpdateText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitleText.setText("下拉刷新");
        showArrow(0);
        mLastUpdateText.setVisibility(View.GONE);
    }

    /**
     * Whether the time of the last successful refresh is shown (once there was one).
     */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        mLastUpdateText.setVisibility(enable && mLastTime != null ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    protected void applyAccentColor(int color) {
        super.applyAccentColor(color);
        mLastUpdateText.setTextColor(color);
    }

    @Override
    public void onStateChanged(RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText("下拉刷新");
                showArrow(0);
                break;
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                showArrow(180);
                break;
            case Refreshing:
                mTitleText.setText("正在刷新...");
                showProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(boolean success) {
        hideIcons();
        if (success) {
            mTitleText.setText("刷新完成");
            // The time is kept only in this field, so each new header shows no time until its own
            // first successful refresh; the library's header saves it in SharedPreferences and
            // shows it from the start.
            mLastTime = new Date();
            mLastUpdateText.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mLastTime));
            if (mEnableLastTime) {
                mLastUpdateText.setVisibility(View.VISIBLE);
            }
        } else {
            mTitleText.setText("刷新失败");
        }
        return mFinishDuration;
    }
}
