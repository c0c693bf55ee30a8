/* Stand-in for the unserved Easemob help-desk SDK (com.hyphenate): only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Holds each account's conversations of this run in memory, keyed by conversation id, and the
 * listeners that want to hear about messages; the conversations shown are the logged-in account's.
 * No chat server is behind this stand-in: a message sent by the logged-in user is kept in the
 * conversation with its service number (made on the first message, its official account named by
 * that number) and the listeners are told it was sent; nothing ever comes back.
 */
public class ChatManager {

    /** Told about incoming messages, command messages, status changes and sent messages. */
    public interface MessageListener {
        void onMessage(List<Message> msgs);

        void onCmdMessage(List<Message> msgs);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    private static final int USER_NOT_LOGIN = 201;

    private final Map<String, Hashtable<String, Conversation>> byUser = new HashMap<>();
    private final List<MessageListener> listeners = new ArrayList<>();
    private final ChatClient client;

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public synchronized void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** The logged-in account's conversations (none when no one is logged in). */
    public Hashtable<String, Conversation> getAllConversations() {
        return conversationsOf(client.currentUser());
    }

    public Conversation getConversation(String id) {
        return getAllConversations().get(id);
    }

    private Hashtable<String, Conversation> conversationsOf(String user) {
        synchronized (byUser) {
            if (user == null) {
                return new Hashtable<>();
            }
            Hashtable<String, Conversation> conversations = byUser.get(user);
            if (conversations == null) {
                conversations = new Hashtable<>();
                byUser.put(user, conversations);
            }
            return conversations;
        }
    }

    /** Error 201: no user is logged in. The callback is told on the calling thread. */
    public void sendMessage(Message message, Callback callback) {
        String user = client.currentUser();
        if (user == null) {
            callback.onError(USER_NOT_LOGIN, "user not login");
            return;
        }
        message.setFrom(user);
        Hashtable<String, Conversation> conversations = conversationsOf(user);
        Conversation conversation;
        synchronized (conversations) {
            conversation = conversations.get(message.getTo());
            if (conversation == null) {
                conversation = new Conversation(message.getTo(), new OfficialAccount(message.getTo()));
                conversations.put(message.getTo(), conversation);
            }
        }
        conversation.add(message);
        callback.onSuccess();
        List<MessageListener> told;
        synchronized (this) {
            told = new ArrayList<>(listeners);
        }
        for (MessageListener listener : told) {
            listener.onMessageSent();
        }
    }
}
