package com.brasaro.yunhulu.business.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Desc 内部业务基类Fragment
 * <p>
 * Subclasses return their layout from getFragmentLayout(); the default onCreateView inflates it.
 * A subclass that inflates its own layout overrides onCreateView and returns 0 there. Clicks on
 * the views the subclass registers with setOnClickListener(this) arrive in onClick(View).
 */
public abstract class GourdBaseFragment extends Fragment implements View.OnClickListener {

    /**
     * @return 布局 id；为 0 时由子类自己的 onCreateView 创建视图
     */
    protected abstract int getFragmentLayout();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getFragmentLayout();
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
