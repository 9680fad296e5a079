/*
 * Lets the user edit their nickname and shows a live character count. The field is prefilled from
 * the "NickName" extra before the watcher is attached, so initView sets the count once itself.
 * After that the watcher refreshes the count on every edit, including when the close icon clears
 * the field. The title-bar submit button rejects an empty name and otherwise sends it as the
 * "nickname" field with the stored token. On success the screen shows a toast and closes; on
 * failure it shows a toast and keeps the text.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 描述：修改昵称
 */
public class ModifyNickNameActivity extends GourdBaseActivity {

    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.iv_text_close)
    ImageView ivTextClose;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        String nickName = getIntent().getStringExtra("NickName");
        etNickName.setText(nickName);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setTitle(getString(R.string.modify_nick_name));
        showBackBtn();
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the length is displayed but not limited.
                if (TextUtils.isEmpty(etNickName.getText().toString())) {
                    showToast(getString(R.string.pls_enter_nick_name));
                } else {
                    modifyInfo();
                }
            }
        });
        ivTextClose.setOnClickListener(this);
        etNickName.addTextChangedListener(textWatcher);
        // Needed because the prefill in getBundle ran before the watcher was registered and did
        // not update the counter. For example, a prefilled "Tom" shows "3".
        tvTextLength.setText(StringUtils.toString(etNickName.getText().toString().length()));
    }

    private void modifyInfo() {
        ConsumerInfoNetWork.ModifyInfo(StringUtils.toString(PreferencesUtils.get("token","")),"nickname",etNickName.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                showToast(getString(R.string.modify_success));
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
                // Clearing the field fires the watcher, which resets the counter to "0".
                etNickName.setText("");
                break;

        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole field rather than s. String.length counts UTF-16 chars, so a
            // character outside the basic plane adds 2 to the count.
            tvTextLength.setText(StringUtils.toString(etNickName.getText().toString().length()));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
