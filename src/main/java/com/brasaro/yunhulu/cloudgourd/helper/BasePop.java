/*
 * Base for the app's popups. The constructor inflates the subclass layout, binds ButterKnife
 * fields and click handlers to it, wraps it in a PopupWindow, then calls initData and then
 * initView. Subclasses supply the layout and the show logic, and all of them share dismissPop.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Pop 封装类
 */
public abstract class BasePop {

    protected Activity activity;  // 上下文
    protected View contentView;  // 填充的xml视图
    protected PopupWindow popupWindow; // PopupWindow 对象

    public BasePop(Activity activity) {
        super();
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
        ButterKnife.bind(this, contentView);
        popupWindow = new PopupWindow(contentView);
        // initData runs after binding, so overrides may use bound views. It runs before subclass
        // field initializers, and any initializer on a field it sets would overwrite that value.
        initData();
        initView(contentView);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化视图
     */
    protected abstract void initView(View contentView);

    /**
     * 获取layout 的资源ID
     */
    protected abstract int getLayoutResId();

    /**
     * 封装findViewById 方法
     */
    protected View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * 获取填充视图
     */
    protected View getContentView() {
        return contentView;
    }

    /**
     * 展示popup 的抽象方法
     */
    public abstract void showPop();

    /**
     * 关闭pop
     */
    public void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}
