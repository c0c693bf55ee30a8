/*
 * Shows the review status of an application. onCreate reads a status code and IM_number from the
 * launching intent, then sets the status image, the status text and the action button for that
 * code. The 20000 code makes the button open AcousticListActivity, and the 40000 code makes it
 * open AcousticSQActivity; codes 0 and 10000 hide it. The back, chat and message buttons behave as
 * in AcousticRoomActivity.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

/**
 * 声光电页面
 */
public class AcousticSHZActivity extends BaseActivity {


    @Bind(R.id.acoustic_title)
    TextView acousticTitle;
    @Bind(R.id.acoustic_jrsgd)
    TextView acousticJrsgd;
    @Bind(R.id.acoustic_shjg)
    LinearLayout acousticShjg;
    @Bind(R.id.mScrollView)
    TranslucentScrollView mScrollView;
    @Bind(R.id.acoustic_title_linear)
    LinearLayout acousticTitleLinear;
    @Bind(R.id.acoustic_image_status)
    ImageView acousticImageStatus;
    @Bind(R.id.acoustic_text_status)
    TextView acousticTextStatus;
    @Bind(R.id.acoustic_status_lift)
    ImageButton acousticStatusLift;
    @Bind(R.id.acoustic_status_rigth1)
    ImageButton acousticStatusRigth1;
    @Bind(R.id.acoustic_status_rigth2)
    ImageButton acousticStatusRigth2;
    /**
     * Filled from the intent in onCreate and used as the service number when opening chat.
     */
    String IM_number = "";

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acoustic_shz);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Status must be present in the intent; a value matching none of the four codes leaves
            // the image, text and button as the layout defines them.
            String status = intent.getStringExtra("status");
            IM_number = intent.getStringExtra("IM_number");
            if (status.equals("0")) {
                acousticImageStatus.setImageResource(R.mipmap.acoustic_image_shz);
                acousticTextStatus.setText("资料审核中，请耐心等待");
                // INVISIBLE hides the button but keeps its space in the layout.
                acousticJrsgd.setVisibility(View.INVISIBLE);
            } else if (status.equals("10000")) {
                acousticImageStatus.setImageResource(R.mipmap.acoustic_image_zxz);
                acousticJrsgd.setVisibility(View.INVISIBLE);
                acousticTextStatus.setText("资料已通过，装修中");
            } else if (status.equals("20000")) {
                acousticImageStatus.setImageResource(R.mipmap.acoustic_image_sqz);
                acousticJrsgd.setText("进入声光电");
                acousticTextStatus.setText("资料审核通过");
                // The button background changes per code: sgd_color for 20000, them_color for
                // 40000.
                acousticJrsgd.setBackgroundColor(getResources().getColor(R.color.sgd_color));
                acousticJrsgd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // gotoActivity is inherited from BaseActivity; this listener is set only
                        // for code 20000, and the one below only for 40000.
                        gotoActivity(AcousticListActivity.class);
                    }
                });
            } else if (status.equals("40000")) {
                acousticImageStatus.setImageResource(R.mipmap.acoustic_image_sb);
                acousticJrsgd.setText("重新提交资料");
                acousticTextStatus.setText("资料审核失败");
                acousticJrsgd.setBackgroundColor(getResources().getColor(R.color.them_color));
                acousticJrsgd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoActivity(AcousticSQActivity.class);
                    }
                });
            }
        }

        // The title bar is padded by the status bar height only above API 19, while acousticTitle
        // below is padded on every version.
        if (Build.VERSION.SDK_INT > 19) {
            acousticTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        acousticTitle.setPadding(0, getStatuesHeight(), 0, 0);
    }

    /**
     * Handles back, chat and messages the same way AcousticRoomActivity does, with chat type 2 and
     * message position 0.
     */
    @OnClick({R.id.acoustic_status_lift, R.id.acoustic_status_rigth1, R.id.acoustic_status_rigth2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acoustic_status_lift:
                finish();
                break;
            case R.id.acoustic_status_rigth1:
                Intent intent = new IntentBuilder(AcousticSHZActivity.this).setTargetClass(ChatActivity.class).setServiceIMNumber(IM_number).setTitleName("声光电客服").setShowUserNick(true).build();
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.acoustic_status_rigth2:
                Intent messageIntent = new Intent(this, MessageActivity.class);
                messageIntent.putExtra("position", "0");
                startActivity(messageIntent);
                break;
        }
    }
}
