/*
 * Shows a paged list of music items for one category and level, lets the user play, pause or
 * switch tracks, and buys a track through a chain of three requests. initView reads the id and
 * level from the arguments, initData posts the list request with them, and callBack fills
 * arrayList, which the adapter built in onViewCreated renders. A play tap stores the row in
 * itemPosition and its URL in musicUrl, then starts a music thread that drives the shared
 * MediaPlayer. That thread posts a message to the handler, which marks the playing row and
 * refreshes the list. A download tap opens a dialog whose buy button submits an order; callback
 * then requests the bean pay step and, if the balance covers the price, the completion step, and
 * finally shows a result dialog.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseFragmentRefresh;
import cn.brimetec.app.bean.SceneGoodsBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.blankj.utilcode.util.ConvertUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宴客助手-场景-音乐
 */
public class BanquetHelperMusicFragment extends BaseFragmentRefresh {
    /**
     * Assigned by the generated view binder when onCreateView calls ButterKnife.bind, and cleared
     * again in onDestroyView.
     */
    @Bind(R.id.banquet_helper_music_list_content_view)
    ListViewForScrollView banquetHelperMusicListContentView;
    @Bind(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.common_layout_no_data)
    LinearLayout commonLayoutNoData;

    /**
     * id and level come from the arguments set by getInstance and are sent as categoryId and level
     * in the list request.
     */
    private String id = "";
    private String level = "";
    /**
     * Audio URL of the row whose play button was tapped last; the music thread reads it when it
     * sets the data source.
     */
    private String musicUrl = "";
    private CommonAdapter adapter;
    /**
     * Backing list for the adapter; each item carries the playing flag that the handler sets and
     * that convert reads to pick the pause or play icon.
     */
    private List<SceneGoodsBean.GoodsBean> arrayList = new ArrayList<>();
    /**
     * itemPosition is the row last tapped for play or download, and lastPosition is the row the
     * player last handled, so equal values mean the same track is toggled. Setting lastPosition to
     * -1 in onStop makes the next tap count as a switch.
     */
    private int itemPosition = 0;
    private int lastPosition = 0;
    private com.yang.base.widgets.dialog.BaseDialog downloadDialog;
    /**
     * Created by the first music thread and reused for later tracks; it is released on error and
     * in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Order id returned by the submit request, reused by both the pay check and the completion
     * request.
     */
    private String submitdata;
    /**
     * Each message rewrites the playing flag of every row, then hides the loading dialog shown
     * when play was tapped and refreshes the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 273, 819 and 1092 all mark only the row at itemPosition as playing; for example,
                // with itemPosition 2 in a list of five, only item 2 shows the pause icon.
                case 273://开始播放
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setPlaying(i == itemPosition);
                    }
                    break;
                // 546 clears every flag; the music thread also sends it after a failure, so the
                // loading dialog still closes.
                case 546://暂停播放
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setPlaying(false);
                    }
                    break;
                case 819://继续播放
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setPlaying(i == itemPosition);
                    }
                    break;
                case 1092://点击不同的item进行音乐切换
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setPlaying(i == itemPosition);
                    }
                    break;
            }
            dismissLoadingDialog();
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * 获取音乐列表
     */
    CallBack callBack = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1098://音乐列表
                    try {
                        // The reply is read as a list whose second element is the JSON text; the
                        // goods sit under its data object.
                        JSONObject jsonData = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                        SceneGoodsBean bean = JSONHelper.parseObject(jsonData, SceneGoodsBean.class);
                        // When what is 11 the rows are replaced; otherwise the parsed goods are
                        // appended to the rows already shown.
                        if (what == 11) {
                            arrayList.clear();
                        }
                        arrayList.addAll(bean.getGoods());
                        // The empty view is attached only after a reply, and only while the view
                        // is still bound.
                        if (banquetHelperMusicListContentView != null) {
                            banquetHelperMusicListContentView.setEmptyView(commonLayoutNoData);
                        }
                        adapter.notifyDataSetChanged();
                        // Passes the row count after the merge, or on a parse error the unchanged
                        // count.
                        successAfter(arrayList.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        failureAfter(arrayList.size());
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_banquet_helper_music_content;
    }

    @Override
    protected void initView() {
        // Expects the arguments bundle set by getInstance.
        id = getArguments().getString("id");
        level = getArguments().getString("level");
    }

    @Override
    protected void initData() {
        // Requests the page held in page; the reply arrives in callBack under flag 1098.
        showLoadingDialog();
        Map<String, String> map2 = new HashMap<>();
        map2.put(constManage.APPI, constManage.APPID);
        map2.put(constManage.APPR, constManage.URL_GET_MUSIC_LIST);
        map2.put("categoryId", id);
        map2.put("level", level);
        map2.put("page", page + "");
        RequestManager.post(true, (short) 1098, ConstManage.TOTAL, map2, callBack);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here rather than in initView so it wraps arrayList before the list view is given
        // it; later changes reach the screen through notifyDataSetChanged.
        adapter = new CommonAdapter<SceneGoodsBean.GoodsBean>(getActivity(), arrayList, R.layout.item_music_layout) {
            @Override
            public void convert(ViewHolder mHolder, SceneGoodsBean.GoodsBean sceneGoods, int position) {
                mHolder.setText(R.id.music_label, sceneGoods.getTitle());
                // Duration arrives in seconds and is turned into milliseconds for ConvertUtils
                // with precision 4; for example, 185 seconds becomes 185000 ms.
                mHolder.setText(R.id.music_length, ConvertUtils.millis2FitTimeSpan(sceneGoods.getMusicTimes() * 1000L, 4));
                final ImageView startPlay = (ImageView) mHolder.getView(R.id.icon_action_play);
                final ImageView startDownload = (ImageView) mHolder.getView(R.id.icon_action_download);
                if (sceneGoods.isPlaying()) {
                    mHolder.setImageResource(R.id.icon_action_play, R.mipmap.icon_pause);
                } else {
                    mHolder.setImageResource(R.id.icon_action_play, R.mipmap.icon_play_music);
                }
                startPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row and URL are stored in fields that the thread reads, not passed
                        // to it; rows without an audio URL ignore the tap and start no thread.
                        itemPosition = position;
                        musicUrl = sceneGoods.getAudio();//获取音乐的url
                        if (!TextUtils.isEmpty(musicUrl)) {
                            showLoadingDialog();
                            new music().start();
                        }
                    }
                });
                startDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog shows the price of the row at itemPosition, and the purchase
                        // uses that row's id.
                        itemPosition = position;
                        showDownloadDialog();
                    }
                });
            }
        };
        banquetHelperMusicListContentView.setAdapter(adapter);
    }

    /**
     * Stores id and level in the arguments bundle, which initView reads back.
     */
    public static BanquetHelperMusicFragment getInstance(String id, String level) {
        BanquetHelperMusicFragment fragmentMusic = new BanquetHelperMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("level", level);
        fragmentMusic.setArguments(bundle);
        return fragmentMusic;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping keeps the player object; lastPosition -1 makes the next tap on any row reset
        // and reload the source instead of resuming.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            lastPosition = -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the player released and nulled, a later music thread would build a new one through
        // the create branch.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields right after the base class inflates the view, so onViewCreated
        // can use the list view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 播放音乐的线程
     */
    class music extends Thread {
        @Override
        public void run() {
            super.run();
            synchronized (BanquetHelperMusicFragment.this) {
            try {
                // First play: create the player, configure it, load the URL and start.
                if (mediaPlayer == null) {//如果MediaPlayer对象为null,把它初始化
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//播放音乐
                    mediaPlayer.reset();//重置音乐
                    mediaPlayer.setDataSource(musicUrl);//设置音乐的路径
                    mediaPlayer.prepare();//准备工作
                    mediaPlayer.start();//开始播放
                    handler.sendEmptyMessage(273);//发送正在播放的handler消息
                } else {
                    // Tapping the same row again toggles between pause and resume without
                    // reloading the source.
                    if (lastPosition == itemPosition) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();//如果正在播放就暂停
                            handler.sendEmptyMessage(546);//暂停播放的handler消息
                        } else {
                            mediaPlayer.start();//如果暂停了就继续播放
                            handler.sendEmptyMessage(819);//继续播放的handler消息
                        }
                    } else {
                        //在点击不同的item的时候
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(musicUrl);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        handler.sendEmptyMessage(1092);
                    }
                }
                // Recorded only after a branch completes; on an exception the previous value is
                // kept.
                lastPosition = itemPosition;
            } catch (Exception e) {
                e.printStackTrace();
                // On any error the player is released so the next tap starts over in the create
                // branch, and 546 clears the icons and closes the loading dialog.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                handler.sendEmptyMessage(546);
            }
            }
        }
    }

    /**
     * 显示购买音乐对话框
     */
    public void showDownloadDialog() {
        // A new dialog is built on each call and kept in downloadDialog, so dismissDownloadDialog
        // closes the latest one.
        downloadDialog = new com.yang.base.widgets.dialog.BaseDialog(getActivity(), R.layout.dialog_download_layout, 1.0F);
        downloadDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setWindowAnimations(R.style.DialogBottomAnim);
        TextView payMoney = (TextView) downloadDialog.getView(R.id.dialog_music_pay);
        // The price text is the row's marketprice followed by the bean unit.
        payMoney.setText(arrayList.get(itemPosition).getMarketprice() + "宴豆");
        ImageView cancel = (ImageView) downloadDialog.getView(R.id.dialog_download_cancel1);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDownloadDialog();
            }
        });
        Button downloadButton = (Button) downloadDialog.getView(R.id.dialog_download1);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPayForMusic();
            }
        });
        downloadDialog.showDialog();
    }

    /**
     * 取消购买音乐对话框
     */
    private void dismissDownloadDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    /**
     * 提交购买音乐的订单
     */
    private void doPayForMusic() {
        // First purchase step: an order for one unit of the row at itemPosition with fromcart 0,
        // type 2 and optionid 0; the reply returns in callback under 1067.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.ORDER_CREATEM_SUBMIT);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("fromcart", "0");
        map.put("type", "2");
        map.put("total", "1");
        map.put("optionid", "0");
        map.put("id", arrayList.get(itemPosition).getId() + "");
        RequestManager.post56((short) 1067, ConstManage.TOTAL, map, callback);
    }

    /**
     * 下载音乐
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1067://提交订单
                    if (data != null) {
                        try {
                            // The order id is the data field of the second list element and is
                            // kept in submitdata for the next two requests.
                            JSONObject jsonObject = new JSONObject(((ArrayList) data).get(1).toString());
                            submitdata = jsonObject.optString("data");
                            Map<String, String> mapcom = new HashMap<>();
                            mapcom.put(constManage.APPI, constManage.APPID);
                            mapcom.put(constManage.APPR, constManage.ORDER_PAYO);
                            mapcom.put("userId", AppContext.getInstance().getUserId_2());
                            mapcom.put("orderid", submitdata);
                            mapcom.put("goodsType", "2");
                            mapcom.put("type", "bean");
                            // Chains to the bean pay step through the same callback under flag
                            // 1068.
                            RequestManager.post56((short) 1068, ConstManage.TOTAL, mapcom, callback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1068://判断宴豆是否足够下载
                    if (data != null) {
                        try {
                            // The pay reply's data holds a pay object whose payinfo is compared
                            // with the price below.
                            JSONObject jsondata = new JSONObject(((ArrayList) data).get(1).toString()).optJSONObject("data");
                            jsondata.optJSONObject("order");
                            JSONObject pay = jsondata.optJSONObject("pay");
                            // marketprice is parsed as a number, a decimal one such as "10.00"
                            // counting as its whole part, and compared with payinfo
                            // from the pay reply. For example, a price of 30 with payinfo 50 goes
                            // on to completion, while payinfo 20 shows the not-enough-beans
                            // dialog.
                            if ((int) Double.parseDouble(arrayList.get(itemPosition).getMarketprice()) <= pay.optInt("payinfo")) {
                                Map<String, String> map = new HashMap<>();
                                map.put(constManage.APPI, constManage.APPID);
                                map.put(constManage.APPR, constManage.ORDER_PAYO_COMLETE);
                                map.put("userId", AppContext.getInstance().getUserId_2());
                                map.put("orderid", submitdata);
                                map.put("type", "bean");
                                map.put("pwd", "");
                                map.put("alidata", "");
                                map.put("goodsType", "2");
                                // Final step, flag 1070, sent with empty pwd and alidata.
                                RequestManager.post56((short) 1070, ConstManage.TOTAL, map, callback);
                            } else {
                                showPayDefeatDialog(1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1070://下载成功
                    if (data != null) {
                        try {
                            // The order status from the completion reply is shown as a message,
                            // the buy dialog closes and the success dialog opens.
                            JSONObject jsonObject = new JSONObject(((ArrayList) data).get(1).toString());
                            JSONObject json = jsonObject.optJSONObject("data");
                            JSONObject json1 = json.optJSONObject("order");
                            String status = json1.optString("status");
                            newUtils.show(status);
                            dismissDownloadDialog();
                            showPayDefeatDialog(2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String message) {
            newUtils.show(message);
            dismissLoadingDialog();
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * 用户支付对应弹框
     *
     * @param mess 1.是因为宴豆不足导致的支付失败弹框2.支付成功弹框
     */
    private void showPayDefeatDialog(int mess) {
        // A fresh dialog is built on each call; mess 1 sets the shortage image and title, mess 2
        // also changes the message text, and any other value shows the layout unchanged.
        BaseDialog mBaseDialog = new BaseDialog(getActivity(), R.layout.music_frag, 1.0F);
        mBaseDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setWindowAnimations(R.style.DialogBottomAnim);
        TextView downLoadMsgTv = (TextView) mBaseDialog.getView(R.id.download_msg_tv);//判断提示的消息
        ImageView music_mess_image = (ImageView) mBaseDialog.getView(R.id.music_mess_image);//支付失败与支付成功
        TextView music_mess_title = (TextView) mBaseDialog.getView(R.id.music_mess_title);//判断提示的消息
        if (mess == 1) {
            //宴豆不足导致的支付失败弹框
            music_mess_image.setImageResource(R.mipmap.icon_mess_sb);
            music_mess_title.setText("宴豆不足，下载失败");
        } else if (mess == 2) {
            //支付成功弹框
            downLoadMsgTv.setText("下载成功！");
            music_mess_image.setImageResource(R.mipmap.icon_mess_cg);
            music_mess_title.setText("请到我的-售后里面点击该商品查看下载链接地址");
        }
        mBaseDialog.showDialog();
    }
}
