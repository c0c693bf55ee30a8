/*
 * Shows a bottom-sheet dialog for adding a product to the cart, where the user picks a spec
 * combination and fills a custom form before buying. init posts request 1051; the shared callback
 * fills the spec, option and form lists that feed the two adapters, and the spec adapter's
 * listener maps the checked items to an option's price and image. Confirming leads to gouMai,
 * which either posts the cart request (1060) at once or first uploads each picked picture (1134)
 * and posts 1060 once every upload URL is stored in the local image table. The 1060 reply
 * broadcasts the cart count and, depending on buy type and module, opens the order screen with the
 * chosen option and form data.
 */
package cn.brimetec.app.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.OrderLjgmActivity;
import cn.brimetec.app.adapter.CommodityDialogAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.bean.CommodityDialogBean;
import cn.brimetec.app.bean.CommodityZHBean;
import cn.brimetec.app.bean.ImageBean;
import cn.brimetec.app.bean.ImageLiteHelper;
import cn.brimetec.app.utils.DateUtil;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.yang.base.utils.LoadImageUtil;
import com.yang.base.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电商 -商品详情 加入购物车 弹出框
 */

public class GoShoppingDetailDialog extends DialogFragment {
    @Bind(R.id.addcars_dialog_image)
    ImageView addcarsDialogImage;
    @Bind(R.id.addcars_dialog_jg)
    TextView addcarsDialogJg;
    @Bind(R.id.addcars_dialog_yx)
    TextView addcarsDialogYx;
    @Bind(R.id.addcars_dialog_qx)
    TextView addcarsDialogQx;
    @Bind(R.id.addcars_dialog_qd)
    TextView addcarsDialogQd;
    @Bind(R.id.specs_rv)
    RecyclerView specsRv;
    @Bind(R.id.options_rv)
    ListViewForScrollView optionsRv;
    @Bind(R.id.addcars_dialog_mj)
    TextView addcarsDialogMj;
    @Bind(R.id.addcars_dialog_mj_linear)
    LinearLayout addcarsDialogMjLinear;
    /**
     * Holds the request keys and values shared by every request built in this dialog.
     */
    private ConstManage constManage = null;
    private String goodsId = "";
    /**
     * Id of the option matching the checked spec items; "" means no match yet, and the confirm
     * button refuses to proceed while specs exist and this is empty.
     */
    private String optionid = "";
    private String goodsTypes;
    private String mbuyType;
    /**
     * Ids of the checked spec items joined by "_" in list order, compared against each option's
     * getSpecs() string.
     */
    private String idbean = "";
    private SpecsRvAdapter adapter;

    /**
     * Specs, form fields and options are filled in place by the 1051 reply, so the list objects
     * handed to the adapters in init stay the ones that are filled.
     */
    private List<CommodityDialogBean> specsArray = new ArrayList<>();
    private List<DiyFieldsBean> diyData = new ArrayList<>();
    private SparseArray<String> optionsSparseArray = new SparseArray<>();//单选集合
    private CommodityDialogAdapter adapterRv;
    private List<CommodityZHBean> optionsArray = new ArrayList<>();//商品规格
    private String inputContent = "";//文本框内容
    private String picContent = "";//上传图片的content
    /**
     * Form data as last sent with the cart request; it is passed on again to the order screen in
     * the 1060 reply.
     */
    private String diyformdata = "";
    private String module;
    /**
     * Defaults to "0", but onCreate overwrites it from the arguments, so it is null when the
     * instance came from the four-argument getInstance.
     */
    private String groupItemid = "0";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the local image table here makes the upload count in the 1134 handler start
        // from zero for this dialog.
        constManage = new ConstManage();
        goodsTypes = getArguments().getString("goodsType");
        mbuyType = getArguments().getString("buyType");
        module = getArguments().getString("module");
        groupItemid = getArguments().getString("groupItemid");
        mylist = new ArrayList<>();
        liteHelper = new ImageLiteHelper(getActivity());
        liteHelper.deleteall();
    }

    /**
     * @param goodsId 商品ID
     * @param buyType 类型
     */
    public static GoShoppingDetailDialog getInstance(String goodsId, String buyType, String goodsType, String module) {
        // Stores no "groupItemid" argument, so the group-buy path in the 1060 reply treats this
        // dialog as a plain group purchase.
        GoShoppingDetailDialog myDialogFragment = new GoShoppingDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("goodsType", goodsType);
        bundle.putString("buyType", buyType);
        bundle.putString("module", module);
        myDialogFragment.setArguments(bundle);
        return myDialogFragment;
    }

    /**
     * @param goodsId 商品ID
     * @param buyType 类型
     */
    public static GoShoppingDetailDialog getInstance(String goodsId, String buyType, String goodsType, String module, String groupitemId) {
        GoShoppingDetailDialog myDialogFragment = new GoShoppingDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("goodsType", goodsType);
        bundle.putString("buyType", buyType);
        bundle.putString("module", module);
        bundle.putString("groupItemid", groupitemId);
        myDialogFragment.setArguments(bundle);
        return myDialogFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // goodsId is read only here, so init always runs with the id passed to getInstance.
        if (getArguments() != null) {
            goodsId = getArguments().getString("goodsId");
            init();
        }

    }

    private void gouMai() {
        // Returns null when the form adapter has nothing final to give, in which case confirming
        // does nothing.
        GoShoppingResultBean specification = adapter.getFinalData();
        if (specification != null) {
            // A confirm after a failed one starts over: its fields and uploads are made again.
            inputContent = "";
            picContent = "";
            liteHelper.deleteall();
            textMap = specification.getValueMap();
            pictureMap = specification.getPicMap();

            Iterator iter = textMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
                Object key = entry.getKey();
                Object val = entry.getValue();
                // Text fields are joined as key=value pairs each followed by "&", e.g. {name=Tom}
                // gives "name=Tom&".
                inputContent = inputContent + key + "=" + val + "&";
            }
            String paths = "";
            if (pictureMap != null && pictureMap.size() > 0) {
                Iterator picIter = pictureMap.entrySet().iterator();
                while (picIter.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) picIter.next();
                    Object val = entry.getValue();
                    // Each picture value holds comma-separated local paths ("" when none was
                    // picked); the paths of every picture field are uploaded, one upload a path.
                    if (!TextUtils.isEmpty(val.toString())) {
                        paths = paths.isEmpty() ? val.toString() : paths + "," + val;
                    }
                }
            }
            // With pictures, the cart request is deferred to the 1134 handler, which sends it
            // after the last upload reply.
            if (!paths.isEmpty()) {
                image = paths.split(",");
                for (int i = 0; i < image.length; i++) {
                    File file = new File(image[i]);
                    uploadMulImg(file);
                }
            } else {
                Map<String, String> mapParam = new HashMap<>();
                mapParam.put(constManage.APPI, constManage.APPID);
                mapParam.put(constManage.APPR, constManage.MEMBER_ADDCART);
                mapParam.put("userId", AppContext.getInstance().getUserId_2());
                mapParam.put("goodsid", goodsId);
                mapParam.put("optionid", optionid);
                mapParam.put("total", "1");
                // Without pictures the form data is just the joined text, trailing "&" included.
                diyformdata = inputContent;
                mapParam.put("diyformdata", diyformdata);
                RequestManager.post(true, (short) 1060, ConstManage.TOTAL, mapParam, callback);


            }
        }
    }

    private void init() {
        Map<String, String> mapParamFinshPersion1 = new HashMap<>();
        mapParamFinshPersion1.put(constManage.APPI, constManage.APPID);
        mapParamFinshPersion1.put(constManage.APPR, constManage.GOODS_PICKER);
        mapParamFinshPersion1.put("id", goodsId);
        // Request 1051 loads the specs, options and custom form; its reply is handled in the
        // shared callback.
        RequestManager.post(true, (short) 1051, ConstManage.TOTAL,
                mapParamFinshPersion1, callback);

        adapter = new SpecsRvAdapter(getContext(), diyData, this);
        ScrollLinearManager scrollLinearManager = new ScrollLinearManager(getActivity(), 1, false);
        specsRv.setLayoutManager(scrollLinearManager);
        specsRv.setAdapter(adapter);

        addcarsDialogQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the goods has specs, the option must be resolved from the checked
                // combination; goods without specs go straight to gouMai with optionid "".
                if (specsArray.size() > 0) {
                    for (int i = 0; i < optionsArray.size(); i++) {
                        if (idbean.equals(optionsArray.get(i).getSpecs())) {
                            //获取规格id
                            optionid = optionsArray.get(i).getId();
                            // idbean is cleared after a match while optionid keeps its value, so a
                            // repeat confirm without a new selection reuses the option already
                            // found.
                            idbean = "";
                        }
                    }
                    if (!optionid.equals("")) {
                        gouMai();
                    } else {
                        Toast.makeText(getActivity(), "请选择商品规格", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    gouMai();
                }
            }
        });
        addcarsDialogQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The spec list is shown with specsArray and optionsArray, the same objects the 1051 reply
        // refills.
        adapterRv = new CommodityDialogAdapter(getActivity(), specsArray, optionsArray);
        optionsRv.setAdapter(adapterRv);
        adapterRv.setFolwListener(new CommodityDialogAdapter.FlowListener() {
            @Override
            public void folwbean(String str, int position) {
                // Rebuilds the selection text and id key from every checked item across all spec
                // groups each time one item is toggled.
                String center = "";
                String ids = "";
                for (int i = 0; i < specsArray.size(); i++) {
                    for (int v = 0; v < specsArray.get(i).getItems().size(); v++) {
                        if (specsArray.get(i).getItems().get(v).isCheck()) {
                            center = center + " " + specsArray.get(i).getItems().get(v).getTitle();
                            // Ids get a leading "_", e.g. checked ids 12 and 34 give "_12_34"; the
                            // substring below drops the first character to get "12_34".
                            ids = ids + "_" + specsArray.get(i).getItems().get(v).getId();
                            String thumb = specsArray.get(i).getItems().get(v).getThumb();
                            if (!StringUtil.isEmpty(thumb)) {
                                // The last checked item with a thumbnail wins, and a matching
                                // option's thumbnail below replaces it.
                                LoadImageUtil.load(getActivity(), thumb, addcarsDialogImage);
                            }
                        }
                    }
                }
                addcarsDialogYx.setText("已选:" + center);
                // Any earlier match is dropped; a new optionid is only resolved when the confirm
                // button is pressed.
                optionid = "";
                idbean = ids.substring(1, ids.length());
                for (int i = 0; i < optionsArray.size(); i++) {
                    // A matching option supplies the shown price and image; with no match the
                    // previous price stays on screen.
                    if (idbean.equals(optionsArray.get(i).getSpecs())) {
                        addcarsDialogJg.setText("¥" + optionsArray.get(i).getMarketprice());
                        String thumb = optionsArray.get(i).getThumb();
                        if (!StringUtil.isEmpty(thumb)) {
                            LoadImageUtil.load(getActivity(), thumb, addcarsDialogImage);
                        }
                    }
                }
            }
        });
    }

    private void doSomething(int idGroup, String idChild) {
        // Records the chosen child id for a group in the single-choice map, replacing any earlier
        // choice for that group.
        optionsSparseArray.put(idGroup, idChild);
    }

    /**
     * Local paths from the last confirm; its length is how many upload replies the 1134 handler
     * waits for.
     */
    String[] image;//选中的本地路径
    List<ImageBean> mylist;//数据库中已上传图片的集合
    ImageLiteHelper liteHelper;
    Map<String, String> textMap = new HashMap<>();
    Map<String, String> pictureMap = new HashMap<>();

    //接口返回数据
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object json) {
            switch (flag) {
                case 1051: {//获取商品规格与自定义表单
                    if (null != json) {
                        try {
                            Log.e("======自定义表单======", json.toString());
                            ArrayList<Object> list = (ArrayList<Object>) json;
                            JSONObject object = new JSONObject(list.get(1).toString());
                            JSONObject data = object.optJSONObject("data");
                            JSONArray specs = data.getJSONArray("specs");
                            JSONArray options = data.optJSONArray("options");
                            JSONObject goods = data.optJSONObject("goods");
                            String thumb = goods.optString("thumb");
                            String marketprice = goods.optString("marketprice");
                            String groupPrice = goods.optString("groupsprice");
                            JSONObject diyform = data.getJSONObject("diyform");
                            JSONArray fields = diyform.getJSONArray("fields");

                            LoadImageUtil.load(getActivity(), thumb, addcarsDialogImage);

                            // Parsed into local lists first, then copied into the fields, so the
                            // adapters only see the new data once parsing succeeded.
                            List<CommodityDialogBean> specsArray = (List) JSONHelper.parseCollection(specs, List.class, CommodityDialogBean.class);
                            List<CommodityZHBean> optionsArray = (List) JSONHelper.parseCollection(options, List.class, CommodityZHBean.class);
                            List<DiyFieldsBean> diyFieldsBeans = (List) JSONHelper.parseCollection(fields, List.class, DiyFieldsBean.class);
                            GoShoppingDetailDialog.this.specsArray.clear();
                            GoShoppingDetailDialog.this.diyData.clear();
                            GoShoppingDetailDialog.this.optionsArray.clear();
                            GoShoppingDetailDialog.this.specsArray.addAll(specsArray);
                            GoShoppingDetailDialog.this.diyData.addAll(diyFieldsBeans);
                            GoShoppingDetailDialog.this.optionsArray.addAll(optionsArray);
                            adapterRv.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                            // Buy type "2" shows the group price and "1" the market price; other
                            // values leave the price text unchanged.
                            if (mbuyType.equals("2")) {
                                addcarsDialogJg.setText("￥" + groupPrice);
                            } else if (mbuyType.equals("1")) {
                                addcarsDialogJg.setText("¥" + marketprice);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
                // Each upload reply arrives on its own; its URL is stored in the local table and
                // the table is reread.
                case 1134: {//图片上传结果
                    try {
                        ArrayList<Object> list = (ArrayList<Object>) json;
                        JSONObject object = new JSONObject(list.get(1).toString());
                        JSONObject data = object.optJSONObject("data");
                        String url = data.optString("url");
                        ImageBean imageBean = new ImageBean();
                        imageBean.setImage(url);
                        liteHelper.insert(imageBean);
                        if (liteHelper.GetInfo() != null) {
                            mylist = liteHelper.getArrayList();
                        }
                        // All uploads are done once the stored row count equals the number of
                        // paths, in whatever order the replies came; a failed upload only shows a
                        // toast, so the count stays short and no cart request is sent.
                        if (image.length == mylist.size()) {
                            for (int i = 0; i < mylist.size(); i++) {
                                picContent = picContent + mylist.get(i).getImage() + ",";
                            }

                            Map<String, String> mapParam = new HashMap<>();
                            mapParam.put(constManage.APPI, constManage.APPID);
                            mapParam.put(constManage.APPR, constManage.MEMBER_ADDCART);
                            mapParam.put("userId", AppContext.getInstance().getUserId_2());
                            mapParam.put("goodsid", goodsId);
                            mapParam.put("optionid", optionid);
                            mapParam.put("total", "1");
                            // URLs are joined with trailing commas, the last comma is cut, and the
                            // result is appended to the text pairs, e.g. "name=Tom&" with u1 and
                            // u2 gives "name=Tom&diygexinghualogo=u1,u2".
                            diyformdata = inputContent + "diygexinghualogo=" + picContent.substring(0, picContent.length() - 1);
                            // The form data is only sent when the goods defines form fields;
                            // otherwise an empty value is sent.
                            if (diyData.size() > 0) {
                                mapParam.put("diyformdata", diyformdata);
                            } else {
                                mapParam.put("diyformdata", "");
                            }
                            RequestManager.post(true, (short) 1060, ConstManage.TOTAL, mapParam, callback);

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 1060: {//添加到购物车成功
                    try {
                        Log.e("------------------", json.toString());
                        ArrayList<Object> list = (ArrayList<Object>) json;
                        JSONObject object = new JSONObject(list.get(1).toString());
                        JSONObject data = object.optJSONObject("data");
                        String cartcount = data.optString("cartcount");
                        // The new cart count is posted as a plain String event to EventBus
                        // subscribers.
                        EventBus.getDefault().post(cartcount);
                        Intent intent = new Intent();
                        // The "zf" extra is only set for goods types "1" and "0".
                        if (goodsTypes.equals("1")) {//1 表示货源 0表示普通
                            intent.putExtra("zf", "hy");
                        } else if (goodsTypes.equals("0")) {
                            intent.putExtra("zf", "pt");
                        }
                        // A normal purchase always closes the dialog, but only the live, school
                        // and broadcast modules continue to the order screen; other modules stop
                        // after the toast.
                        if (mbuyType.equals("1")) {//购买
                            dismiss();

                            intent.putExtra("shopping_detail", "dd");
                            Toast.makeText(getActivity(), "购物车添加成功", Toast.LENGTH_SHORT).show();
                            if (module.equals("live") || module.equals("school") || module.equals("broadcast")) {
                                intent.setClass(GoShoppingDetailDialog.this.getContext(), OrderLjgmActivity.class);
                                intent.putExtra("shopping_detail", "dd");
                                intent.putExtra("groupItemid", "");
                                intent.putExtra("color", "#28D277");
                                intent.putExtra("id", goodsId);
                                intent.putExtra("optionid", optionid);
                                intent.putExtra("module", module);
                                intent.putExtra("total", "1");
                                intent.putExtra("diyformdata", diyformdata);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                // The uploaded-image rows are cleared once their URLs have been
                                // handed to the order screen.
                                liteHelper.deleteall();
                            }
                        } else if (mbuyType.equals("2")) {//团购
                            dismiss();
                            intent.setClass(GoShoppingDetailDialog.this.getContext(), OrderLjgmActivity.class);
                            // Group buys always open the order screen; the "shopping_detail" mode
                            // is "tg" for the three modules, "dd" otherwise, and "qpt" whenever a
                            // group item id is present.
                            if (module.equals("live") || module.equals("school") || module.equals("broadcast")) {
                                intent.putExtra("shopping_detail", "tg");
                            } else {
                                intent.putExtra("shopping_detail", "dd");
                            }
                            if (!StringUtil.isEmpty(groupItemid)) {
                                intent.putExtra("groupItemid", groupItemid);
                                intent.putExtra("shopping_detail", "qpt");
                            }
                            intent.putExtra("color", "#28D277");
                            intent.putExtra("id", goodsId);
                            intent.putExtra("optionid", optionid);
                            intent.putExtra("module", module);
                            intent.putExtra("total", "1");
                            intent.putExtra("diyformdata", diyformdata);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            liteHelper.deleteall();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

        }

        @Override
        public void onFailure(short flag, String failInfo) {
            // Any failure, whether specs, upload or cart, is shown as a toast with the server's
            // message and nothing else changes.
            Toast.makeText(getActivity(), failInfo, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNoData(short flag) {

        }
    };

    //图片上传接口
    private void uploadMulImg(File files) {

        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("i", constManage.APPID);
        paraMap.put("r", constManage.FILE_UPLOAD);
        paraMap.put("comefrom", "wxapp");
        paraMap.put("timestamp", DateUtil.timeStamp());
        paraMap.put("type", "image");
        paraMap.put("userId", AppContext.getInstance().getUserId_2());
        paraMap.put("token", AppContext.getInstance().getToken());

        RequestManager.doFileRequest(ConstManage.TOTAL, paraMap, files, callback, (short) 1134);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built by hand with a custom style instead of a fragment view, anchored to
        // the bottom at full width over a half-dimmed background.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_go_shopping_detail_addcars);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        // Binds the @Bind views from the dialog's content; this runs before onActivityCreated, so
        // the views exist when init uses them.
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so they are not used after the dialog's views are gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are forwarded, with their request code, to the form
        // adapter; cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            adapter.setPickerResultCode(requestCode, data);
        }
    }
}
