/* Stand-in for OkGo 3's AbsCallback (the library is not served here): a Callback whose hooks do
 * nothing by default; subclasses supply convertResponse and override the hooks they need. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response == null ? null : response.getException();
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
