package com.brasaro.yunhulu.business.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.brasaro.yunhulu.business.GourdApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Toast统一管理类
 */
public class ToastUtil {
	private static Object iNotificationManagerObj = null;

	/**
	 * Requests from non-Activity contexts off the main thread all run on this one worker thread,
	 * which posts the toast to the main thread.
	 */
	private static final ExecutorService mSingleThreadPool = Executors.newSingleThreadExecutor();
	/**
	 * One shared Toast is reused, so a new message replaces the visible one instead of queuing
	 * behind it. cancelToast hides it.
	 */
	private static Toast mToast = null;
	/**
	 * 短时间显示Toast
	 * @param resId message resId
	 */
	public static void shortToast(final Context context, final int resId) {
		// On other threads, an Activity posts the toast to its UI thread. Any other context posts
		// it to the main looper.
		if (isMainThread()) {
			showToast(context, resId, Toast.LENGTH_SHORT);
		} else if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showToast(context,resId, Toast.LENGTH_SHORT);
				}
			});
		} else {
			// A Toast needs a Looper on the thread that shows it, so it is posted to the main thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showToast(context,resId, Toast.LENGTH_SHORT);
				}
			});
		}
	}

	public static void shortToast(String text, int gravity) {
		shortToast(GourdApplication.getContext(),text, gravity);
	}

	public static void shortToast(int resId) {
		shortToast(GourdApplication.getContext(), GourdApplication.getContext().getString(resId));
	}

	public static void shortToast(String text) {
		shortToast(GourdApplication.getContext(), text);
	}

	public static void shortToast(Context context, String text) {
		shortToast(context, text, Gravity.CENTER);
	}

	public static void shortToast(final Context context, final String text, final int topGravity) {
		// Null, empty and whitespace-only text show nothing.
		if (TextUtils.isEmpty(text) || "".equals(text.trim())) {
			return;
		}
		if (isMainThread()) {
			showToast(context, text, Toast.LENGTH_SHORT, topGravity);
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showToast(context, text, Toast.LENGTH_SHORT, topGravity);
				}
			});
		}
	}

	/**
	 * 长时间显示Toast
	 * @param resId
	 */
	public static void longToast(final Context context, final int resId) {
		if (isMainThread()) {
			showToast(context, resId, Toast.LENGTH_LONG);
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showToast(context, resId, Toast.LENGTH_LONG);
				}
			});
		}
	}

	/**
	 * 长时间显示Toast
	 * @param text
	 */
	public static void longToast(Context context, String text) {
		if (TextUtils.isEmpty(text) || "".equals(text.trim())) {
			return;
		}
		if (isMainThread()) {
			showToast(context, text, Toast.LENGTH_LONG, Gravity.CENTER);
		} else {
			showSubThreadToast(context, text, Toast.LENGTH_LONG);
		}
	}

	private static boolean isMainThread() {
		// True only on the main thread. A thread with no Looper gives null, so it counts as not
		// main.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			return true;
		}
		return false;
	}

	/**
	 * @param text
	 * @param showTime Toast.LENGTH_SHORT or Toast.LENGTH_LONG
	 */
	private static void showSubThreadToast(final Context context, final String text, final int showTime) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showToast(context,text, showTime, Gravity.CENTER);
				}
			});
		} else {
			mSingleThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							showToast(context,text, showTime, Gravity.CENTER);
						}
					});
				}
			});
		}
	}

	/**
	 *
	 * @param resId
	 * @param showTime Toast.LENGTH_SHORT or Toast.LENGTH_LONG
	 */
	private static void showToast(Context context,int resId, int showTime) {
		if (null == context) {
			return;
		}
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			// A finishing Activity gets no toast, because its window is going away.
			if(activity.isFinishing()){
				return ;
			}
		}
		String text = context.getString(resId);
		showToast(context,text, showTime, Gravity.CENTER);
	}

	/**
	 *
	 * @param text 消息内容
	 * @param showTime Toast.LENGTH_SHORT or Toast.LENGTH_LONG
	 */
	private static void showToast(Context context,String text, int showTime, int topGravity) {
		if (null == context) {
			return;
		}
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if(activity.isFinishing()){
				return ;
			}
		}

		if (!TextUtils.isEmpty(text) && !"".equals(text.trim())) {
			if (mToast == null) {
				// The application context of the first call stays inside the shared Toast for
				// every later message.
				mToast = Toast.makeText(context.getApplicationContext(), text, showTime);
			} else {
				mToast.setText(text);
				mToast.setDuration(showTime);
			}
			// Gravity is set again on each show because the Toast is shared. Offsets are always
			// 0,0.
			mToast.setGravity(topGravity, 0, 0);
			mToast.show();
		}
	}

	public static void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

	/**
	 * 判断是否开启通知栏权限
	 * @param context
	 */
	private static boolean isNotificationEnabled(Context context){
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}
}
