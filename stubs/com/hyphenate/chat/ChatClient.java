/* Stand-in for the Hyphenate helpdesk SDK's ChatClient (the vendor SDK is not served here, ships
 * native code and needs Easemob's servers): an in-memory client. register() keeps the user name and
 * its password in a local account store, login() succeeds for a registered user name with that
 * password, logout() forgets the session and its conversations. Callbacks run on the caller's
 * thread before the call returns. */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {

    /** Error codes passed to Callback.onError. */
    public static final int ERROR_INVALID_USER_NAME = 101;
    public static final int ERROR_INVALID_PASSWORD = 102;
    public static final int ERROR_AUTHENTICATION_FAILED = 202;
    public static final int ERROR_USER_ALREADY_EXIST = 203;
    public static final int ERROR_USER_NOT_FOUND = 204;

    private static final ChatClient INSTANCE = new ChatClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public void register(String userName, String password, Callback callback) {
        String error = null;
        int code = 0;
        synchronized (this) {
            if (userName == null || userName.trim().isEmpty()) {
                code = ERROR_INVALID_USER_NAME;
                error = "invalid user name";
            } else if (password == null || password.isEmpty()) {
                code = ERROR_INVALID_PASSWORD;
                error = "invalid password";
            } else if (accounts.containsKey(userName)) {
                code = ERROR_USER_ALREADY_EXIST;
                error = "user already exist";
            } else {
                accounts.put(userName, password);
            }
        }
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onError(code, error);
        }
    }

    public void login(String userName, String password, Callback callback) {
        boolean known;
        boolean allowed;
        synchronized (this) {
            known = userName != null && accounts.containsKey(userName);
            allowed = known && accounts.get(userName).equals(password);
            if (allowed) {
                if (!userName.equals(currentUser)) {
                    chatManager.clear();
                }
                currentUser = userName;
            }
        }
        if (callback == null) {
            return;
        }
        if (allowed) {
            callback.onSuccess();
        } else if (known) {
            callback.onError(ERROR_AUTHENTICATION_FAILED, "wrong password for: " + userName);
        } else {
            callback.onError(ERROR_USER_NOT_FOUND, "user not found: " + userName);
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        synchronized (this) {
            currentUser = null;
            chatManager.clear();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The user name logged in now, or null. */
    public synchronized String currentUserName() {
        return currentUser;
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
