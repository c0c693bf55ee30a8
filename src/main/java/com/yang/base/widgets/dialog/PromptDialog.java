/*
 * Shows a centred message dialog whose width is 80% of the screen, with a confirm button and an
 * optional cancel button. The button views are kept in fields so setBtnText can relabel them after
 * construction. The two listeners are separate fields read at tap time, so they can be set in
 * either order, before or after the dialog is shown; a null listener means the tap only closes the
 * dialog.
 */
package com.yang.base.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yang.base.R;

/**
 * desc   : 提示对话框：一行提示文字，加“取消”“确定”两个按钮
 * Either button first closes the dialog and then calls its listener, if one is set.
 */
public class PromptDialog extends Dialog {
    /**
     * Kept as fields because setBtnText changes their text after the constructor has run.
     */
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private OnClickCancelListener mOnClickCancelListener;
    private OnClickConfirmListener mOnClickConfirmListener;

    /**
     * @param msg          提示文字
     * @param isShowCancel 是否显示取消按钮；false时只有确定按钮
     */
    public PromptDialog(Context context, String msg, boolean isShowCancel) {
        super(context, R.style.style_dialog_fuzzy);
        setContentView(R.layout.dialog_prompt);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度为屏幕宽度的80%
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        // The width is truncated to whole pixels, e.g. a 1080 px wide screen gives 864 px.
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);

        TextView msgView = (TextView) findViewById(R.id.dialog_prompt_msg);
        mCancelBtn = (TextView) findViewById(R.id.dialog_prompt_cancel);
        mConfirmBtn = (TextView) findViewById(R.id.dialog_prompt_confirm);
        msgView.setText(msg);
        // Hiding the cancel button also hides the divider line; GONE frees their space, so confirm
        // stands alone.
        if (!isShowCancel) {
            mCancelBtn.setVisibility(View.GONE);
            findViewById(R.id.dialog_prompt_line).setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden, but a GONE view cannot be
        // tapped.
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickCancelListener != null) {
                    mOnClickCancelListener.onClick();
                }
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickConfirmListener != null) {
                    mOnClickConfirmListener.onClick();
                }
            }
        });
    }

    /**
     * 设置按钮文字
     */
    public void setBtnText(String cancelText, String confirmText) {
        // Both texts are always set, including the cancel text when that button is hidden.
        mCancelBtn.setText(cancelText);
        mConfirmBtn.setText(confirmText);
    }

    /**
     * Calling again replaces the earlier listener, and passing null removes it.
     */
    public void setOnClickCancelListener(OnClickCancelListener listener) {
        mOnClickCancelListener = listener;
    }

    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        mOnClickConfirmListener = listener;
    }

    public interface OnClickCancelListener {
        void onClick();
    }

    public interface OnClickConfirmListener {
        void onClick();
    }
}
