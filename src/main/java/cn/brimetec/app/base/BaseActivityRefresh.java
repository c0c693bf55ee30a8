/*
 * Abstract base screen for paged pull-to-refresh lists. onCreate prepares the window and inflates
 * the subclass layout, wires the refresh layout to the subclass's initData, and starts an
 * automatic refresh. Before each initData call the refresh listener sets what and page. The
 * subclass must report the outcome through successAfter or failureAfter, which stop the spinner,
 * decide whether more pages remain and show or hide the empty-data layout. dataLength carries the
 * item count from one result to the next, so a load-more total can be compared with the previous
 * one.
 */
package cn.brimetec.app.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.NewUtils;
import com.jude.swipbackhelper.SwipeBackHelper;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.kelin.translucentbar.library.TranslucentBarManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yang.base.base.AppManager;
import com.yang.base.utils.StringUtil;
import com.yang.base.utils.ToastUitl;
import com.yang.base.widgets.StatusBarView;

/*
 * 基础Activity
 */
public abstract class BaseActivityRefresh extends AppCompatActivity {

    /**
     * REFRESH and LOADING are the two values stored in what; only the difference between them
     * matters.
     */
    protected final int REFRESH = 11;
    protected final int LOADING = 22;
    protected int what = REFRESH;//刷新状态
    /**
     * successAfter compares the number of items a load-more added against this value to detect the
     * last page, so subclasses should request this many items per page.
     */
    protected int pagesize =10;//每页加载条数
    /**
     * Starts at 1. onRefresh resets it to 1, onLoadmore increments it before initData, and
     * failureAfter decrements it again when a load-more fails.
     */
    protected int page = 1;//当前页码
    /**
     * Total item count after the last successful load, used by successAfter to work out how many
     * items a load-more added.
     */
    protected int dataLength = 0;//当前数据数量
    public NewUtils newUtils;//APP配置数据

    protected Context mContext;
    protected ConstManage constManage;
    protected LinearLayout mDataEmptyLayout;//空数据布局
    protected ImageView common_toolbar_back;
    protected TextView common_toolbar_title;
    protected RecyclerView mRefreshView;//刷新
    protected RefreshLayout mRefreshLayout;
    protected Toolbar common_toolbar;
    protected StatusBarView common_toolbar_sbv;

    /**
     * 设置布局文件
     */
    protected abstract int getLayoutId();


    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * The steps run in a fixed order. The window feature must be requested before setContentView.
     * initRefresh looks up views, so it must run after setContentView. The layout must contain
     * mSmartRefreshLayout, because mRefreshLayout is used without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registers this screen with the shared AppManager; onDestroy removes it again through
        // finishActivity.
        AppManager.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止手机横屏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//默认隐藏软键盘
        TranslucentBarManager translucentBarManager = new TranslucentBarManager(this);
        translucentBarManager.transparent(this);//设置状态栏透明
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Runs before initView, so subclasses can already use mRefreshView and mRefreshLayout
        // there.
        initRefresh();
        initView();
        // Fires onRefresh, which sets what to REFRESH and page to 1 and then calls initData.
        mRefreshLayout.autoRefresh();//自动刷新
        initSwipeBackHelper();
        constManage = new ConstManage();
        newUtils = new NewUtils(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window is torn down, so the dialog does not outlive this screen.
        dismissLoadingDialog();
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
        // After this, showToast would pass a null context.
        mContext = null;
        AppManager.getInstance().finishActivity(this);
    }


    /**
     * 滑动返回初始化
     */
    private void initSwipeBackHelper() {
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)
                .setSwipeEdgePercent(0.1f)
                .setSwipeSensitivity(0.5f)
                .setSwipeRelateEnable(true)
                .setSwipeRelateOffset(100);
    }

    /**
     * 禁止滑动退出Activity
     */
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
     * A negative requestCode starts the target plainly; zero or more starts it for a result. For
     * example, gotoActivity(X, 5) calls startActivityForResult(intent, 5). Either way the slide-in
     * animation follows.
     */
    protected void gotoActivity(Class<?> cls, @Nullable Bundle mBundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(BaseActivityRefresh.this, cls);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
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
        // Every close goes through here, including the toolbar back button, so the slide-out
        // animation always plays.
        super.finish();
        overridePendingTransition(0, R.anim.push_left_out);
    }


    /**
     * Created lazily by the first showLoadingDialog and reused after that; it stays null if no
     * dialog was ever shown.
     */
    private KProgressHUD loadingHud;

    /**
     * 显示加载中弹出框
     */
    protected void showLoadingDialog() {
        if (loadingHud == null) {
            // The dialog is cancellable and auto-dismissing, so it can close without
            // dismissLoadingDialog being called.
            loadingHud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .setAutoDismiss(true)
                    .setSize(50, 50)
                    .show();
        } else {
            loadingHud.show();
        }
    }

    /**
     * 关闭加载中弹出框
     */
    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden, so onDestroy can
        // call it unconditionally.
        if (loadingHud != null && loadingHud.isShowing()) {
            loadingHud.dismiss();
        }
    }

    /**
     * 自定义Toast
     */
    protected void showToast(String message) {
        ToastUitl.showShort(mContext, message);
    }

    /**
     * 设置布局的头部信息
     */
    protected void setToolbar(String title) {
        // The current layout must contain all four toolbar ids; a missing back button fails at
        // setOnClickListener.
        common_toolbar_sbv = (StatusBarView) findViewById(R.id.common_toolbar_sbv);
        common_toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        common_toolbar_back = (ImageView) findViewById(R.id.common_toolbar_back);
        common_toolbar_title = (TextView) findViewById(R.id.common_toolbar_title);
        //返回按钮
        common_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty title clears the text instead of showing stale content.
        common_toolbar_title.setText(StringUtil.isNotEmpty(title) ? title : "");
    }


    /**
     * 初始化刷新布局
     */
    protected void initRefresh() {
        // mRefreshView and mDataEmptyLayout may be absent from the layout (setEmpty checks for
        // null), but mRefreshLayout is used right away.
        mRefreshLayout = (RefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        mRefreshView = (RecyclerView) findViewById(R.id.mRefreshView);
        mDataEmptyLayout = (LinearLayout) findViewById(R.id.mDataEmptyLayout);
        // Read once here, so overriding needLoadFooter later in the lifecycle has no effect.
        mRefreshLayout.setEnableLoadmore(needLoadFooter());
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout mRefreshLayout) {
                what = LOADING;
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
     * 是否需要加载更多 true需要 false不需要
     */
    public boolean needLoadFooter() {
        // Subclasses return false to disable the load-more footer.
        return true;
    }

    /**
     * 刷新成功结束刷新
     */
    protected void successAfter(int newLength) {
        // newLength is the total item count after the load. Example: with pagesize 10, dataLength
        // 10 and a load-more that brings the total to 17, 17 − 10 = 7 < 10, so load-more is marked
        // finished. A total of 20 adds exactly 10 and keeps it open. A refresh always re-enables
        // load-more.
        if (mRefreshLayout != null) {
            if (what == LOADING) {
                mRefreshLayout.finishLoadmore(0, true);
                if (newLength - dataLength < pagesize||(newLength<pagesize)) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            } else {
                mRefreshLayout.finishRefresh(0, true);
                mRefreshLayout.setLoadmoreFinished(false);
            }
        }
        // Updated only on success, so the next load-more compares against the last good total.
        dataLength = newLength;
        setEmpty(dataLength);
    }

    /**
     * 刷新失败结束刷新
     */
    protected void failureAfter(int newLength) {
        if (mRefreshLayout != null) {
            if (what == LOADING) {
                mRefreshLayout.finishLoadmore(0, false);
                // Undoes the increment from onLoadmore, so the next load-more asks for the same
                // page again; dataLength is left unchanged.
                page--;
            } else {
                mRefreshLayout.finishRefresh(0, false);
            }
        }
        setEmpty(newLength);
    }


    /**
     * 判断数据是否为空
     */
    private void setEmpty(int newLength) {
        // A count of zero or less shows the empty layout; any positive count hides it.
        if (mDataEmptyLayout != null) {
            if (newLength > 0) {
                mDataEmptyLayout.setVisibility(View.GONE);
            } else {
                mDataEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取通知栏高度
     */
    protected int getStatuesHeight() {
        // Returns 0 on API 19 and below. Otherwise it returns the pixel size of the system
        // status_bar_height dimension, or −1 if that resource is not found.
        int statuesHeight = 0;
        if (Build.VERSION.SDK_INT <= 19) {
            statuesHeight = 0;
        } else {
            statuesHeight = -1;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                // 根据资源ID获取响应的尺寸值
                statuesHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statuesHeight;
    }

}
