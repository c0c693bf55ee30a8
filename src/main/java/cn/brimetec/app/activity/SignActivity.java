/*
 * Shows a user's sign-in screen: a month calendar with marked dates, a row of seven streak cells,
 * a count label and a sign-in button. onCreate binds the views, requests the page data (flag 1048)
 * and builds the calendar adapter and pager; the shared callback fills the views when the reply
 * arrives. Pressing the button while it reads as not signed posts a sign-in request (flag 1049),
 * whose success reloads the page data through the same 1048 request. currentDate and the sign_time
 * label follow the date tapped in the calendar or the month page swiped to.
 */
package cn.brimetec.app.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.calend.CustomDayView;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignActivity extends BaseActivity {
    /**
     * Sign-in button. Its label is set from the 1048 reply, and onViewClicked decides what to do
     * by reading that label.
     */
    @Bind(R.id.feast_rjqd)
    TextView feastRjqd;
    /**
     * First of the seven streak cells; the 1048 reply gives the first days cells a checked
     * background.
     */
    @Bind(R.id.sign_data1)
    TextView signData1;
    @Bind(R.id.sign_data2)
    TextView signData2;
    @Bind(R.id.sign_data3)
    TextView signData3;
    @Bind(R.id.sign_data4)
    TextView signData4;
    @Bind(R.id.sign_data5)
    TextView signData5;
    @Bind(R.id.sign_data6)
    TextView signData6;
    @Bind(R.id.sign_data7)
    TextView signData7;
    /**
     * Receives the nums value of the 1048 reply.
     */
    @Bind(R.id.sign_feast_num)
    TextView signFeastNum;
    @Bind(R.id.calendar_view)
    MonthPager calendarView;
    @Bind(R.id.content)
    CoordinatorLayout content;
    @Bind(R.id.sign_time)
    TextView sign_time;
    /**
     * Dates from the reply's d array. The list is created once in onCreate and only appended to,
     * so each reload adds the dates again.
     */
    List<String> timelist;
    /**
     * Streak length from the last 1048 reply. The 1049 branch declares a local of the same name,
     * so it leaves this field unchanged.
     */
    String days;
    /**
     * 当前选择面板时间
     */
    private CalendarDate currentDate;
    private OnSelectDateListener onSelectDateListener;


    /**
     * Replaced by the adapter's pager list on each page change.
     */
    private ArrayList<com.ldf.calendar.view.Calendar> currentCalendars = new ArrayList<>();

    /**
     * Built in initCalendarView. It supplies month pages to calendarView and receives mark data
     * from the 1048 reply.
     */
    private CalendarViewAdapter calendarAdapter;

    /**
     * Guards refreshMonthPager so that it runs on the first window focus only.
     */
    private boolean initiated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // Binding must follow setContentView, because the binder looks the ids up in the inflated
        // layout; every later step uses the bound fields.
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("签到领宴豆");
        // timelist must exist before inmap runs, because the 1048 reply appends to it.
        timelist = new ArrayList<>();
        // The reply handler calls calendarAdapter.setMarkData, so the adapter created by the next
        // line must exist by the time the reply is delivered.
        inmap();
        initCalendarView();
    }

    @Override
    protected void initData() {

    }

    /**
     * Posts the page-data request tagged 1048. The tag comes back as the flag in
     * callback.onSuccess, which picks the branch. Each callback method dismisses the loading
     * dialog shown here.
     */
    public void inmap() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.BEAN_SIGNIN);
        map.put("userId", AppContext.getInstance().getUserId_2());
        RequestManager.post(true, (short) 1048, ConstManage.TOTAL, map, callback);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag stops later focus changes from moving the calendar and label back to a new date
        // again.
        if (hasFocus && !initiated) {
            refreshMonthPager();
            initiated = true;
        }
    }

    /**
     * 初始化日历
     */
    private void initCalendarView() {
        currentDate = new CalendarDate();
        // The label joins year, month and day with dots. refreshClickDate and onPageSelected write
        // the same format.
        sign_time.setText(currentDate.getYear()+"."+currentDate.getMonth()+"."+currentDate.getDay());
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {

                // A tapped day only updates currentDate and the label; no request is made.
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示刷新成上一个月数据 ， 1表示刷新成下一个月数据
                calendarView.selectOtherMonth(offset);
            }
        };
        // The adapter draws each day through a view built from custom_day, in month mode with
        // weeks starting on Monday.
        CustomDayView customDayView = new CustomDayView(this, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.CalendarType.MONTH,
                CalendarAttr.WeekArrayType.Monday,
                customDayView);
        // initMonthPager hands calendarAdapter to the pager, so it must run after the adapter is
        // built.
        initMonthPager();
    }

    /**
     * 刷新MonthPager
     */
    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        // Moves the adapter to the new date, then moves the label to the same date through the
        // shared refresh path.
        calendarAdapter.notifyDataChanged(today);
        refreshClickDate(today);
    }

    /**
     * 刷新界面
     *
     * @param date
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        sign_time.setText(currentDate.getYear()+"."+currentDate.getMonth()+"."+currentDate.getDay());
    }

    private void initMonthPager() {
        calendarView.setAdapter(calendarAdapter);
        // Opens on the index the pager defines for the current day's month.
        calendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        calendarView.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Pages fade with distance from the centre. Position 0 gives alpha 1, position
                // 0.75 gives sqrt(0.25) = 0.5, and position 1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        calendarView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentCalendars = calendarAdapter.getPagers();
                // The modulo maps the pager position onto the adapter's list of calendars; with 3
                // pagers, position 1000 gives slot 1. The instanceof test also skips null entries.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof com.ldf.calendar.view.Calendar) {
                    // The seed date of the month page now shown becomes currentDate, so swiping
                    // changes the label without a tap.
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    sign_time.setText(currentDate.getYear()+"."+currentDate.getMonth()+"."+currentDate.getDay());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 网络请求结果回调接口
     */
    CallBack callback = new CallBack() {
        // flag is the tag passed to RequestManager.post. data is read as a list whose element at
        // index 1 holds the JSON reply text, with the fields inside a data object.
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1049://签到
                    if (data != null) {
                        try {
                            Log.e("====签到====", data.toString());
                            ArrayList<?> resultData = (ArrayList<?>) data;
                            String s1 = resultData.get(1).toString();
                            JSONObject jsonObject = new JSONObject(s1);
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            String num = jsonData.optString("num");
                            String days = jsonData.optString("days");
                            // Reloading through inmap makes the 1048 branch redraw the button,
                            // cells, count and calendar marks from the reply.
                            inmap();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1048://签到数据
                    if (data != null) {
                        try {
                            Log.e("====签到页面====", data.toString());
                            ArrayList<?> resultData = (ArrayList<?>) data;
                            // Element 1 of the reply list is parsed as JSON. The fields below come
                            // from its data object, and a key missing there matches none of the
                            // string comparisons further down.
                            String s1 = resultData.get(1).toString();
                            JSONObject jsonObject = new JSONObject(s1);
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            String nums = jsonData.optString("nums");//连续
                            String signed = jsonData.optString("signed");//签到状态
                            days = jsonData.optString("days");//签到天数
                            String giftDays = jsonData.optString("giftDays");//送豆
                            // optJSONArray returns null when "d" is absent; no dates are then
                            // added and the UI updates below still run.
                            JSONArray jsontime = jsonData.optJSONArray("d");//每月日期
                            for (int i = 0; jsontime != null && i < jsontime.length(); i++) {
                                String time = jsontime.getString(i);
                                timelist.add(time);
                            }
                            HashMap<String, String> markData = new HashMap<>();
                            // Every date in timelist is marked "0". Dates repeated by earlier
                            // reloads land on the same key.
                            for (int i = 0; i < timelist.size(); i++) {
                                markData.put(timelist.get(i),"0");
                            }
                            // This is put after the loop, so if giftDays is also a listed date,
                            // its mark becomes "1".
                            markData.put(giftDays,"1");
                            calendarAdapter.setMarkData(markData);
                            // Only "0" and "1" change the label. Any other value keeps the
                            // previous text, and onViewClicked then acts only if that text already
                            // matches one of its two labels.
                            if (signed.equals("0")) {
                                feastRjqd.setText("立即签到");
                            } else if (signed.equals("1")) {
                                feastRjqd.setText("已签到");
                            }
                            // days picks how many leading cells get the checked background. For
                            // example, "3" checks cells 1 to 3 and numbers cells 4 to 6, while "7"
                            // checks all six and gives cell 7 its own drawable. A value outside
                            // "0" to "7" changes no cell, and cell 7 keeps its existing text
                            // whenever days is below seven.
                            if (days.equals("0")) {
                                signData1.setText("1");
                                signData2.setText("2");
                                signData3.setText("3");
                                signData4.setText("4");
                                signData5.setText("5");
                                signData6.setText("6");
                            } else if (days.equals("1")) {
                                signData1.setBackgroundResource(R.mipmap.sign_data_true);
                                signData2.setText("2");
                                signData3.setText("3");
                                signData4.setText("4");
                                signData5.setText("5");
                                signData6.setText("6");
                            } else if (days.equals("2")) {
                                signData1.setBackgroundResource(R.mipmap.sign_data_true);
                                signData2.setBackgroundResource(R.mipmap.sign_data_true);
                                signData3.setText("3");
                                signData4.setText("4");
                                signData5.setText("5");
                                signData6.setText("6");
                            } else if (days.equals("3")) {
                                signData1.setBackgroundResource(R.mipmap.sign_data_true);
                                signData2.setBackgroundResource(R.mipmap.sign_data_true);
                                signData3.setBackgroundResource(R.mipmap.sign_data_true);
                                signData4.setText("4");
                                signData5.setText("5");
                                signData6.setText("6");
                            } else if (days.equals("4")) {
                                signData1.setBackgroundResource(R.mipmap.sign_data_true);
                                signData2.setBackgroundResource(R.mipmap.sign_data_true);
                                signData3.setBackgroundResource(R.mipmap.sign_data_true);
                                signData4.setBackgroundResource(R.mipmap.sign_data_true);
                                signData5.setText("5");
                                signData6.setText("6");
                            } else if (days.equals("5")) {
                                signData1.setBackgroundResource(R.mipmap.sign_data_true);
                                signData2.setBackgroundResource(R.mipmap.sign_data_true);
                                signData3.setBackgroundResource(R.mipmap.sign_data_true);
                                signData4.setBackgroundResource(R.mipmap.sign_data_true);
                                signData5.setBackgroundResource(R.mipmap.sign_data_true);
                                signData6.setText("6");
                            } else if (days.equals("6")) {
                                signData1.setBackgroundResource(R.mipmap.sign_data_true);
                                signData2.setBackgroundResource(R.mipmap.sign_data_true);
                                signData3.setBackgroundResource(R.mipmap.sign_data_true);
                                signData4.setBackgroundResource(R.mipmap.sign_data_true);
                                signData5.setBackgroundResource(R.mipmap.sign_data_true);
                                signData6.setBackgroundResource(R.mipmap.sign_data_true);
                            } else if (days.equals("7")) {
                                signData1.setBackgroundResource(R.mipmap.sign_data_true);
                                signData2.setBackgroundResource(R.mipmap.sign_data_true);
                                signData3.setBackgroundResource(R.mipmap.sign_data_true);
                                signData4.setBackgroundResource(R.mipmap.sign_data_true);
                                signData5.setBackgroundResource(R.mipmap.sign_data_true);
                                signData6.setBackgroundResource(R.mipmap.sign_data_true);
                                signData7.setBackgroundResource(R.mipmap.sign_data7_true);
                            }
                            // The count is shown exactly as received, with no parsing.
                            signFeastNum.setText(nums);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            // Failure shows the message passed to onFailure after closing the dialog that inmap or
            // onViewClicked opened.
            dismissLoadingDialog();
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            // When no data arrives, the dialog closes and the views keep their current state.
            dismissLoadingDialog();
        }
    };

    @OnClick(R.id.feast_rjqd)
    public void onViewClicked(View view) {
        // The switch has a single case, because feast_rjqd is the only id routed to this method.
        switch (view.getId()) {
            case R.id.feast_rjqd:
                if (feastRjqd.getText().equals("已签到")) {
                    // Once the label reads as signed, a tap disables the button, so later taps do
                    // nothing.
                    feastRjqd.setEnabled(false);
                } else {
                    // Any label other than these two leaves the tap without effect.
                    if (feastRjqd.getText().equals("立即签到")) {
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.BEAN_ACTIVE);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        // Tag 1049 routes the reply to the sign-in branch of callback, which then
                        // reloads the page data.
                        RequestManager.post(true, (short) 1049, ConstManage.TOTAL, map, callback);
                    }
                }
                break;
        }
    }
}
