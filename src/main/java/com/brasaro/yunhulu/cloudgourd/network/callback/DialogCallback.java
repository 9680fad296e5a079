/*
 * Shows a loading dialog while a network request runs and hides it when the request ends. onStart
 * shows it; onSuccess, onError and onFinish each try to dismiss it, and the first two then hand
 * the response to JsonCallback. The enable flag gates both showing and dismissing, and the held
 * activity decides whether dismissal may still happen.
 */
package com.brasaro.yunhulu.cloudgourd.network.callback;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.brasaro.yunhulu.business.widget.dialog.LoadingDialog;

public abstract class DialogCallback<T> extends JsonCallback<T> {

    private LoadingDialog loadingDialog;
    /**
     * Read at both show and dismiss time, so if it turns false after the dialog is shown,
     * dismissDialog returns early and the dialog stays up.
     */
    private boolean enable = true;
    private Activity activity;

    public DialogCallback(Activity activity) {
        this.activity = activity;
        initDialog(activity, "加载中...");
    }

    public DialogCallback(Activity activity, String tips) {
        this.activity = activity;
        initDialog(activity, tips);
    }

    public DialogCallback(Activity activity, boolean enable) {
        this.activity = activity;
        this.enable = enable;
        initDialog(activity, "加载中...");
    }

    //构造Dialog
    private void initDialog(Activity activity, String tips) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setTips(tips);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (!enable) {
            return;
        }
        // The isShowing check keeps a repeated onStart from calling show on a dialog that is
        // already visible.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        dismissDialog();
        super.onSuccess(response);
    }

    @Override
    public void onError(Response<T> response) {
        dismissDialog();
        super.onError(response);
    }

    @Override
    public void onFinish() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (!enable) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Leaves the dialog alone when the activity is null, finishing or destroyed, so no
            // dismiss is sent while its window is being torn down.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (!activity.isDestroyed()) {
                loadingDialog.dismiss();
            }
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
