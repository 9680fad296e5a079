/*
 * Base class for the app's activities. Its header, loading, result, error and empty-state methods
 * do nothing here, and its toast helpers pass text to ToastUtil.
 */
package com.brasaro.yunhulu.framework.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brasaro.yunhulu.framework.utils.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * These view-state methods have empty bodies, so calling them has no effect unless a subclass
     * overrides them.
     */
    public void hideHeader() {
    }

    public void showHeader() {
    }

    public void showLoading() {
    }

    public void showLoading(String text) {
    }

    public void hideLoading() {
    }

    public void showSuccess() {
    }

    public void showFailed() {
    }

    public void showErrorView(int id, View.OnClickListener onClickListener) {
    }

    public void showErrorView(View.OnClickListener onClickListener) {
    }

    public void showNull(View.OnClickListener onClickListener) {
    }

    public void hideNull() {
    }

    /**
     * The resource id is turned into a string first, so an id with no string resource makes
     * getString throw Resources.NotFoundException.
     */
    public void showToast(int resid, int duration) {
        ToastUtil.shortToast(getResources().getString(resid));
    }

    public void showToast(CharSequence text, int duration) {
        // TextUtils.isEmpty is true for null as well as an empty string, so neither reaches
        // ToastUtil and nothing is shown.
        if (TextUtils.isEmpty(text)){
            return;
        }
        ToastUtil.shortToast(text.toString());
    }

    public void showToast(CharSequence text) {
        if (!TextUtils.isEmpty(text)){
            showToast(text, Toast.LENGTH_SHORT);
        }
    }

    public void showToast(int resid) {
        showToast(resid, Toast.LENGTH_SHORT);
    }
}
