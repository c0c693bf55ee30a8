/*
 * Wraps one Context for the toast and connectivity helpers. The double-click guard keeps its
 * timestamp in a static field, so every instance shares it.
 */
package cn.brimetec.app.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * 页面常用操作：提示、网络状态、防连点、价格保留小数
 */
public class NewUtils {

    /**
     * 两次点击间隔小于此值（毫秒）视为连点
     */
    private static final long DOUBLE_CLICK_TIME = 800;
    /**
     * Starts at 0, so the first click always passes, and pages share one click history.
     */
    private static long lastClickTime;

    private Context mContext;

    public NewUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 短提示
     */
    public void show(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 是否有可用网络
     */
    public boolean getNetWorkStatus() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 距上次点击不足 DOUBLE_CLICK_TIME 时返回 true
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // A rejected click leaves lastClickTime unchanged. Clicks at 0, 500 and 900 ms therefore
        // give false, true, false, because 900 is measured from the click at 0.
        if (0 < interval && interval < DOUBLE_CLICK_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 保留 length 位小数（四舍五入），如 12.5 保留2位为 "12.50"
     */
    public String changedLengthTo(double value, int length) {
        // Going through String.valueOf uses the double's shortest text, so 2.675 with length 2
        // becomes "2.68" rather than rounding the binary value just below 2.675.
        return new BigDecimal(String.valueOf(value)).setScale(length, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
