/* Stand-in for the unserved Easemob help-desk SDK (com.hyphenate): only the members this app calls. */
package com.hyphenate.chat;

/**
 * A text chat message to a service number. The sender is set when the chat manager sends it.
 */
public class Message {

    private final String to;
    private final String text;
    private String from;

    private Message(String text, String to) {
        this.text = text;
        this.to = to;
    }

    public static Message createTxtSendMessage(String content, String toChatUsername) {
        return new Message(content, toChatUsername);
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }
}
