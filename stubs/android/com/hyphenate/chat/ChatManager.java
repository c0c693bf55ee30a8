/* Stand-in for the unserved Easemob help-desk SDK (com.hyphenate): only the members this app calls. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds the conversations of this run in memory, keyed by conversation id, and the listeners that
 * want to hear about messages. No chat server sends anything to this stand-in, so it starts and
 * stays with no conversations.
 */
public class ChatManager {

    /** Told about incoming messages, command messages, status changes and sent messages. */
    public interface MessageListener {
        void onMessage(List<Message> msgs);

        void onCmdMessage(List<Message> msgs);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    private final Hashtable<String, Conversation> conversations = new Hashtable<>();
    private final List<MessageListener> listeners = new ArrayList<>();

    ChatManager() {
    }

    public synchronized void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public Hashtable<String, Conversation> getAllConversations() {
        return conversations;
    }

    public Conversation getConversation(String id) {
        return conversations.get(id);
    }
}
