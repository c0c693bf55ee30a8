/*
 * Shows a bottom-anchored dialog with three linked wheels for picking a province, a city and an
 * area from a JSON asset. The asset is parsed once into jsonArray. Choosing a province rebuilds
 * the city wheel from that province's "citys" array. That rebuild stores the array in arrayCity
 * and then rebuilds the area wheel from the chosen city's "areas" array. Confirm passes the three
 * selected names to the ClickListener, and either button then closes the dialog. initView must run
 * before initValue, because initValue uses the pickers and buttons that initView looks up.
 */
package cn.brimetec.app.widget.address;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.brimetec.app.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitySelectorDialog extends Dialog implements View.OnClickListener {

    private Context context;

    /**
     * Each entry is an object with a "province" name and a "citys" array; entry order matches
     * provinceList order.
     */
    private JSONArray jsonArray = new JSONArray();
    /**
     * Holds the cities of the province last loaded by initPicker_2; initPicker_3 reads from it, so
     * it must be set first.
     */
    private JSONArray arrayCity;
    private JSONArray arrayArea;

    private WheelView picker_1;
    private WheelView picker_2;
    private WheelView picker_3;

    /**
     * Names backing the three wheels; the city and area lists are cleared and refilled in place
     * whenever a wheel above them changes.
     */
    private ArrayList<String> provinceList;
    private ArrayList<String> cityList;
    private ArrayList<String> areaList;
    /**
     * Last selected indexes; a change higher up resets the indexes below it to 0.
     */
    private int provinceItem = 0;
    private int cityItem = 0;
    private int areaItem = 0;

    private TextView tv_cancel, tv_confirm;
    private ClickListener clickListener;

    /**
     * The listener is called without a null check in onClick, so it must be non-null.
     */
    public CitySelectorDialog(Context context, ClickListener clickListener) {
        super(context, R.style.my_dialog);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_selector);
        setCanceledOnTouchOutside(true);
        initView();
        initValue();
    }


    private void initView() {
        picker_1 = findViewById(R.id.selector_1);
        picker_2 = findViewById(R.id.selector_2);
        picker_3 = findViewById(R.id.selector_3);
        picker_1.setCyclic(false);
        picker_2.setCyclic(false);
        picker_3.setCyclic(false);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
    }


    private void initValue() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Full screen width in pixels plus bottom gravity makes the dialog span the bottom edge.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);

        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        areaList = new ArrayList<>();

        initPick_1();

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                clickListener.cancelClick();
                break;
            case R.id.tv_confirm:
                // Uses the wheels' current positions as indexes into the name lists, so each list
                // must match its wheel's adapter.
                clickListener.confirmClick(provinceList.get(picker_1.getCurrentItem()), cityList.get(picker_2.getCurrentItem()), areaList.get(picker_3.getCurrentItem()));
                break;
            default:
                break;
        }
        // Runs after either button, so the dialog closes once the listener has been notified.
        cancel();
        dismiss();
    }

    private void initPick_1() {
        jsonArray = getArea(context.getAssets());

        // Index i here equals jsonArray index i, which initPicker_2 relies on when it looks up a
        // province's cities by proId; an entry without a "province" string is logged and skipped.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                String provinceName = jsonArray.getJSONObject(i).getString("province");
                provinceList.add(provinceName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        picker_1.setAdapter(new ArrayWheelAdapter(provinceList));
        picker_1.setCurrentItem(provinceItem);
        picker_1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                provinceItem = index;
                cityItem = 0;
                initPicker_2(provinceItem);
            }
        });
        // Initial fill of the city and area wheels for the default province 0.
        initPicker_2(provinceItem);
    }

    private void initPicker_2(int proId) {
        if (proId > -1) {
            cityList.clear();
            cityItem = 0;
            try {
                arrayCity = jsonArray.getJSONObject(proId).getJSONArray("citys");
                for (int i = 0; i < arrayCity.length(); i++) {
                    String cityName = arrayCity.getJSONObject(i).getString("city");
                    cityList.add(cityName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Example: selecting province 3 loads jsonArray[3].citys, shows city 0, then loads
            // that city's areas.
            picker_2.setAdapter(new ArrayWheelAdapter(cityList));
            picker_2.setCurrentItem(cityItem);
            picker_2.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    cityItem = index;
                    areaItem = 0;
                    initPicker_3(cityItem);
                }
            });
            initPicker_3(cityItem);
        }
    }

    private void initPicker_3(int cityId) {
        //获取地区
        if (cityId > -1) {
            areaList.clear();
            areaItem = 0;
            try {
                // Looks up the city by index in arrayCity, which the last initPicker_2 call
                // filled.
                arrayArea = arrayCity.getJSONObject(cityId).getJSONArray("areas");
                for (int i = 0; i < arrayArea.length(); i++) {
                    String areaName = arrayArea.getJSONObject(i).getString("area");
                    areaList.add(areaName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            picker_3.setAdapter(new ArrayWheelAdapter(areaList));
            picker_3.setCurrentItem(areaItem);
            picker_3.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Only records the index, since no wheel depends on the area choice.
                    areaItem = index;
                }
            });
        }
    }


    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8, takes the
     * string under "all" and parses it as an array; on any exception it logs and returns null.
     */
    public JSONArray getArea(AssetManager asset) {
        String json;
        JSONArray array = null;
        try (InputStream is = asset.open("area.jsons")) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            json = new String(buffer, "UTF-8");
            String allArray = new JSONObject(json).getString("all");
            array = new JSONArray(allArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }


    /**
     * confirmClick receives the display names, not indexes.
     */
    public interface ClickListener {
        void cancelClick();

        void confirmClick(String province, String city, String area);
    }
}
