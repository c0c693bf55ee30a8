/*
 * Base for fragments that rebuild their view on each onCreateView. It refreshes the context and
 * helpers, inflates getLayoutId, binds the views, then calls initView before initData, so initData
 * can rely on prepared views. Navigation mirrors the activity base, except that results come back
 * to the fragment's own onActivityResult and the slide-in is applied through the host activity.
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

import com.yang.base.widgets.LoadingDialog;

/**
 * 基础Fragment：每次创建视图时加载 getLayoutId()、绑定控件，再依次调用 initView() 和 initData()。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 接口返回状态码：成功
     */
    protected static final int SUCCESS = 0;

    protected Context mContext;
    protected ConstManage constManage;
    public NewUtils newUtils;

    /**
     * 设置Fragment要显示的布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View（控件已绑定）
     */
    protected abstract void initView();

    /**
     * 加载数据
     */
    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from getActivity on each view creation; it is null before onCreateView first runs.
        mContext = getActivity();
        constManage = new ConstManage();
        newUtils = new NewUtils(getActivity());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Bound here so initView can use the fields; subclasses that bind again after
        // super.onCreateView get the same views.
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    /**
     * A negative requestCode starts without a result; otherwise the result comes back to this
     * Fragment's onActivityResult.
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
        // getActivity() is null once the fragment is detached, so navigation must only be started
        // while it is attached.
        getActivity().overridePendingTransition(R.anim.push_left_in, 0);
    }

    protected void gotoActivity(Class<?> pClass, @Nullable Bundle mBundle) {
        gotoActivity(pClass, mBundle, -1);
    }

    /**
     * Unlike the Bundle overload, this int overload starts for a result whenever requestCode is
     * zero or more.
     */
    protected void gotoActivity(Class<?> pClass, int requestCode) {
        gotoActivity(pClass, null, requestCode);
    }

    protected void gotoActivity(Class<?> pClass) {
        gotoActivity(pClass, null, -1);
    }

    protected void gotoActivityForResult(@Nullable Bundle mBundle, Class<?> pClass, int requestCode) {
        gotoActivity(pClass, mBundle, requestCode);
    }

    /**
     * 显示加载中弹出框
     */
    protected void showLoadingDialog() {
        // Uses the host activity as the dialog context, so call it only while attached.
        LoadingDialog.showLoadingDialog(getActivity());
    }

    /**
     * 关闭加载中弹出框
     */
    public void dismissLoadingDialog() {
        LoadingDialog.dismissLoadingDialog();
    }

    /**
     * 获取通知栏高度
     */
    protected int getStatuesHeight() {
        // Returns 0 on API 19 or lower, and -1 on newer versions when the dimension is not found.
        int result = 0;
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
