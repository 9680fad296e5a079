/* Stand-in for the Hyphenate helpdesk SDK's MessageHelper (the vendor SDK is not served here):
 * tells which helpdesk extension a message carries. The stand-in reads the message's "msgtype"
 * attribute, which holds the name of an ExtMsgType; a message without one is a general message. */
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

public class MessageHelper {

    public static final String ATTR_MSG_TYPE = "msgtype";

    public enum ExtMsgType {
        GeneralMsg,
        EvaluationMsg,
        OrderMsg,
        TrackMsg,
        FormMsg,
        ArticlesMsg,
        RobotMenuMsg,
        ToCustomServiceMsg,
        CustomEmojiMsg
    }

    public static ExtMsgType getMessageExtType(Message message) {
        if (message == null) {
            return ExtMsgType.GeneralMsg;
        }
        String name = message.getStringAttribute(ATTR_MSG_TYPE, null);
        if (name != null) {
            for (ExtMsgType type : ExtMsgType.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }
        return ExtMsgType.GeneralMsg;
    }
}
