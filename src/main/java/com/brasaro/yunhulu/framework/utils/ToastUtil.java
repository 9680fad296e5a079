/*
 * Shows short and long toasts from any thread through one shared Toast, so a new message replaces
 * the one on screen. Background calls are moved to the main thread by Activity.runOnUiThread or a
 * main-looper Handler; long text from a non-Activity context first hops through a single-thread
 * executor. Every path ends in showToast, which drops null contexts, finishing Activities and
 * blank text, then sets duration, text and gravity and shows. Gravity is CENTER unless the caller
 * passes one.
 */
package com.brasaro.yunhulu.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.brasaro.yunhulu.framework.BaseApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用途： 有关Toast的封装类
 */
public class ToastUtil {

	/**
	 * Used only by showSubThreadToast; its one worker just posts to the main looper and shows
	 * nothing itself.
	 */
	private static final ExecutorService mSingleThreadPool = Executors.newSingleThreadExecutor();
	/**
	 * One shared Toast: a new message replaces the text of the toast already showing instead of
	 * queuing another. The instance is tied to the application context of the first call.
	 */
	private static Toast mToast = null;
	private static Object iNotificationManagerObj;

	/**
	 * 显示短时间的Toast，非主线程时切换到UI线程后显示
	 */
	public static void shortToast(final Context context, int resId) {
		// Comparing loopers tells whether this call is already on the main thread; if so the toast
		// is shown at once with no posting.
		if (isMainThread()) {
			showToast(context, resId, Toast.LENGTH_SHORT);
		} else {
			if (context instanceof Activity) {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						showToast(context, resId, Toast.LENGTH_SHORT);
					}
				});
			} else {
				// A Toast needs a Looper on the thread that shows it, so it is posted to the main thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						showToast(context, resId, Toast.LENGTH_SHORT);
					}
				});
			}
		}
	}

	/**
	 * @param text   文字
	 * @param gravity 位置 对应 android.view的Gravity类起
	 */
	public static void shortToast(String text, int gravity) {
		shortToast(BaseApplication.getContext(), text, gravity);
	}

	public static void shortToast(String text) {
		shortToast(BaseApplication.getContext(), text);
	}

	public static void shortToast(final Context context, final String text) {
		shortToast( context, text, Gravity.CENTER );
	}

	/**
	 * @param gravity 例如 Gravity.CENTER
	 */
	public static void shortToast(final Context context, final String text, final int gravity ) {
		// TextUtils.isEmpty covers null and "", and the trim check drops whitespace-only text
		// before any thread switch.
		if ( TextUtils.isEmpty( text ) || "".equals( text.trim() ) ) {
			return;
		}
		if ( isMainThread() ) {
			showToast( context, text, Toast.LENGTH_SHORT, gravity );
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					showToast( context, text, Toast.LENGTH_SHORT, gravity );
				}
			});
		}
	}

	/**
	 * Unlike shortToast(Context, int), an Activity context is not posted to its UI thread here.
	 * Every background caller posts the toast to the main thread.
	 */
	public static void longToast(final Context context, int resId) {
		if ( isMainThread() ) {
			showToast( context, resId, Toast.LENGTH_LONG );
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					showToast( context, resId, Toast.LENGTH_LONG );
				}
			});
		}
	}

	public static void longToast(final Context context, final String text) {
		if ( TextUtils.isEmpty( text ) || "".equals( text.trim() ) ) {
			return;
		}
		if ( isMainThread() ) {
			showToast( context, text, Toast.LENGTH_LONG, Gravity.CENTER );
		} else {
			// Off the main thread the text goes to showSubThreadToast, which uses runOnUiThread
			// for an Activity and the executor-then-Handler route otherwise.
			showSubThreadToast( context, text, Toast.LENGTH_LONG );
		}
	}


	private static boolean isMainThread() {
		return (Looper.myLooper() == Looper.getMainLooper());
	}


	private static void showSubThreadToast(final Context context, final String text, final int showTime) {

		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					showToast(context, text, showTime, Gravity.CENTER);
				}
			});
		} else {

			mSingleThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							showToast(context, text, showTime, Gravity.CENTER);
						}
					});
				}
			});
		}
	}


	/**
	 * 进行了非空判断，然后取出资源文字并居中显示
	 */
	private static void showToast(Context context, int resId, int duration) {

		if (context == null) {
			return;
		}

		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}

		// The resource is resolved here, on the main thread and after the finishing check, then
		// shown centred.
		String text = context.getString(resId);
		showToast( context, text, duration, Gravity.CENTER );

	}

	private static void showToast(Context context, String text, int duration, int gravity) {

		if (context == null) {
			return;
		}

		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}

		if (TextUtils.isEmpty(text) || "".equals(text.trim())) {
			return;
		}

		// 复用同一个Toast对象，只更新时长和文字
		if (mToast == null) {
			// Built from the application context, so the static field holds no Activity; later
			// calls reuse it and only change its duration.
			mToast = Toast.makeText(context.getApplicationContext(), text, duration);
		} else {
			mToast.setDuration(duration);
		}

		// Runs on both branches so a reused toast shows the new message.
		mToast.setText( text );

		// Gravity is reset on every call, so a centred call after a custom-gravity call moves the
		// shared toast back; offsets stay 0,0.
		mToast.setGravity(gravity, 0, 0);
		mToast.show();
	}


	public static void cancelToast() {
		if (mToast != null)
			mToast.cancel();
	}

	/**
	 * @return 是否打开手机系统的通知权限
	 */
	private static boolean isNotificationEnabled(Context context) {
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}


}
