/* Stand-in for the Hyphenate helpdesk SDK's message body base type (the vendor SDK is not served
 * here): what Message.body() returns; the concrete kind is given by Message.getType(). */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
