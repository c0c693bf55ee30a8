/*
 * Searches goods within one merchant, whose id arrives as the merchId intent extra. onCreate binds
 * the views and sets up two lists: a category list (listhistor, shown in searchShopList) and a
 * result grid (mylist, shown in searchShopListMessage). initCall then requests the merchant's
 * categories, and the keyboard's search action calls doSearch. Both requests post through
 * RequestManager with the shared callback, which tells them apart by the short flag (1106 for
 * categories, 1015 for search), refills the matching list and notifies its adapter. Tapping a
 * category opens SearchStoreActivity; tapping a result opens a detail screen chosen by the item's
 * model string.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.SearchShopIdBean;
import cn.brimetec.app.bean.SearchShopingBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.InputTools;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.yang.base.widgets.GridViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchShopActivity extends BaseActivity {

    @Bind(R.id.search_shop_finish)
    LinearLayout searchShopFinish;
    @Bind(R.id.search_shop_editview)
    EditText searchShopEditview;
    @Bind(R.id.search_shop_linear)
    LinearLayout searchShopLinear;
    @Bind(R.id.search_shop_qb_linear)
    LinearLayout searchShopQbLinear;
    @Bind(R.id.search_shop_list)
    ListViewForScrollView searchShopList;
    @Bind(R.id.search_shop_list_message)
    GridViewForScrollView searchShopListMessage;
    @Bind(R.id.search_shop_linear_qbsp1)
    LinearLayout searchShopLinearQbsp1;
    @Bind(R.id.search_shop_linear_qbsp2)
    LinearLayout searchShopLinearQbsp2;
    /**
     * Category rows from the 1106 response. The list is cleared and refilled on each reply, and a
     * tapped row is read from it by position.
     */
    List<SearchShopIdBean> listhistor;
    /**
     * Search results from the 1015 response. The grid click handler reads rows from it by
     * position, so it must stay in step with what the grid shows.
     */
    List<SearchShopingBean> mylist;
    CommonAdapter<SearchShopIdBean> commonHistor;
    CommonAdapter<SearchShopingBean> commonAdapter;
    /**
     * Starts empty, then initCall overwrites it with the intent extra, which is null when the
     * extra is absent. Both requests and the category click pass it on.
     */
    String merchId = "";

    /**
     * Left empty, because view and data setup happen in onCreate.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);
        // Must follow setContentView, since binding looks views up in the inflated layout; every
        // use of the @Bind fields below depends on it.
        ButterKnife.bind(this);
        // Only on API 20 and up (above KitKat, 19) does searchShopLinear get a top padding of
        // getStatuesHeight().
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            searchShopLinear.setPadding(0, getStatuesHeight(), 0, 0);
        searchShopFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listhistor = new ArrayList<>();
        mylist = new ArrayList<>();
        // Each category row shows the name with a fixed arrow icon, using the history_list_item
        // layout.
        commonHistor = new CommonAdapter<SearchShopIdBean>(SearchShopActivity.this, listhistor,
                R.layout.history_list_item) {
            @Override
            public void convert(ViewHolder mHolder, SearchShopIdBean item, int position) {
                mHolder.setText(R.id.history_list_item_text, item.getName());
                mHolder.setImageResource(R.id.history_list_item_dele, R.mipmap.right_hui_jt);
            }
        };
        searchShopList.setAdapter(commonHistor);
        // Each grid cell shows the thumbnail, title, market price and city of one result.
        commonAdapter = new CommonAdapter<SearchShopingBean>(SearchShopActivity.this, mylist,
                R.layout.type_grid_item) {
            @Override
            public void convert(ViewHolder mHolder, SearchShopingBean item, int position) {
                mHolder.loadImage(SearchShopActivity.this, item.getThumb(), R.id.type_grid_img);
                mHolder.setText(R.id.type_grid_text, item.getTitle());
                mHolder.setText(R.id.type_grid_price, item.getMarketprice());
                mHolder.setText(R.id.type_grid_address, item.getCity());
            }
        };
        searchShopListMessage.setAdapter(commonAdapter);
        searchShopListMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // goodsId is put once before the branch, so every path that uses this intent
                // carries it, even where a branch sets it again.
                Intent intent = new Intent();
                intent.putExtra("goodsId", mylist.get(position).getId());
                // The model string picks the detail screen. For example, a result with model
                // "scene" matches the tools/scene branch and opens BanqueDetailActivity with its
                // goodsId. "video" and "led" both open YSJShopActivity and also pass the thumbnail
                // as image. A model that matches no branch only shows a toast.
                if (mylist.get(position).getModel().equals("video")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.putExtra("image", mylist.get(position).getThumb());
                    intent.setClass(SearchShopActivity.this, YSJShopActivity.class);
                    startActivity(intent);
                    //跳转摇色吉
                } else if (mylist.get(position).getModel().equals("led")) {
                    //跳转摇色吉
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.putExtra("image", mylist.get(position).getThumb());
                    intent.setClass(SearchShopActivity.this, YSJShopActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("prop")) {
                    //跳转备宴工厂
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchShopActivity.this, ToolFactoryShoppingDetailActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("food")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchShopActivity.this, YshDetailActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("world")) {
                    //跳转环球购
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchShopActivity.this, GlobalCommodityActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("tools") ||
                        mylist.get(position).getModel().equals("scene")) {
                    //跳转订宴助手
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchShopActivity.this, BanqueDetailActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("app")) {
                    //跳转程序只团购
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchShopActivity.this, ProgramsCommodityActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("live") ||
                        mylist.get(position).getModel().equals("school") ||
                        mylist.get(position).getModel().equals("broadcast")) {
                    //跳转小课堂的直播
                    intent.setClass(SearchShopActivity.this, ZhiBoDetailActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("program") ||
                        mylist.get(position).getModel().equals("cases")) {
                    // program and cases items also carry goodsType, taken from getGoodsOriType, to
                    // CommodityActivity.
                    intent.putExtra("goodsType", mylist.get(position).getGoodsOriType());
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchShopActivity.this, CommodityActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("wedding")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(SearchShopActivity.this, BanqueDetailActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("music")) {
                    // music builds a fresh intent, so it sends only price and id, not the goodsId
                    // key set above.
                    Intent intents = new Intent();
                    intents.putExtra("price", mylist.get(position).getMarketprice());
                    intents.putExtra("id", mylist.get(position).getId());
                    intents.setClass(SearchShopActivity.this, DownLoadMusicActivity.class);
                    startActivity(intents);
                } else {
                    Toast.makeText(mContext, "商品已下架", Toast.LENGTH_SHORT).show();
                }
            }
        });
        searchShopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A category tap passes that row's id as categoryId, together with the current
                // merchId.
                Intent intent = new Intent(SearchShopActivity.this, SearchStoreActivity.class);
                intent.putExtra("categoryId", listhistor.get(position).getId());
                intent.putExtra("merchId", merchId);
                Log.e("***********", listhistor.get(position).getId());
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
                // SearchStoreActivity in the task instead of stacking a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        // The category request starts during onCreate, and its reply fills searchShopList once the
        // callback runs.
        initCall();
        searchShopEditview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the action. A hardware Enter sends ACTION_DOWN and then
                // ACTION_UP; both return true, but only the UP one searches, so one press runs
                // doSearch once. Other editor actions without Enter return false and fall through
                // to default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    flag = true;//只有一个条件满足时，返回true
                    // the soft keyboard's search action comes without a key event
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP://表示抬起的时候执行
                            // The field's own text is passed as the keyword, so the setText in
                            // doSearch writes back the same text.
                            doSearch(searchShopEditview.getText().toString(), v);
                            break;
                        default:
                            break;
                    }
                }
                return flag;
            }
        });

    }

    private void doSearch(String s, View view) {
        // The loading dialog appears before the emptiness check, so the empty branch has to
        // dismiss it again.
        showLoadingDialog();
        if (!TextUtils.isEmpty(s)) {
            searchShopEditview.setText(s);
        }
        // Moves the caret to the end of the text whether or not setText ran.
        searchShopEditview.setSelection(
                searchShopEditview.getText().length());
        // Example: with the field holding "tea", the request posts keywords tea, type 1, page 1
        // and the current merchId under the key merchid. With an empty field no request is sent
        // and a toast is shown instead.
        if (!searchShopEditview.getText().toString().equals("")) {
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.SEARCH);
            map.put("type", "1");
            map.put("page", "1");
            map.put("keywords", s);
            map.put("merchid", merchId);
            RequestManager.post(true, (short) 1015, constManage.TOTAL, map, callback);
            // The keyboard is hidden only once a request has been posted.
            InputTools.HideKeyboard(view);
        } else {
            dismissLoadingDialog();
            Toast.makeText(SearchShopActivity.this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
        }
    }

    public void initCall() {
        // getStringExtra returns null when the extra is missing. TextUtils.isEmpty covers both
        // null and empty, so no category request is made in either case.
        merchId = getIntent().getStringExtra("merchId");
        Log.e("===店铺id===", String.valueOf(merchId));
        if (!TextUtils.isEmpty(merchId)) {
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.MERCH_GOODSCATE);
            map.put("userId", AppContext.getInstance().getUserId_2());
            map.put("merchId", merchId);
            RequestManager.post(true, (short) 1106, constManage.TOTAL, map, callback);
        }

    }

    /**
     * Shared by both requests. The flag passed to RequestManager.post comes back here and selects
     * the case, and each callback method first dismisses the loading dialog.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1015:
                    if (data != null) {
                        try {
                            mylist.clear();
                            // data is cast to ArrayList, and its element at index 1 holds the
                            // response JSON text, with the results under data.result. A missing
                            // data or result key throws JSONException, which is caught and only
                            // printed.
                            JSONObject jsonobject1 = new JSONObject(((ArrayList) data).get(1).toString()).getJSONObject("data");
                            JSONArray result = jsonobject1.getJSONArray("result");
                            // An empty result shows a toast and empties the grid. The qbsp1/qbsp2
                            // panels swap only when at least one result is parsed.
                            if (result.length() == 0) {
                                Toast.makeText(SearchShopActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                                commonAdapter.notifyDataSetChanged();
                            } else {
                                // JSONHelper maps each array element to a SearchShopingBean,
                                // appended in server order, which is the order the grid shows and
                                // the order click positions index into.
                                for (int i = 0; i < result.length(); i++) {
                                    SearchShopingBean searchShopingBean =
                                            JSONHelper.parseObject(result.getJSONObject(i), SearchShopingBean.class);
                                    mylist.add(searchShopingBean);
                                }
                                commonAdapter.notifyDataSetChanged();
                                searchShopLinearQbsp1.setVisibility(View.GONE);
                                searchShopLinearQbsp2.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1106:
                    if (data != null) {
                        try {
                            // Cleared before parsing, so each reply replaces the earlier
                            // categories rather than adding to them.
                            listhistor.clear();
                            JSONObject jsonobject = new JSONObject(((ArrayList) data).get(1).toString());
                            // optJSONArray yields null when data is absent or not an array. The
                            // loop guard then adds nothing, and the list stays empty after the
                            // notify.
                            JSONArray jsondata = jsonobject.optJSONArray("data");
                            for (int i = 0; jsondata != null && i < jsondata.length(); i++) {
                                SearchShopIdBean searchbean = JSONHelper.parseObject(jsondata.getJSONObject(i), SearchShopIdBean.class);
                                listhistor.add(searchbean);
                            }
                            commonHistor.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            // Shows the message passed in; both lists keep whatever they held before.
            newUtils.show(message);
        }

        @Override
        public void onNoData(short flag) {
            // With no data the dialog closes and nothing else changes, so the previous list
            // contents stay on screen.
            dismissLoadingDialog();
        }
    };
}
