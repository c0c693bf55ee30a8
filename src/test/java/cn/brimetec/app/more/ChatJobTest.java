/*
 * Drives the customer-service chat end to end under Robolectric. One test reaches the chat from
 * the partner link's service button, checks the empty-send refusal and a real send, then finds the
 * conversation on the main screen's news tab and reopens it. The other opens the chat screen
 * directly, logs the chat client out, and checks that the send is refused with the client's error
 * text.
 */
package cn.brimetec.app.more;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.brimetec.app.MainActivity;
import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.AcousticActivity;
import cn.brimetec.app.activity.common.YBHSchemeUtils;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;

import static cn.brimetec.app.AppRun.until;
import static cn.brimetec.app.AppRun.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The customer-service chat through the Easemob stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    @Before
    public void setUp() {
        MoreRun.server();
    }

    @Test
    public void aMessageSentShowsInTheChatAndItsConversationInTheNewsTab() {
        AppRun.newUser();
        // The main screen is kept open for the whole test because its news tab is used at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The condition holds at once, so only what until does on its way through runs, after the
        // main screen is set up and before the link is followed.
        until(() -> true);
        // The partner programme's service button, reached by its link.
        YBHSchemeUtils.analyzeAction(main.get(), "brimetec://sgd");
        Activity acoustic = AppRun.next();
        assertTrue(acoustic instanceof AcousticActivity);
        // The service button's number comes with the screen's reply (its title too): wait for it.
        until(() -> "声光电合作伙伴计划".equals(AppRun.text(acoustic, R.id.acoustic_title)));
        acoustic.findViewById(R.id.acoustic_home_rigth1).performClick();
        Activity chat = AppRun.next();
        assertTrue(chat instanceof ChatActivity);
        assertTrue(visibleTexts(chat).contains("声光电客服"));

        EditText input = (EditText) chat.findViewById(R.id.chat_input);
        // This click is made with the box empty. The refusal toast is read right after it with no
        // wait, so the toast must be raised on the spot.
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        input.setText("今晚灯光几点能调试？");
        AppRun.click(chat, R.id.chat_send);
        assertTrue(visibleTexts(chat).contains("今晚灯光几点能调试？"));
        // The box is emptied once the message is sent.
        assertEquals("", input.getText().toString());
        // The conversation id is the same service number the second test gives the chat screen.
        // Exactly one stored message shows that the empty click stored nothing.
        List<Message> sent = ChatClient.getInstance().chatManager().getConversation("kefu_sgd").getAllMessages();
        assertEquals(1, sent.size());
        assertEquals("今晚灯光几点能调试？", sent.get(0).getText());

        // The news tab lists the conversation; opening it shows the message again.
        AppRun.click(main.get(), R.id.main_news_linear);
        ListView conversations = (ListView) main.get().findViewById(R.id.listview);
        // There is one row, the single conversation with that service number.
        assertEquals(1, conversations.getAdapter().getCount());
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        Activity again = AppRun.next();
        // This gives the reopened chat a pass before its texts are read.
        until(() -> true);
        assertTrue(visibleTexts(again).contains("今晚灯光几点能调试？"));
    }

    @Test
    public void sendingWithNoChatLoginIsRefused() {
        AppRun.newUser();
        // The screen is built straight from an intent, with the same service number and title the
        // partner button leads to, so no route to the chat is needed.
        Activity chat = Robolectric.buildActivity(ChatActivity.class,
                new IntentBuilder(RuntimeEnvironment.getApplication())
                        .setTargetClass(ChatActivity.class).setServiceIMNumber("kefu_sgd").setTitleName("声光电客服")
                        .build()).setup().get();
        // The logout comes after setup, so the screen is already open when the chat login goes.
        // Each callback is empty because only the send's outcome is checked.
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        ((EditText) chat.findViewById(R.id.chat_input)).setText("在吗");
        chat.findViewById(R.id.chat_send).performClick();
        // The failure toast puts the client's error text after its prefix. It is read right after
        // the click.
        assertEquals("发送失败：user not login", ShadowToast.getTextOfLatestToast());
    }
}
