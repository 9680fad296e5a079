/* Stand-in for the Hyphenate helpdesk SDK's ChatManager (the vendor SDK is not served here and
 * needs its servers): the in-memory conversations of the logged-in user, one per id, and the
 * message listeners. Nothing is sent over the network, so no message is ever received. */
package com.hyphenate.chat;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    private final Hashtable<String, Conversation> conversations = new Hashtable<>();
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    ChatManager() {
    }

    /** The conversation with this id; it is created (empty) on first use and kept afterwards. */
    public synchronized Conversation getConversation(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** A snapshot of all conversations by id. */
    public synchronized Hashtable<String, Conversation> getAllConversations() {
        return new Hashtable<>(conversations);
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** Adds the message to the conversation named by its receiver and tells the listeners. */
    public void sendMessage(Message message) {
        getConversation(message.getTo()).addMessage(message);
        for (MessageListener listener : listeners) {
            listener.onMessageSent();
        }
    }

    synchronized void clear() {
        conversations.clear();
    }
}
