/*
 * Shows and edits the signed-in user's profile. onCreate loads the profile, and the response fills
 * the nickname, sex, address, birthday and avatar views. The rows open pickers for avatar, sex,
 * city and date. A new avatar goes through camera or gallery, then a crop step, then decode and
 * save to a local file whose path is kept in path. Save either submits the form at once or, when
 * path is set, uploads the file first and submits with the returned URL. All requests share one
 * callback that dispatches on the short flag, and the fields sex and path carry state from the
 * pickers to the save.
 */
package cn.brimetec.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import cn.brimetec.app.utils.DateUtil;
import cn.brimetec.app.utils.PreferencesUtil;
import cn.brimetec.app.widget.CircleImageView;
import cn.brimetec.app.widget.PickViewUtils;
import cn.brimetec.app.widget.address.CitySelectorDialog;

import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.dialog.CommonDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the time-select callback so the date picker can hand chosen dates back to
 * onTimeSelect.
 */
public class UserInformActivity extends BaseActivity implements PickViewUtils.OnTimeSelectCallBack {


    @Bind(R.id.personal_details_img)
    CircleImageView personalDetailsImg;
    @Bind(R.id.personal_details_nickname)
    EditText personalDetailsNickname;
    @Bind(R.id.personal_details_sex)
    TextView personalDetailsSex;
    @Bind(R.id.personal_details_address)
    TextView personalDetailsAddress;
    @Bind(R.id.personal_details_time)
    TextView personalDetailsTime;
    /**
     * Request code whose result copies the "nickname" extra into the nickname field.
     */
    public static final int USERNAME = 0x4;

    // 头像上传
    public static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    public static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    public static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * Last URI returned by the gallery; a gallery result without a data URI crops this earlier
     * value again.
     */
    private Uri mUri = null;
    /**
     * Holds "1" for 男 and "0" for 女, the codes sent as sex on save: the loaded one, or the one
     * picked in the sex dialog.
     */
    String sex = "";
    /**
     * Local file of the cropped avatar as written by saveFile. Empty means no new avatar, and save
     * then skips the upload. Nothing resets it, so after one upload every later save uploads the
     * same file again.
     */
    String path = "";
    /**
     * Camera output target. startPhotoZoom replaces it with a fresh timestamped file that the crop
     * writes to, and the crop result is read back from that file.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(),
            getPhotoFileName());


    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Binding has to come before the bound fields are touched, as in the nickname focus calls
        // below.
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("修改资料");
        common_right_tv.setText("保存");
        common_right_tv.setVisibility(View.VISIBLE);
        // Starts the profile load; the answer arrives in callback under flag 1028.
        inData();


        // 保存
        common_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("path", path);
                // Whichever callback method ends the request dismisses this dialog.
                showLoadingDialog();
                // A non-empty path means a cropped avatar is waiting. It is uploaded first (flag
                // 1055), and that branch of the callback then submits the profile with the
                // returned URL. Otherwise the profile is submitted at once with an empty avatar.
                if (!path.equals("")) {
                    File file = new File(path);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("i", constManage.APPID);
                    map.put("r", constManage.FILE_UPLOAD);
                    map.put("comefrom", "wxapp");
                    map.put("timestamp", DateUtil.timeStamp());
                    map.put("type", "image");
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    RequestManager.doFileRequest(constManage.TOTAL, map, file, callback, (short) 1055);
                } else {

                    // Same fields as the 1055 branch sends. Residence and birthday are the label
                    // texts as shown; for example, a loaded year 1990, month 5 and day 3 goes out
                    // as 1990-5-3.
                    Map<String, String> map = new HashMap<>();
                    map.put(constManage.APPI, constManage.APPID);
                    map.put(constManage.APPR, constManage.MEMBER_SUBMIT);
                    map.put("userId", AppContext.getInstance().getUserId_2());
                    map.put("avatar", "");
                    map.put("nickname", personalDetailsNickname.getText().toString());
                    map.put("sex", sex);
                    map.put("residence", personalDetailsAddress.getText().toString());
                    map.put("birthday", personalDetailsTime.getText().toString());
                    RequestManager.post(true, (short) 1029, constManage.TOTAL, map, callback);

                }
            }
        });

        // Passes this activity as the receiver of dates chosen in the time picker.
        PickViewUtils.onTimeSelect(this);

        // Focus goes straight to the nickname field because the nickname row's click has no case
        // in onViewClicked, so editing happens in the field itself.
        personalDetailsNickname.setFocusable(true);
        personalDetailsNickname.setFocusableInTouchMode(true);
        personalDetailsNickname.requestFocus();


    }

    /**
     * Requests the current profile under flag 1028. It also runs after a successful save, so the
     * screen shows what the server now holds.
     */
    public void inData() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.MYINFORMATION);
        map.put("userId", AppContext.getInstance().getUserId_2());
        RequestManager.post(true, (short) 1028, constManage.TOTAL, map, callback);


    }


    /**
     * All five rows land here and are told apart by id; a click on the nickname row matches no
     * case and does nothing.
     */
    @OnClick({R.id.personal_head_liner, R.id.personal_details_nickname_liner, R.id.personal_details_sex_liner, R.id.personal_details_address_liner, R.id.personal_details_time_liner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 修改头像
            case R.id.personal_head_liner:

                // The dialog's item index picks the source: 0 starts the camera, 1 the gallery,
                // and any other index does nothing.
                final String[] titles = {"拍照", "从相册中选择"};
                CommonDialog mCommonDialog = new CommonDialog(this, titles);
                mCommonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes the full photo into tempFile, and the
                            // PHOTO_REQUEST_TAKEPHOTO result hands that file to the crop step.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                            startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
                        } else if (position == 1) {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        }
                    }
                });
                mCommonDialog.show();
                break;


            // 修改性别
            case R.id.personal_details_sex_liner:

                updateSex();

                break;
            // 选择地址
            case R.id.personal_details_address_liner:

                final CitySelectorDialog citySelectorDialog = new CitySelectorDialog(this, new CitySelectorDialog.ClickListener() {
                    @Override
                    public void cancelClick() {
                    }

                    @Override
                    public void confirmClick(String province, String city, String area) {
                        // Stored as province-city-area joined with "-", the same shape the profile
                        // load fills in and save sends as residence.
                        personalDetailsAddress.setText(province + "-" + city + "-" + area);


                    }


                });
                citySelectorDialog.show();
                break;

            // 选择时间
            case R.id.personal_details_time_liner:
                // The chosen date comes back through onTimeSelect, not here.
                PickViewUtils.showTimePicker(UserInformActivity.this);

                break;
        }
    }


    /**
     * 回调数据
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {

        // Only RESULT_OK results are handled, and super is called only in that case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case USERNAME:
                    String memoes = data.getStringExtra("nickname");
                    personalDetailsNickname.setText(memoes);

                    break;
                // 如果是直接从相册获取
                case PHOTO_REQUEST_GALLERY:
                    // The gallery returns the picked image's content URI in data.
                    if (data != null) {
                        if (data.getData() != null) {
                            mUri = data.getData();
                        }
                        startPhotoZoom(mUri, 360);
                    }
                    break;
                // 如果是调用相机拍照时
                case PHOTO_REQUEST_TAKEPHOTO:
                    // The camera result carries no URI, so the file that was passed as
                    // EXTRA_OUTPUT is cropped.
                    startPhotoZoom(Uri.fromFile(tempFile), 360);
                    break;
                // 取得裁剪后的图片
                case PHOTO_REQUEST_CUT:
                    // The cropped image is read from tempFile, not from data, because the crop was
                    // asked with return-data false; data only has to be non-null.
                    if (data != null) {
                        FileInputStream is = null;
                        try {
                            is = new FileInputStream(tempFile.getPath());

                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            personalDetailsImg.setImageBitmap(bitmap);

                            // The bitmap is re-encoded under a new timestamped name, and that
                            // saved path is what save uploads. If saving fails, saveFile returns
                            // "" and save skips the upload.
                            path = saveFile(bitmap, getPhotoFileName());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * 使用当前系统时间作为上传图片的名称
     */
    private String getPhotoFileName() {
        // The quoted 'IMG' is literal text. A time of 14:05:09 gives a name ending in _140509.jpg,
        // so two calls within the same second produce the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }


    /**
     * 裁剪图片
     */
    private void startPhotoZoom(Uri u, int size) {

        // Asks a crop activity for a square JPEG of size by size pixels (360 from both callers),
        // written to a new tempFile. The result comes back as PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(u, "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
        // With return-data false the bitmap stays out of the result intent, and the image is read
        // from the output file instead.
        intent.putExtra("return-data", false);

        // tempFile is replaced only after u was built, so a camera photo taken into the old
        // tempFile stays the crop input while the output goes to a new name.
        tempFile = new File(Environment.getExternalStorageDirectory(),
                getPhotoFileName());

        intent.putExtra("output", Uri.fromFile(tempFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_REQUEST_CUT);


    }


   /**
    * One callback serves every request, and flag says which one answered: 1028 is the profile
    * load, 1029 the profile save, 1055 the avatar upload. Each of its methods first dismisses the
    * loading dialog.
    */
   CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1028:
                    if (data != null) {
                        try {

                            // Element 1 of the response list holds the JSON body. getString on
                            // nickname throws when the key is absent; that is caught below and
                            // leaves every view unchanged, since nothing is set before it.
                            ArrayList<Object> items = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(items.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            JSONObject jsonuset = jsondata.optJSONObject("userInfo");
                            String nickname = jsonuset.getString("nickname");
                            String avatar = jsonuset.optString("avatar");
                            String gender = jsonuset.optString("gender");
                            String birthyear = jsonuset.optString("birthyear");
                            String birthmonth = jsonuset.optString("birthmonth");
                            String birthday = jsonuset.optString("birthday");
                            String province = jsonuset.optString("province");
                            String city = jsonuset.optString("city");
                            // optString gives "" for a missing key, so a missing city shows as
                            // Province--Area.
                            String area = jsonuset.optString("area");


                            personalDetailsNickname.setText(nickname);
                            // Any gender other than "1" or "0" leaves the label unchanged. The sex
                            // field takes the loaded code, so a save keeps it.
                            if (gender.equals("1")) {
                                personalDetailsSex.setText("男");
                                sex = "1";
                            } else if (gender.equals("0")) {
                                personalDetailsSex.setText("女");
                                sex = "0";
                            }

                            personalDetailsAddress.setText(province + "-" + city + "-" + area);
                            personalDetailsTime.setText(birthyear + "-" + birthmonth + "-" + birthday);

                            // Loads the avatar URL into the round image view.
                            LoadImageUtil.load(UserInformActivity.this,avatar, personalDetailsImg);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    break;

                case 1029:
                    if (data != null) {
                        // Element 0 is the status code compared with SUCCESS. A success shows a
                        // message and reloads the profile; any other status shows nothing.
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));

                        if (status == SUCCESS) {

                            newUtils.show("修改成功!");
                            inData();
                        }

                    }

                    break;


                case 1055:
                    if (data != null) {

                        try {

                            Log.e("========上传图片========", data.toString());
                            ArrayList<Object> items = (ArrayList<Object>) data;
                            // The upload body sits at element 1 as with the load. A missing url
                            // key throws, is caught below, and no profile submit follows.
                            JSONObject jsonObject = new JSONObject(items.get(1).toString());

                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            String urlImage = jsondata.getString("url");

                            // An empty URL ends the chain here without a submit; the loading
                            // dialog was already dismissed.
                            if (!urlImage.equals("")) {
                                // The new URL is cached in preferences before the submit, so it
                                // stays stored even if that save then fails.
                                PreferencesUtil.remove(UserInformActivity.this, "avatar");//保存用户头像

                                PreferencesUtil.put(UserInformActivity.this, "avatar", urlImage);//保存用户头像

                                Map<String, String> map = new HashMap<String, String>();

                                map.put(constManage.APPI, constManage.APPID);
                                map.put(constManage.APPR, constManage.MEMBER_SUBMIT);
                                map.put("userId", AppContext.getInstance().getUserId_2());
                                map.put("avatar", urlImage);
                                map.put("nickname", personalDetailsNickname.getText().toString());
                                map.put("sex", sex);
                                map.put("residence", personalDetailsAddress.getText().toString());
                                map.put("birthday", personalDetailsTime.getText().toString());

                                // Reuses flag 1029 so this save ends in the same success branch as
                                // a save without a new avatar.
                                RequestManager.post(true, (short) 1029, constManage.TOTAL, map, callback);

                            }

                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }


                    }


                    break;
            }


        }

        @Override
        public void onFailure(short flag, final String message) {
            dismissLoadingDialog();

            // Every failure shows the server's message, whatever the flag.
            newUtils.show(message);


        }

        @Override
        public void onNoData(short flag) {
            // A response without data only closes the loading dialog.
            dismissLoadingDialog();

        }
    };


    /**
     * 保存方法
     */
    public String saveFile(Bitmap bm, String fileName) {
        // Writes bm as a quality-100 JPEG into a fixed subfolder of external storage. Returns the
        // full file path, or "" on any exception.
        String path = "";
        BufferedOutputStream bos = null;
        try {
            path = Environment.getExternalStorageDirectory() + "/revoeye/";
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                // mkdir creates one level only, which is enough here because the parent is the
                // external storage root.
                dirFile.mkdir();
            }
            File myCaptureFile = new File(path + fileName);
            bos = new BufferedOutputStream(new FileOutputStream(
                    myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return path + fileName;

    }


    /**
     * 弹出性别选择框
     */
    private void updateSex() {
        View view = getLayoutInflater().inflate(R.layout.personal_sex_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置窗口的大小
        WindowManager.LayoutParams wl = window.getAttributes();
        // x 0 together with the MATCH_PARENT width makes the dialog span the screen's full width.
        wl.x = 0;
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        RadioGroup personal_sex_rg = (RadioGroup) view.findViewById(R.id.personal_sex_rg);


        RadioButton personal_sex_nan = (RadioButton) view.findViewById(R.id.personal_sex_nan);
        RadioButton personal_sex_nv = (RadioButton) view.findViewById(R.id.personal_sex_nv);
        // Male is checked by default and the current label then overrides it; a label that is
        // neither text leaves male checked.
        personal_sex_nan.setChecked(true);
        if (personalDetailsSex.getText().toString().equals("男")) {
            personal_sex_nan.setChecked(true);
        } else if (personalDetailsSex.getText().toString().equals("女")) {
            personal_sex_nv.setChecked(true);

        }

        // A one-element array lets the inner listener update the pick; it starts from the current
        // sex code.
        final String[] picked = {sex};
        personal_sex_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {


                switch (i) {
                    case R.id.personal_sex_nan:

                        picked[0] = "1";
                        break;
                    case R.id.personal_sex_nv:

                        picked[0] = "0";
                        break;
                }
            }
        });
        // The change listener fires only on later taps, so the pick is seeded from the initial check
        // here. Without this, confirming without tapping would keep the old code.
        if (personal_sex_nan.isChecked()) {
            picked[0] = "1";
        } else if (personal_sex_nv.isChecked()) {
            picked[0] = "0";
        }


        TextView personal_sex_commit = (TextView) view.findViewById(R.id.personal_sex_commit);


        personal_sex_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label and sex change only on confirm, so closing the dialog by touching
                // outside leaves both as they were.
                sex = picked[0];
                if (sex.equals("1")) {
                    personalDetailsSex.setText("男");
                } else if (sex.equals("0")) {
                    personalDetailsSex.setText("女");
                }
                // Dismissing after the update ensures the label already shows the confirmed choice
                // when the dialog closes.
                dialog.dismiss();
            }
        });


    }

    @Override
    public void onTimeSelect(Date date, String dateStr) {

        // The picker's formatted string is shown and later sent as birthday as is; the Date
        // argument is not used.
        personalDetailsTime.setText(dateStr);

    }
}
