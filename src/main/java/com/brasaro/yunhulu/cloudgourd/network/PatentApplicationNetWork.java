/*
 * Builds small parameter maps for the patent application requests and posts them through the
 * business module's NetworkUtils.POST to endpoints held in Constant. The typed SuccessCallBack is
 * passed through unchanged.
 */
package com.brasaro.yunhulu.cloudgourd.network;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.cloudgourd.bean.OfficerReductionBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentTypeBean;

import java.util.HashMap;

/**
 * 专利申请
 */
public class PatentApplicationNetWork {
        /**
         * 专利分类
         */
        public static void PatentType(String code, final SuccessCallBack<PatentTypeBean> successCallBack) {
                HashMap<String, String> params = new HashMap<>();
                params.put("code", code);
                // The fully qualified name is needed because the simple name NetworkUtils would
                // resolve to the class of the same name in this package.
                com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.PatentType, params, successCallBack);
        }
        /**
         * 请求专利套餐
         */
        public static void PatentSetMeal(String code, String dictId, final SuccessCallBack<PatentTypeBean> successCallBack) {
                HashMap<String, String> params = new HashMap<>();
                params.put("code", code);
                params.put("dictId", dictId);
                // Both code and dictId are sent; a null argument is still stored in the map as a
                // null value.
                com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.PatentSetMeal, params, successCallBack);

        }

        /**
         * Posts only the code to the OfficerReduction endpoint, and the reply is parsed into
         * OfficerReductionBean.
         */
        public static void OfficerReduction(String code, final SuccessCallBack<OfficerReductionBean> successCallBack) {
                HashMap<String, String> params = new HashMap<>();
                params.put("code", code);
                com.brasaro.yunhulu.business.network.NetworkUtils.POST(Constant.OfficerReduction, params, successCallBack);
        }


}
