/* Stand-in for the unserved Easemob help-desk SDK (com.hyphenate): only the members this app calls. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation with one service number; the official account is null when it has none. It
 * keeps its messages in memory, oldest first.
 */
public class Conversation {

    private final String conversationId;
    private final OfficialAccount officialAccount;
    private final List<Message> messages = new ArrayList<>();

    Conversation(String conversationId, OfficialAccount officialAccount) {
        this.conversationId = conversationId;
        this.officialAccount = officialAccount;
    }

    public String conversationId() {
        return conversationId;
    }

    public OfficialAccount officialAccount() {
        return officialAccount;
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    synchronized void add(Message message) {
        messages.add(message);
    }
}
