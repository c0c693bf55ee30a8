/* Stand-in for the unserved Easemob help-desk SDK (com.hyphenate): only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat client. The help-desk chat service is not rebuilt: accounts registered in this run are
 * kept in memory, login checks the password against them, logout signs out. The callback is told
 * on the calling thread. Error codes: 202 wrong password, 203 account already registered,
 * 204 no such account.
 */
public class ChatClient {

    private static final int USER_AUTHENTICATION_FAILED = 202;
    private static final int USER_ALREADY_EXIST = 203;
    private static final int USER_NOT_FOUND = 204;

    private static ChatClient instance;

    private final ChatManager chatManager = new ChatManager(this);
    private final Map<String, String> accounts = new HashMap<>();
    private String currentUser;

    private ChatClient() {
    }

    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    /** The logged-in account, or null. */
    String currentUser() {
        synchronized (accounts) {
            return currentUser;
        }
    }

    public void register(String username, String password, Callback callback) {
        synchronized (accounts) {
            if (accounts.containsKey(username)) {
                callback.onError(USER_ALREADY_EXIST, "user already exist");
                return;
            }
            accounts.put(username, password);
        }
        callback.onSuccess();
    }

    public void login(String username, String password, Callback callback) {
        synchronized (accounts) {
            if (!accounts.containsKey(username)) {
                callback.onError(USER_NOT_FOUND, "user not found");
                return;
            }
            if (!accounts.get(username).equals(password)) {
                callback.onError(USER_AUTHENTICATION_FAILED, "invalid password");
                return;
            }
            currentUser = username;
        }
        callback.onSuccess();
    }

    /** unbindToken would also stop push to this device; there is no push here. */
    public void logout(boolean unbindToken, Callback callback) {
        synchronized (accounts) {
            currentUser = null;
        }
        callback.onSuccess();
    }
}
