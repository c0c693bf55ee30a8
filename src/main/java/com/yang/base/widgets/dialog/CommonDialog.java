/*
 * Builds a full-width sheet anchored to the bottom edge, with one centred text row per entry of
 * titles, created at run time and added to a container from the layout. The listener is stored in
 * a field and read only when a row is tapped, so it can be set after construction and before or
 * after the dialog is shown.
 */
package com.yang.base.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yang.base.R;

/**
 * desc   : 底部选择对话框：每个标题一行，点击某行回调其下标，最下方为“取消”
 * A tap on a row closes the dialog and then reports the row's index (its index in titles).
 */
public class CommonDialog extends Dialog {
    /**
     * Stays null until setOnClickListener is called; a tapped row then only closes the dialog.
     */
    private OnClickListener mOnClickListener;

    public CommonDialog(Context context, String[] titles) {
        super(context, R.style.style_dialog_fuzzy);
        setContentView(R.layout.dialog_common);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Width MATCH_PARENT plus BOTTOM gravity is what stretches the window along the bottom
        // edge instead of centring it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.DialogBottomAnim);

        LinearLayout content = (LinearLayout) findViewById(R.id.dialog_common_content);
        // Converts 14 dp to pixels for the current density (at density 3.0 that is 42 px), used on
        // all four sides of every row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        // With an empty titles array no rows are added and only the cancel button from the layout
        // is shown.
        for (int i = 0; i < titles.length; i++) {
            // Each anonymous listener captures its own final copy of i, so row 2 always reports 2.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(titles[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemClick(position);
                    }
                }
            });
            content.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The cancel button only closes the dialog and reports nothing to the listener.
        findViewById(R.id.dialog_common_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }
}
