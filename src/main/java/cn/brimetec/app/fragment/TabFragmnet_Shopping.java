/*
 * Drives the shopping-cart tab. It loads the user's cart from the server as a list of merchants,
 * each with its own goods, and shows them in nested lists. It totals the price of the selected
 * goods. Selection, quantity, delete and checkout actions are each sent as a post request. Every
 * reply arrives in the shared callback, keyed by a short flag. After a successful select, quantity
 * or delete reply, the fragment does not patch its rows. It calls initCall again, and the 1021
 * reply rebuilds mylist, the select-all state, the totals and the empty-cart layout. The cart is
 * also reloaded on every onResume.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.MainActivity;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.CommodityActivity;
import cn.brimetec.app.activity.ConfOrderActivity;
import cn.brimetec.app.activity.DownLoadMusicActivity;
import cn.brimetec.app.activity.OrderZFActivity;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.adapter.ShoppingItemAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragment;
import cn.brimetec.app.bean.shop.GoodsBean;
import cn.brimetec.app.bean.shop.StoreBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.CommonListener;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.yang.base.widgets.dialog.BaseDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class TabFragmnet_Shopping extends BaseFragment {

    /**
     * Bound to the inflated layout by ButterKnife.bind in onCreateView and released in
     * onDestroyView, so these views are only usable between those two calls.
     */
    @Bind(R.id.shopping_title_bj)
    TextView shoppingTitleBj;
    @Bind(R.id.shopping_title_num)
    TextView shoppingTitleNum;
    @Bind(R.id.shopping_listview)
    ListViewForScrollView shoppingListview;
    @Bind(R.id.id_cb_select_all)
    CheckBox idCbSelectAll;
    @Bind(R.id.id_ll_normal_all_state)
    LinearLayout idLlNormalAllState;
    @Bind(R.id.id_tv_totalPrice)
    TextView idTvTotalPrice;
    @Bind(R.id.id_tv_totalCount_jiesuan)
    TextView idTvTotalCountJiesuan;
    @Bind(R.id.shop_title_left)
    ImageButton shop_title_left;
    @Bind(R.id.shopping_title)
    LinearLayout shoppingTitle;
    @Bind(R.id.tab_shopp_linear)
    LinearLayout tabShoppLinear;
    @Bind(R.id.tab_shopp_relat)
    RelativeLayout tabShoppRelat;


    /**
     * Holds the cart total string from the latest 1021 reply. Being static, the last value is
     * shared by every instance and outlives the fragment.
     */
    public static String total = "";//购物车总量
    /**
     * Integer form of total, parsed in the same 1021 reply step.
     */
    public static int itotal = 0;//购物车总量

    /**
     * The merchant-row adapter is built over mylist. On reload mylist is cleared and refilled in
     * place, followed by notifyDataSetChanged, rather than being assigned a new list.
     */
    CommonAdapter<StoreBean> shoppingHomeAdapter;
    List<StoreBean> mylist;
    /**
     * Goods id of the last tapped child row; it is written in the item click handler just before
     * it is put on the intent.
     */
    String goodsId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.frg_tabhost_shopping;
    }

    @Override
    protected void initView() {

        // On API levels above 19 the title bar gets top padding equal to getStatuesHeight().
        if(Build.VERSION.SDK_INT>19){
            shoppingTitle.setPadding(0,getStatuesHeight(),0,0);
        }

        // The list must exist before setonclick runs, because that method hands it to the merchant
        // adapter.
        mylist=new ArrayList<>();
        setonclick();

        // Inside MainActivity the back button is hidden and disabled; in any other host it
        // finishes that activity.
        if(getActivity() instanceof MainActivity){
            shop_title_left.setVisibility(View.INVISIBLE);
            shop_title_left.setEnabled(false);
        }else{
            shop_title_left.setVisibility(View.VISIBLE);
            shop_title_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

    }

    /**
     * Builds the merchant adapter and wires the select-all, edit and bottom-button listeners. It
     * is called once from initView, after mylist is created.
     */
    public void setonclick() {

        shoppingHomeAdapter=new CommonAdapter<StoreBean>(getActivity(),mylist,R.layout.parent_layout) {
            // Runs for each merchant row. It hides the order-related sections of the shared parent
            // layout, shows the merchant checkbox, and gives the row a fresh child adapter over
            // that merchant's goods.
            @Override
            public void convert(ViewHolder mHolder, StoreBean item, int position) {

                mHolder.setText(R.id.tv_title_parent, item.getMerchname());
                mHolder.setVisibility(R.id.pendpay_ll, View.GONE);
                mHolder.setVisibility(R.id.ll_layout, View.GONE);
                mHolder.setVisibility(R.id.pendcust_list_group_layout, View.GONE);
                mHolder.setVisibility(R.id.ll_layout, View.GONE);
                mHolder.setVisibility(R.id.ll_layout, View.GONE);
                mHolder.setVisibility(R.id.id_cb_select_parent, View.VISIBLE);

                CheckBox id_cb_select_parent=(CheckBox) mHolder.getConvertView().findViewById(R.id.id_cb_select_parent);
                // Provisional value only; the checkbox is set again below from the children's
                // selected flags.
                id_cb_select_parent.setChecked(item.isChecked());

                ListViewForScrollView shopping_item_listview=(ListViewForScrollView) mHolder.getConvertView().findViewById(R.id.shopping_item_listview);
                // Declared final so the quantity listener can call notifyDataSetChanged on this
                // same child adapter.
                final ShoppingItemAdapter adapter=new ShoppingItemAdapter(item.getList(),getActivity());
                shopping_item_listview.setAdapter(adapter);
                adapter.setAddtotalListener(new ShoppingItemAdapter.AddtotalListener() {
                    @Override
                    public void addTota(GoodsBean goodsBean) {
                        // Increments the quantity string locally, then sends it. Example: "2"
                        // becomes "3" and addtotal(id, "3") is posted. The 1031 reply then reloads
                        // the cart.
                        int count=Integer.valueOf(goodsBean.getTotal());
                        count=count+1;
                        goodsBean.setTotal(String.valueOf(count));
                        addtotal(goodsBean.getId(),goodsBean.getTotal());
                    }

                    @Override
                    public void delectTota(GoodsBean goodsBean) {
                        int count=Integer.valueOf(goodsBean.getTotal());
                        // Quantity never drops below 1 here. At 1 nothing changes and no request
                        // is sent; at 3 the row shows 2 at once and "2" is posted.
                        if(count!=1){
                            count=count-1;
                            goodsBean.setTotal(String.valueOf(count));
                            addtotal(goodsBean.getId(),goodsBean.getTotal());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

                adapter.setChildchickListener(new ShoppingItemAdapter.ChildchickListener() {
                    @Override
                    public void chicktrue(GoodsBean goodsBean) {
                        // Selects or deselects one goods line on the server: select "1" or "0",
                        // with merchid "0".
                        childcheck(goodsBean.getId(),"1","0");
                    }

                    @Override
                    public void chickfalse(GoodsBean goodsBean) {
                        childcheck(goodsBean.getId(),"0","0");
                    }
                });

                // A merchant counts as checked only when all of its goods have selected equal to
                // "1". A merchant with no goods yields true. The result is stored on the bean and
                // shown on the checkbox.
                boolean isOneParentAllChildIsChecked = dealOneParentAllChildIsChecked(position);
                StoreBean storeBean = mylist.get(position);
                storeBean.setChecked(isOneParentAllChildIsChecked);
                id_cb_select_parent.setChecked(isOneParentAllChildIsChecked);
                // Tapping the merchant box sends id "merch" with this merchant's merchid. The
                // select value is the opposite of item.isChecked(), so a checked merchant sends
                // "0" and an unchecked one sends "1".
                mHolder.setOnClickListener(R.id.id_cb_select_parent,position, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        if (item.isChecked()) {
                            childcheck("merch","0",item.getMerchid());
                        } else if (!item.isChecked()) {
                            childcheck("merch","1",item.getMerchid());
                        }
                    }
                });

                //点击跳转商品详情
                shopping_item_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        //级别类型:home---首页：video---宴视界：food---宴食汇：tools---宴工具：prop---工具工厂：scene--宴场景：case---宴案例：broadcast---宴频道：school---宴大学：wedding---宴助手：program--宴方案：music--宴乐库
                        Intent intent = new Intent();
                        // The tapped child's model string picks the detail screen. Example: model
                        // "prop" opens ToolFactoryShoppingDetailActivity with the goodsId extra.
                        // "live", "broadcast" and "school" all open ZhiBoDetailActivity. Any model
                        // not listed shows the off-shelf toast.
                        goodsId = item.getList().get(pos).getGoodsid();
                        intent.putExtra("goodsId", goodsId);
                        if (item.getList().get(pos).getModel().equals("video") || item.getList().get(pos).getModel().equals("led")) {
                            // Only the video/led screen also receives the thumbnail, under the
                            // "image" key.
                            intent.putExtra("image",item.getList().get(pos).getThumb());
                            intent.setClass(getActivity(), YSJShopActivity.class);//视频  led
                            startActivity(intent);
                        } else if (item.getList().get(pos).getModel().equals("prop")) {
                            intent.setClass(getActivity(), ToolFactoryShoppingDetailActivity.class);//工具工厂
                            startActivity(intent);
                        } else if (item.getList().get(pos).getModel().equals("food")) {
                            intent.setClass(getActivity(), YshDetailActivity.class);//宴食汇
                            startActivity(intent);
                        } else if (item.getList().get(pos).getModel().equals("world")) {
                            intent.setClass(getActivity(), GlobalCommodityActivity.class);//环球美物
                            startActivity(intent);
                        }else if (item.getList().get(pos).getModel().equals("tools") || item.getList().get(pos).getModel().equals("scene")) {
                            intent.setClass(getActivity(), BanqueDetailActivity.class);//宴场景  宴工具
                            startActivity(intent);
                        } else if(item.getList().get(pos).getModel().equals("app")){
                            intent.setClass(getActivity(), ProgramsCommodityActivity.class);//小程序
                            startActivity(intent);
                        }else if (item.getList().get(pos).getModel().equals("live")) {
                            intent.setClass(getActivity(), ZhiBoDetailActivity.class);//直播
                            startActivity(intent);
                        } else if (item.getList().get(pos).getModel().equals("broadcast")) {
                            intent.setClass(getActivity(), ZhiBoDetailActivity.class);//广播
                            startActivity(intent);
                        } else if (item.getList().get(pos).getModel().equals("school")) {
                            intent.setClass(getActivity(), ZhiBoDetailActivity.class);//宴学院
                            startActivity(intent);
                        } else if (item.getList().get(pos).getModel().equals("program") || item.getList().get(pos).getModel().equals("cases")) {
                            // For program and cases, the goods' productprice is passed under the
                            // "goodsType" key, and goodsId is put again with the same value.
                            intent.putExtra("goodsType",item.getList().get(pos).getProductprice());
                            intent.putExtra("goodsId",item.getList().get(pos).getGoodsid());
                            intent.setClass(getActivity(), CommodityActivity.class);//宴案例
                            startActivity(intent);
                        } else if (item.getList().get(pos).getModel().equals("wedding")) {
                             intent.putExtra("goodsId",item.getList().get(pos).getGoodsid());
                            intent.setClass(getActivity(), BanqueDetailActivity.class);//宴助手
                            // FLAG_ACTIVITY_CLEAR_TOP is set only for the wedding target.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else if (item.getList().get(pos).getModel().equals("music")) {//宴乐库
                            // Music uses its own intent. It carries "price" (market price) and
                            // "id" instead of the goodsId extra.
                            Intent intent11 = new Intent();
                            intent11.putExtra("price", item.getList().get(pos).getMarketprice());
                            intent11.putExtra("id", item.getList().get(pos).getGoodsid());
                            intent11.setClass(getActivity(), DownLoadMusicActivity.class);
                            startActivity(intent11);
                        } else {
                            Toast.makeText(mContext, "商品已下架", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        };

        shoppingListview.setAdapter(shoppingHomeAdapter);

        // The box's state after the click decides the request: "all" with "1" when checked, "0"
        // when not. The empty merchid is ignored for this case.
        idCbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (idCbSelectAll.isChecked()) {
                    childcheck("all","1","");
                } else if (!idCbSelectAll.isChecked()) {
                    childcheck("all","0","");
                }
                // Redraws the rows at once from current data; the authoritative state arrives with
                // the reload after the 1032 reply.
                shoppingHomeAdapter.notifyDataSetChanged();
            }
        });

        // The label text is the mode flag. Entering edit mode relabels the bottom button as
        // delete, hides the select-all/price area and deselects everything on the server. Leaving
        // it restores checkout and selects everything.
        shoppingTitleBj.setOnClickListener(new View.OnClickListener() {//编辑
            @Override
            public void onClick(View v) {

                if(shoppingTitleBj.getText().equals("编辑")){
                    shoppingTitleBj.setText("完成");
                    idTvTotalCountJiesuan.setText("删除");
                    idLlNormalAllState.setVisibility(View.INVISIBLE);
                    childcheck("all","0","");//清空全选
                }else if( shoppingTitleBj.getText().equals("完成")){
                    shoppingTitleBj.setText("编辑");
                    idTvTotalCountJiesuan.setText("去结算");
                    idLlNormalAllState.setVisibility(View.VISIBLE);
                    childcheck("all","1","");
                }

            }
        });

        idTvTotalCountJiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same button checks out or deletes depending on its current label.
                if(idTvTotalCountJiesuan.getText().equals("去结算")){

                    // At least one goods line with isChecked() true is required before the
                    // checkout request (flag 1069) is sent.
                    if (checkIsLastGame() < 1) {
                        Toast.makeText(getActivity(),"请选择要结算的商品",Toast.LENGTH_SHORT).show();
                    }else{
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.ORDER_SEPARATE);
                        map.put("userId", AppContext.getInstance().getUserId_2());
                        RequestManager.post(true, (short)1069, ConstManage.TOTAL, map, callback);
                    }

                }else if(idTvTotalCountJiesuan.getText().equals("删除")){//删除购物车

                    // Deletion needs at least one checked goods line as well.
                    if (checkIsLastGame() < 1) {
                        Toast.makeText(getActivity(),"请选择要删除的商品",Toast.LENGTH_SHORT).show();
                    } else {
                        showLoadingDialog();
                        Map<String, String> map = new HashMap<>();
                        map.put(constManage.APPI, constManage.APPID);
                        map.put(constManage.APPR, constManage.CART_REMOVE);
                        String id="";

                        // Each checked goods id is prepended with a trailing comma. Checked ids 5
                        // then 9 give "5," and then "9,5,".
                        for(int i=0;i<mylist.size();i++){
                            for (int j=0;j<mylist.get(i).getList().size();j++){
                                if(mylist.get(i).getList().get(j).isChecked()){
                                    id=mylist.get(i).getList().get(j).getId()+","+id;
                                }
                            }

                        }

                        if(!id.equals("")){
                            // Drops the trailing comma, so "9,5," becomes "9,5". The ids key is
                            // added only when something was collected.
                            id=id.substring(0,id.length()-1);
                            map.put("ids", id);
                        }

                        RequestManager.post(true, (short)1023, ConstManage.TOTAL, map, callback);
                    }


                }

            }
        });

    }

    /**
     * Counts checked goods lines across all merchants, not quantities. A null list gives 0.
     */
    private int checkIsLastGame() {
        int count=0;
        if (mylist != null) {
            for (int i=0;i<mylist.size();i++){
                for (GoodsBean entChildvlist : mylist.get(i).getList()) {
                    if (entChildvlist.isChecked()) {
                        count+=1;
                    }
                }
            }

        }
        return count;
    }

    //判断是否父亲的所有子元素是否全部选中
    public boolean dealOneParentAllChildIsChecked(int groupPosition) {

        boolean isOneParentAllChildIsChecked = true;

        List<GoodsBean> childMapList = mylist.get(groupPosition).getList();
        for (int j = 0; j < childMapList.size(); j++) {
            if (!childMapList.get(j).getSelected().equals("1")) {
                isOneParentAllChildIsChecked = false;
                break;
            }
        }

        return isOneParentAllChildIsChecked;
    }

    /**
     * Requests the full cart under flag 1021. Its reply replaces mylist and refreshes every
     * derived view.
     */
    public void initCall(){
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.SHOPPING_CART);
        map.put("userId", AppContext.getInstance().getUserId_2());
        RequestManager.post(true, (short)1021, ConstManage.TOTAL, map, callback);
    }

    /**
     * itemid is a goods id, "merch" or "all"; select is "1" or "0". merchid matters for the
     * merchant case. The reply (flag 1032) triggers a reload on success.
     */
    public void childcheck(String itemid,String select,String merchid){//选择购物车
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.SHOPPING_CART_SELECT);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("id", itemid);
        map.put("select", select);
        map.put("merchid", merchid);
        RequestManager.post(true, (short)1032, ConstManage.TOTAL, map, callback);
    }

    /**
     * Sends the new absolute quantity, not a delta, under flag 1031.
     */
    public void addtotal(String itemid,String total){//加减购物车
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.SHOPPING_CART_UP);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("id", itemid);
        map.put("total", total);
        RequestManager.post(true, (short)1031, ConstManage.TOTAL, map, callback);
    }

    /**
     * Shows a cancelable bottom-anchored dialog. Its text button opens ConfOrderActivity and then
     * dismisses the dialog.
     */
    public void mydialog(){

        final BaseDialog mBaseDialog = new BaseDialog(getActivity(), R.layout.shop_accounts, 1.0f);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowOnBottom()
                .setWindowAnimations(R.style.DialogBottomAnim);

        TextView shop_accounts_text=mBaseDialog.getView(R.id.shop_accounts_text);
        shop_accounts_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(ConfOrderActivity.class);
                mBaseDialog.dismiss();
            }
        });
        mBaseDialog.showDialog();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
          // Reloading on each resume picks up cart changes made on other screens.
          initCall();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated by the base class from getLayoutId; binding must happen before
        // any @Bind field is used.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Each handler first dismisses the loading dialog that the request method showed, then acts on
     * the flag.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                // The reply is a list whose element 1 is the JSON body, and its data object
                // carries memberGoods and generalGoods.
                case 1069:
                    try {
                        Log.e("=====11=====",data.toString());
                        ArrayList<Object> obj = (ArrayList<Object>) data;
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(obj.get(1).toString());
                        JSONObject jsondata = jsonObject.optJSONObject("data");
                        final String memberGoods = jsondata.optString("memberGoods");
                        final String generalGoods = jsondata.optString("generalGoods");
                        // If either count is "0", OrderZFActivity opens with "hy" when member
                        // goods are present or "pt" when general goods are present. When both are
                        // "0" no zf extra is added. Example: memberGoods "2" and generalGoods "0"
                        // give zf "hy". When both are non-zero, ConfOrderActivity opens instead.
                        if (memberGoods.equals("0") || generalGoods.equals("0")){
                            Intent intent = new Intent(getActivity(),OrderZFActivity.class);
                            if (!memberGoods.equals("0")){
                                intent.putExtra("zf","hy");
                            }else if (!generalGoods.equals("0")){
                                intent.putExtra("zf","pt");
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }else{
                            gotoActivity(ConfOrderActivity.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1032://选择购物车
                    if (data != null) {

                        // Element 0 of the reply is a status string; only a status equal to
                        // SUCCESS leads to a reload.
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            initCall();
                        }

                    }

                    break;

                case 1031://加减购物车
                    if (data != null) {

                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            initCall();
                        }

                    }

                    break;

                case 1021://查询所有购物车
                    if (data != null) {

                        try {
                            Log.e("------------", data.toString());
                            // Clearing first means a parse failure part-way leaves only the
                            // merchants read so far.
                            mylist.clear();

                            ArrayList<Object> obj = (ArrayList<Object>) data;
                            JSONObject jsonObject = new JSONObject(obj.get(1).toString());
                            JSONObject jsondata = jsonObject.optJSONObject("data");
                            // ischeckall drives the select-all box; a value other than "0" or "1"
                            // leaves the box unchanged.
                            String ischeckall = jsondata.optString("ischeckall");
                            total = jsondata.optString("total");
                            shoppingTitleNum.setText("(" + total + ")");
                            // itotal follows total; both are refreshed on each successful load.
                            itotal=Integer.parseInt(total);

                            if(ischeckall.equals("1")){
                                idCbSelectAll.setChecked(true);
                            }else if(ischeckall.equals("0")){
                                idCbSelectAll.setChecked(false);
                            }

                            StoreBean bean;
                            JSONArray jsonArray = jsondata.getJSONArray("merch_list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), StoreBean.class);
                                mylist.add(bean);
                            }

                            // An empty merchant list swaps in the empty-cart layout and hides the
                            // edit button.
                            if(mylist.size()==0){
                                tabShoppRelat.setVisibility(View.GONE);
                                tabShoppLinear.setVisibility(View.VISIBLE);
                                shoppingTitleBj.setVisibility(View.INVISIBLE);
                            }else{
                                tabShoppRelat.setVisibility(View.VISIBLE);
                                tabShoppLinear.setVisibility(View.GONE);
                                shoppingTitleBj.setVisibility(View.VISIBLE);
                            }

                            // totalCount counts selected lines, not units; totalPrice sums
                            // quantity times market price.
                            int totalCount = 0;
                            double totalPrice = 0.00;

                            for(int i=0;i<mylist.size();i++){
                                for (int j=0;j<mylist.get(i).getList().size();j++){
                                    GoodsBean goodsBean=mylist.get(i).getList().get(j);
                                    int count = Integer.valueOf(goodsBean.getTotal());
                                    double discountPrice = Double.valueOf(goodsBean.getMarketprice());
                                    //计算应结算的数量和价格
                                    if (goodsBean.getSelected().equals("1")) {
                                        totalCount++;
                                        totalPrice += (count * discountPrice);
                                    }
                                }
                            }

                            // The pattern gives at least one integer digit and exactly two
                            // decimals, so 0 prints as "0.00".
                            DecimalFormat df = new DecimalFormat("######0.00");
                            idTvTotalPrice.setText("￥" + df.format(totalPrice));
                            shoppingHomeAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                    break;

                case 1023://购物车删除

                    if (data != null) {
                        ArrayList<String> delist = (ArrayList<String>) data;
                        int status = Integer.parseInt(delist.get(0));
                        if (status == SUCCESS) {
                            // Shows the success message, then reloads so the removed lines
                            // disappear.
                            newUtils.show("购物车删除成功!");
                            initCall();
                        }
                    }

                    break;

            }

        }

        @Override
        public void onFailure(short flag, String message) {
            // Any failure hides the loading dialog and shows the server message.
            dismissLoadingDialog();
            newUtils.show(message);
            // A failed cart reload, except with the stock-shortage message, switches the screen to
            // the empty-cart layout.
            if(flag==1021 && !message.equals("库存不足")){
                tabShoppRelat.setVisibility(View.GONE);
                shoppingTitleBj.setVisibility(View.INVISIBLE);
                tabShoppLinear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

}
