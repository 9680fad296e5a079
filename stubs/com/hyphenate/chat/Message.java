/* Stand-in for the Hyphenate helpdesk SDK's Message (the vendor SDK is not served here and needs
 * its servers): one chat message kept in memory, with its type, body, sender, receiver, time,
 * read flag and string attributes (the helpdesk extension data that MessageHelper reads). */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class Message {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    private final Type type;
    private final EMMessageBody body;
    private final String from;
    private final String to;
    private final long msgTime;
    private boolean unread;
    private final Map<String, String> attributes = new HashMap<>();

    private Message(Type type, EMMessageBody body, String from, String to, boolean unread) {
        this.type = type;
        this.body = body;
        this.from = from;
        this.to = to;
        this.unread = unread;
        this.msgTime = System.currentTimeMillis();
    }

    /**
     * A text message sent by the logged-in user to the conversation {@code to} (the service IM
     * number). The sender is the user logged in now (null when nobody is).
     */
    public static Message createTxtSendMessage(String content, String to) {
        return new Message(Type.TXT, new EMTextMessageBody(content), ChatClient.getInstance().currentUserName(), to, false);
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody body() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", type:" + type + ", body:" + body + "}";
    }
}
