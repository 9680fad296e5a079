/* Stand-in for the Hyphenate helpdesk UI kit's IntentBuilder (the vendor SDK is not served here):
 * builds the Intent that opens the chat screen (the target class) for a service IM number, with
 * the title and the show-nick flag as extras (keys below). */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

public class IntentBuilder {

    public static final String EXTRA_SERVICE_IM_NUMBER = "im_number";
    public static final String EXTRA_TITLE_NAME = "title_name";
    public static final String EXTRA_SHOW_USER_NICK = "show_user_nick";

    private final Context context;
    private Class<?> targetClass;
    private String serviceIMNumber;
    private String titleName;
    private boolean showUserNick;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public Intent build() {
        if (targetClass == null) {
            throw new IllegalStateException("target class is not set");
        }
        if (serviceIMNumber == null || serviceIMNumber.isEmpty()) {
            throw new IllegalStateException("service IM number is not set");
        }
        Intent intent = new Intent(context, targetClass);
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        intent.putExtra(EXTRA_TITLE_NAME, titleName);
        intent.putExtra(EXTRA_SHOW_USER_NICK, showUserNick);
        return intent;
    }
}
