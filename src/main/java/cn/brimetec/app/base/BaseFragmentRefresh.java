/*
 * Gives list fragments a shared paging cycle on top of a pull-to-refresh layout. The view is built
 * once and kept, and the first load waits until the fragment is visible. Each pull or
 * scroll-to-end sets what and page before calling the subclass's initData, and the subclass
 * reports back through successAfter or failureAfter, which close the animation and keep page and
 * dataLength in step. The remaining methods are helpers for starting activities, the loading
 * dialog, toasts and the status bar height.
 */
package cn.brimetec.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.NewUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yang.base.utils.ToastUitl;
import com.yang.base.widgets.LoadingDialog;

/**
 * 含下拉刷新、上拉加载的Fragment。布局里必须有 id 为 mSmartRefreshLayout 的刷新控件；
 * 可见时第一次自动刷新（page=1，what=REFRESH），之后由刷新控件驱动 initData()。
 * initData() 读 what、page 发请求，结果回来后调用 successAfter / failureAfter。
 */
public abstract class BaseFragmentRefresh extends Fragment {

    /**
     * 接口返回状态码：成功
     */
    protected static final int SUCCESS = 0;

    /**
     * The two values of what, which tell successAfter and failureAfter whether the current request
     * was a refresh or a load-more.
     */
    protected final int REFRESH = 11;
    protected final int LOADING = 22;

    protected View rootView;
    protected Context mContext;
    protected ConstManage constManage;
    public NewUtils newUtils;

    protected RefreshLayout mRefreshLayout;
    /**
     * true until the first load has been started; subclasses clear it in initData.
     */
    protected boolean isFirst = true;
    protected int what = REFRESH;//刷新状态
    protected int pagesize = 10;//每页加载条数
    protected int page = 1;//当前页码
    /**
     * Item count after the last successful request, compared with the next count to tell how many
     * items a load-more added.
     */
    protected int dataLength = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept, so a ViewPager recreating the view does not inflate, bind and load
        // again.
        if (rootView == null) {
            mContext = getActivity();
            constManage = new ConstManage();
            newUtils = new NewUtils(getActivity());
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            // initRefresh must run before initView and isLoad, which use mRefreshLayout.
            initRefresh();
            initView();
            isLoad();
        }
        // A view that still has a parent cannot be added to a new container, so the kept rootView
        // is detached from its old one before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Starts the first load only when visible to the user (a ViewPager page that is not shown
     * waits for setUserVisibleHint(true)).
     */
    private void isLoad() {
        // isFirst is cleared here so setUserVisibleHint does not start the first load a second
        // time.
        if (getUserVisibleHint()) {
            isFirst = false;
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView is checked because the hint can arrive before onCreateView, when mRefreshLayout
        // is not set yet.
        if (isVisibleToUser && isFirst && rootView != null) {
            isLoad();
        }
    }

    /**
     * 设置Fragment要显示的布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 按 what、page 加载数据
     */
    protected abstract void initData();

    /**
     * 初始化刷新布局
     */
    protected void initRefresh() {
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.mSmartRefreshLayout);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page moves forward before loading; failureAfter moves it back.
                what = LOADING;
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                what = REFRESH;
                // A refresh always restarts at page 1, so the subclass should replace its list
                // rather than append to it.
                page = 1;
                initData();
            }
        });
    }

    /**
     * 请求成功后调用，newLength 为当前列表的总条数
     */
    protected void successAfter(int newLength) {
        // Example: with dataLength 10, a load-more that brings the total to 15 added 5, fewer than
        // pagesize 10, so load-more is closed; a refresh reopens it.
        if (mRefreshLayout != null) {
            if (what == LOADING) {
                mRefreshLayout.finishLoadmore(0, true);
                // Fewer new items than a page means there is nothing more to load.
                if (newLength - dataLength < pagesize || newLength < pagesize) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            } else {
                mRefreshLayout.finishRefresh(0, true);
                mRefreshLayout.setLoadmoreFinished(false);
            }
        }
        // Stored even when there is no refresh layout, so the next load-more compares against this
        // count.
        dataLength = newLength;
    }

    /**
     * 请求失败后调用
     */
    protected void failureAfter(int newLength) {
        // dataLength is left as it was, and page goes back one step, so the next load-more asks
        // for the same page again.
        if (mRefreshLayout != null) {
            if (what == LOADING) {
                mRefreshLayout.finishLoadmore(0, false);
                page--;
            } else {
                mRefreshLayout.finishRefresh(0, false);
            }
        }
    }

    protected void gotoActivity(Class<?> pClass, @Nullable Bundle mBundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        // A negative requestCode starts the activity without waiting for a result; the overloads
        // without a code pass -1.
        if (requestCode < 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
        getActivity().overridePendingTransition(R.anim.push_left_in, 0);
    }

    protected void gotoActivity(Class<?> pClass, @Nullable Bundle mBundle) {
        gotoActivity(pClass, mBundle, -1);
    }

    protected void gotoActivity(Class<?> pClass) {
        gotoActivity(pClass, null, -1);
    }

    /**
     * 显示加载中弹出框
     */
    protected void showLoadingDialog() {
        LoadingDialog.showLoadingDialog(getActivity());
    }

    /**
     * 关闭加载中弹出框
     */
    public void dismissLoadingDialog() {
        LoadingDialog.dismissLoadingDialog();
    }

    protected void showToast(String message) {
        ToastUitl.showShort(getActivity(), message);
    }

    /**
     * 获取通知栏高度
     */
    protected int getStatuesHeight() {
        int result = 0;
        // Returns 0 on API 19 and below. On newer versions it returns -1 when the system has no
        // status_bar_height dimension, otherwise that height in pixels.
        if (Build.VERSION.SDK_INT > 19) {
            result = -1;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }
}
