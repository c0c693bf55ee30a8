/*
 * Builds a bottom popup entirely in code: a header with a close key and title, an amount line, six
 * boxes that show one dot per typed digit, and a three-column number pad drawn from KEYS. Each key
 * press goes through onKey, which edits the password buffer and redraws the boxes. The sixth digit
 * sets finished, dismisses the popup and hands the digits to the PasswordLinear. The dismiss
 * listener reports a cancel only while finished is false. showAtLocation resets the buffer and the
 * flag, so one instance can be shown repeatedly.
 */
package cn.brimetec.app.widget.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brimetec.app.grobal.OnPasswordInputFinish;

/**
 * Bottom popup for the six-digit payment password: a title (the kind of password asked for), the
 * amount, six boxes and a number pad. When the sixth digit is typed the popup closes and the
 * PasswordLinear gets the plain password. Closing it any other way (the × key, back, a tap
 * outside) counts as cancelling and calls the ChilddissListener.
 */
public class PopEnterPassword {

    private static final int PASSWORD_LENGTH = 6;
    private static final String DELETE = "删除";
    /**
     * Twelve keys in pad order, four rows of three: the empty entry at index 9 is a blank,
     * disabled cell left of 0, and the last entry is the delete key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private final Activity activity;
    /**
     * Held rather than extended: with the full framework on the class path PopupWindow also has a
     * showAtLocation(IBinder, ...) overload, which would make the callers'
     * showAtLocation(findViewById(..), ...) ambiguous.
     */
    private final PopupWindow popupWindow;
    private final TextView titleView;
    private final TextView priceView;
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    /**
     * Typed digits, never longer than PASSWORD_LENGTH.
     */
    private final StringBuilder password = new StringBuilder();
    /**
     * Set once six digits are in, so the dismiss that follows is not reported as a cancel and the
     * password is delivered only once per showing.
     */
    private boolean finished;

    private PasswordLinear passwordLinear;
    private ChilddissListener childdissListener;

    private final OnPasswordInputFinish inputFinish = new OnPasswordInputFinish() {
        @Override
        public void inputFinish(String pwd) {
            // finished must be set before dismiss(), because the dismiss listener reads it to tell
            // completion from cancelling.
            finished = true;
            dismiss();
            if (passwordLinear != null) {
                // The password is handed over only after the popup has been told to close.
                passwordLinear.passwordmain(pwd);
            }
        }
    };

    public PopEnterPassword(Activity activity) {
        this.activity = activity;
        this.popupWindow = new PopupWindow(activity);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout header = new RelativeLayout(activity);
        header.setPadding(dp(12), dp(12), dp(12), dp(12));
        TextView close = text("×", 22, Color.parseColor("#666666"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With finished still false, this close is reported as a cancel.
                dismiss();
            }
        });
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        header.addView(close, closeParams);
        titleView = text("请输入支付密码", 17, Color.parseColor("#333333"));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(titleView, titleParams);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        priceView = text("", 26, Color.parseColor("#333333"));
        priceView.setGravity(Gravity.CENTER);
        priceView.setPadding(0, dp(8), 0, dp(16));
        root.addView(priceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout boxRow = new LinearLayout(activity);
        boxRow.setOrientation(LinearLayout.HORIZONTAL);
        boxRow.setGravity(Gravity.CENTER);
        boxRow.setPadding(dp(24), 0, dp(24), dp(20));
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = text("", 20, Color.parseColor("#333333"));
            box.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The border is half a dp wide but never less than one pixel.
            border.setStroke(Math.max(1, dp(1) / 2), Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            // Width 0 with weight 1 splits the row evenly among the six boxes.
            LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(0, dp(44), 1f);
            boxRow.addView(box, boxParams);
            boxes[i] = box;
        }
        root.addView(boxRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView keyboard = new GridView(activity);
        keyboard.setNumColumns(3);
        keyboard.setBackgroundColor(Color.parseColor("#D1D5DB"));
        // The grid's gray background shows through these thin gaps as key dividers.
        keyboard.setHorizontalSpacing(Math.max(1, dp(1) / 2));
        keyboard.setVerticalSpacing(Math.max(1, dp(1) / 2));
        keyboard.setAdapter(new KeyAdapter());
        keyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes KEYS directly, the same array the adapter draws from.
                onKey(KEYS[position]);
            }
        });
        root.addView(keyboard, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popupWindow.setContentView(root);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background set, lets the back key and a
        // tap outside close the popup; both paths reach the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any close before the password is complete counts as cancelling, whether it comes
                // from the close key, back or a tap outside.
                if (!finished && childdissListener != null) {
                    childdissListener.chicktrue();
                }
            }
        });
    }

    /**
     * The amount shown above the boxes, as given (e.g. "￥12.00").
     */
    public void myprice(String price) {
        priceView.setText(price);
    }

    /**
     * The title naming the password asked for (e.g. "余额支付密码").
     */
    public void amountType(String type) {
        titleView.setText(type);
    }

    /**
     * Opens the popup with empty boxes, placed in parent's window like
     * PopupWindow.showAtLocation.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Every showing starts with empty boxes and finished cleared.
        finished = false;
        password.setLength(0);
        refreshBoxes();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Closes the popup. Unless the password was complete, this counts as cancelling.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setPasswordLinear(PasswordLinear passwordLinear) {
        this.passwordLinear = passwordLinear;
    }

    public void setChilddissListener(ChilddissListener childdissListener) {
        this.childdissListener = childdissListener;
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            // Delete on an empty buffer does nothing.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (key.length() > 0 && password.length() < PASSWORD_LENGTH) {
            password.append(key);
        }
        refreshBoxes();
        // Completion fires once, when the sixth digit lands; finished blocks it until the next
        // showAtLocation.
        if (password.length() == PASSWORD_LENGTH && !finished) {
            inputFinish.inputFinish(password.toString());
        }
    }

    private void refreshBoxes() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Digits are never displayed: filled boxes show a dot and the rest are cleared.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    private TextView text(String value, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(value);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding to the nearest pixel, e.g. 44 dp at density 3 gives 132
        // px.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class KeyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return KEYS.length;
        }

        @Override
        public Object getItem(int position) {
            return KEYS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // The blank cell is disabled, so clicks on it never reach onKey.
            return KEYS[position].length() > 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView key = convertView == null ? text("", 22, Color.parseColor("#333333")) : (TextView) convertView;
            key.setText(KEYS[position]);
            key.setGravity(Gravity.CENTER);
            key.setHeight(dp(52));
            // The blank cell takes the grid's gray so it blends into the background; the delete
            // key gets smaller text.
            key.setBackgroundColor(KEYS[position].length() > 0 ? Color.WHITE : Color.parseColor("#D1D5DB"));
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, DELETE.equals(KEYS[position]) ? 16 : 22);
            return key;
        }
    }

    /**
     * Receives the typed password once all six digits are in.
     */
    public interface PasswordLinear {
        void passwordmain(String pass);
    }

    /**
     * Called when the popup is closed without a complete password.
     */
    public interface ChilddissListener {
        void chicktrue();
    }
}
