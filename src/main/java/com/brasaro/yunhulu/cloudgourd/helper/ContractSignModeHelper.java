/*
 * Bottom popup offering two ways to sign an electronic contract. Tapping either row reports
 * MODE_SEAL or MODE_SIGN to the listener and closes the popup.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * 电子合同签署方式
 */
public class ContractSignModeHelper extends BasePop {

    public static final int MODE_SEAL = 1;
    public static final int MODE_SIGN = 2;
    /**
     * Public, and also set through setOnContractModeListener; when it is null, taps only close the
     * popup.
     */
    public OnContractModeListener onContractModeListener;

    public ContractSignModeHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    public void showPop() {
        // Does nothing if the popup is already showing, so repeated calls do not show it twice.
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                PopupWindowUtils.showPopupWindowBottom(contentView, popupWindow, activity);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_qyb_electronic_contract;
    }

    @OnClick({R.id.rl_seal, R.id.rl_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_seal:
                // The mode is reported before dismissPop, so the listener runs while the popup is
                // still showing.
                if (onContractModeListener != null) {
                    onContractModeListener.onContractMode(MODE_SEAL);
                }
                dismissPop();
                break;
            case R.id.rl_sign:
                if (onContractModeListener != null) {
                    onContractModeListener.onContractMode(MODE_SIGN);
                }
                dismissPop();
                break;
        }
    }

    public void setOnContractModeListener(OnContractModeListener onContractModeListener) {
        this.onContractModeListener = onContractModeListener;
    }

    public interface OnContractModeListener {
        void onContractMode(int mode);
    }
}
