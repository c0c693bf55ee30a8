/*
 * Shows a month calendar whose days are marked with labels and colors fetched from a server, plus
 * a banner of activity images for the selected day. The shown month can change through the
 * calendar's own paging or through the date picker opened from the title. Either way the year and
 * month fields are updated, and initNetData posts request 1101. Its reply travels through
 * mHandler, which marks the month's labeled days and keeps the per-day activity data in bannerData
 * for showBanner to read when a date is selected. The year and month fields are shared by the
 * request side and the handler, so late replies for another month are dropped.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.common.BannerDataBean;
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.GlideImageLoader;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.PickViewUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several calendar and picker callbacks are implemented, but only date selection, month change and
 * time selection do anything; onYearChange and onClick are empty.
 */
public class HDJRActivity extends BaseActivity implements
        CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, View.OnClickListener,PickViewUtils.OnTimeSelectCallBack,CalendarView.OnMonthChangeListener {
    @Bind(R.id.hdjr_left)
    ImageButton hdjrLeft;
    @Bind(R.id.hdjr_tv)
    TextView    hdjrTv;
    @Bind(R.id.calendarView)
    CalendarView mCalendarView;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.hdjr_banner)
    Banner       hdjrBanner;

    /**
     * The currently shown year and month, treated as 1-based by getMonthLastDay. They stay zero
     * until onCreate reads the calendar, and the handler compares every reply against them.
     */
    private int  year  = 0;
    private int  month = 0;
    /**
     * Image URLs handed to the banner; the same list is cleared and refilled on each showBanner
     * call.
     */
    private List<String> images = new ArrayList<>();

    /**
     * The activity object from the last accepted reply, keyed by day number as text. While it is
     * null, showBanner does nothing.
     */
    private JSONObject bannerData = null;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdjr);
        ButterKnife.bind(this);
        // Pads the header by the status bar height only on versions above KITKAT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            topLayout.setPadding(0,getStatuesHeight(),0,0);
        }
        topLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.banquet_helper_color));
        // Passes this activity as the picker's time-select callback, so a picked date arrives in
        // onTimeSelect.
        PickViewUtils.onTimeSelect(this);

        mCalendarView.setOnDateSelectedListener(this);

        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);

        // The title shows today's date with month and day zero-padded, so month 3 and day 7 render
        // as 03 and 07.
        hdjrTv.setText(mCalendarView.getCurYear() + "-" + addZeroStr(mCalendarView.getCurMonth()) + "-" + addZeroStr(mCalendarView.getCurDay()));

        // These fields must be set before the first request, so that the handler's year and month
        // check accepts its reply.
        year = mCalendarView.getCurYear();
        month = mCalendarView.getCurMonth();
        initNetData(year, month);

        hdjrTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示选择时间
                PickViewUtils.showTimePicker(HDJRActivity.this);
            }
        });

        hdjrLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDateSelected(Calendar calendar, boolean b) {
        // The banner updates only when the listener's flag is true, and it reads whatever month
        // reply was last accepted.
        if (b) {
            showBanner(calendar.getDay());
        }
    }

    Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // 111 is the what value set for request 1101; arg1 and arg2 carry the requested year and
            // month, and responses for a month no longer shown are ignored.
            if (msg.what == 111 && msg.arg1 == year && msg.arg2 == month) {
                //成功
                try {
                    Log.e("-----日历------", msg.obj.toString());
                    // The reply object is a list whose second element is the JSON text. Its data
                    // object holds the luckyday and activity maps.
                    JSONObject jsonData = new JSONObject(((ArrayList) msg.obj).get(1).toString()).optJSONObject("data");

                    JSONObject luckDays = jsonData.optJSONObject("luckyday");
                    bannerData = jsonData.optJSONObject("activity");

                    List<Calendar> schemes = new ArrayList<>();
                    // Walks days 1 through the month's length, for example 1 to 30 for a 30-day
                    // month, looking up each day by its number as a string. Only days with a
                    // non-empty label get a mark, drawn in that day's parsed color.
                    for (int z = 0;z<getMonthLastDay(year,month);z++) {
                        JSONObject days = luckDays.optJSONObject(""+(z+1));
                        if (!TextUtils.isEmpty(days.optString("label"))) {
                            schemes.add(getSchemeCalendar(year, month, z+1, Color.parseColor(days.optString("color")), days.optString("label")));
                        }
                    }

                    // Replaces the calendar's marks. If a day lookup or color parse throws, the
                    // catches below skip this call and the earlier marks stay.
                    mCalendarView.setSchemeDate(schemes);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Shared callback in which every outcome dismisses the loading dialog. A non-null 1101 result
     * is posted as message 111 with only obj set.
     */
    CallBack callBack = new CallBack(){

        @Override
        public void onSuccess(short flag, Object obj) {

            dismissLoadingDialog();

            switch (flag) {
                case 1101:
                    if (obj != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = 111;
                        message.obj = obj;
                        mHandler.sendMessage(message);
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String text) {

            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {

            dismissLoadingDialog();
        }
    };

    @Override
    public void onYearChange(int year) {
    }

    //网络数据
    private void initNetData(int year, int month) {
        // The dialog shown here is dismissed on every callback path, either directly or through
        // callBack.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.URL_LUCK_DAY);
        map.put("cates","1180");
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("year",""+year);
        map.put("month",""+month);
        // Copies of the requested month go into the message's arg1 and arg2, so the handler can
        // drop replies for a month the user has since left.
        final int reqYear = year;
        final int reqMonth = month;
        RequestManager.post(true,(short)1101,ConstManage.TOTAL,map, new CallBack(){
            @Override
            public void onSuccess(short flag, Object obj) {
                // A non-null 1101 reply is handled here. Any other success, and every failure or
                // empty result, goes to the shared callBack, which dismisses the dialog.
                if (flag == 1101 && obj != null) {
                    dismissLoadingDialog();
                    mHandler.sendMessage(mHandler.obtainMessage(111, reqYear, reqMonth, obj));
                } else {
                    callBack.onSuccess(flag, obj);
                }
            }

            @Override
            public void onFailure(short flag, String text) {
                callBack.onFailure(flag, text);
            }

            @Override
            public void onNoData(short flag) {
                callBack.onNoData(flag);
            }
        });
    }

    //显示Banner
    private void showBanner(int day) {
        // Nothing happens until a month reply has set bannerData.
        if (bannerData != null) {
            try {
                // Parses the array stored under the day's number into banner beans, for example
                // the array under key 15 for day 15.
                final List<BannerDataBean> bannerDataBeans = (List) JSONHelper.parseCollection(bannerData.
                        optJSONArray(""+day), List.class, BannerDataBean.class);
                // When a day has no entries, the banner is hidden instead of still showing the
                // previous day's images.
                if (bannerDataBeans == null || bannerDataBeans.size() == 0) {
                    hdjrBanner.setVisibility(View.GONE);
                } else {
                    hdjrBanner.setVisibility(View.VISIBLE);
                    // The list is cleared first so thumbnails from an earlier day do not carry
                    // over.
                    images.clear();
                    for (int i=0;i<bannerDataBeans.size();i++) {
                        images.add(bannerDataBeans.get(i).getThumb());
                    }

                    hdjrBanner.setImages(images)
                            .setImageLoader(new GlideImageLoader())
                            .setIndicatorGravity(BannerConfig.CENTER)
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {

                                    // The click position indexes the bean list captured for this
                                    // day, which is in the same order as the images.
                                    YBHSchemeUtils.analyzeAction(HDJRActivity.this,bannerDataBeans.get(position).getScheme());
                                }
                            })
                            .start();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initMyData() {
        List<Calendar> schemes = new ArrayList<>();
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        schemes.add(getSchemeCalendar(year, month, 3, Color.parseColor("#FF0000"), "大吉"));
        schemes.add(getSchemeCalendar(year, month, 6, 0xFFFFF000, "小吉"));
        schemes.add(getSchemeCalendar(year, month, 10, 0xFF9400D3, "中吉"));
        schemes.add(getSchemeCalendar(year, month, 25, 0xFF000000, "小吉"));
        schemes.add(getSchemeCalendar(year, month, 27, 0xFFFF0000, "小吉"));
        mCalendarView.setSchemeDate(schemes);
    }

    private void updateView(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                updateView((ViewGroup) viewGroup.getChildAt(i));
            } else {
                viewGroup.getChildAt(i).invalidate();
            }
        }
    }

    /**
     * Builds one marked date for setSchemeDate. The text is the label drawn on the day, and an
     * empty Scheme is attached as well.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    public int  getCurrentMonthLastDay() {
        java.util.Calendar a = java.util.Calendar.getInstance();
        a.set(java.util.Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(java.util.Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(java.util.Calendar.DATE);
        return maxDate;
    }

    /**
     * Counts the month's days by setting day 1 and rolling the day field back one, which wraps
     * within the month instead of moving to the previous one. For example, month 4 becomes index 3
     * and yields 30, while month 2 yields 28 or 29.
     */
    public  int  getMonthLastDay(int year, int month) {
        java.util.Calendar a = java.util.Calendar.getInstance();
        a.set(java.util.Calendar.YEAR, year);
        a.set(java.util.Calendar.MONTH, month - 1);
        a.set(java.util.Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(java.util.Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(java.util.Calendar.DATE);
        return maxDate;
    }


    @Override
    public void onTimeSelect(Date date, String result) {
        // Expects the result as year, month and day separated by hyphens. The fields are updated
        // before scrolling and fetching, so the reply for the picked month is accepted.
        year = Integer.parseInt(result.split("-")[0]);
        month = Integer.parseInt(result.split("-")[1]);
        mCalendarView.scrollToCalendar(Integer.parseInt(result.split("-")[0]),Integer.parseInt(result.split("-")[1]), Integer.parseInt(result.split("-")[2]));
        hdjrTv.setText(result);
        initNetData(year,month);
    }


    /**
     * Pads single-digit values with a leading zero: 7 gives 07, and 12 stays 12.
     */
    private String addZeroStr(int dayStr) {
        String day = Integer.toString(dayStr);
        if (dayStr <10) {
            day = "0" + dayStr;
        }

        return day;
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The fields are updated before the request, so the handler accepts this month's reply and
        // rejects any reply still in flight for the previous month.
        this.year = year;
        this.month = month;
        initNetData(year,month);
    }
}
