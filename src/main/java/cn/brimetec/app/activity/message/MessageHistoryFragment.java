/*
 * Loads one message category page by page and lists it through MessageHistoryAdapter, showing a
 * no-data layout when the list is empty. getInstance stores the category in the arguments, and
 * initView reads it, creates the list and adapter, and wires item clicks to the item's scheme.
 * initData posts the list request with the user id, category and page. The callback parses msgList
 * into NewsBean items in mylist, switches between the list and no-data views, notifies the
 * adapter, and reports the item count to the base class through successAfter or failureAfter.
 */
package cn.brimetec.app.activity.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageHistoryFragment extends BaseFragmentRefresh {


    @Bind(R.id.message_history_recycle_view)
    RecyclerView messageHistoryRecycleView;
    /**
     * The adapter reads this same list, so the callback only changes it in place and never
     * replaces it.
     */
    private List<NewsBean> mylist;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    MessageHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_message_history_layout;
    }

    @Override
    protected void initView() {

        Bundle bundle = this.getArguments();//得到从Activity传来的数据
        if (bundle != null) {
        // The "msgType" key is always present when the fragment was made by getInstance; without
        // arguments msgType stays "".
        msgType = bundle.get("msgType").toString();
        }
        mylist = new ArrayList<>();
        // Passing mylist itself lets the callback refresh rows by mutating it and calling
        // notifyDataSetChanged.
        adapter = new MessageHistoryAdapter(mylist,getActivity());
        messageHistoryRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageHistoryRecycleView.addItemDecoration(new SpaceItemDecoration(30));
        messageHistoryRecycleView.setAdapter(adapter);
        adapter.setItemClickListener(new MessageHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
               // pos indexes mylist directly, so a click reads the same item that was bound at
               // that position.
               YBHSchemeUtils.analyzeAction(mContext,mylist.get(pos).getScheme());
            }
        });
    }
    String msgType ="";

    @Override
    protected void initData() {

        isFirst = false;
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.MSG_GETLIST);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("msgType", msgType);
        map.put("page", page + "");
        // Flag 1126 comes back to the callback and selects the parsing case in onSuccess.
        RequestManager.post(true, (short) 1126, ConstManage.TOTAL, map, callback);
    }

    CallBack callback = new CallBack() {

        @Override
        public void onSuccess(short flag, Object data) {

            dismissLoadingDialog();
            switch (flag) {
                case 1126:
                    if (data == null)
                        break;

                    try {
                        // When the inherited what equals 11 the old items are dropped first;
                        // otherwise new items are appended after those already listed.
                        if(what == 11){
                            mylist.clear();
                        }
                        // The response text sits at index 1 of the data list, and getJSONArray
                        // throws JSONException when data holds no msgList array.
                        JSONArray jsonArray = new JSONObject(((ArrayList) data).get(1).toString())
                                .optJSONObject("data").getJSONArray("msgList");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Items are appended in response order, so page results extend the
                            // list at its end.
                            NewsBean bean = JSONHelper.parseObject(jsonArray.getJSONObject(i), NewsBean.class);
                            mylist.add(bean);
                        }
                        // An empty result, after any clearing, shows the no-data layout instead of
                        // the list.
                        // The bound fields are null while the view is destroyed (unbind); rootView
                        // is kept, so its views are looked up there.
                        View noData = rootView.findViewById(R.id.common_layout_no_data);
                        View listView = rootView.findViewById(R.id.message_history_recycle_view);
                        if(mylist.size() == 0){
                            noData.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }else{
                            noData.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }

                        adapter.notifyDataSetChanged();
                        // The current total is passed on, for example 20 after two pages of 10
                        // items each.
                        successAfter(mylist.size());

                    } catch (JSONException e) {

                        // A parse failure still notifies the adapter of any cleared or partly
                        // filled list and ends the refresh.
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        failureAfter(mylist.size());
                    }

                    break;

            }
        }

        @Override
        public void onFailure(short flag, String message) {

            dismissLoadingDialog();
            // The list and views are left unchanged; only the dialog is closed and the current
            // count is reported.
            failureAfter(mylist.size());

        }

        @Override
        public void onNoData(short flag) {

            // Only the dialog is closed; no count is reported and the list is not touched.
            dismissLoadingDialog();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view built by the base class, so the bound fields exist before
        // initView uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which is why the callback looks its views up through
        // rootView.
        ButterKnife.unbind(this);
    }

    /**
     * The type string is stored in the arguments so the fragment can read it again in initView
     * after it is recreated.
     */
    public static MessageHistoryFragment getInstance(String msgType){
        Bundle bundle = new Bundle();
        bundle.putString("msgType", msgType);// 保存要传送的数据
        MessageHistoryFragment instance = new MessageHistoryFragment();
        instance.setArguments(bundle);
        return  instance;
    }
}
