/*
 * Shows a partner header, a list of devices and a scrolling notice ticker, all filled from one
 * request. initData calls initcall, which posts a request tagged with flag 1107. The callback
 * parses data.partner into the header and data.device into beans, the list shared with the
 * adapter. It also reads IM_number from data.intro and passes data.notice to the ticker. A list
 * tap or the chat button uses IM_number, so before the reply arrives they pass an empty string.
 * Scrolling toggles the title bar colour against the header's measured height.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivityRefresh;
import cn.brimetec.app.bean.AcousticListBean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.utils.DateUtil;
import cn.brimetec.app.widget.CircleImageView;
import cn.brimetec.app.widget.JSONHelper;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.MarView.MarqueeView;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 声光电用户列表
 */
public class AcousticListActivity extends BaseActivityRefresh {

    @Bind(R.id.acoustic_user_image)
    CircleImageView acousticUserImage;
    @Bind(R.id.acoustic_user)
    LinearLayout acousticUser;
    @Bind(R.id.acoustic_shjg)
    LinearLayout acousticShjg;
    @Bind(R.id.mScrollView)
    TranslucentScrollView mScrollView;
    @Bind(R.id.acoustic_title_linear)
    LinearLayout acousticTitleLinear;
    @Bind(R.id.acoustic_user_nickname)
    TextView acousticUserNickname;
    @Bind(R.id.acoustic_user_name)
    TextView acousticUserName;
    @Bind(R.id.acoustic_user_text)
    MarqueeView acousticUserText;
    @Bind(R.id.acoustic_user_list)
    ListViewForScrollView acousticUserList;
    @Bind(R.id.acoustic_user_lift)
    ImageButton acousticUserLift;
    @Bind(R.id.acoustic_user_rigth1)
    ImageButton acousticUserRigth1;
    @Bind(R.id.acoustic_user_rigth2)
    ImageButton acousticUserRigth2;
    @Bind(R.id.acoustic_user_ljcz)
    TextView acousticUserLjcz;


    /**
     * This is the adapter's backing list. The callback clears and refills it in place and then
     * notifies the adapter, so it must not be reassigned after initView.
     */
    List<AcousticListBean> beans;
    CommonAdapter<AcousticListBean> adapter;

    /**
     * Stays empty until a 1107 reply reaches data.intro. If a later parse fails before that point,
     * the value from the previous reply is kept.
     */
    String IM_number = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acoustic_list;
    }

    @Override
    protected void initView() {
        // Only API 20 and up pad the title bar by getStatuesHeight(). The header on the next line
        // is padded on every version.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            acousticTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        acousticUser.setPadding(0, getStatuesHeight(), 0, 0);

        // Title bar turns opaque once scrolled past the user header and transparent again on the
        // way back. With a 300 px header: t=320 sets sgd_color; t=290 sets transparent whatever
        // oldt was.
        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // The header is measured with UNSPECIFIED specs on every scroll event, so its
                // natural height is recomputed each time instead of cached.
                acousticUser.measure(w, h);
                int height = acousticUser.getMeasuredHeight();
                if (t > height) {
                    acousticTitleLinear.setBackgroundColor(getResources().getColor(R.color.sgd_color));
                } else {
                    acousticTitleLinear.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });

        beans = new ArrayList<>();
        // Each row binds the bean's thumb into acoustic_list_image and its name into
        // acoustic_list_title.
        adapter = new CommonAdapter<AcousticListBean>(AcousticListActivity.this, beans, R.layout.acoustic_list_item) {
            @Override
            public void convert(ViewHolder mHolder, AcousticListBean item, int position) {
                mHolder.loadImage(AcousticListActivity.this, item.getThumb(), R.id.acoustic_list_image);
                mHolder.setText(R.id.acoustic_list_title, item.getName());
            }
        };
        acousticUserList.setAdapter(adapter);
        acousticUserList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AcousticListActivity.this, AcousticRoomActivity.class);
                // position indexes beans directly, which stays valid because the adapter renders
                // that same list in that same order.
                intent.putExtra("id", beans.get(position).getId());
                intent.putExtra("IM_number", IM_number);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a room activity is already in the task, the
                // activities above it are closed rather than stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void initData() {

        initcall();

    }


    public void initcall() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put(constManage.APPI, constManage.APPID);
        map.put(constManage.APPR, constManage.SGD_INIT);
        map.put("userId", AppContext.getInstance().getUserId_2());
        map.put("comefrom", "wxapp");
        map.put("timestamp", DateUtil.getStringDate());
        // Flag 1107 routes the reply to the matching case in callback.onSuccess. Any other flag
        // falls through the switch with no effect.
        RequestManager.post(true, (short) 1107, constManage.TOTAL, map, callback);
    }

    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case (short) 1107:
                    // A null reply leaves the header and list as they were. This branch is the one
                    // outcome that does not call successAfter(1).
                    if (null == data) {
                    } else {
                        try {
                            // beans is cleared first, so a refresh replaces the rows rather than
                            // appending. If parsing then fails, the catch block notifies the
                            // adapter with the emptied or partly filled list.
                            beans.clear();
                            Log.e("----声光电用户----", data.toString());

                            // The reply is expected as a list whose element at index 1 is the JSON
                            // text. Only JSONException is handled below.
                            ArrayList array = (ArrayList) data;
                            JSONObject jsonObject = new JSONObject(array.get(1).toString());
                            JSONObject jsondata = jsonObject.getJSONObject("data");

                            // getJSONObject throws if "partner" is missing, which jumps to the
                            // catch block. The opt* calls return an empty string for missing keys,
                            // so a partner without a nickname shows blank text.
                            JSONObject jsonpartner = jsondata.getJSONObject("partner");
                            jsonpartner.optString("pid");
                            String avatar = jsonpartner.optString("avatar");
                            String nickname = jsonpartner.optString("nickname");
                            String name = jsonpartner.optString("name");
                            LoadImageUtil.load(AcousticListActivity.this, avatar, acousticUserImage);
                            acousticUserNickname.setText(nickname);
                            acousticUserName.setText(name);

                            JSONArray device = jsondata.getJSONArray("device");
                            for (int i = 0; i < device.length(); i++) {
                                AcousticListBean bean = JSONHelper.parseObject(device.getJSONObject(i), AcousticListBean.class);
                                beans.add(bean);
                            }
                            adapter.notifyDataSetChanged();

                            // "intro" is required. Because the adapter was already notified above,
                            // a reply without "intro" still shows its devices, then lands in the
                            // catch block with IM_number unchanged.
                            JSONObject intro = jsondata.getJSONObject("intro");
                            IM_number = intro.optString("IM_number");

                            // "notice" is optional. When it is absent, optJSONArray returns null
                            // and the ticker receives an empty list.
                            JSONArray notice = jsondata.optJSONArray("notice");
                            List<String> list = new ArrayList<String>();
                            if (notice != null) {
                                for (int i = 0; i < notice.length(); i++) {
                                    list.add(notice.get(i).toString());
                                }
                            }
                            acousticUserText.startWithList(list);
                            // This second call starts the same list again, with the bottom-in and
                            // top-out animations.
                            acousticUserText.startWithList(list,
                                    R.anim.anim_bottom_in, R.anim.anim_top_out);

                            // The parse-failure, onFailure and onNoData paths end with the same
                            // successAfter(1) call.
                            successAfter(1);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                            successAfter(1);
                            newUtils.show("数据解析失败");
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(short flag, String msg) {
            dismissLoadingDialog();
            successAfter(1);
            newUtils.show(msg);
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
            successAfter(1);
        }
    };


    @OnClick({R.id.acoustic_user_lift, R.id.acoustic_user_rigth1, R.id.acoustic_user_rigth2, R.id.acoustic_user_ljcz})
    public void onViewClicked(View view) {
        // Handles the ids by branch: back closes the activity, rigth1 opens chat and rigth2 opens
        // messages.
        switch (view.getId()) {
            case R.id.acoustic_user_lift:
                finish();
                break;
            case R.id.acoustic_user_rigth1:
                // Builds a ChatActivity intent for the service number from the latest reply. The
                // "type" extra is added after build, so it travels alongside the builder's own
                // extras.
                Intent intent = new IntentBuilder(this).setTargetClass(ChatActivity.class).setServiceIMNumber(IM_number).setTitleName("声光电客服")
                        .setShowUserNick(true).build();
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.acoustic_user_rigth2:
                Intent message = new Intent(this, MessageActivity.class);
                // The position is sent as the String "0", not an int, so the receiver must read it
                // as a string.
                message.putExtra("position","0");
                startActivity(message);
                break;
        }
    }
}
