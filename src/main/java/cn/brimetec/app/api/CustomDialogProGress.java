/*
 * Builds a title-less dialog whose title, message, label and starting progress text are set once
 * in the constructor; after that, callers update the bar through setProgress and the status line
 * through setText while the dialog is shown.
 */
package cn.brimetec.app.api;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.brimetec.app.R;

/**
 * 下载进度框：标题、内容、进度条（0-100）及其说明和进度文字
 */
public class CustomDialogProGress extends Dialog {

    private ProgressBar progressBar;
    private TextView progressText;

    public CustomDialogProGress(Context context, String title, String message, String progressLabel, String text) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_progress);
        ((TextView) findViewById(R.id.custom_progress_title)).setText(title);
        ((TextView) findViewById(R.id.custom_progress_message)).setText(message);
        ((TextView) findViewById(R.id.custom_progress_label)).setText(progressLabel);
        progressBar = (ProgressBar) findViewById(R.id.custom_progress_bar);
        // With the maximum fixed at 100, setProgress takes a percentage. For example,
        // setProgress(45) fills 45 of 100 steps, and ProgressBar clamps values outside 0 to 100.
        progressBar.setMax(100);
        progressText = (TextView) findViewById(R.id.custom_progress_text);
        progressText.setText(text);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setText(String text) {
        progressText.setText(text);
    }
}
