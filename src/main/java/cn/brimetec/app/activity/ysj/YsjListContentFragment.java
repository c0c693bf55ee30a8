/*
 * Shows one category's goods as a refreshable list and opens a goods item only after checking the
 * user's VIP status. getInstance stores the category id and level as arguments, initView reads
 * them, initData posts the list request tagged 1086, and the shared callBack fills arrayList,
 * which the adapter built in onViewCreated renders. A click records the row in itemPosition and
 * posts a VIP query tagged 1087. Its reply either opens the shop screen for that row or shows the
 * VIP dialog, whose second button opens a dialog playing the preview video returned with the list.
 */
package cn.brimetec.app.activity.ysj;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.IndexListBean;
import cn.brimetec.app.bean.SceneGoodsBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *      Description : 前端云商家  内容列表
 * </pre>
 */

public class YsjListContentFragment extends BaseFragmentRefresh implements OnVideoActionListener,
        OnVideoActivityActionListener {
    /**
     * Bound by ButterKnife in onCreateView and set back to null in onDestroyView, so code running
     * after the view is gone must check it.
     */
    @Bind(R.id.ysj_list_content_view)
    ListViewForScrollView toolFactoryListContentView;

    private String id = "";
    private String level = "";
    private List<String> images = new ArrayList<>();
    /**
     * Backing list shared with the adapter by reference; it is only mutated in place and the
     * adapter notified, never reassigned.
     */
    private List<SceneGoodsBean.GoodsBean> arrayList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Preview video data from the latest list reply that carried one; null until such a reply
     * arrives, and showVideoDialog does nothing while it is null.
     */
    private IndexListBean.Preview preview = null;
    private BaseDialog mVipDialog = null;
    private BaseDialog mVideoDialog = null;
    private String vipStatus = "0";
    /**
     * Member-goods flag of the clicked row, captured at click time and read when the 1087 reply
     * arrives.
     */
    private String isMemberGoods;
    @Bind(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    /**
     * Set while the preview video is full screen, so onBackPress knows to reopen the dialog.
     */
    private boolean isVedioFullScreen = false;
    /**
     * Row clicked last; the 1087 reply uses it to pick which goods to open, so it must be set
     * before checkIsVip is called.
     */
    private int itemPosition = 0;
    private boolean isFrist = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ysj_list;
    }

    @Override
    protected void initView() {
        // Requires arguments set through getInstance; id becomes the categoryId of the list
        // request.
        id = getArguments().getString("id");
        level = getArguments().getString("level");

        // The VIP dialog is built once here, while the video dialog is rebuilt after each list
        // reply.
        initVipDialog();
    }

    @Override
    protected void initData() {
        doNet();
    }

    private void doNet() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put(constManage.APPI, constManage.APPID);
        params.put(constManage.APPR, constManage.TOOL_FACTORY_GET_GOODS_LIST);
        params.put("categoryId", id);
        params.put("level", level);
        // page and what come from the base refresh class; what decides whether the reply replaces
        // or extends arrayList.
        params.put("page", page + "");
        // Tag 1086 routes the reply to the list branch of callBack.
        RequestManager.post(true, (short) 1086, ConstManage.TOTAL, params, callBack);
    }

    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object obj) {
            dismissLoadingDialog();
            JSONObject jsonObject = null;
            JSONObject dataObj = null;
            switch (flag) {
                case 1086:
                    try {
                        // The reply arrives as a list whose element at index 1 is the JSON text; a
                        // parse error lands in the catch below.
                        jsonObject = new JSONObject(((ArrayList) obj).get(1).toString());
                        dataObj = jsonObject.optJSONObject("data");
                        SceneGoodsBean bean = JSONHelper.parseObject(dataObj, SceneGoodsBean.class);
                        // When what equals 11 the new goods replace the old ones; otherwise they
                        // are appended, so for example 20 rows plus a reply of 20 gives 40.
                        if (what == 11) {
                            arrayList.clear();
                        }
                        // The view may already be unbound if the reply arrives after
                        // onDestroyView.
                        if (toolFactoryListContentView != null) {
                            toolFactoryListContentView.setEmptyView(commonLayoutNoData);
                        }
                        arrayList.addAll(bean.getGoods());
                        adapter.notifyDataSetChanged();

                        // A reply without a preview keeps the previous values; the object is
                        // created once and its fields overwritten after that.
                        if (bean.getPreview() != null) {
                            if (preview == null) {
                                preview = new IndexListBean.Preview();
                            }
                            preview.setId(bean.getPreview().getId());
                            preview.setVideo(bean.getPreview().getVideo());
                            preview.setVideo_desc(bean.getPreview().getVideo_desc());
                            preview.setVideo_img(bean.getPreview().getVideo_img());
                        }

                        // A new video dialog is built after every successful list reply.
                        initVideoDialog();
                        // The count after merging is handed to the base class to finish its
                        // refresh or load-more state.
                        successAfter(arrayList.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        failureAfter(arrayList.size());
                    }
                    break;
                case 1087:
                    try {
                        jsonObject = new JSONObject(((ArrayList) obj).get(1).toString());
                        vipStatus = jsonObject.optString("data"); //1会员  0非会员
                        // Member goods with vipStatus "0" show the VIP dialog; member goods with
                        // any other status, or non-member goods whatever the status, open
                        // YSJShopActivity for the clicked row.
                        if (isMemberGoods.equals("1")) {
                            //是会员产品
                            if (vipStatus.equals("0")) {
                                //不是vip
                                showVipDialog();
                            } else {
                                Intent intent = new Intent(getActivity(), YSJShopActivity.class);
                                // Goods id and thumbnail of the row saved in itemPosition at click
                                // time.
                                intent.putExtra("goodsId", arrayList.get(itemPosition).getId());
                                intent.putExtra("image", arrayList.get(itemPosition).getThumb());
                                getActivity().startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), YSJShopActivity.class);
                            intent.putExtra("goodsId", arrayList.get(itemPosition).getId());
                            intent.putExtra("image", arrayList.get(itemPosition).getThumb());
                            getActivity().startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }

        @Override
        public void onFailure(short flag, String errorNo) {
            dismissLoadingDialog();
            // Failure and empty responses still report the current count so the refresh state
            // ends; a failed next page (1086) is asked again.
            if (flag == 1086) failureAfter(arrayList.size());
        }

        @Override
        public void onNoData(short flag) {
            // An empty reply still ends the loading state, reporting the unchanged count.
            dismissLoadingDialog();
            successAfter(arrayList.size());
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view fields were bound in onCreateView, which runs before this, so the list view is
        // available here.
        adapter = new CommonAdapter<SceneGoodsBean.GoodsBean>(getActivity(), arrayList, R.layout.item_recommds_layout) {
            @Override
            public void convert(ViewHolder mHolder, SceneGoodsBean.GoodsBean item, int position) {
                // Each row shows the thumbnail, title and market price of one goods item.
                mHolder.loadImage(getActivity(), item.getThumb(), R.id.grid_wntjitem_img);
                mHolder.setText(R.id.grid_wntjitem_text, item.getTitle());
                mHolder.setText(R.id.grid_wntjitem_price, item.getMarketprice());
            }
        };
        toolFactoryListContentView.setAdapter(adapter);
        toolFactoryListContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rapid repeat taps are ignored so a burst of clicks sends one VIP query.
                if (!newUtils.isFastDoubleClick()) {
                    if (preview == null) {
                        showToast("数据加载异常");
                    }
                    itemPosition = position;
                    isMemberGoods = arrayList.get(itemPosition).getIs_member_goods();
                    // The item is opened later from the 1087 reply, not here.
                    checkIsVip();
                }
            }
        });
    }

    private void checkIsVip() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.URL_YSJ_IS_VIP);
        // Status is checked for the current user id held by AppContext.
        map.put("userId", AppContext.getInstance().getUserId_2());
        RequestManager.post(true, (short) 1087, ConstManage.TOTAL, map, callBack);

    }

    private void showVipDialog() {
        if (mVipDialog != null) {
            mVipDialog.showDialog();
        }
    }

    private void initVipDialog() {
        mVipDialog = new BaseDialog(getActivity(), R.layout.ysj_vip_dialog_view, 1.0f);
        mVipDialog.setCancelable(true).setCanceledOnTouchOutside(true).setWindowAnimations(R.style.DialogBottomAnim);

        Button ysj_vip_join_vip = (Button) mVipDialog.getView(R.id.ysj_vip_join_vip);
        ysj_vip_join_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons close the VIP dialog after starting their action.
                gotoActivity(GetVipActivity.class);
                dismissVipDialog();
            }
        });

        TextView ysj_vip_show_video = (TextView) mVipDialog.getView(R.id.ysj_vip_show_video);
        ysj_vip_show_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideoDialog();
                dismissVipDialog();
            }
        });
    }

    private void initVideoDialog() {
        // Canceling the dialog calls goOnPlayOnPause so the video does not keep playing once the
        // dialog is gone.
        mVideoDialog = new BaseDialog(getActivity(), R.layout.dialog_video_layout, 1.0f,
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface arg0) {
                        JZVideoPlayer.goOnPlayOnPause();
                    }
                });
        mVideoDialog.setCancelable(true).setCanceledOnTouchOutside(true).setWindowAnimations(R.style.DialogBottomAnim);
    }

    private void showVideoDialog() {
        // No preview video loaded yet
        if (mVideoDialog == null || preview == null) {
            return;
        }
        // The dialog views are refilled each time it is shown, so the latest preview is used.
        TextView description = (TextView) mVideoDialog.getView(R.id.ysj_video_description);
        description.setText(preview.getVideo_desc());
        MyVideoPlayer video = (MyVideoPlayer) mVideoDialog.getView(R.id.ysj_video_view);
        // Registers this fragment as the player's full-screen listener; onFullScreen and
        // onBackPress below handle the switch.
        video.setFullScreenListener(this);
        video.setUp(preview.getVideo(), 0);
        LoadImageUtil.load(getActivity(), preview.getVideo_img(), video.thumbImageView);
        mVideoDialog.showDialog();
    }

    private void dismissVideoDialog() {
        if (mVideoDialog != null) {
            mVideoDialog.dismiss();
        }
    }

    private void dismissVipDialog() {
        if (mVipDialog != null) {
            mVipDialog.dismiss();
        }
    }

    /**
     * Stores id and level as arguments that initView reads back, so a fragment created without
     * this factory has no arguments to read.
     */
    public static YsjListContentFragment getInstance(String id, String level) {
        YsjListContentFragment newsTabFragment = new YsjListContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("level", level);
        newsTabFragment.setArguments(bundle);
        return newsTabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here and unbinding in onDestroyView keeps the view fields set only while the
        // view exists.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onFullScreen() {
        // The dialog is closed while the player is full screen and reopened by onBackPress.
        dismissVideoDialog();
        isVedioFullScreen = true;
    }

    @Override
    public void onBackPress() {
        // Only the first back press after going full screen reopens the dialog, since the flag is
        // then cleared.
        if (isVedioFullScreen) {
            showVideoDialog();
            isVedioFullScreen = false;
        }
    }
}
