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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import server.StandInServer;

/** Test helpers: the stand-in server, waiting for the app's network answers, and the texts a screen shows. */
public final class Ui {

    private Ui() {
    }

    /** Starts the stand-in server (once) with fresh seed data and an empty request log. */
    public static void serve() {
        StandInServer.start();
        StandInServer.reset();
    }

    /**
     * Run after each test (TestGourdApp.afterTest): waits until none of the test's calls is still
     * in flight, so that no answer is posted to the main looper once the test has ended. What they
     * posted is dropped with the test's looper; nothing lands in the next test's setup, and no call
     * reaches the server after the next test has reset its data.
     */
    static void finishCalls() {
        long end = System.currentTimeMillis() + 10_000 * SLOW_MACHINE_FACTOR;
        List<String> busy;
        while (!(busy = callsInFlight()).isEmpty()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("calls still in flight after the test: " + busy);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * The calls in flight: queued or running in the clients of OkGo and okhttputils, and the threads
     * running an OkHttp call of any client (its callback included) or started by the app's own code.
     */
    private static List<String> callsInFlight() {
        List<String> out = new ArrayList<>();
        for (Dispatcher d : new Dispatcher[] {OkGo.getInstance().getOkHttpClient().dispatcher(),
                OkHttpUtils.getInstance().getOkHttpClient().dispatcher()}) {
            if (d.runningCallsCount() + d.queuedCallsCount() > 0) {
                out.add(d.runningCalls() + " " + d.queuedCalls());
            }
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            boolean appThread = stack.length > 1 && stack[stack.length - 2].getClassName().startsWith("com.brasaro.yunhulu.")
                    && "java.lang.Thread".equals(stack[stack.length - 1].getClassName());
            if (appThread || Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith("okhttp3.RealCall$AsyncCall"))) {
                out.add(thread.getKey().getName());
            }
        }
        return out;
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
