/*
 * Base screen for paged, pull-to-refresh lists. onCreate registers the activity with AppManager,
 * sets up swipe-back and the status bar, inflates the subclass layout, wires the refresh layout
 * and then starts an automatic refresh. Both refresh and load-more call the subclass's initData,
 * with what and page telling it which page to fetch. initData must end by calling successAfter or
 * failureAfter so that the spinner stops, paging state updates and the empty view toggles.
 * onDestroy undoes the EventBus, presenter, status bar, Rx and swipe-back setup and removes the
 * activity from AppManager.
 */
package com.yang.base.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yang.base.R;
import com.yang.base.immersionbar.ImmersionBar;
import com.yang.base.rx.RxManager;
import com.yang.base.utils.BindEventBus;
import com.yang.base.utils.StringUtil;
import com.yang.base.utils.ToastUitl;
import com.yang.base.widgets.LoadingDialog;
import com.yang.base.widgets.StatusBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : Activity基类带SwipeBack滑动效果，下拉刷新
 */
public abstract class BaseActivityRefresh<P extends BasePresenter, T> extends AppCompatActivity {

    protected Context mContext;
    protected RxManager mRxManager;
    protected P mPresenter;
    private ImmersionBar mImmersionBar;
    /**
     * 导航条
     */
    protected StatusBarView common_toolbar_sbv;
    protected Toolbar common_toolbar;
    protected ImageView common_toolbar_back;
    protected TextView common_toolbar_title;

    /**
     * SmartRefreshLayout 刷新、加载更多
     */
    protected RefreshLayout mRefreshLayout;
    /**
     * 数据为空时显示区域
     */
    protected LinearLayout mDataEmptyLayout;
    /**
     * Found by the id mRefreshView and cast unchecked to T, so a wrong T only fails where a
     * subclass uses it.
     */
    protected T mRefreshView;//列表数据
    protected final int REFRESH = 11;
    protected final int LOADING = 22;
    /**
     * Set by the refresh listener before initData runs, then read in successAfter and failureAfter
     * to choose which animation to finish.
     */
    protected int what = REFRESH;// 刷新标识  REFRESH刷新、loading加载更多
    protected int pagesize = 10;// 每页条数，默认10条数据
    protected int page = 1;// 当前页码
    /**
     * Item count after the last successful response; successAfter compares the new count against
     * it to detect the final page.
     */
    protected int dataLength = 0;// 记录总条数，判断是否加载全部
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mRxManager = new RxManager();
        AppManager.getInstance().addActivity(this);
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The match is on the simple class name only, so any activity named WelcomeActivity in any
        // package gets full screen and no immersion bar.
        if ("WelcomeActivity".equals(getClass().getSimpleName())) {// 启动页全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)//设置是否可滑动
                .setSwipeEdgePercent(0.05f)//可滑动的范围。百分比。0.2表示为左边20%的屏幕
                .setClosePercent(0.5f)//触发关闭Activity百分比
                .setSwipeRelateEnable(true)//是否与下一级activity联动
                .setSwipeRelateOffset(BaseApplication.screenWidth / 2)//activity联动时的偏移量
                .setDisallowInterceptTouchEvent(false);//不抢占事件
        if (!"WelcomeActivity".equals(getClass().getSimpleName())) {
            mImmersionBar = ImmersionBar.with(this);
            //单独处理底部导航栏在手机底部的颜色
            mImmersionBar.navigationBarColor(R.color.theme_color);
            mImmersionBar.init();
        }
        setContentView(getLayoutId());
        // Binding needs the views that setContentView has just inflated.
        ButterKnife.bind(this);
        // The subclass must assign mPresenter here for it to receive the context; a null presenter
        // is skipped.
        initPresenter();
        if (mPresenter != null) {
            mPresenter.setContext(this);
        }
        // This must come before autoRefresh: the layout needs R.id.mSmartRefreshLayout, otherwise
        // mRefreshLayout is null and autoRefresh throws.
        initRefresh();
        this.initView();
        // Fires onRefresh, which sets page to 1 and calls initData for the first load.
        mRefreshLayout.autoRefresh();//刚进入页面，自动加载

        // Only classes annotated with BindEventBus register, which matches the conditional
        // unregister in onDestroy.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        this.mContext = null;
        mRxManager.clear();
        SwipeBackHelper.onDestroy(this);
        AppManager.getInstance().finishActivity(this);
    }

    public void disableSwipeBack() {
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(false);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    /**
     * 页面跳转跳转
     */
    protected void gotoActivity(Class<?> cls, @Nullable Bundle mBundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        // A negative code, as the overloads pass -1, starts the activity without expecting a
        // result; zero or more starts it for a result.
        if (requestCode < 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
        overridePendingTransition(R.anim.push_left_in, 0);
    }

    protected void gotoActivity(Class<?> cls, @Nullable Bundle mBundle) {
        gotoActivity(cls, mBundle, -1);
    }

    protected void gotoActivity(Class<?> cls, int requestCode) {
        gotoActivity(cls, null, requestCode);
    }

    protected void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null, -1);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation to every finish, including the one from the toolbar back
        // button.
        overridePendingTransition(0, R.anim.push_left_out);
    }

    /**
     * 显示加载ProgressDialog
     */
    protected void showLoadingDialog(String msg) {
        LoadingDialog.showLoadingDialog(this, msg);
    }

    /**
     * 释放加载ProgressDialog
     */
    public void dismissLoadingDialog() {
        LoadingDialog.dismissLoadingDialog();
    }

    /**
     * 封装toastShort
     */
    protected void showToast(String message) {
        ToastUitl.showShort(mContext, message);
    }


    /**
     * 设置Toolbar
     */
    protected void setToolbar(String title) {
        common_toolbar_sbv = (StatusBarView) findViewById(R.id.common_toolbar_sbv);
        common_toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        common_toolbar_back = (ImageView) findViewById(R.id.common_toolbar_back);
        common_toolbar_title = (TextView) findViewById(R.id.common_toolbar_title);
        //设置返回按钮的点击事件
        common_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        common_toolbar_title.setText(StringUtil.isNotEmpty(title) ? title : "");
    }

    protected abstract void initData();

    /**
     * 获取当前布局的layoutId
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化Presenter
     */
    protected abstract void initPresenter();

    /**
     * 初始化刷新，有数据为空时的布局显示
     */
    protected void initRefresh() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        mRefreshView = (T) findViewById(R.id.mRefreshView);
        mDataEmptyLayout = (LinearLayout) findViewById(R.id.mDataEmptyLayout);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout mRefreshLayout) {
                what = LOADING;
                // The page is advanced before initData so the subclass fetches the next page;
                // failureAfter steps it back if that load fails.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout mRefreshLayout) {
                what = REFRESH;
                page = 1;
                initData();
            }
        });

    }

    /**
     * 网络请求成功，设置刷新布局加载完成
     *
     * @param newLength 新数据的数据长度
     */
    protected void successAfter(int newLength) {
        if (mRefreshLayout != null) {
            if (what == LOADING) {
                mRefreshLayout.finishLoadmore(0, true);
                // newLength is treated as the total count. With pagesize 10 and 10 items held, a
                // load that brings the total to 17 adds 7 < 10, so load-more is closed. A total of
                // 20 keeps it open.
                if (newLength - dataLength < pagesize || newLength < pagesize) {// 数据已加载完全部
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            } else {
                mRefreshLayout.finishRefresh(0, true);
                // A fresh first page re-enables load-more that an earlier last page had closed.
                mRefreshLayout.setLoadmoreFinished(false);
            }
        }
        dataLength = newLength;
        setEmpty(dataLength);
    }

    /**
     * 网络请求失败，设置刷新布局加载完成
     *
     * @param newLength 新数据的数据长度
     */
    protected void failureAfter(int newLength) {
        if (mRefreshLayout != null) {
            if (what == LOADING) {
                mRefreshLayout.finishLoadmore(0, false);
                // Undoes the increment from onLoadmore so the next load-more asks for the same
                // page again.
                page--;
            } else {
                mRefreshLayout.finishRefresh(0, false);
            }
        }
        // dataLength stays unchanged here, so the next successful load compares against the last
        // good count.
        setEmpty(newLength);
    }

    /**
     * 是否显示数据为空时的布局
     *
     * @param newLength 新数据的数据长度
     */
    private void setEmpty(int newLength) {
        // Nothing happens if the layout lacks R.id.mDataEmptyLayout; otherwise a count of zero or
        // less shows the empty view.
        if(mDataEmptyLayout != null){
            if (newLength > 0) {// 不为空：显示请求到的数据
                mDataEmptyLayout.setVisibility(View.GONE);
            } else {// 为空：显示无数据页面
                mDataEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
