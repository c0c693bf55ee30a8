package cn.brimetec.app.kefueaseui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brimetec.app.R;

import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.easeui.chat.ChatBean;

import java.util.List;

/**
 * 消息页的客服会话列表：每行一个会话，显示它的客服号名称。
 * 列表由调用方原地刷新后 notifyDataSetChanged；getItem 返回 Conversation，点击时据此打开会话。
 */
public class ConversationAdapter extends BaseAdapter {

    private Context context;
    private List<Conversation> list;

    /**
     * @param listbean the local chat cache the news tab read from ChatLiteHelper; the rows show only
     *                 the conversations, so it is not read here
     */
    public ConversationAdapter(Context context, List<Conversation> list, List<ChatBean> listbean) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.conversation_name);
        Conversation conversation = list.get(position);
        // The news tab only lists conversations that have an official account.
        name.setText(conversation.officialAccount().getName());
        return convertView;
    }
}
