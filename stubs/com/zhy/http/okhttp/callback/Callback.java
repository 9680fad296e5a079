/* Stand-in for okhttputils' Callback (zhy; the library is not served here): parseNetworkResponse
 * runs on the OkHttp worker thread; onError / onResponse run on the Android main thread. A
 * non-2xx status, a cancelled call or a parse failure all end in onError. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
