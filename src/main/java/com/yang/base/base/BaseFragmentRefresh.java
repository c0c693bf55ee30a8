/*
 * Base fragment that pairs a pull-to-refresh layout with paged loading. onCreateView builds the
 * subclass layout once and reuses it afterwards, running initPresenter, initRefresh and initView
 * in that order, then auto-refreshes if the fragment is already visible; setUserVisibleHint
 * triggers that first refresh later otherwise. Refresh and load-more gestures set `what` and
 * `page` and call initData, and the subclass must report back through successAfter or
 * failureAfter, which close the gesture, decide whether more pages exist and toggle the empty-data
 * layout. onDestroy releases the Rx subscriptions, the presenter and any EventBus registration.
 */
package com.yang.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yang.base.R;
import com.yang.base.rx.RxManager;
import com.yang.base.utils.BindEventBus;
import com.yang.base.utils.ToastUitl;
import com.yang.base.widgets.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * description:含有刷新及上拉加载的fragment
 */
@SuppressWarnings("ALL")
public abstract class BaseFragmentRefresh<P extends BasePresenter, T> extends Fragment {
    protected View rootView;
    protected Context mContext;
    protected RxManager mRxManager;
    protected P mPresenter;
    protected boolean isVisible = false;
    /**
     * Stays true until the first automatic refresh; isLoad clears it so later visibility changes
     * do not refresh again.
     */
    protected boolean isFirst = true;
    protected LinearLayout mDataEmptyLayout;

    protected RefreshLayout mRefreshLayout;
    protected T mRefreshView;
    /**
     * REFRESH and LOADING are the values stored in `what`, telling successAfter and failureAfter
     * which gesture to finish.
     */
    protected final int REFRESH = 11;
    protected final int LOADING = 22;

    protected int what = REFRESH;
    /**
     * Compared in successAfter against the items a load-more added, to decide whether the last
     * page was reached.
     */
    protected int pagesize = 10;
    /**
     * One-based page index: reset to 1 on refresh, incremented before a load-more request and
     * decremented again if that request fails.
     */
    protected int page = 1;
    /**
     * Total item count from the last successful request; successAfter subtracts it from the next
     * total to get how many items a load-more added.
     */
    protected int dataLength = 0;  //页面数据的长度

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call; later calls return the cached
        // view, so bindings and state survive the fragment's view being recreated.
        if (rootView == null) {
            mContext = getActivity();
            mRxManager = new RxManager();
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            // The presenter is created and given its context before initView, so subclass view
            // setup can already use it.
            initPresenter();
            if (mPresenter != null) {
                mPresenter.setContext(getActivity());
            }
            // Must run before isLoad, which calls autoRefresh on the layout found here.
            initRefresh();
            initView();
            // Covers setUserVisibleHint(true) arriving before the view existed, when only the flag
            // could be recorded.
            isLoad();
            // Registers only subclasses annotated with BindEventBus; onDestroy checks the same
            // annotation, so registration and unregistration stay paired.
            if (getClass().isAnnotationPresent(BindEventBus.class)) {
                EventBus.getDefault().register(this);//注册到事件主线
            }
        }
        //buttonFragment View通常是ViewPager,如果已经安
        //依附有fragment了就要先移除掉，否者就会有这样的
        //异常：The specified child already has a parent. You must call removeView() on the child's parent first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * autoRefresh fires the listener's onRefresh, which leads to startRefresh and then the
     * subclass's initData.
     */
    private void isLoad() {
        if (isVisible) {
            isFirst = false;
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 设置Fragment要显示的布局
     *
     * @return 布局的layoutId
     */
    protected abstract int getLayoutId();

    /**
     * 用于获取传递过来的数据以及初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化View
     */
    protected abstract void initView();


    protected abstract void initPresenter();


    /**
     * viewpager传递过来，判断fragment是否在首页
     * 在首页就刷新
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Without a view the refresh layout is not yet available, so the call is left to
        // onCreateView's isLoad.
        if (isVisible && isFirst && rootView != null) {
            isLoad();
        }
    }

    protected void startRefresh() {
        what = REFRESH;
        page = 1;
        initData();
    }

    /**
     * The page is advanced before the request so initData sees the page to fetch; failureAfter
     * rolls it back.
     */
    protected void startLoadmore() {
        what = LOADING;
        page++;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);//取消事件主线注册
        }
    }


    /**
     * A negative requestCode starts the activity without expecting a result; the shorter overloads
     * pass -1 for that case.
     */
    protected void gotoActivity(Class<?> pClass, @Nullable Bundle mBundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        if (requestCode < 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
        // Applies a slide-in enter animation with no exit animation.
        getActivity().overridePendingTransition(R.anim.push_left_in, 0);
    }

    protected void gotoActivity(Class<?> pClass, @Nullable Bundle mBundle) {
        gotoActivity(pClass, mBundle, -1);
    }

    protected void gotoActivity(Class<?> pClass, int requestCode) {
        gotoActivity(pClass, null, requestCode);
    }

    protected void gotoActivity(Class<?> pClass) {
        gotoActivity(pClass, null, -1);
    }

    protected void showLoadingDialog(String msg) {
        LoadingDialog.showLoadingDialog(getActivity(), msg);
    }

    public void dismissLoadingDialog() {
        LoadingDialog.dismissLoadingDialog();
    }

    protected void showToast(String message) {
        ToastUitl.showShort(getActivity(), message);
    }

    /**
     * Returns null until the layout has been inflated.
     */
    protected View findViewById(int viewId) {
        return rootView != null ? rootView.findViewById(viewId) : null;
    }

    protected void initRefresh() {
        // The layout must contain this id, since the listener below is set on it without a null
        // check; the empty-data layout may be absent because setEmpty skips null.
        mRefreshLayout = (RefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        // Unchecked cast: a view of the wrong type only fails where mRefreshView is used as T.
        mRefreshView = (T) findViewById(R.id.mRefreshView);
        mDataEmptyLayout = (LinearLayout) findViewById(R.id.mDataEmptyLayout);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout mRefreshLayout) {
                startLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout mRefreshLayout) {
                startRefresh();
            }
        });
    }

    /**
     * 请求成功后调用
     */
    protected void successAfter(int newLength) {
        // Example for load-more: dataLength 20 and newLength 25 gives 5 new items, below pagesize
        // 10, so load-more is disabled; newLength 30 adds 10 and keeps it enabled. A refresh
        // always re-enables load-more.
        if (mRefreshLayout != null) {
            if (what == LOADING) {
                mRefreshLayout.finishLoadmore(0, true);
                if (newLength - dataLength < pagesize || newLength < pagesize) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            } else {
                mRefreshLayout.finishRefresh(0, true);
                //如果想下拉重置状态
                mRefreshLayout.setLoadmoreFinished(false);
            }
        }

        // newLength is the cumulative total, stored for the next load-more comparison and for the
        // empty check.
        dataLength = newLength;
        setEmpty(dataLength);
    }

    /**
     * dataLength is left unchanged so the next success still compares against the last good total;
     * rolling back page makes a retry request the same page.
     */
    protected void failureAfter(int newLength) {
        if (mRefreshLayout != null) {
            if (what == LOADING) {
                mRefreshLayout.finishLoadmore(0, false);
                page--;
            } else {
                mRefreshLayout.finishRefresh(0, false);
            }
        }
        setEmpty(newLength);
    }

    /**
     * Shows the empty-data layout when the count is zero or negative and hides it otherwise.
     */
    private void setEmpty(int newLength) {
        if (mDataEmptyLayout != null) {
            if (newLength > 0) {
                mDataEmptyLayout.setVisibility(View.GONE);
            } else {
                mDataEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns 0 on API 19 and below; above that, the status bar height in pixels from the platform
     * dimension resource, or -1 if that resource is not found.
     */
    protected int getStatuesHeight() {
        int result = 0;
        if (Build.VERSION.SDK_INT > 19) {
            result = -1;

            int resourceId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }
}
