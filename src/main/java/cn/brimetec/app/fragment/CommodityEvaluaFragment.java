/*
 * Shows the customer comments for one goods item and loads them from the server page by page.
 * getInstance stores the goods id in the arguments, initView creates mylist and an adapter that
 * draws each comment, and initData posts request 1042 with that id and the current page. The
 * callback parses the reply into the count and proportion labels and into mylist, then refreshes
 * the adapter. It reports the list size to the base class through successAfter or failureAfter.
 * mylist and adapter must exist before any reply arrives.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.adapter.CommentsGridImageAdapter;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.CommodityCommentsBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.RatingBar;

import com.google.gson.Gson;
import com.yang.base.widgets.photopicker.ShowLargerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityEvaluaFragment extends BaseFragmentRefresh {


    /**
     * These fields are set by the view binder in onCreateView and cleared in onDestroyView, so
     * they are null whenever the fragment has no view.
     */
    @Bind(R.id.commodity_pj_num)
    TextView commodityPjNum;
    @Bind(R.id.commodity_pj_du)
    TextView commodityPjDu;
    @Bind(R.id.commodity_evalua_list)
    ListView commodityEvaluaList;
    @Bind(R.id.common_layout_no_data)
    LinearLayout common_layout_no_data;
    /**
     * The adapter is given this same list object, so adding to it and calling notifyDataSetChanged
     * is how new rows appear.
     */
    List<CommodityCommentsBean> mylist;
    CommonAdapter<CommodityCommentsBean> adapter;

    CallBack callback = new CallBack() {


        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1042:
                    // A null label means the view was unbound before the reply came back, and the
                    // reply is then dropped without touching the list.
                    if (data != null && commodityPjNum != null) {
                        try {
                            // When the base-class field what is 11, the old rows are cleared so
                            // the reply replaces the list; any other value appends the new page
                            // after them.
                            if (what == 11) {
                                mylist.clear();
                            }
                            // The reply is read as a list whose second element holds the JSON
                            // text; its "data" object carries comments, total and proportion.
                            JSONObject jsondata = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            // getJSONArray throws when "comments" is absent. The catch below then
                            // skips the labels and successAfter but still refreshes the adapter.
                            JSONArray jsonArray = jsondata.getJSONArray("comments");
                            String total = jsondata.optString("total");
                            String proportion = jsondata.optString("proportion");
                            // optString yields an empty string for a missing key; with total "12"
                            // the label reads 评价（12）.
                            commodityPjNum.setText("评价（" + total + "）");
                            commodityPjDu.setText(proportion);

                            CommodityCommentsBean bean;
                            Gson gson = new Gson();
                            // Gson maps each comment object to a CommodityCommentsBean, which is
                            // appended, so a reply with 10 comments on top of 20 kept rows leaves
                            // 30.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                bean = gson.fromJson(jsonArray.optJSONObject(i).toString(), CommodityCommentsBean.class);
                                mylist.add(bean);
                            }
                            commodityEvaluaList.setEmptyView(common_layout_no_data);
                            adapter.notifyDataSetChanged();
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }

                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            newUtils.show(message);
            // No rows change on failure, and the current size is passed on just as in the
            // parse-error path.
            failureAfter(mylist.size());
        }

        @Override
        public void onNoData(short flag) {
            // Only the dialog is closed here; neither successAfter nor failureAfter is called.
            dismissLoadingDialog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.commodity_ecalua_frag;
    }

    @Override
    protected void initView() {
        // commodityEvaluaList must already be bound when this runs, because the adapter is
        // attached to it at the end.
        mylist = new ArrayList<>();
        adapter = new CommonAdapter<CommodityCommentsBean>(getActivity(), mylist, R.layout.commodity_list_comments) {
            @Override
            public void convert(ViewHolder mHolder, final CommodityCommentsBean item, int position) {
                mHolder.loadImage(getActivity(), item.getHeadimgurl(), R.id.comments_user_iamge);
                mHolder.setText(R.id.comments_user_name, item.getNickname());
                mHolder.setText(R.id.comments_user_time, item.getCreatetime());

                RatingBar item_xing = (RatingBar) mHolder.getConvertView().
                        findViewById(R.id.comments_user_xing);
                // level arrives as text, so "4.5" gives 4.5f; a null or non-numeric value throws
                // here while the row is drawn.
                float rr=Float.parseFloat(item.getLevel());
                item_xing.setClickable(false);
                item_xing.setStar(rr);

                mHolder.setText(R.id.comments_comment,item.getContent());
                CustomGridView comments_image_grid = (CustomGridView) mHolder.getConvertView().
                        findViewById(R.id.comments_image_grid);
                // Each row builds a fresh grid adapter over that comment's image list; the local
                // name hides the outer adapter field.
                CommentsGridImageAdapter adapter = new CommentsGridImageAdapter(getActivity(), item.getImages());
                comments_image_grid.setAdapter(adapter);

                comments_image_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Bundle mBundle = new Bundle();
                        mBundle.putStringArrayList("TouchImageList", item.getImages());
                        mBundle.putInt("TouchImagePosition", position);
                        Intent intent = new Intent(mContext, ShowLargerActivity.class);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                });
            }
        };
        commodityEvaluaList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        isFirst = false;
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.WORLD_COMMENT);
        // This needs the goodsId argument that getInstance stores; a fragment created without
        // arguments fails here.
        map.put("goodsid", getArguments().getString("goodsId"));
        map.put("page", page + "");
        // The flag 1042 is echoed back to the callback and selects the parsing branch in
        // onSuccess.
        RequestManager.post(true, (short) 1042, ConstManage.TOTAL, map, callback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    public static Fragment getInstance(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        Fragment myFragment = new CommodityEvaluaFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }
}
