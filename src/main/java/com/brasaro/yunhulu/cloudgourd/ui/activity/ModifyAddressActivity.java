/*
 * Lets the user edit the address passed in under the Address extra and submit it as the consumer
 * field address. onCreate fills the text box before wiring the listeners, and the submit button
 * rejects empty text. A successful request closes the screen, after which MineInfoActivity's
 * onResume reloads the profile.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class ModifyAddressActivity extends GourdBaseActivity {

    @BindView(R.id.iv_text_close)
    ImageView ivTextClose;
    @BindView(R.id.et_address)
    EditText etAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // getBundle writes to etAddress, so it must run after ButterKnife.bind.
        getBundle();
        initView();
    }

    /**
     * 获取所有的Bundle
     */
    private void getBundle() {
        // A missing extra yields null, which leaves the box empty.
        String mCellPhone = getIntent().getStringExtra("Address");
        etAddress.setText(mCellPhone);
    }

    private void initView() {
        //监听事件
        ivTextClose.setOnClickListener(this);

        setTitle(getString(R.string.modify_address));
        showBackBtn();
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected; whitespace-only text passes and is sent as is.
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    showToast(getString(R.string.pls_enter_address));
                } else {
                    modifyInfo();
                }
            }
        });
    }

    /**
     * 修改信息
     */
    private void modifyInfo() {
        String token = StringUtils.toString(PreferencesUtils.get("token", ""));
        // The field name address selects what the server updates; the text is read again here, at
        // send time.
        ConsumerInfoNetWork.ModifyInfo(token, "address", etAddress.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(getString(R.string.modify_success));
                // Because the screen closes only on success, the typed text stays in place after a
                // failure so the user can retry.
                finish();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(getString(R.string.modify_fail));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_text_close:
                // Clearing the box submits nothing; the server value changes only through the
                // submit button.
                etAddress.setText("");
                break;
            default:
                break;
        }
    }
}
