package com.brasaro.yunhulu.cloudgourd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Test helpers: the stand-in server, waiting for the app's network answers, and the texts a screen shows. */
public final class Ui {

    private Ui() {
    }

    /**
     * Starts the stand-in server (once) with fresh seed data and an empty request log. Answers to
     * the requests of the test before are let in first and their effects dropped (screens started,
     * toasts), so that they don't land in the middle of this test.
     */
    public static void serve() {
        StandInServer.start();
        try {
            poll(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0, 10_000);
        } catch (RuntimeException leftover) {
            // an answer meant for the screens of the test before
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
        StandInServer.reset();
    }

    /** a wait for a condition gets this many times the time asked, for slow (two-core) machines */
    private static final int SLOW_MACHINE_FACTOR = 3;

    /** Runs the main looper (and its clock) until the condition holds or the time is up. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        return poll(condition, millis * SLOW_MACHINE_FACTOR);
    }

    private static boolean poll(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Lets pending network answers arrive for the given time. */
    public static void settle(long millis) {
        poll(() -> false, millis);
    }

    /** The activities started since the last call (the class names of their intents, in order). */
    public static List<String> started() {
        List<String> out = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            out.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return out;
    }

    /** The shown text view whose text, trimmed, is this one (the first in layout order), or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the views that are shown (not beside the screen, as other pager pages are), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, root.getWidth(), out);
        return out;
    }

    private static void collect(View v, int width, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (v instanceof TextView && at[0] < width && at[0] + v.getWidth() > 0) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), width, out);
            }
        }
    }
}
