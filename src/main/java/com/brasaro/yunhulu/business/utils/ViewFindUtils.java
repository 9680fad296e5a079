package com.brasaro.yunhulu.business.utils;

import android.view.View;

/**
 * 按调用处需要的类型返回 findViewById 的结果，省去强制转换。
 */
public class ViewFindUtils {

    /**
     * @return 以 view 为根找到的子视图，找不到为 null
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
