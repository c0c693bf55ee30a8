/* Stand-in for the unserved Easemob help-desk SDK (com.hyphenate): only the members this app calls. */
package com.hyphenate.chat;

/**
 * A conversation with one service number; the official account is null when it has none.
 */
public class Conversation {

    private final String conversationId;
    private final OfficialAccount officialAccount;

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
}
