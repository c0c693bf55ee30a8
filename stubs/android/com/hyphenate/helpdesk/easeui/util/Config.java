/* Stand-in for the unserved Easemob help-desk SDK (com.hyphenate): only the members this app calls. */
package com.hyphenate.helpdesk.easeui.util;

/**
 * Names of the extras IntentBuilder puts into a chat Intent, for the chat screen to read.
 */
public final class Config {

    /** String: the service number to chat with. */
    public static final String EXTRA_SERVICE_IM_NUMBER = "serviceIMNumber";
    /** String: the chat screen's title. */
    public static final String EXTRA_TITLE_NAME = "titleName";
    /** boolean: whether the chat shows the user's nickname. */
    public static final String EXTRA_SHOW_NICK = "showUserNick";

    private Config() {
    }
}
