/* Stand-in for JPush's BasicPushNotificationBuilder (the JPush Android SDK is not served here and
 * ships native code): the look of push notifications, kept by JPushInterface. No push ever
 * arrives in this build, so nothing is drawn from it. */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int notificationDefaults;
    public int notificationFlags;
    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
    }
}
