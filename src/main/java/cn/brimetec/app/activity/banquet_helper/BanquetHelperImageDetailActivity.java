/*
 * Shows the images of one picture entry in a banner, with the screen title taken from the
 * launching intent. onCreate builds the screen, then posts request 1100 with the entry id from the
 * intent and the current user id. The callback turns the returned data array into a list of image
 * strings and hands it to the banner. Every callback path dismisses the loading dialog that was
 * opened before the request.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.GlideImageLoader;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BanquetHelperImageDetailActivity extends BaseActivity {

    @Bind(R.id.banquet_helper_image_page)
    Banner banquetHelperImagePage;
    /**
     * Serves as the banner's image list and is refilled on each 1100 response.
     */
    List<String> images = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banquet_helper_image_detail);
        // Binding must follow setContentView so that the banner view exists to be found.
        ButterKnife.bind(this);
        setTitle();
        mTitleView.setBackgroundColor(ContextCompat.getColor(this, R.color.banquet_helper_color));
        String id = getIntent().getStringExtra("id");
        String label = getIntent().getStringExtra("label");
        mTvForTitle.setText(label);
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.URL_PICTURE_DETAIL);
        map.put("id", id);
        map.put("userId", AppContext.getInstance().getUserId_2());
        RequestManager.post(true, (short) 1100, ConstManage.TOTAL, map, callBack);
    }





    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short code, Object object) {
            dismissLoadingDialog();
            switch (code) {
                case 1100:
                    try {
                        // Each entry of the data array is read as a string; for example, three
                        // entries give a three-image banner. The list is cleared first, so it
                        // holds only this response's images.
                        JSONArray jsonArray = new JSONObject(((ArrayList) object).get(1).toString()).optJSONArray("data");
                        images.clear();
                        for (int i=0;i<jsonArray.length();i++) {
                            images.add(jsonArray.getString(i));
                        }
                        banquetHelperImagePage.setImages(images)
                                .setImageLoader(new GlideImageLoader())
                                .setIndicatorGravity(6)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int i) {

                                    }
                                })
                                .start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        // The failure and no-data paths only close the dialog, and the banner stays as it was.
        @Override
        public void onFailure(short code, String errorMsg) {
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short code) {
            dismissLoadingDialog();
        }
    };

}
