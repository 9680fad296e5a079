/*
 * Turns an internal link into a string map and passes it, with the caller's context and callback,
 * to BehaviorManager.INSTANCE when the URI scheme is native or behavior, compared ignoring case.
 * Any other link, including a string with no scheme, is only logged. An empty or null url returns
 * at once.
 */
package com.brasaro.yunhulu.framework.dispatcher;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.brasaro.yunhulu.framework.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 内部链接分发：把 "native://host/?k=v&..." 或 "behavior://..." 形式的链接拆成参数表，交给
 * {@link BehaviorManager} 处理（按 "module" 参数选择动作）。
 * <p>
 * The query is split on '&' and each pair on its first '='; values are URL-decoded. Links with any
 * other scheme are not handled here and are only logged.
 */
public class Dispatcher {

    public static final String SCHEME_NATIVE = "native";
    public static final String SCHEME_BEHAVIOR = "behavior";

    /**
     * 分发结束后的回调（由发起方传入，沿分发链原样传递）。
     */
    public interface OnBackListener {
    }

    /**
     * 处理一条已拆好参数的链接。
     */
    public interface OnDispatchListener {
        void onDispatch(HashMap<String, String> param, Context context, OnBackListener listener);
    }

    public static void dispatch(String url, Context context) {
        dispatch(url, context, null);
    }

    public static void dispatch(String url, Context context, OnBackListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        if (SCHEME_NATIVE.equalsIgnoreCase(scheme) || SCHEME_BEHAVIOR.equalsIgnoreCase(scheme)) {
            BehaviorManager.INSTANCE.onDispatch(parseParams(url), context, listener);
        } else {
            LogUtils.w("Dispatcher: unhandled url " + url);
        }
    }

    /**
     * "native://user?module=logout&force=1" gives {module=logout, force=1}.
     */
    static HashMap<String, String> parseParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        int q = url.indexOf('?');
        if (q < 0 || q == url.length() - 1) {
            return params;
        }
        String query = url.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // For "a=1&&b&c=d%20e#top", the fragment is cut off first and the empty piece between the
        // two '&' is skipped. b has no '=' and maps to "", and c decodes to "d e". A key seen
        // twice keeps its last value.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            // A malformed escape such as "%zz" throws IllegalArgumentException, and the text is
            // then kept undecoded; '+' decodes to a space.
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
