/* Stand-in for the unserved Easemob help-desk SDK (com.hyphenate): only the members this app calls. */
package com.hyphenate.chat;

/**
 * A chat message.
 */
public class Message {

    Message() {
    }
}
