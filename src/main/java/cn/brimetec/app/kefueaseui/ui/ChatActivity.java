package cn.brimetec.app.kefueaseui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;

import com.hyphenate.helpdesk.easeui.util.Config;
import com.yang.base.utils.LoadImageUtil;

/**
 * 客服会话页面，由 IntentBuilder 打开，标题取 Config.EXTRA_TITLE_NAME。客服消息服务在此构建里是
 * 不收发消息的替身（只有账号、会话表和监听），所以页面只显示标题和商品卡片，不读客服号。
 * extra "type"：各列表、设置、声光电页面传 "2"（直接会话）；商品页经 HxLoginActivity 传 "1"，
 * 并带 chatImage、title、price，会话上方显示这件商品的卡片。
 */
public class ChatActivity extends BaseActivity {

    LinearLayout chatGoodsLayout;
    ImageView chatGoodsImage;
    TextView chatGoodsTitle;
    TextView chatGoodsPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setTitle();
        chatGoodsLayout = (LinearLayout) findViewById(R.id.chat_goods_layout);
        chatGoodsImage = (ImageView) findViewById(R.id.chat_goods_image);
        chatGoodsTitle = (TextView) findViewById(R.id.chat_goods_title);
        chatGoodsPrice = (TextView) findViewById(R.id.chat_goods_price);

        Intent intent = getIntent();
        mTvForTitle.setText(intent.getStringExtra(Config.EXTRA_TITLE_NAME));
        if ("1".equals(intent.getStringExtra("type"))) {
            chatGoodsLayout.setVisibility(View.VISIBLE);
            LoadImageUtil.load(this, intent.getStringExtra("chatImage"), chatGoodsImage);
            chatGoodsTitle.setText(intent.getStringExtra("title"));
            chatGoodsPrice.setText("¥" + intent.getStringExtra("price"));
        } else {
            chatGoodsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }
}
