/* Stand-in for the Hyphenate helpdesk SDK's official account (the vendor SDK is not served here):
 * the service channel a conversation is held with; Conversation.officialAccount() returns it once
 * the conversation has messages. */
package com.hyphenate.chat;

public class OfficialAccount {

    private final String id;

    OfficialAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
