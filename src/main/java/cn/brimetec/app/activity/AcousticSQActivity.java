/*
 * Collects an application form: text fields, a province/city/district choice and nine images (two
 * identity-card sides, a business licence, three plan drawings and three scene pictures). Each
 * picked image is previewed and uploaded at once with request flag 1055, and the URL in the reply
 * is stored in the string field for its slot. The slot is chosen by the shared `type` code. On
 * submit, check() requires the text fields and the uploaded URLs, so uploads must succeed before a
 * submit can pass. The form is then posted with flag 1108, and a reply carrying a non-empty pid
 * opens AcousticSHZActivity and closes this screen.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.DateUtil;
import cn.brimetec.app.widget.TranslucentScrollView;
import cn.brimetec.app.widget.address.CitySelectorDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yang.base.utils.LoadImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each upload reply and the submit reply go through one shared callback, which tells them apart by
 * the request flag (1055 or 1108).
 */
public class AcousticSQActivity extends BaseActivity {

    //身份证正面图片
    private final int IMAGE_SFZZM = 1;
    //身份证反面图片
    private final int IMAGE_SFZBM = 2;

    //营业执照
    private final int IMAGE_YYZZ = 3;

    //平面图纸
    private final int IMAGE_PMTZ1 = 4;
    /**
     * These request codes are passed to forResult and matched in onActivityResult, which turns
     * code N into the type string "N" (1 gives "1", 9 gives "9"). Changing a value here means
     * changing both switches and the type branches in callback.
     */
    private final int IMAGE_PMTZ2 = 5;
    private final int IMAGE_PMTZ3 = 6;

    //实景图纸
    private final int IMAGE_PMTZ4 = 7;
    private final int IMAGE_PMTZ5 = 8;
    private final int IMAGE_PMTZ6 = 9;
    @Bind(R.id.acoustic_hzjs_text)
    LinearLayout acousticHzjsText;
    @Bind(R.id.acoustic_title_linear)
    LinearLayout acousticTitleLinear;
    @Bind(R.id.mScrollView)
    TranslucentScrollView mScrollView;
    @Bind(R.id.acoustic_edit_qymc)
    EditText acousticEditQymc;
    @Bind(R.id.acoustic_edit_jdmc)
    EditText acousticEditJdmc;
    @Bind(R.id.acoustic_edit_frxx)
    EditText acousticEditFrxx;
    @Bind(R.id.acoustic_text_csdz)
    TextView acousticTextCsdz;
    @Bind(R.id.acoustic_text_xxdz)
    EditText acousticTextXxdz;
    @Bind(R.id.acoustic_edit_jdms)
    EditText acousticEditJdms;
    @Bind(R.id.acoustic_edit_lxdh)
    EditText acousticEditLxdh;
    @Bind(R.id.acoustic_edit_yzm)
    EditText acousticEditYzm;
    @Bind(R.id.acoustic_image_yzm)
    ImageView acousticImageYzm;
    @Bind(R.id.acoustic_image_sfzzm)
    ImageView acousticImageSfzzm;
    @Bind(R.id.acoustic_image_sfzbm)
    ImageView acousticImageSfzbm;
    @Bind(R.id.acoustic_title2)
    TextView acousticTitle2;
    @Bind(R.id.acoustic_image_yyzz)
    ImageView acousticImageYyzz;
    @Bind(R.id.acoustic_image_pmtz1)
    ImageView acousticImagePmtz1;
    @Bind(R.id.acoustic_image_pmtz2)
    ImageView acousticImagePmtz2;
    @Bind(R.id.acoustic_image_pmtz3)
    ImageView acousticImagePmtz3;

    @Bind(R.id.acoustic_image_pmtz4)
    ImageView acousticImagePmtz4;
    @Bind(R.id.acoustic_image_pmtz5)
    ImageView acousticImagePmtz5;
    @Bind(R.id.acoustic_image_pmtz6)
    ImageView acousticImagePmtz6;
    @Bind(R.id.acoustic_yb_linear)
    LinearLayout acousticYbLinear;
    @Bind(R.id.acoustic_title)
    LinearLayout acoustic_title;

    /**
     * Holds "1" to "9" for the slot of the image being handled. onActivityResult sets it before an
     * upload, and uploadCallback sets it again just before the reply is stored.
     */
    private String type ="";
    /**
     * The upload URLs stay "" until an upload for their slot succeeds. check() treats "" as not
     * uploaded, and submit sends them as they are.
     */
    private String sfzzmurl="";
    private String sfzbmurl="";
    private String charterurl="";


    /**
     * Each of the three plan slots and three scene slots is filled on its own. Submit joins only
     * the non-empty ones.
     */
    private String plane1 = "",plane2="",plane3="";
    private String scene1 = "",scene2="",scene3="";
    /**
     * Set only by the city dialog's confirm. check() tests the label text rather than these, so
     * they are "" only if the label was changed some other way.
     */
    private String provinces="";
    private String citys="";
    private String areas="";



    /**
     * No work is done here; all setup happens in onCreate.
     */
    @Override
    protected void initData() {

    }

    /**
     * The reply is cast to an ArrayList whose element at index 1 is parsed as the JSON body. The
     * useful values sit in its "data" object.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object arrays) {
            // The loading dialog is dismissed first in every outcome, whatever the flag.
            dismissLoadingDialog();
            switch (flag) {
                case 1055://上传图片
                    if (arrays != null) {
                        try {
                            Log.e("==上传图片==",arrays.toString());
                            JSONObject params = new JSONObject(((ArrayList<Object>) arrays).get(1).toString());
                            JSONObject jsondata = params.optJSONObject("data");

                            // The URL is stored by the current value of type, not by anything in
                            // the response. uploadCallback sets type back to the code of this
                            // upload just before this runs.
                            if (type.equals("1")){
                                // optString returns "" when "url" is absent, which leaves the slot
                                // counted as missing by check().
                                sfzzmurl = jsondata.optString("url");
                            }else if (type.equals("2")){
                                sfzbmurl = jsondata.optString("url");
                            }else if (type.equals("3")){
                                charterurl = jsondata.optString("url");
                            }else if (type.equals("4")){
                                plane1 = jsondata.optString("url");
                            }else if (type.equals("5")){
                                plane2 = jsondata.optString("url");
                            }else if (type.equals("6")){
                                plane3 = jsondata.optString("url");
                            }else if (type.equals("7")){
                                scene1 = jsondata.optString("url");
                            }else if (type.equals("8")){
                                scene2 = jsondata.optString("url");
                            }else if (type.equals("9")){
                                scene3 = jsondata.optString("url");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 1108://提交申请
                    if (arrays != null) {
                        try {
                            JSONObject params = new JSONObject(((ArrayList<Object>) arrays).get(1).toString());
                            JSONObject jsondata = params.optJSONObject("data");
                            String pid = jsondata.optString("pid");
                            // Only a non-empty pid leaves the form. Any other reply stays on this
                            // screen with no message shown.
                            if (!TextUtils.isEmpty(pid)){
                                Intent intent = new Intent(AcousticSQActivity.this,AcousticSHZActivity.class);
                                // With CLEAR_TOP, an AcousticSHZActivity already in the task is
                                // brought forward and the activities above it are cleared.
                                // finish() then removes this form as well.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("status","0");
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String arrays) {
            dismissLoadingDialog();
            // The failure text from the request layer is shown to the user unchanged.
            newUtils.show(arrays);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * Captures the slot code at the moment the upload starts. Uploads can overlap: the front ID is
     * picked (code "1"), then the licence (code "3") before the first reply arrives. The first
     * reply resets type to "1" before delegating, so its URL still lands in sfzzmurl. Failure and
     * no-data replies are passed on without touching type.
     */
    private CallBack uploadCallback(final String code) {
        return new CallBack() {
            @Override
            public void onSuccess(short flag, Object arrays) {
                type = code;
                callback.onSuccess(flag, arrays);
            }

            @Override
            public void onFailure(short flag, String arrays) {
                callback.onFailure(flag, arrays);
            }

            @Override
            public void onNoData(short flag) {
                callback.onNoData(flag);
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView, because the @Bind fields are looked up in the inflated
        // layout.
        setContentView(R.layout.activity_acoustic_sq);
        ButterKnife.bind(this);

        // The translucent bar is padded by the status-bar height only above API 19. acoustic_title
        // below is padded on every version.
        if (Build.VERSION.SDK_INT > 19) {
            acousticTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        acoustic_title.setPadding(0,getStatuesHeight(),0,0);

        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // The title is measured with unspecified specs on each scroll event, so its
                // natural height is used even before layout has run.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                acoustic_title.measure(w, h);
                int height = acoustic_title.getMeasuredHeight();
                // The bar turns solid once the scroll passes the title height and transparent
                // otherwise. For example, with a height of 200, t = 250 gives solid, and t = 150
                // gives transparent whatever oldt was.
                if (t > height) {
                    acousticTitleLinear.setBackgroundColor(getResources().getColor(R.color.sgd_color));
                } else {
                    acousticTitleLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });

        // Opens AcousticHZJSActivity through the base-class helper. It is wired here rather than
        // in the @OnClick list below.
        acousticHzjsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(AcousticHZJSActivity.class);
            }
        });
    }


    /**
     * Handles the back button, the nine image slots, the city selector and submit. Each image slot
     * opens the gallery for one item under its own request code.
     */
    @OnClick({R.id.acoustic_left, R.id.acoustic_image_sfzzm, R.id.acoustic_image_sfzbm, R.id.acoustic_text_csdz,
             R.id.acoustic_image_yyzz, R.id.acoustic_image_pmtz1,R.id.acoustic_image_pmtz2, R.id.acoustic_image_pmtz3
            ,R.id.acoustic_image_pmtz4,R.id.acoustic_image_pmtz5, R.id.acoustic_image_pmtz6, R.id.acoustic_qrtj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acoustic_left://返回
                finish();
                break;
            case R.id.acoustic_image_sfzzm://身份证正面
                // ofAll lets the gallery list every media type. maxSelectNum(1) keeps the result
                // to one item, and onActivityResult reads only that first item.
                PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .forResult(IMAGE_SFZZM);
                break;
            case R.id.acoustic_image_sfzbm://身份证反面
                PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .forResult(IMAGE_SFZBM);
                break;
            case R.id.acoustic_text_csdz://城市地址
                // Cancel keeps the earlier choice. Confirm shows the parts joined by hyphens, for
                // example "A", "B", "C" shows "A-B-C", and stores each part for submit.
                new CitySelectorDialog(this, new CitySelectorDialog.ClickListener() {
                    @Override
                    public void cancelClick() {

                    }
                    @Override
                    public void confirmClick(String province, String city, String area) {
                        acousticTextCsdz.setText(province + "-" + city + "-" + area);
                        provinces = province;
                        citys = city;
                        areas = area;
                    }
                }).show();
                break;
            case R.id.acoustic_image_yyzz://营业执照
                PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .forResult(IMAGE_YYZZ);
                break;
            case R.id.acoustic_image_pmtz1://平面图纸1
                PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .forResult(IMAGE_PMTZ1);
                break;
            case R.id.acoustic_image_pmtz2://图纸2
                PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .forResult(IMAGE_PMTZ2);
                break;
            case R.id.acoustic_image_pmtz3://图纸3
                PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .forResult(IMAGE_PMTZ3);
                break;
            case R.id.acoustic_image_pmtz4://实景图纸1
                PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .forResult(IMAGE_PMTZ4);
                break;
            case R.id.acoustic_image_pmtz5://图纸2
                PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .forResult(IMAGE_PMTZ5);
                break;
            case R.id.acoustic_image_pmtz6://图纸3
                PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .forResult(IMAGE_PMTZ6);
                break;
            case R.id.acoustic_qrtj://立即提交
                // When check() fails, it has already shown its message and no request is sent.
                if (check()){
                    // The keys i, r, comefrom, timestamp and userId are filled the same way as in
                    // the upload map in onActivityResult; only r differs (SGD_REG here,
                    // FILE_UPLOAD there).
                    Map<String,String> map = new HashMap<>();
                    map.put("i",constManage.APPID);
                    map.put("r",constManage.SGD_REG);
                    map.put("comefrom","wxapp");
                    map.put("timestamp", DateUtil.timeStamp());
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("company",acousticEditQymc.getText().toString());
                    map.put("name",acousticEditJdmc.getText().toString());
                    map.put("realname",acousticEditFrxx.getText().toString());
                    // The identity and licence URLs are sent as stored; check() has already made
                    // sure none is "".
                    map.put("idcard1",sfzzmurl);
                    map.put("idcard2",sfzbmurl);
                    map.put("province",provinces);
                    map.put("city",citys);
                    map.put("district",areas);
                    map.put("address",acousticTextXxdz.getText().toString());
                    map.put("charter",charterurl);

                    // Filled slots are joined with commas in slot order, empty ones skipped. For
                    // example, "a", "", "b" gives "a,b" and "", "b", "" gives "b".
                    String plane = "";
                    for (String url : new String[]{plane1, plane2, plane3}) {
                        if (!url.equals("")) {
                            plane = plane.equals("") ? url : plane + "," + url;
                        }
                    }

                    String scene = "";
                    for (String url : new String[]{scene1, scene2, scene3}) {
                        if (!url.equals("")) {
                            scene = scene.equals("") ? url : scene + "," + url;
                        }
                    }
                    map.put("plane",plane);
                    map.put("scene",scene);

                    // The description and phone are sent as typed; check() only rejects them when
                    // empty.
                    map.put("descpt",acousticEditJdms.getText().toString());
                    map.put("tel",acousticEditLxdh.getText().toString());

                    // Flag 1108 routes the reply to the submit branch of callback, which opens the
                    // next screen on a pid.
                    RequestManager.post(true, (short) 1108, constManage.TOTAL, map, callback);
                }
                break;
        }
    }

    /**
     * Runs when the gallery returns. It previews the picked image in its slot and starts its
     * upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing, so the slot keeps its preview and any URL already
        // uploaded.
        if (resultCode == RESULT_OK) {

            // The selection list is taken as having at least one entry, and only the first is
            // used.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // Builds the upload request. Every slot uses the same parameters, and the slot is told
            // apart only by the code captured in uploadCallback.
            Map<String, String> map = new HashMap<String, String>();
            map.put("i", constManage.APPID);
            map.put("r", constManage.FILE_UPLOAD);
            map.put("comefrom","wxapp");
            map.put("timestamp", DateUtil.timeStamp());
            map.put("type","image");
            map.put("userId", AppContext.getInstance().getUserId_2());
            // The path is read once and used for both the preview and the uploaded file.
            String imagefile = selectList.get(0).getPath();
            // Each case sets type to the slot's code before the upload below captures it. The
            // preview shows the local file at once, before the upload finishes.
            switch (requestCode) {
                case IMAGE_SFZZM://身份证正面
                    type="1";
                    LoadImageUtil.load(this,selectList.get(0).getPath(), acousticImageSfzzm);
                    break;
                case IMAGE_SFZBM://身份证反面
                    type="2";
                    LoadImageUtil.load(this,selectList.get(0).getPath(), acousticImageSfzbm);
                    break;
                case IMAGE_YYZZ://营业执照
                    type="3";
                    LoadImageUtil.load(this,selectList.get(0).getPath(), acousticImageYyzz);
                    break;
                case IMAGE_PMTZ1://平面图纸1
                    type="4";
                    LoadImageUtil.load(this,selectList.get(0).getPath(), acousticImagePmtz1);
                    break;
                case IMAGE_PMTZ2://图纸2
                    type="5";
                    LoadImageUtil.load(this,selectList.get(0).getPath(), acousticImagePmtz2);
                    break;
                case IMAGE_PMTZ3://图纸3
                    type="6";
                    LoadImageUtil.load(this,selectList.get(0).getPath(), acousticImagePmtz3);
                    break;
                case IMAGE_PMTZ4://实景图纸1
                    type="7";
                    LoadImageUtil.load(this,selectList.get(0).getPath(), acousticImagePmtz4);
                    break;
                case IMAGE_PMTZ5://图纸2
                    type="8";
                    LoadImageUtil.load(this,selectList.get(0).getPath(), acousticImagePmtz5);
                    break;
                case IMAGE_PMTZ6://图纸3
                    type="9";
                    LoadImageUtil.load(this,selectList.get(0).getPath(), acousticImagePmtz6);
                    break;

            }
            // No upload starts for a null path, and the slot keeps its old URL.
            // uploadCallback(type) freezes the code chosen by the switch above.
            if (imagefile != null) {
                File file = new File(imagefile);
                RequestManager.doFileRequest(constManage.TOTAL, map, file, uploadCallback(type), (short) 1055);
            }
        }
    }

    /**
     * Rules are checked in order: network first, then the text fields, the city label, the
     * identity sides, the licence, and the plan and scene slots. The first rule that fails shows
     * its message and returns false, so only one message is shown per attempt.
     */
    private boolean check() {
        if (!newUtils.getNetWorkStatus()) {
            newUtils.show("网络不稳定");
            return false;
        }
        if (TextUtils.isEmpty(acousticEditQymc.getText())) {
            newUtils.show("企业名称不能为空,请输入企业名称");
            return false;
        }

        if (TextUtils.isEmpty(acousticEditJdmc.getText())) {
            newUtils.show("酒店名称不能为空，请输入酒店名称");
            return false;
        }

        if (TextUtils.isEmpty(acousticEditFrxx.getText())) {
            newUtils.show("法人信息不能为空，请输入法人信息");
            return false;
        }

        // The city is judged missing by comparing the label with its placeholder text, not by the
        // stored province, city and district.
        if (acousticTextCsdz.getText().equals("请选择城市地址")) {
            newUtils.show("城市地址不能为空，请输入城市地址");
            return false;
        }

        if (TextUtils.isEmpty(acousticTextXxdz.getText())) {
            newUtils.show("详细地址不能为空，请输入详细地址");
            return false;
        }

        if (TextUtils.isEmpty(acousticEditJdms.getText())) {
            newUtils.show("酒店描述不能为空，请输入酒店描述");
            return false;
        }

        if (TextUtils.isEmpty(acousticEditLxdh.getText())) {
            newUtils.show("联系电话不能为空，请输入联系电话");
            return false;
        }


        // Both identity-card sides must be uploaded. One missing side is enough to fail.
        if ( (sfzzmurl.equals("") || sfzbmurl.equals("") )) {
            newUtils.show("身份证不能为空，请上传身份证");
            return false;
        }
        if (charterurl.equals("")) {
            newUtils.show("营业执照不能为空，请上传营业执照");
            return false;
        }

        // One uploaded plan drawing in any of the three slots is enough.
        if (plane1.equals("") && plane2.equals("") && plane3.equals("")) {
            newUtils.show("平面图纸不能为空，请上传平面图纸");
            return false;
        }

        // The scene pictures follow the same rule: any one of the three slots passes.
        if (scene1.equals("") && scene2.equals("") && scene3.equals("")) {
            newUtils.show("实景图纸不能为空，请上传实景图纸");
            return false;
        }


        // Reached only when every rule above passed, and the caller then builds and posts the
        // form.
        return true;
    }
}
