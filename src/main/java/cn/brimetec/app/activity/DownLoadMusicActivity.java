/*
 * A full-screen activity acts as the purchase dialog for one music item. It reads price, id and
 * title from the launching intent and shows the price, then runs a chain of three requests when
 * the download button is tapped: create order (1067), fetch payment info (1068) and complete the
 * bean payment (1070). One shared callback dispatches on the request flag and starts each next
 * step itself. The order id from the first reply is kept in a field and reused by both later
 * steps.
 */
package cn.brimetec.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.NewUtils;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.bean.SceneGoodsBean;

import com.yang.base.widgets.LoadingDialog;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//购买音乐的dialog

public class DownLoadMusicActivity extends Activity{
   /**
    * Holds the bare number after the unit suffix is stripped; onCreate replaces the "0" default
    * with the intent extra.
    */
   private  String    price="0" ;
   private int itemPosition=0 ;
   private int lastPosition=0 ;
    private List<SceneGoodsBean.GoodsBean> arrayList=new ArrayList<>();
    private BaseDialog downloadDialog  ;
    protected ConstManage constManage;
    public NewUtils newUtils;
    @Bind(R.id.download_title)
    TextView downloadTitle;
    @Bind(R.id.dialog_music_download_cancel)
    ImageView dialogMusicDownloadCancel;
    @Bind(R.id.dialog_music_pay)
    TextView dialogMusicPay;
    @Bind(R.id.pay_prompty)
    TextView payPrompty;
    @Bind(R.id.dialog_music_download)
    Button dialogMusicDownload;
    //缓存需要的数据
    private  String  submitdata ;
    /**
     * Goods id from the intent, sent as "id" when the order is created.
     */
    private  String  id ;
    private  String  title ;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_download);
        ButterKnife.bind(this);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//设置窗口大小
        constManage=new ConstManage() ;
        newUtils=new NewUtils(getApplicationContext()) ;
        Intent intent = getIntent();
        // The intent must carry a price extra, because the indexOf check below dereferences it.
        price = intent.getStringExtra("price");
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        // Strips the unit so that, for example, "30宴豆" becomes "30"; initView appends the unit
        // again for display.
        if(price.indexOf("宴豆")!=-1){
            String removeStr = "宴豆";
            price=price.replace(removeStr,"");
        }
        initView() ;
    }

    private void  initView(){
        // Only a non-empty title replaces the heading and relabels the button; otherwise the
        // layout's own texts stay.
        if (title!=null&&!title.equals("")) {
            downloadTitle.setText(title);
            dialogMusicDownload.setText("立即支付");
        }
        dialogMusicPay.setText(price+"宴豆");
    }

    /**
     * 提交购买音乐的订单
     */
    private void  doPayForMusic(){

         // Creates a single-item order (total 1, not from the cart, option 0) for the goods id
         // received in the intent.
         Map<String, String> map = new HashMap<>();
         map.put(constManage.APPI, constManage.APPID);
         map.put(constManage.APPR, constManage.ORDER_CREATEM_SUBMIT);
         map.put("userId", AppContext.getInstance().getUserId_2());
         map.put("fromcart", "0");
         map.put("type", "2");
         map.put("total", "1");
         map.put("optionid", "0");
         map.put("id", id);
         // Flag 1067 routes the reply to the order-creation case of the shared callback.
         RequestManager.post56((short) 1067, ConstManage.TOTAL, map, callback);

    }

    //接口回调数据
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
          LoadingDialog.dismissLoadingDialog();
            switch (flag) {
                case 1067:
                    if(data!=null){
                        try {
                            // The reply is a list whose element at index 1 is JSON text; its
                            // "data" field is the new order id, stored in submitdata for the later
                            // steps.
                            JSONObject jsonObject = new JSONObject(((ArrayList) data).get(1).toString());
                            submitdata = jsonObject.optString("data");
                            Map<String,String> mapcom = new HashMap<>() ;
                            mapcom.put(constManage.APPI, constManage.APPID);
                            mapcom.put(constManage.APPR, constManage.ORDER_PAYO);
                            mapcom.put("userId", AppContext.getInstance().getUserId_2());
                            mapcom.put("orderid",submitdata);
                            mapcom.put("goodsType","2") ;
                            mapcom.put("type","bean");
                            // Chains the payment-info request through the same callback, so its
                            // reply arrives as case 1068.
                            RequestManager.post56((short) 1068, ConstManage.TOTAL, mapcom, callback);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break ;
                case 1068:
                    if(data!=null){
                        try {
                            JSONObject jsondata = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            JSONObject order = jsondata.optJSONObject("order");
                            JSONObject pay = jsondata.optJSONObject("pay");
                            // Repeats the unit strip so only the number is parsed; a decimal
                            // price such as "10.00" counts as its whole part.
                            if(price.indexOf("宴豆")!=-1){
                                String removeStr = "宴豆";
                                price=price.replace(removeStr,"");
                            }
                            // Payment proceeds only if the whole-number price is at most
                            // pay.payinfo. For example, price 12 with payinfo 10 sets the failure
                            // heading and shows a toast, and no further request is sent.
                            if ( (int) Double.parseDouble(price)<=pay.optInt("payinfo")){
                            Map<String, String> map = new HashMap<>();
                            map.put(constManage.APPI, constManage.APPID);
                            map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                            map.put("userId", AppContext.getInstance().getUserId_2());
                            map.put("orderid",submitdata);
                            map.put("type","bean");
                            map.put("pwd","");
                            map.put("alidata","");
                            map.put("goodsType","2") ;
                            // Flag 1070 is the final step; its reply closes the dialog.
                            RequestManager.post56((short) 1070, ConstManage.TOTAL, map, callback);
                            }else{
                            downloadTitle.setText("宴豆不足，失败");
                            newUtils.show("宴豆不足!");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case  1070:
                    if(data!=null){
                        try {
                            JSONObject jsonCom = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONObject jsondata = jsonCom.optJSONObject("data");
                            JSONObject order_2 = jsondata.optJSONObject("order");
                            // The order status from data.order starts the toast that tells the
                            // user where to find the download link.
                            String status = order_2.optString("status");
                            newUtils.show(status+"请到我的-售后里面点击该商品查看下载链接地址");
                            // The dialog closes only after a completed payment; the
                            // insufficient-beans branch leaves it open.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }

        }

        @Override
        public void onFailure(short flag, String message) {
            // Any failed step shows the server message and the chain stops there, with no retry.
            newUtils.show(message);
            LoadingDialog.dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {
           LoadingDialog.dismissLoadingDialog();
        }
    };

    /**
     * Both bound views arrive here. Cancel closes the dialog without sending any request.
     */
    @OnClick({R.id.dialog_music_download_cancel, R.id.dialog_music_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_music_download_cancel:
                finish();
                break;
            case R.id.dialog_music_download:
                // Each tap that reaches here starts the chain again with a new order request.
                doPayForMusic() ;
                break;

        }
    }
}
