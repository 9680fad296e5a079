/* Stand-in for the Hyphenate helpdesk SDK's Conversation (the vendor SDK is not served here and
 * needs its servers): the messages exchanged with one service IM number, kept in memory in the
 * order they were added. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final String conversationId;
    private final List<Message> messages = new ArrayList<>();
    private OfficialAccount officialAccount;

    Conversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    /** The newest message, or null when the conversation is empty. */
    public synchronized Message getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int unreadMessagesCount() {
        int count = 0;
        for (Message message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (Message message : messages) {
            message.setUnread(false);
        }
    }

    /** The service channel of this conversation; null until a message has been exchanged. */
    public synchronized OfficialAccount officialAccount() {
        return officialAccount;
    }

    synchronized void addMessage(Message message) {
        messages.add(message);
        if (officialAccount == null) {
            officialAccount = new OfficialAccount(conversationId);
        }
    }
}
