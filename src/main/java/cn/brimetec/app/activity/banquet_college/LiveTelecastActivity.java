/*
 * Plays a live course stream with time-shift support and shows around it the speaker details,
 * slide pages, comments, likes and gifts. onCreate sets up the player and its surface, a network
 * watcher, a 3000 ms Timer and a slide broadcast receiver, then posts the live-status and
 * viewer-count requests. Server replies come back by request code to one of two CallBack objects,
 * which fill the views. The 1120 and 1138 replies each queue the next poll on the main-thread
 * handler, so comments and viewer counts refresh in loops. onDestroy stops the player, Timer,
 * receiver, queued messages and watcher, then posts the exit request.
 */
package cn.brimetec.app.activity.banquet_college;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.common.InvitationDetailDialog;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.bean.CourseComments;
import cn.brimetec.app.bean.Presents;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.utils.GlideImageLoader;
import cn.brimetec.app.utils.MyLogger;
import cn.brimetec.app.utils.StringUtil;
import cn.brimetec.app.utils.YBHPreference;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.RoundImageView;
import cn.brimetec.app.widget.likestarview.LikeStarView;

import com.aliyun.vodplayer.media.AliyunLiveTimeShift;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.NetWatchdog;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.dialog.GiftShowDialog;
import com.yang.base.widgets.dialog.XBaseDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveTelecastActivity extends BaseActivity {

    @Bind(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @Bind(R.id.overide_surface_img)
    ImageView overrideImg;
    @Bind(R.id.speaker_head)
    RoundImageView mineHead;
    @Bind(R.id.ppt_banner)
    Banner pptBanner;
    @Bind(R.id.give_hot_layout)
    LinearLayout giveHotLayout;
    @Bind(R.id.invite_layout)
    LinearLayout inviteLayout;
    @Bind(R.id.speaker_name_tv)
    TextView speakerNameTv;
    @Bind(R.id.speaker_focused_tv)
    TextView speakerFocusedTv;
    @Bind(R.id.online_num_tv)
    TextView onlineNumTv;
    @Bind(R.id.zhibo_title_left)
    ImageButton zhiboTitleLeft;
    @Bind(R.id.zhibo_title_tv)
    TextView zhiboTitleTv;
    @Bind(R.id.zhibo_title_right)
    ImageButton zhiboTitleRight;
    @Bind(R.id.zhibo_title_layout)
    LinearLayout zhiboTitleLayout;
    @Bind(R.id.online_first_img)
    RoundImageView onlineFirstImg;
    @Bind(R.id.online_second_img)
    RoundImageView onlineSecondImg;
    @Bind(R.id.online_three_img)
    RoundImageView onlineThreeImg;
    @Bind(R.id.send_comments_layout)
    LinearLayout sendCommentsLayout;
    @Bind(R.id.parise_layout)
    LinearLayout pariseLayout;
    @Bind(R.id.message_tv)
    TextView messageTv;
    @Bind(R.id.parise_tv)
    TextView pariseTv;
    private AliyunVodPlayer mPlayer;
    private AliyunLiveTimeShift mAliyunLiveTimeShift;
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SS");

    /**
     * Set true by onCompleted when the player reports the end of playback; nothing in this class
     * sets it back to false.
     */
    private boolean isCompleted = false;
    String firstImgUrl = "";
    String secondImgUrl = "";
    String threeImgUrl = "";
    String totalComments = "";
    /**
     * videoUrl feeds the time-shift source in setPlaySource; bgUrl is the cover image shown over
     * the surface until message 11 swaps them.
     */
    private String videoUrl,bgUrl;
    ImageView closeCommentsTv;

    private String onlineFans;
    private String speakerImgUrl;
    /**
     * goodsId goes with the live-status, like, comment, gift, viewer-count and exit requests;
     * model is only passed to the invitation dialog.
     */
    private String goodsId,model;
    private String speakerName;
    private String focusNum;
    /**
     * Filled from the 1118 reply and sent as the gift recipient in request 1127, so it stays null
     * until that reply has arrived.
     */
    private String speakerId;
    private int focusStatus;
    XBaseDialog commentDialog;
    ListViewForScrollView commentsListView;
    TextView commentsNumTv;
    private NetWatchdog netWatchdog;
    /**
     * Background Timer that polls preferences for gift messages and slide turns; cancelled in
     * onDestroy.
     */
    private Timer timer;
    private PPTBroadCastReceiver receiver;
    View mMainView;
    private LinearLayout titleLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView gotoRechargeTv;
    private CustomGridView presentGridV;
    private TextView yCurencyTv;
    private String yCurrency;
    /**
     * Raw screen coordinates of the last touch on the like button, used as the start point of the
     * star animation.
     */
    private int mPointX;
    private int mPointY;
    /**
     * Starts at 0 and is only ever set to 1 in this class, so after the first press every later
     * click on the like button also sends the request.
     */
    private int mFlag;
    CommonAdapter<Presents> presentsCommonAdapter;
    /**
     * Id of the gift picked in the grid. It starts empty, which blocks sending, and keeps its
     * value when the gift dialog is opened again.
     */
    private String pressentId = "";
    GiftShowDialog giftShowDialog;
    /**
     * Slide image URLs from the 1118 reply, in banner order.
     */
    List<String> pptImgs;
    /**
     * Slide index last delivered by PPTBroadCastReceiver; message 3002 moves the banner's
     * ViewPager to it.
     */
    int pptIndex;
    /**
     * Log tag for the surface and player logs, taken from CollegeIndexActivity's simple name.
     */
    private static final String TAG = CollegeIndexActivity.class.getSimpleName();

    /**
     * Rebuilt on each showPresentsDialog call; the 1109, 1110 and 1127 replies act on the most
     * recent instance.
     */
    private XBaseDialog mBaseDialog = null;
    EditText contentEdt;

    /**
     * Left empty; the setup for this screen happens in onCreate.
     */
    @Override
    protected void initData() {

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_telecast);
        ButterKnife.bind(this);
        // videoUrl is read as a string extra, while goodsId, imgUrl and model come from the extras
        // Bundle, so the intent must carry extras or these reads throw.
        Bundle bundle = getIntent().getExtras();
        videoUrl = getIntent().getStringExtra("videoUrl");
        goodsId = bundle.getString("goodsId");
        bgUrl = bundle.getString("imgUrl");
        model = getIntent().getExtras().getString("model");
        // Returning false leaves the touch unconsumed, so the click still reaches onViewClicked
        // after this listener has stored the coordinates.
        giveHotLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN sets mFlag to 1; the click comes after ACTION_UP, so it stays set
                // for it. The like request in onViewClicked is sent only once mFlag is 1.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mFlag = 1;
                }
                mPointX = (int) event.getRawX();
                mPointY = (int) event.getRawY();
                return false;
            }
        });

        titleLayout = (LinearLayout) findViewById(R.id.zhibo_title_layout);
        // On API levels above KITKAT (19), the title bar gets top padding equal to
        // getStatuesHeight so it sits below the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            titleLayout.setPadding(0, getStatuesHeight(), 0, 0);
        }

        // The player draws into this SurfaceView. Each new surface is handed to the player, size
        // changes are passed on through surfaceChanged, and destruction is only logged.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
                // Keeps the display awake while this surface exists.
                holder.setKeepScreenOn(true);
                Log.d(TAG, "AlivcPlayer onSurfaceCreated" + mPlayer);
                if (mPlayer != null) {
                    mPlayer.setSurface(mSurfaceView.getHolder().getSurface());
                }
                Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
                if (mPlayer != null) {
                    mPlayer.surfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "onSurfaceDestroy.");
            }
        });

        // Order matters: initVodPlayer creates mPlayer, and setPlaySource builds the
        // mAliyunLiveTimeShift that prepareAsync below needs.
        initVodPlayer();

        setPlaySource();

        netWatchdog = new NetWatchdog(this);
        netWatchdog.setNetChangeListener(new MyNetChangeListener(LiveTelecastActivity.this));
        netWatchdog.startWatch();

        if (mPlayer != null) {
            // With auto-play on, playback begins as soon as preparation finishes, which is why
            // MyPreparedListener needs no action.
            mPlayer.setAutoPlay(true);
            if (mAliyunLiveTimeShift != null) {
                mPlayer.prepareAsync(mAliyunLiveTimeShift);
            }
        }

        // Live-status request 1118; its reply fills the speaker, like state, slides and audience
        // avatars.
        Map<String, String> params = new HashMap<>();
        params.put(constManage.APPI, constManage.APPID);
        params.put(constManage.APPR, constManage.ZHIBO_ING);
        params.put("userId", AppContext.getInstance().getUserId_2());
        params.put("goodsId", goodsId);
        RequestManager.post(true, (short) 1118, constManage.TOTAL, params, callBack);

        /**
         * ppt翻页与打赏
         */
        timer = new Timer();
        // Every 3000 ms, starting after 500 ms, on the Timer thread: each stored gift message is
        // sent as message 3000 and the key is then removed, so a stored batch is shown once. A
        // non-empty pptIndex preference triggers message 3002. View work goes through mHandler
        // because this thread cannot touch views.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                String jsonStr = YBHPreference.getPref(mContext, "giftMsgArray", "");
                // Only whether this preference is empty is checked; the page comes from the
                // pptIndex field set by the receiver. The key is not removed here, so once it
                // exists message 3002 repeats on every tick.
                String pptIndex = YBHPreference.getPref(mContext, "pptIndex", "");
                Log.e("获取到的礼物=======", jsonStr);
                if (!StringUtil.isEmpty(jsonStr)) {
                    try {
                        JSONArray jsonArray = new JSONArray(jsonStr);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Message message = mHandler.obtainMessage();
                            message.what = 3000;
                            message.obj = jsonObject;
                            mHandler.sendMessage(message);
                        }
                        YBHPreference.removePref(mContext, "giftMsgArray");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!StringUtil.isEmpty(pptIndex)) {
                    mHandler.sendEmptyMessage(3002);
                }
            }
        }, 500, 3000);
        /**
         * 广播接受ppt翻页的指令
         */
        receiver = new PPTBroadCastReceiver();
        // Slide turns also arrive as broadcasts with this action; the receiver is unregistered in
        // onDestroy.
        IntentFilter intentFiler = new IntentFilter();
        intentFiler.addAction("com.action.pptIndex");
        registerReceiver(receiver, intentFiler);

        LoadImageUtil.load(mContext, bgUrl, overrideImg);

        // After 2000 ms message 11 shows the video surface and hides the cover image loaded above.
        handler.sendEmptyMessageDelayed(11, 2000);
        /**
         * 评论dialog
         */
        commentDialog = new XBaseDialog(this, R.layout.layout_course_comments, 1.0f);
        // Starts the viewer-count poll, which continues through the 1138 reply and message 274.
        loadLiveNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.zhibo_title_left, R.id.zhibo_title_right, R.id.invite_layout, R.id.give_hot_layout,
            R.id.send_comments_layout, R.id.parise_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhibo_title_left:
                finish();
                break;
            // The right title button and the invite layout open the same invitation dialog for
            // this goodsId and model.
            case R.id.zhibo_title_right:
                InvitationDetailDialog.getInstance(goodsId, model, "CollegeTag")
                        .show(getSupportFragmentManager(),"");
                break;
            case R.id.invite_layout:
                InvitationDetailDialog.getInstance(goodsId, model, "CollegeTag")
                        .show(getSupportFragmentManager(),"");
                break;
            case R.id.give_hot_layout:
                // The star view is added to the window's decor view at the stored touch point, so
                // it draws above the whole layout.
                LikeStarView mStarView = new LikeStarView(this);
                mStarView.setstartpoint(new Point(mPointX, mPointY));
                ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                rootView.addView(mStarView);
                mStarView.startanim();
                // The request is sent only once mFlag is 1. The star animation plays on every
                // click.
                if (mFlag == 1) {
                    Map<String, String> params = new HashMap<>();
                    params.put(constManage.APPI, constManage.APPID);
                    params.put(constManage.APPR, constManage.PRISE_LESSON);
                    params.put("goodsId", goodsId);
                    RequestManager.post(true, (short) 1119, constManage.TOTAL, params, callback);
                }
                break;
            case R.id.send_comments_layout:
                showUserCommentsDialog();
                break;
            case R.id.parise_layout:
                Log.e("赞赏按下=======", "------");
                showPresentsDialog();
                break;
        }
    }

    /**
     * Builds a fresh bottom gift dialog on each call but does not show it; intitPresents posts the
     * gift-wall request, and the 1109 reply shows the dialog once the list is filled. The send
     * button posts request 1127 for one unit of the chosen gift to the current speaker.
     */
    private void showPresentsDialog() {
        mBaseDialog = new XBaseDialog(this, R.layout.layout_presents, 1.0f);
        presentGridV = (CustomGridView) mBaseDialog.getView(R.id.presents_gridview);
        presentGridV.setSelector(R.drawable.gridview_transplate_bg);
        yCurencyTv = (TextView) mBaseDialog.getView(R.id.mycurrency_tv);
        gotoRechargeTv = (TextView) mBaseDialog.getView(R.id.goto_recharge_tv);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowOnBottom()
                .setWindowAnimations(R.style.DialogBottomAnim);
        // intitPresents uses presentGridV, yCurencyTv and gotoRechargeTv, so the lookups above
        // must run first.
        intitPresents(pressentsPage);
        TextView sendPressentTv = (TextView) mBaseDialog.getView(R.id.prise_him_tv);
        sendPressentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no gift chosen, a prompt is shown and nothing is sent.
                if (StringUtil.isEmpty(pressentId)) {
                    newUtils.show("请先选择您要送的礼物");
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put(constManage.APPI, constManage.APPID);
                    params.put(constManage.APPR, constManage.SEND_PRESSENTS);
                    params.put("giftid", pressentId);
                    params.put("goodsid", goodsId);
                    params.put("speakerid", speakerId);
                    params.put("total", "1");
                    RequestManager.post(true, (short) 1127, constManage.TOTAL, params, callback);
                }
            }
        });
    }

    /**
     * Comment page in use: set to 1 by pull-to-refresh and raised by one for each load-more.
     * Message 273 reloads only while it is 1.
     */
    private int commentPage = 1;
    /**
     * Gift-wall page sent by intitPresents; nothing in this class changes it from 1.
     */
    private int pressentsPage = 1;
    /**
     * The "more" flag of the last gift-wall reply.
     */
    private int morePage = 0;

    /**
     * 初始化礼物墙
     *
     * @param curPage
     */
    private void intitPresents(int curPage) {
        // Posts two requests, the gift list (1109) and the user's Y-coin balance (1110), then
        // builds the adapter and listeners. The adapter wraps presentsList itself, so the 1109
        // reply refills that list in place and attaches the adapter to the grid.
        Map<String, String> params = new HashMap<>();
        params.put(constManage.APPI, constManage.APPID);
        params.put(constManage.APPR, constManage.PRESENTS_WALL);
        params.put("curPage", curPage + "");
        RequestManager.post(true, (short) 1109, constManage.TOTAL, params, callback);

        /**
         * 获取用户当前虞币
         */
        Map<String, String> params1 = new HashMap<>();
        params1.put(constManage.APPI, constManage.APPID);
        params1.put(constManage.APPR, constManage.MY_CURRENCET);
        RequestManager.post(true, (short) 1110, constManage.TOTAL, params1, callback);

        presentsCommonAdapter = new CommonAdapter<Presents>(this, presentsList, R.layout.item_presents) {
            @Override
            public void convert(ViewHolder mHolder, Presents item, int position) {
                mHolder.loadImage(LiveTelecastActivity.this, item.getThumb(), R.id.grid_item_img);
                // Each cell shows the gift name on one line and its price followed by "Y币" on the
                // next.
                mHolder.setText(R.id.grid_item_text, item.getName() + "\n" + item.getPrice() + "Y币");
            }
        };
        gotoRechargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the gift dialog and opens recharge with the balance text from the 1110
                // reply under key "yb"; that value is null if the reply has not arrived.
                mBaseDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("yb", yCurrency);
                gotoActivity(bundle, UserYRechargeActivity.class);
            }
        });
        presentGridV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Walks the grid's children: the tapped cell gets the selected background and its
                // gift id becomes pressentId, and every other cell gets the plain list colour.
                // getChildAt counts visible children, so indices line up with positions while the
                // whole grid is laid out.
                for (int i = 0; i < parent.getCount(); i++) {
                    View item = presentGridV.getChildAt(i).findViewById(R.id.pressents_item_view);
                    if (position == i) {
                        pressentId = presentsList.get(position).getId();
                        item.setBackground(mContext.getResources().getDrawable(R.mipmap.pressents_selected_bg));
                    } else {
                        item.setBackgroundColor(mContext.getResources().getColor(R.color.presents_list_color));
                    }
                }
            }
        });
    }

    /**
     * 评论展示
     */
    private void showUserCommentsDialog() {
        // Binds the comment dialog's views, loads page commentPage, shows the dialog and wires
        // send, close and pull/load-more. commentPage is not reset here, so reopening after a
        // load-more requests the last page reached. Listeners are set again on every opening
        // because the same dialog object is reused.
        commentsNumTv = (TextView) commentDialog.getView(R.id.comments_num_tv);
        closeCommentsTv = (ImageView) commentDialog.getView(R.id.close_comments_tv);
        smartRefreshLayout = (SmartRefreshLayout) commentDialog.getView(R.id.mSmartRefreshLayout);
        commentsListView = (ListViewForScrollView) commentDialog.getView(R.id.courser_comments_listview);
        commentsListView.setSelector(R.drawable.gridview_transplate_bg);
        commentsListView.setDividerHeight(0);
        // Taps outside do not close this dialog; it is dismissed by the close button or by the
        // 1121 reply after a comment is sent.
        commentDialog.setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setShowOnBottom()
                .setWindowAnimations(R.style.DialogBottomAnim);
        loadComments();
        commentDialog.setTitle(R.layout.listview_head_layout);
        commentDialog.showDialog();
        ImageView sendComment = (ImageView) commentDialog.getView(R.id.send_comment_img);
        contentEdt = (EditText) commentDialog.getView(R.id.send_comment_edt);
        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed first, so input of spaces alone counts as empty and only shows
                // the prompt.
                String commentContent = contentEdt.getText().toString().trim();
                if (!StringUtil.isEmpty(commentContent)) {
                    Map<String, String> params = new HashMap<>();
                    params.put(constManage.APPI, constManage.APPID);
                    params.put(constManage.APPR, constManage.USER_SENDECOMMENTS);
                    params.put("goodsid", goodsId);
                    params.put("content", commentContent);
                    RequestManager.post(true, (short) 1121, constManage.TOTAL, params, callBack);
                } else {
                    newUtils.show("请输入评论内容");
                }
            }
        });

        closeCommentsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more moves to the next page, which the 1120 reply appends; the loading
                // indicator is finished after 1000 ms whether or not the reply has come.
                commentPage++;
                loadComments();
                smartRefreshLayout.finishLoadmore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh returns to page 1, so the reply clears the list before refilling it.
                commentPage = 1;
                loadComments();
                smartRefreshLayout.finishRefresh(1000);
            }
        });
    }


    /**
     * 评论加载
     */
    private void loadComments() {
        // Posts the comment request for commentPage to callBack; the 1120 reply fills commentsList
        // and queues the next poll.
        Map<String, String> params = new HashMap<>();
        params.put(constManage.APPI, constManage.APPID);
        params.put(constManage.APPR, constManage.USER_COMMENTS);
        params.put("goodsid", goodsId);
        params.put("page", commentPage + "");
        RequestManager.post(true, (short) 1120, constManage.TOTAL, params, callBack);
    }

    //获取在线人
    private void loadLiveNum() {
        // Posts the viewer-count request. The 1138 reply updates the count and queues message 274,
        // which calls this again, so the count refreshes roughly every 4000 ms plus request time.
        Map<String, String> params = new HashMap<>();
        params.put(constManage.APPI, constManage.APPID);
        params.put(constManage.APPR, constManage.LIVE_NUM);
        params.put("goodsId", goodsId);
        RequestManager.post(true, (short) 1138, constManage.TOTAL, params, callBack);
    }

    /**
     * Handles replies for live status (1118), comments (1120), sent comments (1121) and viewer
     * count (1138). Each reply is a list whose element at index 1 is the response JSON text.
     * Failures and empty replies are dropped, so the 1120 and 1138 polling loops end on their
     * first failed request.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            switch (flag) {
                /**
                 * 直播状态
                 */
                case 1118:
                    try {
                        ArrayList lists = (ArrayList) data;
                        JSONObject jsonObject = new JSONObject(lists.get(1).toString());
                        JSONObject jsonDatas = jsonObject.optJSONObject("data");
                        JSONObject speakerJson = jsonDatas.optJSONObject("speakerMessage");
                        speakerId = speakerJson.optString("id");
                        speakerName = speakerJson.optString("name");
                        speakerImgUrl = speakerJson.optString("thumb");
                        focusNum = speakerJson.optString("follow_num");
                        onlineFans = jsonDatas.optString("audienceNum");
                        LoadImageUtil.load(mContext, speakerImgUrl, mineHead);
                        onlineNumTv.setText(onlineFans + "人在看");
                        speakerNameTv.setText(speakerName);
                        speakerFocusedTv.setText(focusNum + "人关注");
                        /**
                         * 是否点赞过
                         */
                        int courseStatus = jsonDatas.optInt("status");
                        if (courseStatus == 1) {
                            Drawable focusDrawable = getResources().getDrawable((R.mipmap.icon_hot_prised));
                            pariseTv.setBackground(focusDrawable);
                        } else if (courseStatus == 0) {
                            Drawable focusDrawable = getResources().getDrawable((R.mipmap.parise_icon));
                            pariseTv.setBackground(focusDrawable);
                        }

                        JSONArray pptArray = jsonDatas.optJSONArray("ppt");
                        pptImgs = new ArrayList<>();
                        for (int i = 0; i < pptArray.length(); i++) {
                            String image = (String) pptArray.get(i);
                            pptImgs.add(image);
                        }
                        // Starts the banner with the slide images; auto-play is switched off right
                        // after, so pages change by swipe or by message 3002.
                        pptBanner.setImages(pptImgs).setImageLoader(new GlideImageLoader()).setIndicatorGravity(6).
                                setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {

                                    }
                                }).start();
                        pptBanner.isAutoPlay(false);
                        pptBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int i) {
                                pptBanner.toRealPosition(i);
                            }
                        });
                        // Up to three audience thumbnails fill the avatar views in order. With two
                        // URLs the first two load and the third view is hidden; with five only the
                        // first three are used. No reply makes a hidden avatar visible again.
                        JSONArray onlineFans = jsonDatas.optJSONArray("audienceThumbs");
                        if (onlineFans.length() == 0) {
                            onlineFirstImg.setVisibility(View.GONE);
                            onlineSecondImg.setVisibility(View.GONE);
                            onlineThreeImg.setVisibility(View.GONE);
                        } else if (onlineFans.length() == 1) {
                            firstImgUrl = (String) onlineFans.get(0);
                            onlineSecondImg.setVisibility(View.GONE);
                            onlineThreeImg.setVisibility(View.GONE);
                            LoadImageUtil.load(mContext, firstImgUrl, onlineFirstImg);
                        } else if (onlineFans.length() == 2) {
                            firstImgUrl = (String) onlineFans.get(0);
                            secondImgUrl = (String) onlineFans.get(1);
                            onlineThreeImg.setVisibility(View.GONE);
                            LoadImageUtil.load(mContext, firstImgUrl, onlineFirstImg);
                            LoadImageUtil.load(mContext, secondImgUrl, onlineSecondImg);
                        } else if (onlineFans.length() >= 3) {
                            firstImgUrl = (String) onlineFans.get(0);
                            secondImgUrl = (String) onlineFans.get(1);
                            threeImgUrl = (String) onlineFans.get(2);
                            LoadImageUtil.load(mContext, firstImgUrl, onlineFirstImg);
                            LoadImageUtil.load(mContext, secondImgUrl, onlineSecondImg);
                            LoadImageUtil.load(mContext, threeImgUrl, onlineThreeImg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1120:
                    try {
                        // Page 1 replaces the list and a later page is added to it. The refresh
                        // loop reloads only page 1.
                        if (commentPage == 1) {
                            commentsList.clear();
                        }
                        ArrayList lists = (ArrayList) data;
                        JSONObject jsonObjt = new JSONObject(lists.get(1).toString());
                        JSONObject jsonDatas = jsonObjt.optJSONObject("data");
                        // Total comment count for the header, e.g. "25" shows as "25条评论".
                        totalComments = jsonDatas.optString("total");
                        // This local value is the comments' "more" flag; 0 turns load-more off and
                        // any other value turns it on. The morePage field used by the gift wall is
                        // not touched.
                        int morePage = jsonDatas.optInt("more");
                        JSONArray commentsArray = jsonDatas.optJSONArray("comments");
                        for (int i = 0; i < commentsArray.length(); i++) {
                            CourseComments comment = new CourseComments();
                            JSONObject jsonObject = commentsArray.getJSONObject(i);
                            comment.setGoodsid(jsonObject.optString("goodsid"));
                            comment.setCreatetime(jsonObject.optString("createtime"));
                            comment.setContent(jsonObject.optString("content"));
                            comment.setNickname(jsonObject.optString("nickname"));
                            comment.setHeadimgurl(jsonObject.optString("headimgurl"));
                            commentsList.add(comment);
                        }
                        commentsNumTv.setText(totalComments + "条评论");
                        if (morePage == 0) {
                            smartRefreshLayout.setEnableLoadmore(false);
                        } else {
                            smartRefreshLayout.setEnableLoadmore(true);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new adapter wraps commentsList on each reply. With no comments at all a
                    // toast appears instead, and the poll repeats it each cycle while the list
                    // stays empty and the dialog is open.
                    if (commentsList.size() > 0) {
                        commentsAdapter = new CommonAdapter<CourseComments>
                                (mContext, commentsList, R.layout.item_zhiboing_comments) {
                            @Override
                            public void convert(ViewHolder mHolder, CourseComments item, int position) {
                                mHolder.loadImage(LiveTelecastActivity.this, item.getHeadimgurl(), R.id.comments_user_iamge);
                                mHolder.setText(R.id.comments_user_name, item.getNickname());
                                mHolder.setText(R.id.comments_user_time, item.getCreatetime());
                                mHolder.setText(R.id.comments_comment, item.getContent());
                            }
                        };
                        commentsAdapter.notifyDataSetChanged();
                        commentsListView.setAdapter(commentsAdapter);
                    } else {
                        newUtils.show("暂时没有用户评论");
                    }
                    // The comment refresh runs as a loop: this schedules message 273 after 4000
                    // ms, 273 calls loadComments, and the next 1120 reply schedules again. The
                    // dialog check happens when the reply arrives, so the loop stops on the first
                    // reply that finds the dialog closed or the screen gone. A reply of a pull or
                    // load-more replaces the pending 273, so one loop runs.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            handler.removeMessages(273);
                            if (commentDialog.getIsShow() && !isDestroyed()) {
                                Message message = handler.obtainMessage();
                                message.what = 273;
                                handler.sendMessageDelayed(message, 4000);
                            }
                        }
                    }.start();
                    break;
                case 1121:
                    try {
                        // The server message is shown and the dialog closes; the typed text stays
                        // in contentEdt because the dialog is reused.
                        ArrayList lists = (ArrayList) data;
                        JSONObject jsonObj = new JSONObject(lists.get(1).toString());
                        jsonObj.optString("error");
                        String message = jsonObj.optString("message");
                        commentDialog.dismiss();
                        newUtils.show(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1138:
                    try {
                        // The userNumber value replaces the audienceNum count shown by the 1118
                        // reply.
                        ArrayList lists = (ArrayList) data;
                        JSONObject jsonObjectx = new JSONObject(lists.get(1).toString());
                        JSONObject jsonObject = jsonObjectx.optJSONObject("data");
                        String totalUserNumber = jsonObject.optString("userNumber");
                        onlineNumTv.setText(totalUserNumber + "人在看");
                        Logger.e("rrrrrrrrrrrrrrr");
                        // Message 274 is queued only while the activity is not destroyed, and
                        // onDestroy also clears queued messages, so the count loop ends there.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                if (!isDestroyed()) {
                                    Message message = handler.obtainMessage();
                                    message.what = 274;
                                    handler.sendMessageDelayed(message, 4000);
                                }
                            }
                        }.start();
                    } catch (JSONException e) {

                    }
                    break;
            }
        }
        @Override
        public void onFailure(short flag, String msg) {

        }
        @Override
        public void onNoData(short flag) {

        }
    };

    private CommonAdapter<CourseComments> commentsAdapter;
    /**
     * Shared by the 1120 reply and the comment adapter; cleared only when page 1 arrives.
     */
    List<CourseComments> commentsList = new ArrayList<>();
    /**
     * Cleared and refilled by each 1109 reply; read by the grid adapter and by the item click
     * handler.
     */
    private List<Presents> presentsList = new ArrayList<>();
    /**
     * Handles replies for like (1119), gift wall (1109), balance (1110) and gift sending (1127);
     * other codes, such as the exit request 1128, fall through to default. Failures of these
     * requests show the server message.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            switch (flag) {
                case 1119:
                    try {
                        ArrayList lists = (ArrayList) data;
                        JSONObject jsonObjects = new JSONObject(lists.get(1).toString());
                        JSONObject json = jsonObjects.optJSONObject("data");
                        String msg = jsonObjects.optString("message");
                        // Status 1 means the course is now liked and 0 that the like was
                        // withdrawn, so repeated sends toggle; the icon and toast follow the
                        // returned status.
                        int status = json.optInt("status");

                        if (status == 1) {
                            Drawable focusDrawable = getResources().getDrawable((R.mipmap.icon_hot_prised));
                            pariseTv.setBackground(focusDrawable);
                            newUtils.show("点赞" + msg);
                        }
                        if (status == 0) {
                            Drawable focusDrawable = getResources().getDrawable((R.mipmap.parise_icon));
                            pariseTv.setBackground(focusDrawable);
                            newUtils.show("取消点赞");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1109:
                    try {
                        presentsList.clear();
                        ArrayList lists = (ArrayList) data;
                        JSONObject jsonObject = new JSONObject(lists.get(1).toString());
                        JSONObject jsondata = jsonObject.optJSONObject("data");
                        morePage = jsondata.optInt("more");
                        JSONArray giftListArray = jsondata.getJSONArray("giftList");
                        for (int i = 0; i < giftListArray.length(); i++) {
                            JSONObject json = giftListArray.getJSONObject(i);
                            Presents present = new Presents();
                            present.setId(json.optString("id"));
                            present.setName(json.optString("name"));
                            present.setThumb(json.optString("thumb"));
                            present.setPrice(json.optString("price"));
                            presentsList.add(present);
                        }
                        // The gift dialog is shown only here, after the list is in place, so a
                        // failed gift-wall request leaves it hidden while onFailure shows the
                        // message.
                        presentsCommonAdapter.notifyDataSetChanged();
                        presentGridV.setAdapter(presentsCommonAdapter);
                        mBaseDialog.showDialog();
                    } catch (JSONException e) {
                    }
                    break;
                case 1110:
                    /**
                     * Y币
                     */
                    try {
                        ArrayList lists = (ArrayList) data;
                        JSONObject jsonObject = new JSONObject(lists.get(1).toString());
                        // The balance is the whole data field as text; the recharge button also
                        // passes it on.
                        yCurrency = jsonObject.optString("data");
                        yCurencyTv.setText(yCurrency);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                /**
                 * 打赏
                 */
                case 1127:
                    try {
                        ArrayList lists = (ArrayList) data;
                        JSONObject jsonObjectx = new JSONObject(lists.get(1).toString());
                        String message = jsonObjectx.optString("message");
                        jsonObjectx.optInt("error");
                        // Shows the server message prefixed with "赠送" and closes the gift dialog;
                        // the selected gift id stays in pressentId.
                        newUtils.show("赠送" + message);
                        mBaseDialog.dismiss();
                    } catch (JSONException e) {
                    }
                    break;
                default:
                    break;
            }
        }
        @Override
        public void onFailure(short flag, String msg) {
            newUtils.show(msg);

        }
        @Override
        public void onNoData(short flag) {

        }
    };
    //接受服务器返回的打赏礼物
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dispatches gift popups (3000), their timed dismissal (3001) and slide turns (3002)
            // on the main thread.
            if (msg.what == 3000) {
                JSONObject jsonObject = (JSONObject) msg.obj;
                showGitMsg(jsonObject, msg.arg1);
            } else if (msg.what == 3001) {
                // The message carries the popup that showGitMsg showed with it.
                if (msg.obj != null) {
                    ((GiftShowDialog) msg.obj).dismiss();
                }
            } else if (msg.what == 3002) {//ppt翻页
                // Walks the banner's child views and sets every ViewPager found to the page in
                // pptIndex.
                for (int i = 0; i < pptBanner.getChildCount(); i++) {
                    if (pptBanner.getChildAt(i) instanceof ViewPager) {
                        ((ViewPager) pptBanner.getChildAt(i)).setCurrentItem(pptIndex);
                    }
                }
            }
        }
    };
    /**
     * Cleared when a seek or live seek completes or the first frame starts; nothing in this class
     * sets it to true.
     */
    private boolean inSeek = false;
    /**
     * Time-shift state: mLiveTime and mPlayTime come from the player, mShiftStartTime and
     * mShiftEndTime from the updater callback.
     */
    long mLiveTime;
    long mPlayTime;
    /**
     * Moving end mark; starting at -1 means the first progress check with non-negative times
     * always moves it.
     */
    long mEndTime = -1;
    long mShiftStartTime;
    long mShiftEndTime;
    //定时刷新播放进度
    private Handler progressUpdateTimer = new Handler() {
        // Each message 0 reruns showVideoProgressInfo, which queues the next one, so progress
        // refreshes every 1000 ms until stopUpdateTimer clears it.
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    Handler handler = new Handler() {
        // Handles the delayed cover swap (11) and the comment (273) and viewer-count (274) polls.
        public void handleMessage(Message msg) {
            if (msg.what == 11) {//控制直播界面消失
                mSurfaceView.setVisibility(View.VISIBLE);
                overrideImg.setVisibility(View.GONE);
            } else if (msg.what == 273 && commentPage == 1) {//循环刷新评论
                MyLogger.e("0x1010", "评论2s刷新");
                loadComments();
            } else if (msg.what == 274) {//循环刷新在看人数
                loadLiveNum();
            }
        }
    };


    /**
     * Stores the int extra pptIndex from broadcasts with this action, 0 when it is absent; the
     * Timer's message 3002 applies it.
     */
    class PPTBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.action.pptIndex")) {
                pptIndex = intent.getIntExtra("pptIndex", 0);
            }
        }
    }


    /**
     * Called through MyStoppedListener when the player stops; no action is taken.
     */
    void onStopped() {
    }

    //显示礼物消息
    private void showGitMsg(JSONObject jsonObject, int dissMiss) {
        try {
            String hotel = jsonObject.getString("hotel");
            String text = jsonObject.getString("text");
            String imgUrl = jsonObject.getString("thumb");
            giftShowDialog = new GiftShowDialog(this, R.layout.item_show_gift, 1.0f);
            giftShowDialog.setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .setShowOnLeft()
                    .setWindowAnimations(R.style.DialogTopmAnim);
            TextView hotelTv = (TextView) giftShowDialog.getView(R.id.hotel_tv);
            TextView textlTv = (TextView) giftShowDialog.getView(R.id.name_text_tv);
            ImageView giftImg = (ImageView) giftShowDialog.getView(R.id.gift_img);
            hotelTv.setText(hotel);
            textlTv.setText(text);
            LoadImageUtil.load(mContext, imgUrl, giftImg);
            giftShowDialog.showDialog();
            mHandler.sendMessageDelayed(mHandler.obtainMessage(3001, giftShowDialog), 3000);
        } catch (JSONException e) {
        }
    }

    /**
     * WiFi切换到4G时，如果播放器正在播放，则暂停播放
     */
    private void onWifiTo4G() {
        // Pauses if playing and asks whether to continue. Confirming calls replay, which stops and
        // restarts with a fresh time-shift window; the other button only closes the dialog.
        if (mPlayer.isPlaying()) {
            pause();
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.net_change_to_4g));
        alertDialog.setMessage(getString(R.string.net_change_to_continue));
        alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                replay();
            }
        });
        alertDialog.setNegativeButton(getString(R.string.switch_on), null);
        AlertDialog alert = alertDialog.create();
        alert.show();
        Toast.makeText(getApplicationContext(), R.string.net_change_to_4g, Toast.LENGTH_SHORT).show();
    }


    /**
     * Only informs the user; playback is left as it is.
     */
    private void on4GToWifi() {
        Toast.makeText(getApplicationContext(), R.string.net_change_to_wifi, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only shows a toast; the player is not stopped or paused here.
     */
    private void onNetDisconnected() {
        Toast.makeText(getApplicationContext(), R.string.net_disconnect, Toast.LENGTH_SHORT).show();

    }


    void onSeekCompleted() {
        inSeek = false;
    }

    /**
     * Records the play time the player reports after a live seek.
     */
    private void onSeekLiveCompletion(long playTime) {
        inSeek = false;
        mPlayTime = playTime;

    }

    /**
     * Stores the live time and the shift window from the player, then refreshes progress at once,
     * which also restarts the 1000 ms timer.
     */
    private void onUpdater(long currentLiveTime, long shiftStartTime, long shiftEndTime) {
        mLiveTime = currentLiveTime;
        mShiftStartTime = shiftStartTime;
        mShiftEndTime = shiftEndTime;
        showVideoProgressInfo();
    }

    /**
     * Any player error, whatever its code, stops playback and the progress timer and shows that
     * the live stream has not started.
     */
    private void onError(int i, String s) {
        stop();
        newUtils.show("直播还没开始");
    }

    /**
     * Keeps mEndTime ahead of live time by part of the shift window. Example: window 1000 to 1600
     * gives 600; 5% is 30 and 10% is 60. With mEndTime -1 and live time 1300, the gap -1301 is
     * under 30, so mEndTime becomes 1360, and it moves again only once live time passes 1330.
     */
    private void showVideoProgressInfo() {
        if (mPlayer != null) {
            mLiveTime = mPlayer.getCurrentLiveTime();
            mPlayTime = mPlayer.getCurrentTime();
            long offsetTimeLen = mShiftEndTime - mShiftStartTime;
            if (mEndTime - mLiveTime < offsetTimeLen * 0.05) {
                mEndTime = (long) (mLiveTime + offsetTimeLen * 0.1);
            }
        }
        startUpdateTimer();

    }

    private void startUpdateTimer() {
        // Removing first keeps a single pending refresh, however often this is called.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * Creates the player and registers the listener wrappers, each forwarding to a private method
     * of this activity. It must run before prepareAsync or the surface callback use mPlayer.
     */
    private void initVodPlayer() {
        mPlayer = new AliyunVodPlayer(this);
        mPlayer.setOnPreparedListener(new MyPreparedListener(this));
        mPlayer.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        mPlayer.setOnErrorListener(new MyErrorListener(this));
        mPlayer.setOnCompletionListener(new MyPlayerCompletedListener(this));
        mPlayer.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        mPlayer.setOnStoppedListner(new MyStoppedListener(this));
        mPlayer.setOnTimeShiftUpdaterListener(new MyTimeShiftUpdaterListener(this));
        mPlayer.setOnSeekLiveCompletionListener(new MySeekLiveCompletionListener(this));
        mPlayer.enableNativeLog();
    }

    private void onCompleted() {
        Log.d(TAG, "onCompleted--- ");
        isCompleted = true;
    }

    /**
     * On the first frame, clears inSeek and reads the player's debug timings. create_player gives
     * createPts, or 0 if absent, and find-stream and open-stream are logged beside it. Entries are
     * parsed as doubles and truncated to long, so a non-numeric entry throws
     * NumberFormatException.
     */
    private void onFrameInfoListener() {
        inSeek = false;
        Map<String, String> debugInfo = mPlayer.getAllDebugInfo();
        long createPts = 0;
        if (debugInfo.get("create_player") != null) {
            String time = debugInfo.get("create_player");
            createPts = (long) Double.parseDouble(time);
        }
        if (debugInfo.get("open-url") != null) {
            String time = debugInfo.get("open-url");
            long pts = (long) Double.parseDouble(time) + createPts;
        }
        if (debugInfo.get("find-stream") != null) {
            String time = debugInfo.get("find-stream");
            Log.d(TAG + "lfj0914", "find-Stream time =" + time + " , createpts = " + createPts);
            long pts = (long) Double.parseDouble(time) + createPts;
        }

        if (debugInfo.get("open-stream") != null) {
            String time = debugInfo.get("open-stream");
            Log.d(TAG + "lfj0914", "open-Stream time =" + time + " , createpts = " + createPts);
            long pts = (long) Double.parseDouble(time) + createPts;
        }
    }


    /**
     * Builds a new time-shift source for videoUrl whose timeline query covers 300 s before and
     * after now, in Unix seconds. At 1,000,000 s the range is 999,700 to 1,000,300. start calls
     * this again, so a replay gets a window around the new current time.
     */
    private void setPlaySource() {
        mAliyunLiveTimeShift = new AliyunLiveTimeShift();
        //  时移范围为当前时间前后各5分钟
        long currentSeconds = System.currentTimeMillis() / 1000;
        mAliyunLiveTimeShift.setUrl(videoUrl);//直播地址
        mAliyunLiveTimeShift.setTimeLineUrl("http://pull-videocall.aliyuncs.com/openapi/timeline/query?lhs_start=1&app=timeline&stream=test&format=ts&lhs_start_unix_s_0=" + (currentSeconds - 300) + "&lhs_end_unix_s_0=" + (currentSeconds + 300));
    }

    /**
     * Stops banner auto-play while the screen is not visible; onStart restarts it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (pptBanner != null) {
            pptBanner.stopAutoPlay();
        }
    }

    /**
     * 正在播放时暂停播放
     */
    private void savePlayerState() {
        if (mPlayer.isPlaying()) {
            pause();
        }
    }

    /**
     * Teardown order: stop and release the player and cancel the Timer so no more gift or slide
     * messages are posted. Then unregister the receiver and clear both handlers' queues, so
     * pending 11, 273, 274 and 3000-3002 messages cannot reach views. Last, stop the watcher and
     * post the exit request 1128.
     */
    @Override
    protected void onDestroy() {
        stop();
        destroy_2();
        timer.cancel();
        unregisterReceiver(receiver);
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        netWatchdog.stopWatch();
        Map<String, String> params = new HashMap<>();
        params.put(constManage.APPI, constManage.APPID);
        params.put(constManage.APPR, constManage.EXIT_ZHIBOVIDEO);
        params.put("goodsId", goodsId);
        RequestManager.post(true, (short) 1128, constManage.TOTAL, params, callback);
        super.onDestroy();
    }

    /**
     * Rebuilds the source with a fresh window and prepares it with auto-play, so playback starts
     * once preparation finishes.
     */
    private void start() {
        setPlaySource();
        if (mPlayer != null) {
            mPlayer.setAutoPlay(true);
            mPlayer.prepareAsync(mAliyunLiveTimeShift);
        }
    }

    private void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * Clears the progress timer before stopping, so no refresh runs against a stopped player.
     */
    private void stop() {
        stopUpdateTimer();
        if (mPlayer != null) {
            mPlayer.stop();
        }

    }

    private void resume() {
        if (mPlayer != null) {
            mPlayer.start();
        }

    }

    /**
     * Stops and then releases the player; mPlayer keeps its reference afterwards.
     */
    private void destroy_2() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
    }

    /**
     * Used when the user confirms playback on mobile data; stop then start gives a new source and
     * preparation.
     */
    private void replay() {
        stop();
        start();
    }

    /**
     * Forwards the first-frame event to the activity held by a WeakReference and drops it once
     * that reference is cleared. The player listener classes below follow the same pattern.
     */
    private class MyFrameInfoListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<LiveTelecastActivity> activityWeakReference;

        public MyFrameInfoListener(LiveTelecastActivity activity) {
            activityWeakReference = new WeakReference<LiveTelecastActivity>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            LiveTelecastActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFrameInfoListener();
            }

        }
    }


    /**
     * Passes the current play time and the shift window start and end on to the activity's
     * onUpdater.
     */
    private class MyTimeShiftUpdaterListener implements IAliyunVodPlayer.OnTimeShiftUpdaterListener {
        private WeakReference<LiveTelecastActivity> activityWeakReference;

        public MyTimeShiftUpdaterListener(LiveTelecastActivity activity) {
            activityWeakReference = new WeakReference<LiveTelecastActivity>(activity);
        }

        @Override
        public void onUpdater(long curPlayTime, long startTime, long endTime) {
            LiveTelecastActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onUpdater(curPlayTime, startTime, endTime);
            }

        }
    }

    /**
     * Passes the seek position reported after a live seek to onSeekLiveCompletion.
     */
    private class MySeekLiveCompletionListener implements IAliyunVodPlayer.OnSeekLiveCompletionListener {
        private WeakReference<LiveTelecastActivity> activityWeakReference;

        public MySeekLiveCompletionListener(LiveTelecastActivity activity) {
            activityWeakReference = new WeakReference<LiveTelecastActivity>(activity);
        }

        @Override
        public void onSeekLiveCompletion(long seekTime) {
            LiveTelecastActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onSeekLiveCompletion(seekTime);
            }

        }
    }

    /**
     * Forwards the player's stop event to onStopped.
     */
    private class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<LiveTelecastActivity> activityWeakReference;

        public MyStoppedListener(LiveTelecastActivity activity) {
            activityWeakReference = new WeakReference<LiveTelecastActivity>(activity);
        }

        @Override
        public void onStopped() {
            LiveTelecastActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }

        }
    }

    /**
     * Forwards seek completion so inSeek is cleared.
     */
    private class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        private WeakReference<LiveTelecastActivity> activityWeakReference;

        public MySeekCompleteListener(LiveTelecastActivity activity) {
            activityWeakReference = new WeakReference<LiveTelecastActivity>(activity);
        }

        @Override
        public void onSeekComplete() {
            LiveTelecastActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onSeekCompleted();
            }

        }
    }

    /**
     * Forwards end of playback to onCompleted, which sets isCompleted.
     */
    private class MyPlayerCompletedListener implements IAliyunVodPlayer.OnCompletionListener {

        private WeakReference<LiveTelecastActivity> activityWeakReference;

        public MyPlayerCompletedListener(LiveTelecastActivity activity) {
            activityWeakReference = new WeakReference<LiveTelecastActivity>(activity);
        }

        @Override
        public void onCompletion() {
            LiveTelecastActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompleted();
            }

        }
    }

    /**
     * Holds the activity reference like the other wrappers but does nothing on prepare; the
     * auto-play set before prepareAsync starts playback.
     */
    private class MyPreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<LiveTelecastActivity> activityWeakReference;

        public MyPreparedListener(LiveTelecastActivity activity) {
            activityWeakReference = new WeakReference<LiveTelecastActivity>(activity);
        }

        @Override
        public void onPrepared() {
        }
    }

    /**
     * Drops the extra code and passes only what and msg to the activity's onError.
     */
    private class MyErrorListener implements IAliyunVodPlayer.OnErrorListener {

        private WeakReference<LiveTelecastActivity> activityWeakReference;

        public MyErrorListener(LiveTelecastActivity activity) {
            activityWeakReference = new WeakReference<LiveTelecastActivity>(activity);
        }

        @Override
        public void onError(int what, int extra, String msg) {
            LiveTelecastActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onError(what, msg);
            }

        }
    }

    /**
     * 网络切换监听
     */
    private class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        /**
         * Forwards the watcher's three network events to the matching activity methods while the
         * activity is still referenced.
         */
        private WeakReference<LiveTelecastActivity> activityWeakReference;

        public MyNetChangeListener(LiveTelecastActivity activity) {
            activityWeakReference = new WeakReference<LiveTelecastActivity>(activity);
        }

        @Override
        public void onWifiTo4G() {
            LiveTelecastActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onWifiTo4G();
            }

        }

        @Override
        public void on4GToWifi() {
            LiveTelecastActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            LiveTelecastActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onNetDisconnected();
            }
        }

    }

    /**
     * 判断是否双击
     */
    private long lastClickTime = 0;
    private final int SPACE_TIME = 500;

    /**
     * Returns true when called within 500 ms of the previous call, and records each call's time.
     * With calls at t, t+300 and t+900 (t well past 500), the results are false, true, false,
     * because 600 exceeds 500. A gap of exactly 500 counts as a double click.
     */
    public boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isDoubleClick = false;
        } else {
            isDoubleClick = true;
        }
        lastClickTime = currentTime;
        return isDoubleClick;
    }

    /**
     * Resumes banner auto-play when the screen becomes visible; onStop stops it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (pptBanner != null) {
            pptBanner.startAutoPlay();
        }
    }
}
