/*
 * Collects a seal password in a centered popup and hands the entered text to a listener the caller
 * supplies. The caller sets an OnConfirmResultListener and then calls showPop. Typing recolors the
 * submit button, the close icon dismisses without a result, and a non-empty submit reports the
 * text and then dismisses.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.ToastUtil;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.listener.NoSpaceTextWatcher;

public class SealVerifyHelper extends BasePop {

    @BindView(R.id.et_seal_password)
    EditText etPwd;
    @BindView(R.id.tv_confirm_submit)
    TextView tvSubmit;


    public SealVerifyHelper(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_seal;
    }

    /**
     * The watcher uses etPwd and tvSubmit, so both must already be bound when initView runs. Each
     * change writes the text back, puts the cursor at the change's start, and paints the submit
     * button blue when there are one or more characters and gray when the field is empty.
     */
    @Override
    protected void initView(View contentView) {
        etPwd.addTextChangedListener(new NoSpaceTextWatcher() {
            @Override
            protected void onTextChange(CharSequence s, int start, int before, int count) {
                etPwd.setText(s);
                etPwd.setSelection(start);
                tvSubmit.setBackground(activity.getResources().getDrawable(s.length()
                        >= 1 ? R.drawable.round_border_bg_blue_square : R.drawable.round_border_bg_gray_square));
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissPop();
                break;
            case R.id.tv_confirm_submit:
                submit();
                break;
        }
    }

    /**
     * An empty field shows a toast and leaves the popup open. Otherwise the text goes to the
     * listener if one is set, and the popup is dismissed either way. A submit made before
     * setOnConfirmResultListener is called therefore loses the result.
     */
    private void submit() {
        String msg = etPwd.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.shortToast(activity.getString(R.string.pls_enter_pass_word));
            return;
        }
        if (onConfirmResultListener!=null){
            onConfirmResultListener.onResult(msg);
        }
        dismissPop();
    }

    @Override
    public void showPop() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            PopupWindowUtils.showPopupWindowCenter(contentView, popupWindow, activity);
        }
    }

    private OnConfirmResultListener onConfirmResultListener;

    public void setOnConfirmResultListener(OnConfirmResultListener onConfirmResultListener) {
        this.onConfirmResultListener = onConfirmResultListener;
    }

    public interface OnConfirmResultListener{
        void onResult(String result);
    }
}
