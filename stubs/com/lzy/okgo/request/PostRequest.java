/* Stand-in for OkGo 3's PostRequest (the library is not served here): a POST whose params are sent
 * as an application/x-www-form-urlencoded body. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public okhttp3.Request generateRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String value : e.getValue()) {
                form.add(e.getKey(), value);
            }
        }
        return newBuilder().url(url).post(form.build()).build();
    }
}
