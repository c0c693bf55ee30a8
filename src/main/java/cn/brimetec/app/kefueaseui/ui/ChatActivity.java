/*
 * Shows one customer-service conversation and lets the user send text into it. onCreate binds the
 * views, reads the service number and title from the intent, and shows or hides the product card
 * depending on the type extra. It then attaches an adapter over the messages list and calls
 * initData, which refills that list from the SDK's stored conversation. sendText creates a text
 * message and sends it through the chat manager. On success it clears the input and reloads the
 * whole list on the UI thread.
 */
package cn.brimetec.app.kefueaseui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.Config;
import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服会话页面，由 IntentBuilder 打开：标题取 Config.EXTRA_TITLE_NAME，会话对象是客服号
 * Config.EXTRA_SERVICE_IM_NUMBER。下方输入框发出的文字消息经客服 SDK 发给客服号，发出后显示在会话列表里。
 * extra "type"：各列表、设置、声光电页面传 "2"（直接会话）；商品页经 HxLoginActivity 传 "1"，
 * 并带 chatImage、title、price，会话上方显示这件商品的卡片。
 */
public class ChatActivity extends BaseActivity {

    LinearLayout chatGoodsLayout;
    ImageView chatGoodsImage;
    TextView chatGoodsTitle;
    TextView chatGoodsPrice;
    ListView chatMessageList;
    EditText chatInput;
    Button chatSend;

    private String imNumber;
    private final List<Message> messages = new ArrayList<>();
    private CommonAdapter<Message> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setTitle();
        chatGoodsLayout = (LinearLayout) findViewById(R.id.chat_goods_layout);
        chatGoodsImage = (ImageView) findViewById(R.id.chat_goods_image);
        chatGoodsTitle = (TextView) findViewById(R.id.chat_goods_title);
        chatGoodsPrice = (TextView) findViewById(R.id.chat_goods_price);
        chatMessageList = (ListView) findViewById(R.id.chat_message_list);
        chatInput = (EditText) findViewById(R.id.chat_input);
        chatSend = (Button) findViewById(R.id.chat_send);

        Intent intent = getIntent();
        // imNumber is the conversation id used both to load history and as the recipient of every
        // sent message; a missing extra leaves it null.
        imNumber = intent.getStringExtra(Config.EXTRA_SERVICE_IM_NUMBER);
        mTvForTitle.setText(intent.getStringExtra(Config.EXTRA_TITLE_NAME));
        // Only the exact string "1" shows the card; "2", null or any other value hides it.
        if ("1".equals(intent.getStringExtra("type"))) {
            chatGoodsLayout.setVisibility(View.VISIBLE);
            LoadImageUtil.load(this, intent.getStringExtra("chatImage"), chatGoodsImage);
            chatGoodsTitle.setText(intent.getStringExtra("title"));
            // The price text follows the ¥ sign as given, so "59.00" shows as ¥59.00.
            chatGoodsPrice.setText("¥" + intent.getStringExtra("price"));
        } else {
            chatGoodsLayout.setVisibility(View.GONE);
        }

        adapter = new CommonAdapter<Message>(this, messages, R.layout.item_chat_message) {
            @Override
            public void convert(ViewHolder mHolder, Message item, int position) {
                // Each row shows only the message text; no sender or time is displayed.
                mHolder.setText(R.id.chat_message_text, item.getText());
            }
        };
        chatMessageList.setAdapter(adapter);
        chatSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        // Runs after the adapter is created, because initData calls adapter.notifyDataSetChanged.
        initData();
    }

    @Override
    protected void initData() {
        // The messages of this conversation so far, oldest first.
        messages.clear();
        // With no stored conversation for imNumber, for example before any message has been
        // exchanged, the list stays empty.
        Conversation conversation = ChatClient.getInstance().chatManager().getConversation(imNumber);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    private void sendText() {
        // Trimmed, so input made only of spaces counts as empty and is not sent.
        String text = chatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            newUtils.show("请输入消息内容");
            return;
        }
        // The callbacks below post their work with runOnUiThread, so views and the messages list
        // are only touched on the UI thread.
        Message message = Message.createTxtSendMessage(text, imNumber);
        ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {
            @Override
            public void onSuccess() {
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The input is cleared only on success, so a failed send keeps the typed
                        // text; the reload picks up the sent message from the conversation.
                        chatInput.setText("");
                        initData();
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the SDK's error text after the prefix; the input stays as typed.
                        newUtils.show("发送失败：" + error);
                    }
                });
            }

            // Progress updates are ignored.
            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
