/*
 * Shows the group-buys open for one goods item in three places: a preview list built from the JSON
 * array passed in as an argument, a bottom dialog that pages through every group from the server,
 * and a join dialog for one chosen group. Opening the dialog, pulling to refresh, loading more or
 * a visibility change sets laodStatus and calls initData, which posts request 1096. Its reply
 * fills dataArray, which the dialog's adapter shares. Tapping a group's button calls getGroupInfo,
 * which posts request 1097, and that reply builds the join dialog. The join button broadcasts the
 * chosen group id. onCreateView must bind the views before onViewCreated uses them.
 */
package cn.brimetec.app.activity.ground_shopping;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragment;
import cn.brimetec.app.bean.Founder;
import cn.brimetec.app.bean.GroupItem;
import cn.brimetec.app.bean.GroupsBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.RoundImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupShoppingIndexFragment extends BaseFragment {
    @Bind(R.id.group_shopping_num)
    TextView groupShoppingNum;
    @Bind(R.id.group_shopping_show_more)
    LinearLayout groupShoppingShowMore;
    @Bind(R.id.group_shopping_list_view)
    ListViewForScrollView groupShoppingListView;
    /**
     * Built once in onViewCreated and reused each time the show-more row is tapped.
     */
    private BaseDialog allListDialog;
    /**
     * initData reads it to pick the page to ask for, and the 1096 reply reads it to choose between
     * appending and replacing, so it must not change while a request is pending.
     */
    private int laodStatus = 0;  //0 刷新 1 加载
    private CommonAdapter<GroupsBean> allListAdapter;
    /**
     * The same list object backs allListAdapter, so replies change it in place and then notify the
     * adapter.
     */
    private List<GroupsBean> dataArray = new ArrayList<>();
    /**
     * The last page held in dataArray. With page 2, a load-more asks for page 3, and only a
     * successful reply sets page to 3.
     */
    private int page = 1;
    /**
     * Taken from inside allListDialog, so it is set only once initAllListDialog has run, and the
     * 1096 reply relies on that.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private BaseDialog beGroupDialog;
    /**
     * Passed to Color.parseColor for both kinds of join button; initView replaces this default
     * with the "color" argument.
     */
    private String color = "#D355D8";
    private String itemId = "";
    /**
     * The group id last asked for in getGroupInfo, which the join button sends in its broadcast.
     */
    private String groupItemid = "";
    /**
     * Stays true until initData first runs, so setUserVisibleHint starts no request before that.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_group_shopping_index;
    }

    @Override
    protected void initView() {
        color = getArguments().getString("color");
    }

    @Override
    protected void initData() {
        // Whichever callback method answers hides it again.
        showLoadingDialog();
        isFirst = false;
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.URL_GROUP_SHOPPING_LIST);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("goodsId", getArguments().getString("goodsId"));
        Log.e("111111111111", getArguments().getString("goodsId"));
        // A refresh asks page 1, a load-more the page after the last one shown; the callback
        // moves page on only once that page has arrived.
        map.put("page", "" + (laodStatus == 1 ? page + 1 : 1));
        // Flag 1096 routes the reply to the list branch of callback.
        RequestManager.post(true, (short) 1096, ConstManage.TOTAL, map, callback);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built before anything else here because the show-more click, and later the 1096 reply,
        // use its adapter and refresh layout.
        initAllListDialog();
        groupShoppingShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListDialog();
            }
        });
        groupShoppingNum.setText(getArguments().getString("groupTotal") + "人在拼单");
        String indexArray = getArguments().getString("indexArray");
        if (!TextUtils.isEmpty(indexArray)) {
            try {
                // The preview list comes from the arguments, not the server, and has its own
                // adapter; dataArray stays empty until the dialog loads.
                JSONArray jsonArray = new JSONArray(indexArray);
                List<GroupsBean> list = new ArrayList<>();
                list.addAll(JSONHelper.parseCollection(jsonArray, List.class, GroupsBean.class));
                CommonAdapter adapter = new CommonAdapter<GroupsBean>(getActivity(), list, R.layout.item_fragment_group_shopping_list) {

                    @Override
                    public void convert(ViewHolder mHolder, GroupsBean item, int position) {
                        initItemView(mHolder, item, position);
                    }
                };

                // When the user in ToolFactoryShoppingDetailActivity.shareUserId leads one of
                // these groups and is not the current user, that group's details are fetched at
                // once, which opens the join dialog. If it is the current user, only a notice is
                // shown and the loop goes on.
                for (GroupsBean groupsBean : list) {
                    if (groupsBean.getUserId().equals(ToolFactoryShoppingDetailActivity.shareUserId)) {
                        if (!groupsBean.getUserId().equals(AppContext.getInstance().getUserId_2())) {
                            getGroupInfo(groupsBean.getId());
                            break;
                        } else {
                            newUtils.show("您已经参与过拼团");
                        }
                    }
                }
                groupShoppingListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens before the view is returned, so the fields are set by the time
        // onViewCreated runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Every input is stored as a string argument; array is written out with toString, so it must
     * not be null, and onViewCreated parses it back.
     */
    public static GroupShoppingIndexFragment getInstance(String goodsId, String groupTotal, JSONArray array, String color) {
        GroupShoppingIndexFragment fragment = new GroupShoppingIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        bundle.putString("indexArray", array.toString());
        bundle.putString("groupTotal", groupTotal);
        bundle.putString("color", color);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One handler serves both requests, told apart by flag: 1096 carries the paged group list and
     * 1097 one group's details. Each of its three methods hides the loading dialog.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            JSONObject jsondata;
            switch (flag) {
                case 1096:
                    if (data != null) {
                        try {
                            Log.e("***拼团活动列表***", data.toString());
                            // The reply is a list whose element at index 1 holds the JSON text;
                            // its "data" object carries "more" and "groupsList".
                            jsondata = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            int more = jsondata.optInt("more");
                            List<GroupsBean> datas = (List) JSONHelper.parseCollection(jsondata.optJSONArray("groupsList"), List.class, GroupsBean.class);
                            // A "more" of 0 means there are no further pages, so load-more is
                            // switched off; any other value keeps it on.
                            if (more == 0) {
                                smartRefreshLayout.setEnableLoadmore(false);
                            } else {
                                smartRefreshLayout.setEnableLoadmore(true);
                            }
                            // Lifts the hold that onLoadmore set, so the next page can be asked
                            // for.
                            smartRefreshLayout.setLoadmoreFinished(false);
                            // A load-more appends the page and moves page on, while a refresh
                            // replaces the list and resets page to 1. For example, after pages 1
                            // to 3 a pull to refresh leaves only page 1's groups.
                            if (laodStatus == 1) {
                                page++;
                                dataArray.addAll(datas);
                                allListAdapter.notifyDataSetChanged();
                            } else {
                                page = 1;
                                dataArray.clear();
                                dataArray.addAll(datas);
                                allListAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1097:
                    if (data != null) {
                        try {

                            // Here "founder" feeds the join dialog's name, seats left and
                            // countdown, and "items" supplies the member avatars.
                            jsondata = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            Founder founder = JSONHelper.parseObject(jsondata.optJSONObject("founder"), Founder.class);
                            List<GroupItem> items = (List) JSONHelper.parseCollection(jsondata.optJSONArray("items"), List.class, GroupItem.class);
                            initBeGroupDialog(founder, items);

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
            newUtils.show(message);
            // A failed page may be asked again.
            if (flag == 1096 && smartRefreshLayout != null) {
                smartRefreshLayout.setLoadmoreFinished(false);
            }
        }

        @Override
        public void onNoData(short flag) {
            // Only hides the loading dialog; dataArray, page and any load-more hold stay as they
            // were.
            dismissLoadingDialog();
        }
    };

    private void initAllListDialog() {
        // The adapter made here shares dataArray, so each 1096 reply refreshes the dialog's list
        // even while it is open.
        allListDialog = new BaseDialog(getActivity(), R.layout.dialog_group_shopping_all_list, 1.0F);
        allListDialog.setCancelable(true).setCanceledOnTouchOutside(true).setWindowAnimations(R.style.DialogBottomAnim);
        ListView listView = allListDialog.getView(R.id.dialog_group_shopping_list);
        ImageView cancel = allListDialog.getView(R.id.dialog_group_shopping_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allListDialog.dismiss();
            }
        });

        // Uses the dialog's own item layout but the same initItemView as the preview list.
        allListAdapter = new CommonAdapter<GroupsBean>(getActivity(), dataArray, R.layout.item_fragment_group_shopping_list_dialog) {

            @Override
            public void convert(ViewHolder mHolder, GroupsBean item, int position) {
                initItemView(mHolder, item, position);
            }
        };
        listView.setAdapter(allListAdapter);

        smartRefreshLayout = allListDialog.getView(R.id.mRefreshView);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                laodStatus = 1;
                // Ends the load-more animation at once and holds further load-more until this
                // page answers, so one page is not asked twice; the answer opens it again.
                smartRefreshLayout.finishLoadmore(0, true);
                smartRefreshLayout.setLoadmoreFinished(true); //是否禁止加载
                initData();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh asks for page 1 again and clears any load-more hold, since the reply
                // replaces the whole list.
                laodStatus = 0;
                smartRefreshLayout.finishRefresh(0, true);
                smartRefreshLayout.setLoadmoreFinished(false); //是否禁止加载
                initData();
            }
        });
    }

    private void showListDialog() {
        // Each opening reloads page 1, so the reply replaces whatever pages were appended last
        // time.
        laodStatus = 0;
        initData();
        if (allListDialog != null) {
            allListDialog.showDialog();
        }
    }

    private void dismissListDialog() {
        if (allListDialog != null) {
            allListDialog.dismiss();
        }
    }

    /**
     * Fills one row for both adapters and wires its join button.
     */
    private void initItemView(ViewHolder mHolder, GroupsBean item, int position) {
        mHolder.setText(R.id.item_group_shopping_user_name, item.getNickname());
        mHolder.loadImage(getActivity(), item.getAvatar(), R.id.item_group_shopping_head_img);
        mHolder.setText(R.id.item_group_shopping_left_num, "还差" + item.getLeftnum() + "人拼单");
        CountdownView mCvCountdownView = (CountdownView) mHolder.getView(R.id.item_group_shopping_countdown);
        // The countdown starts from frametime × 1000, the millisecond count CountdownView.start
        // takes; for example, 90 gives 90000 ms.
        mCvCountdownView.start(item.getFrametime() * 1000);
        Button goGroupButton = mHolder.getView(R.id.item_group_shopping_be_group);
        goGroupButton.setBackgroundColor(Color.parseColor(color));
        // The tag carries the group id to the click handler, which reads it back with getTag.
        goGroupButton.setTag(item.getId());
        goGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group whose userId is the current user's only shows a notice; any other group
                // has its details requested.
                if (item.getUserId().equals(AppContext.getInstance().getUserId_2())) {
                    newUtils.show("您已经参与过拼团");
                    return;
                }
                getGroupInfo(v.getTag().toString());
            }
        });
    }

    /**
     * Stores the id in groupItemid before the request, so the join dialog's button can broadcast
     * it later. The parameter hides the itemId field, which is left unchanged.
     */
    private void getGroupInfo(String itemId) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.URL_JOIN_GROUP);
        this.groupItemid = itemId;
        map.put("itemid", itemId);
        RequestManager.post(true, (short) 1097, ConstManage.TOTAL, map, callback);
    }

    /**
     * Each 1097 reply builds a new dialog. Up to three member avatars are shown, and the "other"
     * text appears only when there are more than three members. With an empty list, a data-error
     * notice appears and the dialog is not shown.
     */
    private void initBeGroupDialog(Founder founder, List<GroupItem> groupItems) {
        beGroupDialog = new BaseDialog(getActivity(), R.layout.dialog_group_shopping_be_group, 1.0F);
        beGroupDialog.setCancelable(true).setCanceledOnTouchOutside(true).setWindowAnimations(R.style.DialogBottomAnim);
        TextView label = beGroupDialog.getView(R.id.dialog_be_group_name_label);
        label.setText("参与 " + founder.getNickname() + " 的拼单");
        TextView leftNum = beGroupDialog.getView(R.id.dialog_be_group_left_num);
        leftNum.setText("仅剩" + founder.getLeftnum() + "个名额");
        CountdownView mCvCountdownView = (CountdownView) beGroupDialog.getView(R.id.dialog_be_group_countdown);
        mCvCountdownView.start(founder.getFrametime() * 1000);
        RoundImageView head1 = beGroupDialog.getView(R.id.dialog_be_group_head_img1);
        RoundImageView head2 = beGroupDialog.getView(R.id.dialog_be_group_head_img2);
        RoundImageView head3 = beGroupDialog.getView(R.id.dialog_be_group_head_img3);
        TextView otherText = beGroupDialog.getView(R.id.dialog_be_group_other);
        if (groupItems.size() == 1) {
            head1.setVisibility(View.VISIBLE);
            head2.setVisibility(View.GONE);
            head3.setVisibility(View.GONE);
            otherText.setVisibility(View.GONE);
            LoadImageUtil.load(getActivity(), groupItems.get(0).getAvatar(), head1);
        } else if (groupItems.size() == 2) {
            head1.setVisibility(View.VISIBLE);
            head2.setVisibility(View.VISIBLE);
            head3.setVisibility(View.GONE);
            otherText.setVisibility(View.GONE);
            LoadImageUtil.load(getActivity(), groupItems.get(0).getAvatar(), head1);
            LoadImageUtil.load(getActivity(), groupItems.get(1).getAvatar(), head2);
        } else if (groupItems.size() == 3) {
            head1.setVisibility(View.VISIBLE);
            head2.setVisibility(View.VISIBLE);
            head3.setVisibility(View.VISIBLE);
            otherText.setVisibility(View.GONE);
            LoadImageUtil.load(getActivity(), groupItems.get(0).getAvatar(), head1);
            LoadImageUtil.load(getActivity(), groupItems.get(1).getAvatar(), head2);
            LoadImageUtil.load(getActivity(), groupItems.get(2).getAvatar(), head3);
        } else if (groupItems.size() > 3) {
            head1.setVisibility(View.VISIBLE);
            head2.setVisibility(View.VISIBLE);
            head3.setVisibility(View.VISIBLE);
            otherText.setVisibility(View.VISIBLE);
            LoadImageUtil.load(getActivity(), groupItems.get(0).getAvatar(), head1);
            LoadImageUtil.load(getActivity(), groupItems.get(1).getAvatar(), head2);
            LoadImageUtil.load(getActivity(), groupItems.get(2).getAvatar(), head3);
        } else {
            head1.setVisibility(View.GONE);
            head2.setVisibility(View.GONE);
            head3.setVisibility(View.GONE);
            otherText.setVisibility(View.GONE);
            newUtils.show("数据异常");
            return;
        }
        ImageView dialog_group_shopping_cancel = beGroupDialog.getView(R.id.dialog_group_shopping_cancel);
        Button joinGroupButton = beGroupDialog.getView(R.id.dialog_be_group_go_group);
        joinGroupButton.setBackgroundColor(Color.parseColor(color));
        joinGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beGroupDialog.dismiss();
                //切换至参与的拼单
                Intent mIntent = new Intent(constManage.GROUPSHOPPINGINDEX);
                mIntent.putExtra("groupItemid", groupItemid);
                getActivity().sendBroadcast(mIntent);
                beGroupDialog.dismiss();
            }
        });
        dialog_group_shopping_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beGroupDialog.dismiss();
            }
        });
        beGroupDialog.showDialog();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Once initData has run, every visibility change, whether shown or hidden, reloads page 1.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirst) {
            laodStatus = 0;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
