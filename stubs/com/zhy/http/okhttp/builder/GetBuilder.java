/* Stand-in for okhttputils' GetBuilder (zhy; the library is not served here): a GET whose params go
 * into the url's query. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    protected Map<String, String> params = new LinkedHashMap<>();

    /** replaces the params given so far */
    public GetBuilder params(Map<String, String> params) {
        this.params = new LinkedHashMap<>();
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        url = urlBuilder.build().toString();
        return new RequestCall(newRequestBuilder().get().build(), id);
    }
}
