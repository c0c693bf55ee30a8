/*
 * Shows one room's details. onCreate binds the views, and every onResume calls initcall, which
 * posts a request with flag 1107 carrying the room id from the launching intent. The shared
 * callback fills the remaining-time labels, title, name and background from the response, stores
 * prices and readme in fields, and opens a notice dialog when the response has one. The click
 * handler and the notice dialog's buy button read those fields at tap time and pass them, with id
 * and IM_number, to AcousticShoppActivity.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.api.CallBack;
import cn.brimetec.app.api.ConstManage;
import cn.brimetec.app.api.RequestManager;
import cn.brimetec.app.application.AppContext;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.utils.DateUtil;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.yang.base.utils.LoadImageUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 声光电房间详情
 */
public class AcousticRoomActivity extends BaseActivity {


    @Bind(R.id.acoustic_room_bg)
    ImageView acousticRoomBg;
    @Bind(R.id.acoustic_room_name)
    TextView acousticRoomName;
    @Bind(R.id.acoustic_room_dgtime)
    TextView acousticRoomDgtime;
    @Bind(R.id.acoustic_room_yxtime)
    TextView acousticRoomYxtime;
    @Bind(R.id.acoustic_room_ledtime)
    TextView acousticRoomLedtime;
    @Bind(R.id.acoustic_room_linear)
    LinearLayout acoustic_room_linear;
    @Bind(R.id.acoustic_room_title)
    TextView acoustic_room_title;
    /**
     * Filled by the 1107 response and forwarded as extras; the empty defaults are what gets sent
     * if the user taps before the response arrives.
     */
    String readme = "";
    String min = "";
    String hour = "";
    String soundprice = "";
    String lightprice = "";
    String ledprice = "";
    /**
     * id and IM_number are overwritten from the launching intent in initcall and become null there
     * if that extra is absent.
     */
    String id = "";
    String name = "";
    String thumb = "";
    String IM_number = "";

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acoustic_room);
        ButterKnife.bind(this);

        // Pushes the layout content down by the status bar height reported by getStatuesHeight.
        acoustic_room_linear.setPadding(0, getStatuesHeight(), 0, 0);

    }

    /**
     * Runs on every resume, so returning from chat or purchase re-sends the request and refreshes
     * the labels; the loading dialog shown here is dismissed in all three callback methods.
     */
    public void initcall() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            IM_number = intent.getStringExtra("IM_number");
            showLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put(constManage.APPI, constManage.APPID);
            map.put(constManage.APPR, constManage.SGD_GETDEVICE);
            map.put("userId", AppContext.getInstance().getUserId_2());
            map.put("comefrom", "wxapp");
            map.put("timestamp", DateUtil.getStringDate());
            map.put("id", id);
            // The short 1107 is handed back to the callback as its flag, and onSuccess acts only
            // on that value.
            RequestManager.post(true, (short) 1107, ConstManage.TOTAL, map, callback);
        }
    }

    /**
     * One callback instance serves every request from this activity, and each of its methods first
     * dismisses the loading dialog.
     */
    CallBack callback = new CallBack() {
        @Override
        public void onSuccess(short flag, Object data) {
            dismissLoadingDialog();
            switch (flag) {
                case 1107:

                    if (data != null) {
                        try {

                            // Expects data to be a list whose element at index 1 holds the
                            // response JSON text; its data object carries every value read below.
                            ArrayList list = (ArrayList) data;
                            JSONObject jsondata = new JSONObject(list.get(1).toString()).optJSONObject("data");
                            name = jsondata.optString("name");
                            thumb = jsondata.optString("thumb");
                            String soundtimestr = jsondata.optString("soundtimestr");
                            String lighttimestr = jsondata.optString("lighttimestr");
                            String ledtimestr = jsondata.optString("ledtimestr");
                            readme = jsondata.optString("readme");

                            // Note the pairing: the dgtime label shows lighttimestr and the yxtime
                            // label shows soundtimestr, each prefixed with the word for remaining.
                            acousticRoomDgtime.setText("剩余" + lighttimestr);
                            acousticRoomYxtime.setText("剩余" + soundtimestr);
                            acousticRoomLedtime.setText("剩余" + ledtimestr);
                            acoustic_room_title.setText(name);
                            acousticRoomName.setText(name);
                            LoadImageUtil.load(AcousticRoomActivity.this, thumb, acousticRoomBg);
                            String notice = jsondata.optString("notice");
                            // Opens the merchant notice dialog only for a non-empty notice;
                            // because this runs on every resume, the dialog reappears each time
                            // the screen comes back.
                            if (!TextUtils.isEmpty(notice)) {
                                dialog(notice);
                            }
                            // Prices are stored after the notice dialog opens, which still works
                            // because its buy button reads these fields when tapped, not when the
                            // dialog is built.
                            min = jsondata.optString("min");
                            hour = jsondata.optString("hour");
                            soundprice = jsondata.optString("soundprice");
                            lightprice = jsondata.optString("lightprice");
                            ledprice = jsondata.optString("ledprice");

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
        }

        @Override
        public void onNoData(short flag) {
            dismissLoadingDialog();
        }
    };

    /**
     * One handler for the five bound views, chosen by view id: readme dialog, back, customer chat,
     * message list, and purchase screen.
     */
    @OnClick({R.id.acoustic_room_sysm, R.id.acoustic_room_lift, R.id.acoustic_room_rigth1, R.id.acoustic_room_rigth2, R.id.acoustic_room_ljcz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acoustic_room_sysm:
                initdialog(readme);
                break;
            case R.id.acoustic_room_lift:
                finish();
                break;
            case R.id.acoustic_room_rigth1:
                // Opens chat with the service number taken from the intent, titled as customer
                // service, with type 2 as an extra.
                Intent intent = new IntentBuilder(AcousticRoomActivity.this).setTargetClass(ChatActivity.class).setServiceIMNumber(IM_number).setTitleName("声光电客服").setShowUserNick(true).build();
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.acoustic_room_rigth2:
                Intent messageIntent = new Intent(this, MessageActivity.class);
                messageIntent.putExtra("position", "0");
                startActivity(messageIntent);
                break;
            case R.id.acoustic_room_ljcz:
                Intent mintent = new Intent(this, AcousticShoppActivity.class);
                // With CLEAR_TOP, an AcousticShoppActivity already in the task is brought forward
                // with the activities above it closed, instead of a second copy being stacked.
                mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // These are the same ten extras the notice dialog's buy button sends, so a change
                // to one should be made to the other.
                mintent.putExtra("min", min);
                mintent.putExtra("hour", hour);
                mintent.putExtra("soundprice", soundprice);
                mintent.putExtra("lightprice", lightprice);
                mintent.putExtra("ledprice", ledprice);
                mintent.putExtra("id", id);
                mintent.putExtra("readme", readme);
                mintent.putExtra("name", name);
                mintent.putExtra("thumb", thumb);
                mintent.putExtra("IM_number", IM_number);
                startActivity(mintent);
                break;
        }
    }

    /**
     * 声光电房间小须知内容
     */
    public void initdialog(String comm) {
        // Shows comm, the readme, rendered as HTML; the dialog closes on back or its close image
        // but not on a touch outside.
        BaseDialog mBaseDialog = new BaseDialog(this, R.layout.acousticroom_dialog, 1.0f);
        mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(false).setWindowAnimations(R.style.DialogBottomAnim);
        ImageView acoustic_dialog_image = mBaseDialog.getView(R.id.acoustic_dialog_image);
        TextView romm_dialog_text = mBaseDialog.getView(R.id.romm_dialog_text);
        romm_dialog_text.setText(Html.fromHtml(comm));
        acoustic_dialog_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        mBaseDialog.showDialog();
    }

    /**
     * 声光电房间商户须知
     */
    public void dialog(String comm) {
        // Shows comm, the notice, as plain text; unlike the readme dialog this one also closes on
        // a touch outside.
        final BaseDialog mBaseDialog = new BaseDialog(this, R.layout.room_dialog, 1.0f);
        mBaseDialog.setCancelable(true).setCanceledOnTouchOutside(true).setWindowAnimations(R.style.DialogBottomAnim);

        TextView room_text_status = mBaseDialog.getView(R.id.room_text_status);
        room_text_status.setText(comm);
        ImageView room_dialog_image = mBaseDialog.getView(R.id.room_dialog_image);
        room_dialog_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        TextView room_ljgm = mBaseDialog.getView(R.id.room_ljgm);
        // The buy button sends the same extras as the ljcz click and dismisses the dialog after
        // starting the purchase screen.
        room_ljgm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AcousticRoomActivity.this, AcousticShoppActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("min", min);
                intent.putExtra("hour", hour);
                intent.putExtra("soundprice", soundprice);
                intent.putExtra("lightprice", lightprice);
                intent.putExtra("ledprice", ledprice);
                intent.putExtra("id", id);
                intent.putExtra("readme", readme);
                intent.putExtra("name", name);
                intent.putExtra("thumb", thumb);
                intent.putExtra("IM_number", IM_number);
                startActivity(intent);
                mBaseDialog.dismiss();
            }
        });
        mBaseDialog.showDialog();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the data whenever the screen returns to
        // the foreground.
        initcall();
    }
}
