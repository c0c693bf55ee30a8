/*
 * Shows a landing screen with an image banner, a five-column navigation grid and a list of content
 * sections, each section holding its own grid of goods. initData sends four POST requests that
 * share one callBack; each response is routed by its short flag to fill images, contentArray, navs
 * or vipStatus and to refresh the matching adapter or banner. vipStatus decides whether tapping a
 * goods cell opens the shop screen or the VIP dialog, and that dialog's video button opens a video
 * dialog filled from the shared preview field. The video dialog only exists once the content
 * response has arrived, and the full-screen flag links the player, the dialog and the back key.
 */
package cn.brimetec.app.activity.ysj;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.MemberCardActivity;
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.shopping.ShoppingCarActivity;
import cn.brimetec.app.activity.view.FullyGridLayoutManager;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivityRefresh;
import cn.brimetec.app.bean.AdvBean;
import cn.brimetec.app.bean.IndexListBean;
import cn.brimetec.app.bean.NavBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.CommonListener;
import cn.brimetec.app.utils.GlideImageLoader;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.yang.base.adapter.rvadapter.CommonAdapterRv;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.dialog.BaseDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnVideoActionListener so the MyVideoPlayer inside the video dialog can report full
 * screen back through onFullScreen.
 */
public class YSJIndexActivity extends BaseActivityRefresh implements  OnVideoActionListener {


    @Bind(R.id.ysj_banner)
    Banner toolFactoryBanner;
    @Bind(R.id.ysj_index_grid)
    RecyclerView toolFactoryIndexGrid;
    @Bind(R.id.ysj_mScrollView)
    TranslucentScrollView ysj_mScrollView;
    @Bind(R.id.ysj_list_view)
    ListViewForScrollView ysjListView;
    @Bind(R.id.ysj_title_left)
    ImageButton ysj_title_left;
    @Bind(R.id.ysj_title_linear)
    LinearLayout ysjFactoryTitleLinear;
    @Bind(R.id.ysj_title_right)
    ImageButton ysjTitleRight;
    @Bind(R.id.tool_factory_title_shop)
    ImageButton toolFactoryTitleShop;

    private CommonAdapterRv navAdapter;
    private CommonAdapter contentAdapter;
    /**
     * Section index of the last tapped goods cell; it is set together with itemPosition just
     * before checkIsVip, which uses both to look the goods up in contentArray.
     */
    private int modelPosition=0;
    private int itemPosition=0;
    /**
     * Set by onFullScreen and cleared in onBackPressed after the video dialog has been shown
     * again.
     */
    private boolean isVedioFullScreen=false;
    /**
     * One shared object, created on the first goods tap and then overwritten on each tap with the
     * tapped section's preview fields; showVideoDialog reads it.
     */
    private IndexListBean.Preview preview;
    private List<AdvBean> images=new ArrayList<>();
    private List<NavBean> navs=new ArrayList<>();
    private List<IndexListBean> contentArray=new ArrayList<>();
    private BaseDialog mVipDialog=null;
    private BaseDialog mVideoDialog=null;
    /**
     * Starts as "0", so until the VIP response sets "1" every goods tap is handled as a non-VIP
     * tap.
     */
    private String vipStatus="0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ysjindex;
    }

    @Override
    protected void initView() {
        // On API levels above 19 the title bar is padded by the status bar height, so its buttons
        // sit below the status bar.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            ysjFactoryTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        //初始化弹出窗口
        initVipDialog();
        //快捷导航
        navAdapter = new CommonAdapterRv<NavBean>(this, R.layout.host_index_grid_item, navs) {
            @Override
            public void convert(ViewHolder mHolder, NavBean item, int position) {
                mHolder.loadImage(YSJIndexActivity.this, item.getThumb(), R.id.grid_item_img);
                mHolder.setText(R.id.grid_item_text, item.getName());
            }

            @Override
            public void onBindViewHolder(final ViewHolder mHolder, final int position) {
                super.onBindViewHolder(mHolder, position);
                // The holder is reset to false on every bind and switched back only for items
                // whose level is not "2", so a recycled holder never keeps the state of an earlier
                // item.
                mHolder.setVisibility(false);
                if (!navs.get(position).getLevel().equals("2")) {
                    mHolder.setVisibility(true);
                }
            }
        };

        toolFactoryIndexGrid.setLayoutManager(new FullyGridLayoutManager(this, 5));
        toolFactoryIndexGrid.setAdapter(navAdapter);
        navAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder mHolder, int position) {
                // The fast-double-click guard drops repeated taps so one tap starts only one
                // screen.
                if (!newUtils.isFastDoubleClick()) {
                    showLoadingDialog();
                    Intent intent = new Intent();
                    // The id is joined to an empty string so the extra is always put as a String.
                    intent.putExtra("id", "" + navs.get(position).getId());
                    intent.putExtra("label", navs.get(position).getName());
                    intent.putExtra("level", navs.get(position).getLevel());
                    // The nav item with this exact name goes to MemberCardActivity when vipStatus
                    // is "1" and to GetVipActivity otherwise; every other nav item goes to
                    // YsjListActivity with the same three extras.
                    if (navs.get(position).getName().equals("宴视界会员卡")) {
                        if (vipStatus.equals("1")) {
                            intent.setClass(YSJIndexActivity.this, MemberCardActivity.class);
                        } else {
                            intent.setClass(YSJIndexActivity.this, GetVipActivity.class);
                        }
                    } else {
                        intent.setClass(YSJIndexActivity.this, YsjListActivity.class);
                    }
                    startActivity(intent);
                    // The loading dialog is dismissed straight after startActivity, so it only
                    // shows while the intent is being sent.
                    dismissLoadingDialog();
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder mHolder, int position) {
                return false;
            }
        });
        //内容
        contentAdapter=new CommonAdapter<IndexListBean>(YSJIndexActivity.this,contentArray,R.layout.item_out_list_view_ysj ) {
            @Override
            public void convert(cn.brimetec.app.commadater.ViewHolder mHolder, final IndexListBean item,final int position) {
                ImageView ysj_adv_image=(ImageView) mHolder.getConvertView().findViewById(R.id.ysj_adv_image);
                // The advert image is sized from the screen width: with screenWidth 1080 it
                // becomes 1040 wide and 1080/4-20 = 250 high, inside 20px margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppContext.screenWidth - 40,
                        AppContext.screenWidth/4-20);
                params.setMargins(20, 20, 20, 20);
                ysj_adv_image.setLayoutParams(params);
                mHolder.loadImage(YSJIndexActivity.this, item.getAdvimg(), R.id.ysj_adv_image);
                mHolder.loadImage(YSJIndexActivity.this,item.getTitleimg(),R.id.ysj_title_img);

                //加载内容列表
                CustomGridView listView=(CustomGridView)mHolder.getConvertView().findViewById(R.id.ysj_content_list);
                // When a section has no goods, neither the goods grid adapter nor the advert and
                // goods click listeners are set for that row.
                if(item.getGoods()!=null) {
                    listView.setAdapter(new CommonAdapter<IndexListBean.GoodsBean>(YSJIndexActivity.this, item.getGoods(), R.layout.host_index_gridwntj_item) {
                        @Override
                        public void convert(cn.brimetec.app.commadater.ViewHolder mHolder, IndexListBean.GoodsBean item, int position) {
                            ImageView grid_wntjitem_img=  (ImageView)mHolder.getConvertView().findViewById(R.id.grid_wntjitem_img);
                            // Each goods image is the full screen width and a third of it high,
                            // for example 1080 by 360.
                            grid_wntjitem_img.setLayoutParams(new RelativeLayout.LayoutParams(AppContext.screenWidth,
                                    (AppContext.screenWidth/3) ));
                            mHolder.loadImage(YSJIndexActivity.this,item.getThumb(),R.id.grid_wntjitem_img);
                            mHolder.setText(R.id.grid_wntjitem_text, item.getTitle());
                            mHolder.setText(R.id.grid_wntjitem_price,item.getMarketprice());
                            ImageView gridWntjitemDel=(ImageView) mHolder.getConvertView().findViewById(R.id.grid_wntjitem_del);
                            // The delete icon of the shared grid item layout is hidden on this
                            // screen.
                            gridWntjitemDel.setVisibility(View.GONE);
                        }
                    });
                    // The section index is copied here because the onItemClick parameter below,
                    // also named position, is the goods index inside the section.
                    final int p_position=position;
                    mHolder.setOnClickListener(R.id.ysj_adv_image, position, new CommonListener() {
                        @Override
                        public void commonListener(View view, int position) {
                             // The advert image opens whatever the section's scheme string
                             // resolves to through YBHSchemeUtils.
                             YBHSchemeUtils.analyzeAction(YSJIndexActivity.this,item.getScheme());
                        }
                    });
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if(!newUtils.isFastDoubleClick()){
                                if(preview==null){
                                    preview=new IndexListBean.Preview();
                                }
                                //传递视频id
                                preview.setId(item.getPreview().getId());
                                preview.setVideo(item.getPreview().getVideo());
                                preview.setVideo_desc(item.getPreview().getVideo_desc());
                                preview.setVideo_img(item.getPreview().getVideo_img());
                                modelPosition=p_position;
                                itemPosition=position;
                                checkIsVip();
                            }
                        }
                    });
                }
            }
        };
        ysjListView.setAdapter(contentAdapter);
        ysj_mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // The scroll offset t is compared with the banner's measured height: with a 500px
                // banner, t = 600 paints the title bar in the main color and t = 300 leaves it
                // transparent.
                int height = toolFactoryBanner.getMeasuredHeight();
                if (t > height) {
                    ysjFactoryTitleLinear.setBackgroundColor(getResources().getColor(R.color.wedding_scene_main_color));
                } else {
                    ysjFactoryTitleLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        ysj_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 根据视频点击去做判断，判断是否是vip，若游客，点击提示开通vip，或直接观看视频
     */
    private void checkIsVip(){
        // A VIP user goes straight to YSJShopActivity with the id and thumbnail of
        // contentArray[modelPosition].goods[itemPosition]; anyone else gets the VIP dialog.
        if(vipStatus.equals("1")){
            Intent intent=new Intent(YSJIndexActivity.this,YSJShopActivity.class);
            intent.putExtra("goodsId",contentArray.get(modelPosition).getGoods().get(itemPosition).getId());
            intent.putExtra("image",contentArray.get(modelPosition).getGoods().get(itemPosition).getThumb());
            startActivity(intent);
        }else{
            showVipDialog();
        }
    }

    /**
     * 显示vip弹出层
     */
    private void showVipDialog() {
        // mVipDialog is created in initView, so it exists for any tap made after the view is set
        // up.
        if(mVipDialog!=null){
            mVipDialog.showDialog();
        }
    }

    /**
     * 创建views
     */
    private void initVipDialog(){
        // 初始化创建dialog
        mVipDialog = new BaseDialog(YSJIndexActivity.this, R.layout.ysj_vip_dialog_view, 1.0F);//底层将布局资源传入
        // The dialog can be cancelled by the back key or by touching outside, and it uses the
        // bottom slide animation.
        mVipDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setWindowAnimations(R.style.DialogBottomAnim);
        Button getVip=(Button)mVipDialog.getView(R.id.ysj_vip_join_vip);
        getVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转开通vip界面
                gotoActivity(GetVipActivity.class);
                // The dialog is dismissed after gotoActivity, so it is not showing when the user
                // returns.
                dismissVipDialog();
            }
        });
        TextView showVideo=(TextView)mVipDialog.getView(R.id.ysj_vip_show_video);
        showVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This needs mVideoDialog, which is built only in the content response handler,
                // and preview, which is filled by the goods tap that opened this dialog.
                showVideoDialog();
                dismissVipDialog();
            }
        });
    }
    /**
     * 创建views
     */
    private void  initVideoDialog(){
        // 初始化创建dialog
        mVideoDialog= new BaseDialog(YSJIndexActivity.this, R.layout.dialog_video_layout, 1.0F,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        JZVideoPlayer.goOnPlayOnPause();
                    }
                });
        // Each content response builds a new video dialog that replaces the previous one.
        mVideoDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setWindowAnimations(R.style.DialogBottomAnim);
    }

    /**
     * 显示视频等弹出窗口
     */
    private void showVideoDialog(){
        //设置描述
        TextView textView=(TextView)mVideoDialog.getView(R.id.ysj_video_description);
        // Reads the description, the video URL and the cover image from preview, so a goods tap
        // must have filled it first.
        textView.setText(preview.getVideo_desc());
        MyVideoPlayer videoPlayer=(MyVideoPlayer)mVideoDialog.getView(R.id.ysj_video_view);
        // Registering the activity here lets the player hide this dialog through onFullScreen when
        // it goes full screen.
        videoPlayer.setFullScreenListener(this);
        // The player is set up with the preview URL and screen mode 0 before the dialog is shown.
        videoPlayer.setUp(preview.getVideo(),0);
        LoadImageUtil.load(YSJIndexActivity.this,preview.getVideo_img(),videoPlayer.thumbImageView);
        mVideoDialog.showDialog();
    }

    /**
     * 隐藏视频等弹出窗口
     */
    private void dismissVideoDialog(){
        if(mVideoDialog!=null){
            mVideoDialog.dismiss();
        }
    }
    private void dismissVipDialog() {
        if(mVipDialog!=null){
            mVipDialog.dismiss();
        }
    }


    @Override
    protected void initData() {
        initFirstData();
    }

    @Override
    public boolean needLoadFooter() {
        return false;
    }

    /**
     * 初次加载nav
     */
    private void initFirstData() {

        // One loading dialog covers all four requests; the first callback of any of them dismisses
        // it.
        showLoadingDialog();
        Map<String, String> advMap = new HashMap<>();
        // Each request carries the app id and its route constant; the banner, content and nav
        // requests share the same "cates" value and the VIP request sends the user id.
        advMap.put(constManage.APPI, constManage.APPID);
        advMap.put(constManage.APPR, constManage.TOOL_FACTORY_GET_BANNER);
        advMap.put("cates","1176");
        final ConstManage advConstManage = constManage;
        // The four requests are sent one after another without waiting, so their responses can
        // reach callBack in any order; the short flag is what tells them apart.
        RequestManager.post(true, (short) 1083, ConstManage.TOTAL, advMap, callBack);


        Map<String, String> indexMap = new HashMap<>();
        indexMap.put(constManage.APPI, constManage.APPID);
        indexMap.put(constManage.APPR, constManage.TOOL_FACTORY_GET_INDEX);
        indexMap.put("cates","1176");
        final ConstManage indexConstManage = constManage;
        RequestManager.post(true, (short) 1084, ConstManage.TOTAL, indexMap, callBack);


        Map<String, String> childMap = new HashMap<>();
        childMap.put(constManage.APPI, constManage.APPID);
        childMap.put(constManage.APPR, constManage.TOOL_FACTORY_GET_CHILD_LIST);
        childMap.put("cates","1176");
        final ConstManage childConstManage = constManage;
        RequestManager.post(true, (short) 1085, ConstManage.TOTAL, childMap, callBack);

        Map<String, String> vipMap = new HashMap<>();
        vipMap.put(constManage.APPI, constManage.APPID);
        vipMap.put(constManage.APPR, constManage.URL_YSJ_IS_VIP);
        vipMap.put("userId", AppContext.getInstance().getUserId_2());
        final ConstManage vipConstManage = constManage;
        // The VIP request is keyed to the current user id, so vipStatus describes that user only.
        RequestManager.post(true, (short) 1087, ConstManage.TOTAL, vipMap, callBack);
    }


    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            // Dismissing on every success means the loading dialog disappears as soon as the first
            // response arrives.
            dismissLoadingDialog();
            switch (flag) {
                case 1083:
                    // successAfter(1) runs for the banner, content and nav successes and for every
                    // failure or empty result, but not for the VIP success.
                    successAfter(1);
                    try {
                        // The response is expected to be a list whose element at index 1 is the
                        // JSON text; its "data" array is parsed into beans.
                        ArrayList<Object> dataList = (ArrayList<Object>) data;
                        JSONObject jsonObject = new JSONObject(dataList.get(1).toString());
                        final JSONArray jsonData = jsonObject.optJSONArray("data");

                        List<AdvBean> avdBeans = (List<AdvBean>) JSONHelper.parseCollection(jsonData, List.class, AdvBean.class);
                        // The banner list is cleared before refilling, so a repeated response
                        // replaces the images instead of adding to them.
                        images.clear();
                        for (AdvBean bean : avdBeans) {
                            images.add(bean);
                        }
                        // The banner is shown and started only when at least one image came back;
                        // an empty list hides it.
                        if(images.size()>0) {
                            toolFactoryBanner.setVisibility(View.VISIBLE);
                            List<String> imagetlist = new ArrayList<>();
                            for (AdvBean bean : images) {
                                imagetlist.add(bean.getThumb());
                            }
                            toolFactoryBanner.setImages(imagetlist)
                                    .setImageLoader(new GlideImageLoader())
                                    .setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // A banner tap resolves the scheme of the image at the same
                                    // index in images, which holds the same order as the URL list
                                    // given to the banner.
                                    YBHSchemeUtils.analyzeAction(YSJIndexActivity.this,images.get(position).getScheme());
                                }
                            })
                                    .start();
                        }else {
                            toolFactoryBanner.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1084:
                    successAfter(1);
                    try {
                        ArrayList<Object> dataList = (ArrayList<Object>) data;
                        JSONObject jsonObject = new JSONObject(dataList.get(1).toString());
                        final JSONArray jsonData = jsonObject.optJSONArray("data");

                        List<IndexListBean> listData = (List<IndexListBean>)
                                JSONHelper.parseCollection(jsonData, List.class, IndexListBean.class);

                        // The content list is replaced in place and the adapter notified, then the
                        // video dialog is built so a later video button tap has a dialog to fill.
                        contentArray.clear();
                        contentArray.addAll(listData);
                        contentAdapter.notifyDataSetChanged();
                        initVideoDialog();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1085:
                    successAfter(1);
                    try {
                        ArrayList<Object> dataList = (ArrayList<Object>) data;
                        JSONObject jsonObject = new JSONObject(dataList.get(1).toString());
                        final JSONArray jsonData = jsonObject.optJSONArray("data");
                        List<NavBean> navBeans = (List<NavBean>) JSONHelper.parseCollection(jsonData, List.class, NavBean.class);
                        // The nav list is replaced in place so navAdapter, which holds this same
                        // list, redraws with the new items.
                        navs.clear();
                        NavBean navBean = new NavBean();
                        navs.addAll(navBeans);
                        navAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1087:
                    try {
                        ArrayList<Object> dataList = (ArrayList<Object>) data;
                        JSONObject jsonObject = new JSONObject(dataList.get(1).toString());
                        // The raw "data" string is stored as is; any value other than "1" is
                        // handled as non-VIP by checkIsVip and the nav click.
                        vipStatus = jsonObject.optString("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onFailure(short flag, String message) {
            // Failure and no-data responses only end the loading and refresh state; the lists keep
            // what they already held.
            dismissLoadingDialog();
            successAfter(1);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
            successAfter(1);
        }
    };

    /**
     * ButterKnife binds these two title buttons to this method.
     */
    @OnClick({R.id.tool_factory_title_shop, R.id.ysj_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_factory_title_shop:
                startActivity(new Intent(YSJIndexActivity.this, ShoppingCarActivity.class));
                break;
            case R.id.ysj_title_right:{
                Intent messageIntent = new Intent(YSJIndexActivity.this, MessageActivity.class);
                // The message screen is opened with position "0".
                messageIntent.putExtra("position", "0");
                startActivity(messageIntent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the player had gone full screen, back shows the video dialog again and clears the
        // flag before the player handles the key.
        if(isVedioFullScreen){
            showVideoDialog();
            isVedioFullScreen=false;
        }
        // When JZVideoPlayer.backPress returns true the player has used the key and the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All videos are released on pause, so playback stops whenever the activity leaves the
        // foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play runs only between onStart and onStop, and the null checks cover calls
        // made before the views are bound.
        if (toolFactoryBanner != null) {
            toolFactoryBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (toolFactoryBanner != null) {
            toolFactoryBanner.stopAutoPlay();
        }
    }

    @Override
    public void onFullScreen() {
        // Going full screen hides the video dialog and sets the flag that onBackPressed uses to
        // show it again.
        dismissVideoDialog();
        isVedioFullScreen=true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind connects the @Bind fields and the @OnClick method to this activity's
        // views.
        ButterKnife.bind(this);
    }
}
