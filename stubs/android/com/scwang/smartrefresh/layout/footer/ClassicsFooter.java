/* Stand-in for the unserved SmartRefreshLayout 1.0.x library (com.scwang.smartrefresh.layout): only the members this app calls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

/**
 * The classic pull-up footer: arrow and "上拉加载更多" while pulling, progress while loading.
 */
public class ClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        mTitleText.setText("上拉加载更多");
        showArrow(180);
    }

    @Override
    public void onStateChanged(RefreshState newState) {
        // The library's footer also has an all-loaded text for when no more data remains; this
        // stub has none and keeps showing these texts.
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText("上拉加载更多");
                showArrow(180);
                break;
            case ReleaseToLoad:
                mTitleText.setText("释放立即加载");
                showArrow(0);
                break;
            case Loading:
                mTitleText.setText("正在加载...");
                showProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(boolean success) {
        hideIcons();
        mTitleText.setText(success ? "加载完成" : "加载失败");
        return mFinishDuration;
    }
}
