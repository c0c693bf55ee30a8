/*
 * Posts a review of an ordered product with a star rating, text and up to eight photos. The intent
 * supplies the product image, order id, goods id and a mode label that selects either a first
 * review or a follow-up comment. Without photos, the comment is sent directly (1076). With photos,
 * each file is uploaded (1055), each returned URL is stored in a local image table, and once the
 * table holds as many URLs as there are picked photos, the comment is sent with the URLs joined.
 * The table is cleared on start, before uploads and after sending, so old URLs are not counted.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.ImageBean;
import cn.brimetec.app.bean.ImageLiteHelper;
import cn.brimetec.app.utils.DateUtil;
import cn.brimetec.app.widget.RatingBar;

import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.dialog.BaseDialog;
import com.yang.base.widgets.photopicker.widgets.PhotoPickerView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.act_photo_ppv)
    PhotoPickerView actPhotoPpv;
    @Bind(R.id.evaluate_xing)
    RatingBar evaluateXing;
    @Bind(R.id.evaluate_fbpj)
    TextView evaluateFbpj;
    @Bind(R.id.evaluate_image)
    ImageView evaluateImage;
    @Bind(R.id.evaluate_edit)
    EditText evaluateEdit;

    /**
     * URLs read back from the image table. Their count is compared with the number of picked
     * photos to decide when every upload has finished.
     */
    List<ImageBean> mylist;
    ImageLiteHelper liteHelper;
    String  orderid="" ;
    String  goodsid="" ;
    /**
     * Stays empty until the rating listener fires; a rating of 4.0f is sent as "level" "4.0".
     */
    String  rating="" ;
    /**
     * Mode label from the intent. It must be present, because equals is called on it here and
     * again in the comment reply.
     */
    String  texts="" ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);

        setTitle();

        // Multiple selection without cropping, capped at eight photos.
        actPhotoPpv.setMode("multiple_nocrop").setMaxNum(8).setCropScale(2, 1);

        Intent intent = getIntent();
        if (intent != null) {

            String image = intent.getStringExtra("image");
            orderid = intent.getStringExtra("orderid");
            goodsid = intent.getStringExtra("goodsid");
            texts = intent.getStringExtra("texts");


            // Follow-up mode calls setClickable(false) on the rating bar, while first-review mode
            // leaves it clickable.
            if (texts.equals("立即评价")) {
                mTvForTitle.setText("立即评价");
                evaluateXing.setClickable(true);
            } else if (texts.equals("追加评论")) {
                mTvForTitle.setText("追加评论");
                evaluateXing.setClickable(false);
            }

            LoadImageUtil.load(this, image, evaluateImage);
        }
         mylist = new ArrayList<>();
         liteHelper=new ImageLiteHelper(this) ;
        evaluateXing.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                     rating = String.valueOf(RatingCount);
            }
        });
        // Clears URLs left over from an earlier session, so the upload count check starts from an
        // empty table.
        liteHelper.deleteall();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the picker result so the photo picker can add the chosen images to its grid
        // list.
        actPhotoPpv.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.evaluate_fbpj)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evaluate_fbpj:
                // An empty text box blocks publishing with a toast, even when photos are picked.
                if (!TextUtils.isEmpty(evaluateEdit.getText())) {
                    // No photos means one comment request with an empty images value.
                    if(actPhotoPpv.getGirdLists().size()==0){
                        showLoadingDialog();
                        Map<String,String> mapbean=new HashMap<String, String>() ;
                        mapbean.put("i",constManage.APPID) ;
                        mapbean.put("r",constManage.ORDER_COMMENT_SUB) ;
                        mapbean.put("userId",AppContext.getInstance().getUserId_2()) ;
                        mapbean.put("orderid",orderid) ;
                        mapbean.put("goodsid",goodsid) ;
                        mapbean.put("level",rating) ;
                        mapbean.put("content",evaluateEdit.getText().toString());
                        mapbean.put("images","") ;
                        RequestManager.post(true,(short)1076,constManage.TOTAL,mapbean,callback);
                    }else {
                        showLoadingDialog();
                        Map<String, String>  map = new HashMap<>();
                        map.put("i", constManage.APPID);
                        map.put("r", constManage.FILE_UPLOAD);
                        map.put("comefrom", "wxapp");
                        map.put("timestamp", DateUtil.timeStamp());
                        map.put("type", "image");
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        // Empties the table right before uploading, so its row count matches only
                        // this round's upload replies.
                        liteHelper.deleteall();

                        // Sends one upload per non-null path, all sharing the same parameter map
                        // and flag 1055; each reply is handled separately in the callback.
                        for (int i = 0; i < actPhotoPpv.getGirdLists().size(); i++) {
                            String imagefile = (String) actPhotoPpv.getGirdLists().get(i);
                            if (imagefile != null) {
                                File file = new File(imagefile);
                                RequestManager.doFileRequest(constManage.TOTAL, map, file, callback, (short) 1055);
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "请输入评价", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // Upload replies keep the dialog showing while others are pending; the comment reply
            // hides it.
            if (flag != 1055) {
                dismissLoadingDialog();
            }
            switch (flag) {
                case 1076:
                    if(data!=null){
                        try {
                            JSONObject json = new JSONObject(((ArrayList) data).get(1).toString());
                            String jsondata = json.optString("data");
                            // Clears the stored URLs once the comment has been accepted.
                            liteHelper.deleteall();
                            // Posts the plain string event on the default EventBus after a
                            // successful comment.
                            EventBus.getDefault().post("评论成功");
                            if (texts.equals("立即评价")) {
                                // First review shows the result dialog with "+" before the
                                // server's data value (a data value of "5" shows "+5"); follow-up
                                // mode shows a toast and closes instead.
                                mydialog("+"+jsondata);
                            }else  if (texts.equals("追加评论")) {
                                Toast.makeText(EvaluateActivity.this, "追加评论成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1055:
                    if(data!=null) {
                        try {
                            JSONObject json = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONObject json_2 = json.optJSONObject("data");
                            // The upload reply's data.url is the stored location of that photo,
                            // kept in the table for the final comment.
                            String url= json_2.optString("url");
                            //保存图片url
                            ImageBean imagebean=new ImageBean() ;
                            imagebean.setImage(url);
                            liteHelper.insert(imagebean) ;
                            // Reloads mylist from the table after each insert, so its size grows
                            // by one per upload reply.
                            if(liteHelper.GetInfo() != null){
                                mylist = liteHelper.getArrayList();
                            }
                        // Sends the comment only once every picked photo has a URL. With three
                        // photos, the first two replies do nothing and the third triggers the
                        // request.
                        if (actPhotoPpv.getGirdLists().size()==mylist.size()){
                            Map<String,String>  mapbean=new HashMap<String, String>() ;
                            mapbean.put("i",constManage.APPID) ;
                            mapbean.put("r",constManage.ORDER_COMMENT_SUB) ;
                            mapbean.put("userId",AppContext.getInstance().getUserId_2()) ;
                            mapbean.put("orderid",orderid) ;
                            mapbean.put("goodsid",goodsid) ;
                            mapbean.put("level",rating) ;
                            mapbean.put("content",evaluateEdit.getText().toString());
                                String images = "";
                                for (int i = 0; i < mylist.size(); i++) {
                                    // Each URL is prepended with a comma after it, so [a, b]
                                    // builds "b,a,". The substring then drops the trailing comma
                                    // and sends "b,a".
                                    images = mylist.get(i).getImage()+","+images;
                                }
                            mapbean.put("images",images.substring(0,images.length()-1));
                            RequestManager.post(true,(short)1076,constManage.TOTAL,mapbean,callback);
                          //清空数据库
                            liteHelper.deleteall();
                          }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Upload replies do not hide the loading dialog, so a parse error has
                            // to hide it here.
                            dismissLoadingDialog();
                        }
                    }
                    break ;
            }

        }

        @Override
        public void onFailure(short flag, String message) {
            // Any failed request, including one of several uploads, hides the loading dialog and
            // shows the server message.
            dismissLoadingDialog();
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }

    };

    /**
     * Shows the result dialog with the given text in its points field. Tapping outside does not
     * close it; its confirm view dismisses it and then closes the screen.
     */
    public  void  mydialog(String text){
        final BaseDialog mBaseDialog = new BaseDialog(this, R.layout.evaluate_qjcg, 1.0f);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setWindowAnimations(R.style.DialogBottomAnim);
        TextView evaluate_jifen = mBaseDialog.getView(R.id.evaluate_jifen);
        TextView evaluate_ent = mBaseDialog.getView(R.id.evaluate_ent);
        evaluate_ent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
                // The screen closes only after the user confirms the result dialog.
                finish();
            }
        });
        evaluate_jifen.setText(text);
        mBaseDialog.showDialog();
    }
}
