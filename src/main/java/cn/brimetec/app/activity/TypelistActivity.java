/*
 * Fetches the goods of one category, named by the launching intent's "categoryId" extra, and shows
 * them in a RecyclerView that a CheckBox switches between a two-column grid and a vertical list.
 * initView builds both adapters over the single shared mylist, along with the two dialogs.
 * initData posts the request, and the callback parses the JSON reply into mylist, sets the
 * category title and refreshes both adapters. A tap reads the item's model string and opens the
 * matching detail screen, except that a video item tapped by a non-member has its preview copied
 * into the shared preview field and opens the VIP dialog instead. From that dialog the user can
 * join or watch the preview in a video dialog, which is hidden while the player is full screen and
 * shown again by onBackPress.
 */
package cn.brimetec.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.banquet_college.ZhiBoDetailActivity;
import cn.brimetec.app.activity.banquet_helper.BanqueDetailActivity;
import cn.brimetec.app.activity.global.GlobalCommodityActivity;
import cn.brimetec.app.activity.mini_programs.ProgramsCommodityActivity;
import cn.brimetec.app.activity.toolFactory.ToolFactoryShoppingDetailActivity;
import cn.brimetec.app.activity.ysh.YshDetailActivity;
import cn.brimetec.app.activity.ysj.GetVipActivity;
import cn.brimetec.app.activity.ysj.MyVideoPlayer;
import cn.brimetec.app.activity.ysj.OnVideoActionListener;
import cn.brimetec.app.activity.ysj.OnVideoActivityActionListener;
import cn.brimetec.app.activity.ysj.YSJShopActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivityRefresh;
import cn.brimetec.app.bean.IndexListBean;
import cn.brimetec.app.bean.TypeRecyclerBean;

import com.google.gson.Gson;
import com.yang.base.adapter.rvadapter.CommonAdapterRv;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both video listener interfaces so the player in the video dialog can report full
 * screen to this screen through onFullScreen, and onBackPress can bring the dialog back
 * afterwards.
 */
public class TypelistActivity extends BaseActivityRefresh implements OnVideoActionListener, OnVideoActivityActionListener {

    @Bind(R.id.type_list_type)
    TextView typeListType;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;
    @Bind(R.id.type_recy_sw)
    CheckBox typeRecySw;
    @Bind(R.id.type_recycler)
    RecyclerView typeRecycler;
    @Bind(R.id.type_recycler_title)
    TextView typeRecyclerTitle;
    @Bind(R.id.type_title_layout)
    LinearLayout typeTitleLayout;
    @Bind(R.id.type_fh_layout)
    LinearLayout typeFhLayout;
    /**
     * Two adapters over one list: mgridAdapter renders type_grid_item cells and mlistAdapter
     * type_list_item rows, and only one is attached to typeRecycler at a time.
     */
    CommonAdapterRv<TypeRecyclerBean> mgridAdapter;
    CommonAdapterRv<TypeRecyclerBean> mlistAdapter;
    /**
     * Shared backing list of both adapters; it is filled only in the request callback, so any
     * change to it must be followed by notifying both adapters.
     */
    List<TypeRecyclerBean> mylist;

    /**
     * Read once in initView; an empty or missing value makes initData skip the request, leaving
     * the list empty.
     */
    String categoryId;

    private BaseDialog mVipDialog = null;
    private BaseDialog mVideoDialog = null;
    /**
     * Holds the preview of the last video item tapped by a non-member; showVideoDialog reads it,
     * so it must be set before the VIP dialog offers the video.
     */
    private IndexListBean.Preview preview = null;
    /**
     * Set when the player reports full screen, and cleared by onBackPress after the video dialog
     * is shown again.
     */
    private boolean isVedioFullScreen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type_list;
    }

    @Override
    protected void initView() {
        // The list must exist before initAdapter, since both adapters are built over this same
        // instance.
        mylist = new ArrayList<>();
        // From API 20 upward the title bar gets top padding equal to the status bar height, so its
        // content sits below the status bar.
        if (Build.VERSION.SDK_INT > 19) {
            typeTitleLayout.setPadding(0, getStatuesHeight(), 0, 0);
        }
        // The launching intent must carry extras; if getExtras() returns null this line throws.
        categoryId = getIntent().getExtras().getString("categoryId");
        // Order matters: adapters, then the VIP dialog, then the video dialog. The VIP dialog's
        // show-video button calls showVideoDialog, which uses mVideoDialog.
        initAdapter();
        initVipDialog();
        initVideoDialog();

    }

    public void initAdapter() {
        mgridAdapter = new CommonAdapterRv<TypeRecyclerBean>(this, R.layout.type_grid_item, mylist) {
            @Override
            protected void convert(ViewHolder mHolder, TypeRecyclerBean item, int position) {
                ImageView type_grid_img = (ImageView) mHolder.getConvertView().findViewById(R.id.type_grid_img);
                // Each grid image is half the screen wide and 20 pixels less tall. For example, a
                // 1080-pixel screen gives a 540 by 520 image, which fits two cells per row.
                type_grid_img.setLayoutParams(new LinearLayout.LayoutParams(AppContext.screenWidth / 2, AppContext.screenWidth / 2 - 20));
                mHolder.loadImage(TypelistActivity.this, item.getThumb(), R.id.type_grid_img);
                mHolder.setText(R.id.type_grid_text, item.getTitle());
                mHolder.setText(R.id.type_grid_price, item.getMarketprice());
                mHolder.setText(R.id.type_grid_address, item.getCity());

            }
        };
        // Grid is the starting layout; the CheckBox listener below swaps between this and a
        // vertical list.
        LinearLayoutManager layoutManager = new GridLayoutManager(TypelistActivity.this, 2);
        typeRecycler.setLayoutManager(layoutManager);
        // On a normal run this is the only decoration added, since the CheckBox listener adds one
        // only when none is present.
        GridItemDecoration decoration = new GridItemDecoration(TypelistActivity.this);
        typeRecycler.addItemDecoration(decoration);
        typeRecycler.setAdapter(mgridAdapter);
        //item点击事件
        mgridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // Routing rule: the item's model string picks the destination. getModel() must not
                // return null, or equals throws.
                if (mylist.get(position).getModel().equals("video")) {
                    // Membership comes as a string: "0" shows the VIP dialog, "1" opens the shop
                    // screen, and any other value does nothing for video items.
                    if (AppContext.getInstance().getIsmember().equals("0")) {
                        if(preview==null){
                            // The preview object is created once and reused; each tap overwrites
                            // the four fields used later, so nothing from an earlier item is
                            // shown.
                            preview = new IndexListBean.Preview();
                        }
                        // A video item tapped by a non-member must carry a preview object, or
                        // getPreview() yields null and this line throws.
                        preview.setId(mylist.get(position).getPreview().getId());
                        preview.setVideo(mylist.get(position).getPreview().getVideo());
                        preview.setVideo_desc(mylist.get(position).getPreview().getVideo_desc());
                        preview.setVideo_img(mylist.get(position).getPreview().getVideo_img());
                        showVipDialog();
                    } else if (AppContext.getInstance().getIsmember().equals("1")) {
                        // Members go to the same shop screen as led items, with the id and
                        // thumbnail.
                        intent.putExtra("goodsId", mylist.get(position).getId());
                        intent.putExtra("image", mylist.get(position).getThumb());
                        intent.setClass(TypelistActivity.this, YSJShopActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else if (mylist.get(position).getModel().equals("led")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.putExtra("image", mylist.get(position).getThumb());
                    intent.setClass(TypelistActivity.this, YSJShopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("prop")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, ToolFactoryShoppingDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("food")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, YshDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("world")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, GlobalCommodityActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("tools") || mylist.get(position).getModel().equals("scene")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, BanqueDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("app")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, ProgramsCommodityActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("live") || mylist.get(position).getModel().equals("school") || mylist.get(position).getModel().equals("broadcast")) {
                    // Live, school and broadcast items open the live detail screen without
                    // FLAG_ACTIVITY_CLEAR_TOP, unlike most other branches.
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, ZhiBoDetailActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("program") || mylist.get(position).getModel().equals("cases")) {
                    // Program and cases items also pass goodsType, taken from getGoodsOriType,
                    // alongside the id.
                    intent.putExtra("goodsType", mylist.get(position).getGoodsOriType());
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, CommodityActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("wedding")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, BanqueDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else if (mylist.get(position).getModel().equals("music")) {
                    // Music items use a fresh intent with the keys "price" and "id" rather than
                    // "goodsId", so the download screen must read those keys.
                    Intent intent1=new Intent();
                    intent1.putExtra("price",mylist.get(position).getMarketprice());
                    intent1.putExtra("id",mylist.get(position).getId());
                    intent1.setClass(TypelistActivity.this,DownLoadMusicActivity.class);
                    startActivity(intent1);
                } else {
                    // Any model not matched above, including an empty one, shows a short toast
                    // saying the goods are off the shelf.
                    Toast.makeText(mContext, "商品已下架", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long press is not consumed.
                return false;
            }
        });

        // List row binding uses the same view ids as the grid cell, but the image keeps the size
        // its layout gives it.
        mlistAdapter = new CommonAdapterRv<TypeRecyclerBean>(this, R.layout.type_list_item, mylist) {
            @Override
            protected void convert(ViewHolder mHolder, TypeRecyclerBean item, int position) {
                mHolder.loadImage(TypelistActivity.this, item.getThumb(), R.id.type_grid_img);
                mHolder.setText(R.id.type_grid_text, item.getTitle());
                mHolder.setText(R.id.type_grid_price, item.getMarketprice());
                mHolder.setText(R.id.type_grid_address, item.getCity());

            }
        };
        // This routing is a copy of the grid listener's, so a change to one branch must be made in
        // both, or the two layouts send taps to different screens.
        mlistAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                if (mylist.get(position).getModel().equals("video")) {
                    if (AppContext.getInstance().getIsmember().equals("0")) {
                        if(preview==null){
                            preview = new IndexListBean.Preview();
                        }
                        preview.setId(mylist.get(position).getPreview().getId());
                        preview.setVideo(mylist.get(position).getPreview().getVideo());
                        preview.setVideo_desc(mylist.get(position).getPreview().getVideo_desc());
                        preview.setVideo_img(mylist.get(position).getPreview().getVideo_img());
                        showVipDialog();
                    } else if (AppContext.getInstance().getIsmember().equals("1")) {
                        intent.putExtra("goodsId", mylist.get(position).getId());
                        intent.putExtra("image", mylist.get(position).getThumb());
                        intent.setClass(TypelistActivity.this, YSJShopActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else if (mylist.get(position).getModel().equals("led")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.putExtra("image", mylist.get(position).getThumb());
                    intent.setClass(TypelistActivity.this, YSJShopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("prop")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, ToolFactoryShoppingDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("food")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, YshDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("world")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, GlobalCommodityActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("tools") || mylist.get(position).getModel().equals("scene")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, BanqueDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("app")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, ProgramsCommodityActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("live") || mylist.get(position).getModel().equals("school") || mylist.get(position).getModel().equals("broadcast")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, ZhiBoDetailActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("program") || mylist.get(position).getModel().equals("cases")) {
                    intent.putExtra("goodsType", mylist.get(position).getGoodsOriType());
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, CommodityActivity.class);
                    startActivity(intent);
                } else if (mylist.get(position).getModel().equals("wedding")) {
                    intent.putExtra("goodsId", mylist.get(position).getId());
                    intent.setClass(TypelistActivity.this, BanqueDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else if (mylist.get(position).getModel().equals("music")) {
                    Intent intent1=new Intent();
                    intent1.putExtra("price",mylist.get(position).getMarketprice());
                    intent1.putExtra("id",mylist.get(position).getId());
                    intent1.setClass(TypelistActivity.this,DownLoadMusicActivity.class);
                    startActivity(intent1);
                } else {
                    Toast.makeText(mContext, "商品已下架", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Checked selects the two-column grid and unchecked the vertical list. Each switch
        // installs a new layout manager and reattaches the adapter, which rebinds rows from
        // mylist.
        typeRecySw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LinearLayoutManager layoutManager = new GridLayoutManager(TypelistActivity.this, 2);
                    typeRecycler.setLayoutManager(layoutManager);
                    GridItemDecoration decoration = new GridItemDecoration(TypelistActivity.this);
                    // The decoration added in initAdapter stays on; another would widen the spacing.
                    if (typeRecycler.getItemDecorationCount() == 0) {
                        typeRecycler.addItemDecoration(decoration);
                    }
                    typeRecycler.setAdapter(mgridAdapter);
                } else {
                    // The grid decoration added in initAdapter is not removed here, so it stays on
                    // while the list is shown.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    typeRecycler.setLayoutManager(layoutManager);
                    typeRecycler.setAdapter(mlistAdapter);
                }
            }
        });
        // The back area just closes this screen.
        typeFhLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a category id no request is sent, the loading dialog is never shown and the list
        // stays empty.
        if(!TextUtils.isEmpty(categoryId)){
            showLoadingDialog();
            Map<String, String> map = new HashMap<String, String>();
            // The APPI and APPR entries and the page value come from inherited members; page is
            // sent as text, so 1 becomes "1".
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.CATEGORY_GOODS);
            map.put("categoryId", categoryId);
            map.put("page", String.valueOf(page));
            // Flag 1033 is echoed back to the callback, whose switch handles only that flag; a
            // reply under any other flag just closes the loading dialog.
            RequestManager.post(true, (short) 1033, ConstManage.TOTAL, map, callback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Shared handler for the request; every path first closes the loading dialog opened in
     * initData.
     */
    CallBack callback = new CallBack() {
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1033:
                    if (data != null) {
                        try {
                            // When the inherited what equals 11 the list is emptied first;
                            // otherwise the parsed goods are appended after those already held.
                            if (what==11){
                                mylist.clear();
                            }
                            // The reply is a list whose second element holds the JSON text; its
                            // "data" object carries the goods and the parent category.
                            JSONObject jsondata = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            // A missing "goods" array throws JSONException. The catch below
                            // notifies both adapters of the current list and reports a failed
                            // load.
                            JSONArray jsonArray = jsondata.getJSONArray("goods");
                            // A missing "parentCategory" also throws JSONException. If the list
                            // was cleared above, the catch then refreshes both adapters with an
                            // empty list and the title keeps its old text.
                            String name = jsondata.getJSONObject("parentCategory").optString("name");
                            typeRecyclerTitle.setText(name);
                            Gson gson = new Gson();
                            // Each array element is turned back into text and mapped by Gson onto
                            // one TypeRecyclerBean, keeping the server's order.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                TypeRecyclerBean bean = gson.fromJson(jsonArray.getString(i), TypeRecyclerBean.class);
                                mylist.add(bean);
                            }
                            // Visibility depends on the whole list. When the list was cleared and
                            // the reply had no goods, the no-data layout shows; an empty reply
                            // appended after earlier goods keeps them visible.
                            if (mylist.size() == 0) {
                                typeRecycler.setVisibility(View.GONE);
                                commonLayoutNoData.setVisibility(View.VISIBLE);
                            } else {
                                typeRecycler.setVisibility(View.VISIBLE);
                                commonLayoutNoData.setVisibility(View.GONE);
                            }
                            // Both adapters share mylist, so both are notified whichever one is
                            // attached; the other then matches when the CheckBox swaps it in.
                            mgridAdapter.notifyDataSetChanged();
                            mlistAdapter.notifyDataSetChanged();
                            // The count passed is the total held, not the size of this page; for
                            // example, 20 earlier goods plus 10 new ones give 30.
                            successAfter(mylist.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mgridAdapter.notifyDataSetChanged();
                            mlistAdapter.notifyDataSetChanged();
                            failureAfter(mylist.size());
                        }
                    }
                    break;
            }

        }

        // A failed request keeps the list as it is and reports its current size.
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
            failureAfter(mylist.size());
        }

        // A no-data reply only closes the loading dialog; the list and visibility are left
        // untouched, and neither successAfter nor failureAfter is called.
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * 显示成为VIP会员窗口
     */
    private void showVipDialog(){
        // Does nothing if initVipDialog has not run; initView creates the dialog, so after that
        // every call shows it.
        if(mVipDialog != null) {
            mVipDialog.showDialog();
        }
    }

    /**
     * 初始化视频播放窗口
     */
    private void initVideoDialog(){
        // The cancel listener calls JZVideoPlayer.goOnPlayOnPause. Cancelling happens on back
        // press or outside touch, both enabled below.
        mVideoDialog = new BaseDialog(this, R.layout.dialog_video_layout, 1.0f,
                new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        JZVideoPlayer.goOnPlayOnPause();
                    }
                }
        );
        // Built once and reused; showVideoDialog resets its text and player source on each call.
        mVideoDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setWindowAnimations(cn.brimetec.app.R.style.DialogBottomAnim);
    }

    /**
     * 显示视频播放窗口
     */
    private void showVideoDialog(){
        // Reads the shared preview, which must be non-null; it is set by a non-member's video tap
        // before the VIP dialog can offer this.
        TextView textView = (TextView)mVideoDialog.getView(R.id.ysj_video_description);
        textView.setText(preview.getVideo_desc());
        MyVideoPlayer videoPlayer = (MyVideoPlayer)mVideoDialog.getView(R.id.ysj_video_view);
        // Registering this screen lets the player call onFullScreen, which hides this dialog.
        videoPlayer.setFullScreenListener(this);
        // Each call loads the current preview's video into the same player in normal window mode,
        // replacing any earlier source.
        videoPlayer.setUp(preview.getVideo(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
        //显示封面图
        LoadImageUtil.load(this, preview.getVideo_img(), videoPlayer.thumbImageView);

        mVideoDialog.showDialog();
    }

    private void initVipDialog(){
        // Same cancelable, bottom-animated style as the video dialog, but with no cancel listener.
        mVipDialog = new BaseDialog(this, R.layout.ysj_vip_dialog_view, 1.0f);
        mVipDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setWindowAnimations(cn.brimetec.app.R.style.DialogBottomAnim);

        Button getVip = (Button)mVipDialog.getView(R.id.ysj_vip_join_vip);
        getVip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the membership screen, then closes the VIP dialog; the stored preview is
                // kept.
                gotoActivity(GetVipActivity.class);
                dismissVipDialog();
            }
        });

        TextView showVideo = (TextView)mVipDialog.getView(R.id.ysj_vip_show_video);
        showVideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The video dialog is shown first and the VIP dialog dismissed after it, so the
                // preview set by the tap is already in place.
                showVideoDialog();
                dismissVipDialog();
            }
        });
    }
    /**
     * 隐藏成为VIP会员窗口
     */
    private void dismissVipDialog(){
        if(mVipDialog != null) {
            mVipDialog.dismiss();
        }
    }

    /**
     * 隐藏视频播放窗口
     */
    private void dismissVideoDialog(){
        // Null check mirrors dismissVipDialog; mVideoDialog is set in initView.
        if(mVideoDialog != null) {
            mVideoDialog.dismiss();
        }
    }

    @Override
    public void onBackPress(){
        // Acts only after a switch to full screen. The dialog hidden by onFullScreen is refilled
        // from preview and shown, and the flag is cleared so later back presses do nothing here.
        if(isVedioFullScreen) {
            showVideoDialog();
            isVedioFullScreen = false;
        }
    }

    @Override
    public void onFullScreen() {
        // The dialog is hidden while the player is full screen; the flag records that onBackPress
        // must show it again.
        dismissVideoDialog();
        isVedioFullScreen = true;
    }
}
