/*
 * Runs a search screen for goods or shops. Typing fetches suggestion words, submitting a keyword
 * posts a search and lists the results, and an empty box shows saved history plus a row of hot
 * words. onCreate builds everything once. After that, edit() watches the text, initView() rebuilds
 * the lists and adapters, and doSearch() sends the real query. All three requests share one
 * callback that tells replies apart by flag: 1011 hot words, 1015 search results, 1079
 * suggestions. The goods/shop label in searchType is read both when a request is sent and again
 * when its reply is parsed.
 */
package cn.brimetec.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.adapter.PersonSpinnerAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.Host_FlowBean;
import cn.brimetec.app.bean.Prompt_Bean;
import cn.brimetec.app.bean.RecordBean;
import cn.brimetec.app.bean.RecordLiteHelper;
import cn.brimetec.app.bean.SearchCommBean;
import cn.brimetec.app.bean.SearchShopBean;
import cn.brimetec.app.bean.TypeBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.CommonListener;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.flow.FlowLayout;
import cn.brimetec.app.flow.TagAdapter;
import cn.brimetec.app.flow.TagFlowLayout;
import cn.brimetec.app.utils.InputTools;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.MyNestedScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.search_fh_layout)
    LinearLayout searchFhLayout;
    @Bind(R.id.search_type)
    TextView searchType;
    @Bind(R.id.search_editview)
    EditText searchEditview;//编辑框
    @Bind(R.id.search_action_cancel)
    TextView searchActionCancel;//清除
    @Bind(R.id.search_flow)
    TagFlowLayout searchFlow;//流布局
    @Bind(R.id.search_history_list)
    ListViewForScrollView searchHistoryList;//历史记录列表
    @Bind(R.id.search_history_linear)
    LinearLayout searchHistoryLinear;
    @Bind(R.id.search_title_layout)
    LinearLayout searchTitleLayout;
    @Bind(R.id.search_prompt_list)
    ListViewForScrollView searchPromptList;
    @Bind(R.id.search_prompt_scroll)
    MyNestedScrollView searchPromptScroll;
    @Bind(R.id.search_commodity_list)
    ListViewForScrollView searchCommodityList;

    private List<TypeBean> statusList;
    private String mCate;
    /**
     * The two labels offered in the type popup; the goods label makes requests send type 1 and the
     * shop label type 2.
     */
    private String[] home_sd = {"商品", "店铺"};
    /**
     * initView replaces this and the three lists below with new objects each time it runs, and
     * builds new adapters over them, so a list and its adapter stay paired only until the next
     * initView call.
     */
    List<RecordBean> listhistor;
    List<Prompt_Bean> listprompt;
    List<SearchCommBean> listcommod;//商品
    List<SearchShopBean> listshop;//店铺
    CommonAdapter<RecordBean> commonHistor;
    CommonAdapter<SearchCommBean> commodityadapter;
    CommonAdapter<SearchShopBean> commoshopdapter;
    CommonAdapter<Prompt_Bean> commonprompt;
    /**
     * Hot words from the 1011 reply; created once and only ever appended to, and flowlist() is
     * called once from onCreate.
     */
    List<String> flowlist = new ArrayList<>();
    RecordLiteHelper recordHelper;
    /**
     * Suggestion rows for the prompt list; unlike the lists above it is created once and refilled
     * in place by the 1079 reply, so every prompt adapter initView builds shows the same data.
     */
    private List<Prompt_Bean> searchListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // Above API 19 the title bar is padded down by the height getStatuesHeight returns.
        if (Build.VERSION.SDK_INT > 19)
            searchTitleLayout.setPadding(0, getStatuesHeight(), 0, 0);


        //数据传输
        Intent intent = getIntent();
        if (intent != null) {
            // Optional category filter; doSearch adds it to the query only when it is neither null
            // nor empty.
            mCate = intent.getStringExtra("cate");
        }
        edit();
        initView();
        initClick();
        // The reply to this request builds the tag row and its click handler, so the row stays
        // empty until it arrives.
        flowlist();//热词接口

    }

    private void initClick() {
        searchPromptList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes searchListData, the latest suggestion reply; setting the text
                // runs the watcher before doSearch starts.
                String currentContent = commonprompt.getItem(position).getName();
                searchEditview.setText(currentContent);
                doSearch(currentContent, view);
            }
        });

        // 搜索历史 X 取消
        searchActionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box makes the watcher switch back to the history view.
                searchEditview.setText("");
                InputTools.HideKeyboard(v);
            }
        });

        searchHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reuses the saved name as the keyword; listhistor is the list the current history
                // adapter was built over.
                doSearch(listhistor.get(position).getName(), view);
            }
        });

        searchCommodityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label picks which adapter is read, matching the one doSearch attached for
                // the same label.
                if (searchType.getText().equals("商品")) {
                    SearchCommBean bean = commodityadapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("goodsId", bean.getId());
                    // Routes by the item's model string to its detail screen, always passing
                    // goodsId; video and led also pass the thumbnail. For example, model cases
                    // adds goodsType and opens CommodityActivity, while an unknown model only
                    // shows an off-shelf toast.
                    if (bean.getModel().equals("video") || bean.getModel().equals("led")) {
                        intent.putExtra("image", bean.getThumb());
                        intent.setClass(mContext, YSJShopActivity.class);
                    } else if (bean.getModel().equals("prop")) {
                        intent.setClass(mContext, ToolFactoryShoppingDetailActivity.class);
                    } else if (bean.getModel().equals("food")) {
                        intent.setClass(mContext, YshDetailActivity.class);
                    } else if (bean.getModel().equals("world")) {
                        intent.setClass(mContext, GlobalCommodityActivity.class);
                    } else if (bean.getModel().equals("tools") || bean.getModel().equals("scene")) {
                        intent.setClass(mContext, BanqueDetailActivity.class);
                    } else if (bean.getModel().equals("app")) {
                        intent.setClass(mContext, ProgramsCommodityActivity.class);
                    } else if (bean.getModel().equals("live")) {
                        intent.setClass(mContext, ZhiBoDetailActivity.class);
                    } else if (bean.getModel().equals("broadcast")) {
                        intent.setClass(mContext, ZhiBoDetailActivity.class);
                    } else if (bean.getModel().equals("school")) {
                        intent.setClass(mContext, ZhiBoDetailActivity.class);
                    } else if (bean.getModel().equals("program") || bean.getModel().equals("cases")) {
                        intent.putExtra("goodsType", bean.getGoodsOriType());
                        intent.putExtra("goodsId", bean.getId());
                        intent.setClass(SearchActivity.this, CommodityActivity.class);
                    } else if (bean.getModel().equals("wedding")) {
                        intent.putExtra("goodsId", bean.getId());
                        intent.setClass(SearchActivity.this, BanqueDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (bean.getModel().equals("music")) {
                        // Music builds and starts its own intent with price and id, so the shared
                        // intent gets no target and the check below skips it.
                        Intent intent1 = new Intent();
                        intent1.putExtra("price", bean.getMarketprice());
                        intent1.putExtra("id", bean.getId());
                        intent1.setClass(SearchActivity.this, DownLoadMusicActivity.class);
                        startActivity(intent1);
                    }else{
                        Toast.makeText(mContext, "商品已下架", Toast.LENGTH_SHORT).show();
                    }
                    // only start when a target screen was chosen above
                    if (intent.getComponent() != null) {
                        startActivity(intent);
                    }
                } else if (searchType.getText().equals("店铺")) {
                    // Opens the shop home by merchId; CLEAR_TOP closes screens above an existing
                    // instance of that screen in the task instead of stacking another.
                    SearchShopBean bean = commoshopdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("merchId", bean.getId());
                    intent.setClass(mContext, ShoppHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
    }

    public void edit() {
        searchEditview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(searchEditview.getText())) {
                    searchHistoryLinear.setVisibility(View.VISIBLE);
                    searchPromptScroll.setVisibility(View.GONE);
                    initView();
                } else {
                    searchHistoryLinear.setVisibility(View.GONE);
                    searchPromptScroll.setVisibility(View.VISIBLE);
                    searchPromptList.setVisibility(View.VISIBLE);
                    searchCommodityList.setVisibility(View.GONE);
                    // The reply comes later under flag 1079 and refills searchListData.
                    getSearchResult(s.toString());
                    initView();
                }
            }
        });

        searchEditview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's send action or to an Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // an IME action may come without a key event
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        // Only the release runs the search, so an Enter press, which sends both a
                        // down and an up event, searches once; the down event is still consumed
                        // because true is returned either way.
                        case KeyEvent.ACTION_UP://当用户输入回车键并且松手后
                            doSearch(searchEditview.getText().toString(), v);
                            break;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sends the search for msg. Setting the text runs the watcher first, which rebuilds lists and
     * adapters through initView and shows the suggestion list. The steps after it clear the new
     * result lists, attach the matching new adapter and swap suggestions for results, so they must
     * stay after setText.
     */
    private void doSearch(String msg, View v) {
        // Shown before the empty check; the else branch closes it again.
        showLoadingDialog();
        // An empty msg leaves the box text as it is.
        if (!TextUtils.isEmpty(msg)) {
            searchEditview.setText(msg);
        }
        // Puts the cursor after the last character.
        searchEditview.setSelection(searchEditview.getText().length());// 光标位置


        if (!searchEditview.getText().toString().equals("")) {
            listcommod.clear();
            listshop.clear();
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.SEARCH);

            // If neither label matches, no type is sent and the result list keeps its earlier
            // adapter.
            if (searchType.getText().equals("商品")) {
                map.put("type", "1");
                searchCommodityList.setAdapter(commodityadapter);
            } else if (searchType.getText().equals("店铺")) {
                map.put("type", "2");
                searchCommodityList.setAdapter(commoshopdapter);
            }
            map.put("page", "1");
            map.put("keywords", msg);
            if (mCate != null && !mCate.equals("")) {
                map.put("cate", mCate);
            }
            // The reply lands in callback under flag 1015; page is fixed at 1, so only the first
            // page is requested.
            RequestManager.post(true, (short) 1015, constManage.TOTAL, map, callback);
            searchPromptList.setVisibility(View.GONE);
            searchCommodityList.setVisibility(View.VISIBLE);
            // Each submitted keyword is stored as a history record through recordHelper.insert.
            RecordBean bean = new RecordBean();
            String sd = searchEditview.getText().toString();
            bean.setName(sd);
            recordHelper.insert(bean);

            InputTools.HideKeyboard(v);
        } else {
            dismissLoadingDialog();
            Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds fresh row lists, reloads history and creates all four adapters. Only the history and
     * prompt adapters are attached here; the result list gets its adapter in doSearch.
     */
    public void initView() {

        listhistor = new ArrayList<>();
        listprompt = new ArrayList<>();
        listcommod = new ArrayList<>();
        listshop = new ArrayList<>();
        statusList = new ArrayList<>();
        // One TypeBean per label, in home_sd order, feeds the type popup.
        for (int i = 0; i < home_sd.length; i++) {
            TypeBean bean = new TypeBean();
            bean.setName(home_sd[i]);
            statusList.add(bean);
        }

        recordHelper = new RecordLiteHelper(this);
        // History is read only when GetInfo() returns non-null; otherwise the list stays empty.
        if (recordHelper.GetInfo() != null) {
            listhistor = recordHelper.getArrayList();
        }
        commonHistor = new CommonAdapter<RecordBean>(this, listhistor, R.layout.history_list_item) {
            @Override
            public void convert(ViewHolder mHolder, final RecordBean item, int mCurrentCounter) {
                mHolder.setText(R.id.history_list_item_text, item.getName());
                // Deleting removes the record by name, and the following initView call reloads
                // history and attaches a new adapter, which is what redraws the list.
                mHolder.setOnClickListener(R.id.history_list_item_dele, mCurrentCounter, new CommonListener() {
                    @Override
                    public void commonListener(View view, int position) {
                        recordHelper.delete(item.getName());
                        commonHistor.notifyDataSetChanged();
                        initView();
                    }
                });
            }
        };
        searchHistoryList.setAdapter(commonHistor);


        // Built over the shared searchListData, so rebuilding it keeps the current suggestions.
        commonprompt = new CommonAdapter<Prompt_Bean>(this, searchListData, R.layout.prompt_list_item) {
            @Override
            public void convert(ViewHolder mHolder, Prompt_Bean item, int mCurrentCounter) {
                mHolder.setText(R.id.porpmpt_list_item_name, item.getName());
            }
        };
        searchPromptList.setAdapter(commonprompt);


        // Not attached here; doSearch sets this or the shop adapter on the result list.
        commodityadapter = new CommonAdapter<SearchCommBean>(this, listcommod, R.layout.search_comm_list_item) {
            @Override
            public void convert(ViewHolder mHolder, SearchCommBean item, int mCurrentCounter) {
                mHolder.loadImage(SearchActivity.this, item.getThumb(), R.id.search_comm_imge);
                mHolder.setText(R.id.search_comm_title, item.getTitle());
                mHolder.setText(R.id.search_comm_cates, item.getCates());
                mHolder.setText(R.id.search_comm_type, item.getCateName());
                mHolder.setText(R.id.search_comm_marketprice, item.getMarketprice());
                TextView search_comm_productprice = (TextView) mHolder.getConvertView().findViewById(R.id.search_comm_productprice);
                TextView search_comm_type = (TextView) mHolder.getConvertView().findViewById(R.id.search_comm_type);
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse.
                search_comm_type.setBackgroundColor(Color.parseColor(item.getModelColor()));
                // setFlags replaces the paint's flags with only these two, so the group price is
                // drawn crossed out and anti-aliased.
                search_comm_productprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 删除线 TextView
                search_comm_productprice.setText(item.getGroupsprice());
            }
        };

        commoshopdapter = new CommonAdapter<SearchShopBean>(this, listshop, R.layout.searchshop_list_item) {
            @Override
            public void convert(ViewHolder mHolder, SearchShopBean item, int mCurrentCounter) {
                mHolder.loadImage(SearchActivity.this, item.getLogo(), R.id.searchshop_image);
                mHolder.setText(R.id.search_shop_title, item.getMerchname());
            }
        };
    }

    public void flowlist() {
        // Whichever callback method receives the 1011 reply closes this dialog.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.SHOP_HOTWORDS);
        RequestManager.post(true, (short) 1011, constManage.TOTAL, map, callback);
    }

    /**
     * Shared by all three requests. Every method closes the loading dialog first. On success, data
     * is a list whose second element is the JSON body, parsed according to the flag.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1011:
                    if (data != null) {
                        try {
                            // The body is an object whose data array holds one hot word per item.
                            JSONArray jsonArray = new JSONObject(((ArrayList) data).get(1).toString())
                                    .getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Host_FlowBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), Host_FlowBean.class);
                                flowlist.add(bean.getWord_name());
                            }
                            // Drops old tag views before the new adapter inflates one TextView per
                            // word.
                            searchFlow.removeAllViews();
                            searchFlow.setAdapter(new TagAdapter(flowlist) {
                                @Override
                                public View getView(FlowLayout parent, int position, Object o) {
                                    TextView te = (TextView) LayoutInflater.from(SearchActivity.this)
                                            .inflate(R.layout.flow_item, searchFlow, false);
                                    te.setText(String.valueOf(o));
                                    return te;
                                }
                            });

                            searchFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    doSearch(flowlist.get(position), view);
                                    return false;
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1015:
                    if (data != null) {
                        // Cleared again so a reply replaces, rather than adds to, earlier rows.
                        listcommod.clear();
                        listshop.clear();
                        try {
                            Log.e("====搜索====", data.toString());
                            // Results sit under data.result; an empty array only shows a no-data
                            // toast, leaves both lists empty and still refreshes the adapter
                            // below.
                            JSONArray jsonArray = new JSONObject(((ArrayList) data).get(1).toString())
                                    .getJSONObject("data").getJSONArray("result");
                            if (jsonArray.length() == 0) {
                                Toast.makeText(SearchActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            } else if (searchType.getText().equals("商品")) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    SearchCommBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), SearchCommBean.class);
                                    listcommod.add(bean);
                                }
                            } else if (searchType.getText().equals("店铺")) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    SearchShopBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), SearchShopBean.class);
                                    listshop.add(bean);
                                }
                            }

                            // Only the adapter for the current label is refreshed, since only its
                            // list was filled above.
                            if (searchType.getText().equals("商品"))
                                commodityadapter.notifyDataSetChanged();
                            else if (searchType.getText().equals("店铺"))
                                commoshopdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1079:
                    if (data != null) {
                        try {
                            // Each reply replaces the whole suggestion list in place, and the
                            // prompt adapter is told to redraw.
                            JSONArray jsonArray = new JSONObject(((ArrayList) data).get(1).toString()).getJSONArray("data");
                            searchListData.clear();
                            searchListData.addAll(JSONHelper.parseCollection(jsonArray, List.class, Prompt_Bean.class));
                            commonprompt.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        // Both non-success paths only close the dialog and leave the screen as it was.
        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
        }
    };

    /**
     * Asks for suggestions for the typed text; any label other than goods sends type 2, and
     * merchid is always sent empty. No loading dialog is opened here, though the 1079 reply still
     * calls dismissLoadingDialog.
     */
    private void getSearchResult(String keywords) {
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.INDEX_SEARCH);
        map.put("type", searchType.getText().equals("商品") ? "1" : "2");
        map.put("keywords", keywords);
        map.put("merchid", "");
        RequestManager.post(true, (short) 1079, constManage.TOTAL, map, callback);
    }


    @Override
    protected void initData() {

    }

    @OnClick({R.id.search_fh_layout, R.id.search_type, R.id.search_delect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_fh_layout:
                finish();
                break;
            case R.id.search_type:
                //选择商品或店铺
                showWindow(view, searchType, statusList, 1);
                break;
            case R.id.search_delect:
                // History is cleared only when some is listed; initView then reloads the now empty
                // history.
                if (!(listhistor.size() == 0)) {
                    recordHelper.deleteall();
                    commonHistor.notifyDataSetChanged();
                    initView();
                }
                break;
        }
    }

    @SuppressLint("InflateParams")
    private void showWindow(View parent, final TextView thisname, final List<TypeBean> arrayList, final int type) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.popup_operate, null);
        ListView listView = (ListView) view.findViewById(R.id.popup_operate_listview);
        PersonSpinnerAdapter myspinnerAdapter = new PersonSpinnerAdapter(this, arrayList);
        listView.setAdapter(myspinnerAdapter);
        myspinnerAdapter.DataSetChanged();
        // The window is 20 px wider than the anchor and as tall as its content.
        final PopupWindow popupWindow = new PopupWindow(view, parent.getWidth() + 20, WindowManager.LayoutParams.WRAP_CONTENT);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                thisname.setText(arrayList.get(position).getName());
                if (type == 1) {
                } else if (type == 2) {
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        // With focus, outside touch and a background set, tapping outside the window closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // On API 24 the position is worked out by hand. For example, an anchor at screen x 100, y
        // 300 that is 40 px tall puts the window at x 60, y 340, with gravity 0.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            popupWindow.showAtLocation(parent, 0, location[0] - parent.getHeight(), location[1] + parent.getHeight());
        } else {
            popupWindow.showAsDropDown(parent, 0, 0);//新建的窗口显示在主窗口的左下位置，且无偏移量
        }
    }
}
