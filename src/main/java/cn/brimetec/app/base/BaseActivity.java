/*
 * Gives every page a shared setup. onCreate registers the page with AppManager, forces portrait,
 * hides the keyboard, makes the status bar transparent, turns on swipe-back and creates the
 * ConstManage and NewUtils helpers; onDestroy reverses the registration and swipe-back. Subclasses
 * then set their own layout and call setTitle or setTitleImage, which look up the common title bar
 * and wire its left button to finish. Every gotoActivity overload funnels into one method that
 * picks startActivity or startActivityForResult by the sign of the request code and plays a
 * slide-in, and finish plays the matching slide-out.
 */
package cn.brimetec.app.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.NewUtils;
import com.jude.swipbackhelper.SwipeBackHelper;

import com.kelin.translucentbar.library.TranslucentBarManager;
import com.yang.base.base.AppManager;
import com.yang.base.utils.ToastUitl;
import com.yang.base.widgets.LoadingDialog;

/*
 * 基础Activity：子类在 super.onCreate 之后自己 setContentView 和 ButterKnife.bind，
 * 有标题栏的页面再调用 setTitle() 或 setTitleImage()。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 接口返回状态码：成功
     */
    protected static final int SUCCESS = 0;

    /**
     * Created at the end of onCreate, so it is null in field initializers and in any code that
     * runs before super.onCreate returns.
     */
    public NewUtils newUtils;//APP配置数据
    protected Context mContext;
    protected ConstManage constManage;

    /**
     * 标题栏（setTitle / setTitleImage 之后才有值）
     */
    protected LinearLayout mTitleView;//common_title_layout
    /**
     * Stays null unless setTitle ran; setTitleImage puts the same common_title_tv view into
     * common_title_tv instead.
     */
    protected TextView mTvForTitle;//common_title_tv
    protected TextView common_right_tv;//标题栏右侧文字按钮，默认隐藏
    protected TextView common_title_tv;//setTitleImage 的标题
    protected ImageView common_title_right;//setTitleImage 的右侧图片按钮

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Added before any window setup; onDestroy hands the same page back to AppManager through
        // finishActivity.
        AppManager.getInstance().addActivity(this);
        // Must run before the subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止手机横屏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//默认隐藏软键盘
        TranslucentBarManager translucentBarManager = new TranslucentBarManager(this);
        translucentBarManager.transparent(this);//设置状态栏透明
        // SwipeBackHelper.onCreate here pairs with the onPostCreate and onDestroy calls below,
        // which pass the same activity.
        initSwipeBackHelper();
        constManage = new ConstManage();
        newUtils = new NewUtils(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
        // Cleared after super.onDestroy. Helpers that read mContext, such as showToast, must not
        // be called after this point.
        mContext = null;
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 滑动返回初始化
     */
    private void initSwipeBackHelper() {
        SwipeBackHelper.onCreate(this);
        // Swipe-back is on for every page by default; a subclass calls disableSwipeBack after
        // super.onCreate to turn it off.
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
     * 标题栏：返回键 common_title_left 关闭页面，标题 mTvForTitle，右侧文字按钮 common_right_tv
     */
    protected void setTitle() {
        // Call only after setContentView, because before the layout exists these lookups return
        // null.
        mTitleView = (LinearLayout) findViewById(R.id.common_title_layout);
        mTvForTitle = (TextView) findViewById(R.id.common_title_tv);
        common_right_tv = (TextView) findViewById(R.id.common_right_tv);
        setBackClick();
    }

    /**
     * 带右侧图片按钮的标题栏：标题 common_title_tv，右侧图片 common_title_right
     */
    protected void setTitleImage() {
        mTitleView = (LinearLayout) findViewById(R.id.common_title_layout);
        common_title_tv = (TextView) findViewById(R.id.common_title_tv);
        common_title_right = (ImageView) findViewById(R.id.common_title_right);
        setBackClick();
    }

    private void setBackClick() {
        // The layout must contain common_title_left; otherwise findViewById returns null and
        // setting the listener throws.
        findViewById(R.id.common_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A negative requestCode starts without a result; zero or more uses startActivityForResult.
     */
    protected void gotoActivity(Class<?> cls, @Nullable Bundle mBundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, cls);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        // For example, gotoActivity(cls) passes -1 and takes this branch, while
        // gotoActivityForResult(cls, 5) starts the page with request code 5.
        if (requestCode < 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
        // Animates only the incoming page (0 leaves the current one still); finish plays
        // push_left_out on the way back.
        overridePendingTransition(R.anim.push_left_in, 0);
    }

    protected void gotoActivity(Class<?> cls, @Nullable Bundle mBundle) {
        gotoActivity(cls, mBundle, -1);
    }

    protected void gotoActivity(@Nullable Bundle mBundle, Class<?> cls) {
        gotoActivity(cls, mBundle, -1);
    }

    protected void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null, -1);
    }

    protected void gotoActivityForResult(Class<?> cls, int requestCode) {
        gotoActivity(cls, null, requestCode);
    }

    protected void gotoActivityForResult(@Nullable Bundle mBundle, Class<?> cls, int requestCode) {
        gotoActivity(cls, mBundle, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish, since the exit transition is only taken up when set right
        // after finishing.
        overridePendingTransition(0, R.anim.push_left_out);
    }

    /**
     * 显示加载中弹出框
     */
    protected void showLoadingDialog() {
        LoadingDialog.showLoadingDialog(this);
    }

    /**
     * 关闭加载中弹出框
     */
    public void dismissLoadingDialog() {
        LoadingDialog.dismissLoadingDialog();
    }

    /**
     * 短提示
     */
    protected void showToast(String message) {
        ToastUitl.showShort(mContext, message);
    }

    /**
     * 获取通知栏高度
     */
    protected int getStatuesHeight() {
        // Returns 0 on API 19 and below, -1 if the system dimen is not found, otherwise its size
        // in pixels.
        int statuesHeight = 0;
        if (Build.VERSION.SDK_INT > 19) {
            statuesHeight = -1;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statuesHeight = getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statuesHeight;
    }
}
