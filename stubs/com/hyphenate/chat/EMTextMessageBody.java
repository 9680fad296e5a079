/* Stand-in for the Hyphenate helpdesk SDK's EMTextMessageBody (the vendor SDK is not served here):
 * the body of a Message.Type.TXT message, its text. */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
