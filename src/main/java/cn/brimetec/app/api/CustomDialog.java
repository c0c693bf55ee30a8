/*
 * Shows a title, a message and two buttons whose labels are set by the caller. Each button only
 * forwards its tap to the listener, so the caller must dismiss the dialog itself.
 */
package cn.brimetec.app.api;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.brimetec.app.R;

/**
 * 标题、内容加“取消”“确定”两个按钮的提示框。按钮只回调监听，关闭由调用方决定。
 */
public class CustomDialog extends Dialog {

    /**
     * The caller implements both methods, one for each button.
     */
    public interface OnDialogClickListener {
        void onCustomDialogOKClick();

        void onCustomDialogCancelClick();
    }

    /**
     * Kept as a field so that cancelBtsetVisibility can hide it after the dialog has been built.
     */
    private Button cancelBt;
    /**
     * Null until set; taps made before then do nothing, and the dialog stays open.
     */
    private OnDialogClickListener listener;

    public CustomDialog(Context context, String title, String message, String cancelText, String okText) {
        super(context);
        // Must come before setContentView, because the window's features cannot be changed once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        ((TextView) findViewById(R.id.custom_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.custom_dialog_message)).setText(message);
        cancelBt = (Button) findViewById(R.id.custom_dialog_cancel);
        Button okBt = (Button) findViewById(R.id.custom_dialog_ok);
        cancelBt.setText(cancelText);
        okBt.setText(okText);
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomDialogCancelClick();
                }
            }
        });
        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomDialogOKClick();
                }
            }
        });
    }

    /**
     * 是否显示“取消”按钮
     */
    public void cancelBtsetVisibility(boolean visible) {
        // GONE, not INVISIBLE, so the hidden button takes no space and the OK button can use the
        // row.
        cancelBt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }
}
