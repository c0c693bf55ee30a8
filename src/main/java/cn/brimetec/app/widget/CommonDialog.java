/*
 * AlertDialog that shows a caller-supplied layout in place of the alert layout, with chainable
 * setters for bottom placement and window animation; getView finds views once the dialog has been
 * shown.
 */
package cn.brimetec.app.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 通用Dialog
 */
public class CommonDialog extends AlertDialog {

    private int mlayoutResID;
    /**
     * Set only by the three-argument constructor; the one-argument constructor leaves it null and
     * mlayoutResID zero.
     */
    private Context mContext;
    private WindowManager.LayoutParams mParams;

    public CommonDialog(Context context, int ResLayoutId,int theme) {
        super(context,theme);
        this.mContext = context;
        this.mlayoutResID = ResLayoutId;
    }

    public CommonDialog(Context context){
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With a layout id, AlertDialog's own onCreate is skipped, so its alert layout is not
        // installed over this content; id 0 falls back to the standard alert.
        if (mlayoutResID != 0) {
            setContentView(mlayoutResID);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void setCancelable(boolean z) {
        super.setCancelable(z);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    public CommonDialog setShowOnBottom() {
        // Pins the window to the bottom edge with zero offsets and returns this, e.g. new
        // CommonDialog(ctx, layout, theme).setShowOnBottom().showDialog().
        mParams = getWindow().getAttributes();
        mParams.x = 0;// 新位置X坐标
        mParams.y = 0;// 新位置Y坐标
        mParams.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(mParams);
        return this;
    }

    public CommonDialog setWindowAnimations(@StyleRes int resId) {
        //获取Dialog所在的窗体
        Window window = getWindow();
        window.setWindowAnimations(resId);
        return this;
    }

    public View getView(@IdRes int resId) {
        return findViewById(resId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showDialog() {
        show();
    }

}
