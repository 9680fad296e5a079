/*
 * Edits the user's company name by reusing the nickname edit layout, with its text-length area
 * hidden. The incoming company_name extra prefills the box, or a hint appears when that extra is
 * absent or empty. Submit posts the token, the field name companyName and the typed value through
 * OkGo to Constant.ModifyInfo. A DialogCallback bound to this activity delivers the result, and
 * the screen closes only when DataResultHelper reports success.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class ModifyCompanyActivity extends GourdBaseActivity {

    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.iv_text_close)
    ImageView ivTextClose;
    //text length
    @BindView(R.id.rl_text_length)
    RelativeLayout rlTextLength;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the nickname layout is used, the ids bound above are that screen's ids,
        // including et_nick_name for the company text.
        setContentView(R.layout.activity_modify_nick_name);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    /**
     * 获取所有的Bundle
     */
    private void getBundle() {
        String company_name = getIntent().getStringExtra("company_name");
        if (!TextUtils.isEmpty(company_name)) {
            etNickName.setText(company_name);
        } else {
            // With no name passed in, the box starts empty and shows the same prompt that the
            // empty-submit check uses.
            etNickName.setHint(getResources().getString(R.string.pls_enter_company));
        }
        // Hidden unconditionally, whether or not a name was passed.
        rlTextLength.setVisibility(View.GONE);
    }

    private void initView() {

        setTitle(getString(R.string.modify_company));
        showBackBtn();
        showRightTextBtn(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etNickName.getText().toString())) {
                    showToast(getResources().getString(R.string.pls_enter_company));
                } else {
                    modifyInfo();
                }
            }
        });

        //监听事件
        ivTextClose.setOnClickListener(this);
    }

    /**
     * 修改信息
     */
    private void modifyInfo() {
        // With the empty-string default, an unset token is sent as an empty parameter.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult>post(Constant.ModifyInfo)
                .params("token", token)
                .params("consumerField", "companyName")
                .params("consumerValue", etNickName.getText().toString())
                .execute(new DialogCallback<DataResult>(this) {
                    @Override
                    protected void onRequestSuccess(DataResult dataResult) {
                        // A delivered response can still report failure. Both branches build their
                        // toast through getErrorMsg with a default string resource, and only the
                        // success branch closes the screen.
                        if (DataResultHelper.checkDataResultSucceed(dataResult)) {
                            showToast(getErrorMsg(R.string.modify_success, dataResult));
                            finish();
                        } else {
                            showToast(getErrorMsg(R.string.modify_fail, dataResult));
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult dataResult) {
                        // super runs first so the callback's own error handling happens before the
                        // generic request-error toast.
                        super.onRequestError(dataResult);
                        showToast(R.string.request_error);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_text_close:
                // After clearing, a hint shows only if getBundle set one, which happens only when
                // no name was passed in.
                etNickName.setText("");
                break;
            default:
                break;
        }
    }
}
