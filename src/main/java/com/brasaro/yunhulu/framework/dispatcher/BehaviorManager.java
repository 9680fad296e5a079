package com.brasaro.yunhulu.framework.dispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brasaro.yunhulu.framework.utils.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;

public enum BehaviorManager implements Dispatcher.OnDispatchListener {
    INSTANCE;

    @Override
    public void onDispatch(HashMap<String, String> param, Context context, Dispatcher.OnBackListener listener) {
        LogUtils.d("onDispatch: BehaviorManager");
        // A null map, or one without module, returns with no effect.
        if (param == null || !param.containsKey("module")) {
            return;
        }

        String module = param.get("module");
        if (module.equalsIgnoreCase("back")) {
            // 返回
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (module.equalsIgnoreCase("home")) {
            // 首页：不做处理
        } else if (module.equalsIgnoreCase("modules")) {
            // 首页
            String scheme = "native";
            String dispatchUrl = scheme + "://homePage/?act=modules";
            Dispatcher.dispatch(dispatchUrl, context, listener);
        } else if (module.equalsIgnoreCase("tel")) {

            if (param.containsKey("no")) {
                String no = param.get("no");
                // 拨打电话
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + no));
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in instead
                // of calling; a missing no key means nothing happens.
                context.startActivity(intent);
            }
        } else if (module.equalsIgnoreCase("login")) {
            try {
                String scheme = "native";
                String dispatchUrl = scheme + "://login/?act=index";

                if (param.containsKey("cb")) {
                    // The callback is URL-encoded so its own ? and = characters stay inside the cb
                    // value; for example a?b=1 is appended as cb=a%3Fb%3D1.
                    dispatchUrl = dispatchUrl + "&cb=" + URLEncoder.encode(param.get("cb"), "UTF-8");
                }
                Dispatcher.dispatch(dispatchUrl, context, listener);
            } catch (Exception e) {
                // Any exception from encoding or from dispatching is only logged, and no dispatch
                // follows a failed encode.
                LogUtils.e(e.getMessage(), e);
            }

        } else if (module.equalsIgnoreCase("logout")) {

            try {
                String scheme = "native";
                String dispatchUrl = scheme + "://login/?act=logout";

                if (param.containsKey("cb")) {
                    dispatchUrl = dispatchUrl + "&cb=" + URLEncoder.encode(param.get("cb"), "UTF-8");
                }
                Dispatcher.dispatch(dispatchUrl, context, listener);
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
            }

        } else if (module.equalsIgnoreCase("pay")) {
            String url = param.get("url");
            Dispatcher.dispatch(url.replaceFirst("behavior", "native"), context, listener);
        } else if (module.equalsIgnoreCase("share")) {
            String url = param.get("url");

            Dispatcher.dispatch(url.replaceFirst("behavior", "native"), context, listener);
        }
    }
}
