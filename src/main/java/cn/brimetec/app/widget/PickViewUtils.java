package cn.brimetec.app.widget;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date pickers (year, month, day) over the PickerView TimePickerView.
 */
public class PickViewUtils {

    /** Held weakly: the registered screen may be gone by the next pick. */
    private static WeakReference<OnTimeSelectCallBack> callBackRef = new WeakReference<>(null);

    /**
     * Gets the date picked in showTimePicker, as a Date and as "yyyy-MM-dd".
     */
    public interface OnTimeSelectCallBack {
        void onTimeSelect(Date date, String dateStr);
    }

    /**
     * Registers the receiver of the dates picked with showTimePicker (the last one registered
     * gets them).
     */
    public static void onTimeSelect(OnTimeSelectCallBack callBack) {
        callBackRef = new WeakReference<>(callBack);
    }

    /**
     * Shows a date picker starting on today; the picked date goes to the registered
     * OnTimeSelectCallBack.
     */
    public static void showTimePicker(Context context) {
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                OnTimeSelectCallBack callBack = callBackRef.get();
                if (callBack != null) {
                    callBack.onTimeSelect(date, new SimpleDateFormat("yyyy-MM-dd").format(date));
                }
            }
        }).build();
        pvTime.show();
    }

    /**
     * Shows a date picker for the view v; the listener gets the picked date and v.
     */
    public static void showDialogTime(Context context, View v, TimePickerView.OnTimeSelectListener listener) {
        TimePickerView pvTime = new TimePickerView.Builder(context, listener).build();
        pvTime.show(v);
    }
}
