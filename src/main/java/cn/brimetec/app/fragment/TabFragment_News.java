/*
 * Drives the message home tab. It fills a grid of five message categories from two parallel
 * arrays, and it shows a list of chat conversations taken from ChatClient. Tapping a grid cell
 * opens MessageActivity, tapping a conversation opens ChatActivity, and the title's right button
 * opens NewsSetingActivity. The conversation list and its adapter are set up in init, and every
 * onResume rebuilds the list in place, so init must run before refresh. The annotated view fields
 * are filled by ButterKnife in onCreateView and cleared in onDestroyView.
 */
package cn.brimetec.app.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.activity.message.MessageActivity;
import cn.brimetec.app.activity.message.NewsSetingActivity;
import cn.brimetec.app.base.BaseFragment;
import cn.brimetec.app.bean.My_Bean;
import cn.brimetec.app.commadater.CommonAdapter;
import cn.brimetec.app.commadater.ViewHolder;
import cn.brimetec.app.kefueaseui.ui.ChatActivity;
import cn.brimetec.app.kefueaseui.ui.adapter.ConversationAdapter;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.easeui.chat.ChatBean;
import com.hyphenate.helpdesk.easeui.chat.ChatLiteHelper;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * 消息首页
 */
public class TabFragment_News extends BaseFragment {
    /**
     * This array pairs by index with news_name: entry i gives the icon for name i. The init loop
     * runs over news_img.length, so news_name must be at least as long.
     */
    private int[] news_img = {R.mipmap.icon_news_item1, R.mipmap.icon_news_item2, R.mipmap.icon_news_item3, R.mipmap.icon_news_item4,
            R.mipmap.icon_news_item5};
    private String[] news_name = {"消息记录", "物流", "通知", "优惠", "新闻"};
    List<My_Bean> mylist;
    CommonAdapter<My_Bean> commonAdapter;
    @Bind(R.id.listview)
    ListViewForScrollView mListView;
    private ConversationAdapter adapter;
    @Bind(R.id.news_title_text)
    TextView newstitletext;
    @Bind(R.id.news_title)
    LinearLayout newstitle;
    @Bind(R.id.news_grid)
    CustomGridView newsGrid;
    @Bind(R.id.news_right)
    ImageButton news_right;
    /**
     * The adapter keeps this same list instance. Because the field is final, loadConversationList
     * refills it with clear and add instead of replacing it, and notifyDataSetChanged then shows
     * the new contents.
     */
    private final List<Conversation> conversationList = new ArrayList<>();
    ChatLiteHelper chatLiteHelper;
    /**
     * This list starts empty and is replaced by the helper's list only when GetInfo returns
     * non-null.
     */
    List<ChatBean> listbean = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.frg_tabhost_news;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        init();
    }

    /**
     * 初始化数据
     */
    public void init() {
        // From API 20 upward, the title bar gets top padding equal to getStatuesHeight(), and its
        // sides and bottom padding are set to 0.
        if (Build.VERSION.SDK_INT > 19) {
            newstitle.setPadding(0, getStatuesHeight(), 0, 0);
        }
        mylist = new ArrayList<>();
        for (int i = 0; i < news_img.length; i++) {
            My_Bean bean = new My_Bean();
            bean.setImage(news_img[i]);
            bean.setName(news_name[i]);
            mylist.add(bean);
        }
        commonAdapter = new CommonAdapter<My_Bean>(getActivity(), mylist, R.layout.host_index_grid_item) {
            @Override
            public void convert(ViewHolder mHolder, My_Bean item, int position) {
                mHolder.setImageResource(R.id.grid_item_img, item.getImage());
                mHolder.setText(R.id.grid_item_text, item.getName());
            }
        };
        newsGrid.setAdapter(commonAdapter);
        newsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                // The position goes over as a string, so tapping "通知" (index 2) sends "2".
                // MessageActivity has to read it as a string extra.
                intent.putExtra("position", "" + position);
                startActivity(intent);
            }
        });
        chatLiteHelper = new ChatLiteHelper(getActivity());
        if (chatLiteHelper.GetInfo() != null) {
            listbean = chatLiteHelper.getArrayList();
        }
        // The adapter starts with an empty conversationList. The list is first filled by refresh,
        // which onResume calls.
        mListView.setAdapter(adapter = new ConversationAdapter(getContext(), conversationList, listbean));
        adapter.notifyDataSetChanged();
        /**
         * 已有会话点击事件
         */
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only conversations with a non-null officialAccount are added to the list, so
                // getName below has an account to read for any listed item.
                Conversation conversation = (Conversation) parent.getItemAtPosition(position);
                Intent intent = new IntentBuilder(getContext())
                        .setTargetClass(ChatActivity.class)
                        .setServiceIMNumber(conversation.conversationId())
                        .setTitleName(conversation.officialAccount().getName())
                        .setShowUserNick(true)
                        .build();
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        news_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(NewsSetingActivity.class);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * The adapter is created in init, so calling this earlier would dereference a null adapter.
     */
    public void refresh() {
        loadConversationList();
        adapter.notifyDataSetChanged();
    }

    /**
     * Each id from the table's keys is looked up again through getConversation. Conversations with
     * no officialAccount are dropped, so with three conversations where one has no account, the
     * list ends with two. The clear and refill happen while holding the list's own lock.
     */
    private void loadConversationList() {
        Hashtable<String, Conversation> allConversations = ChatClient.getInstance().chatManager().getAllConversations();
        synchronized (conversationList) {
            conversationList.clear();
            Iterator iter = allConversations.keySet().iterator();
            while (iter.hasNext()) {
                String conversationId = (String) iter.next();
                Conversation item = ChatClient.getInstance().chatManager().getConversation(conversationId);
                if (item.officialAccount() != null) {
                    conversationList.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view that super returns, so the @Bind fields point into this
        // fragment's layout.
        ButterKnife.bind(this, v);
        return v;
    }

    // 消除绑定
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
