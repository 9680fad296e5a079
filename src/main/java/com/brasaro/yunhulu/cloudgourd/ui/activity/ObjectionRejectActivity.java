/*
 * Lets the user type a reason for a rejection and submit it, together with the record id passed in
 * the launching intent. The submit button's background is blue while the field has text and gray
 * when it is empty. The check that actually blocks an empty submission runs on click, and when the
 * server accepts the rejection the screen returns RESULT_CODE to its caller and closes.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * des: objection_reject Activity
 */
public class ObjectionRejectActivity extends GourdBaseActivity {
    @BindView(R.id.et_objection_reject)
    EditText etObjectionReject;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Record id sent with the rejection. getStringExtra replaces this empty default with null if
     * the launching intent has no "Id" extra.
     */
    private String mId = "";

    /**
     * Result code passed to setResult once the server accepts the rejection.
     */
    public static int RESULT_CODE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_objection_reject);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // getBundle runs before initView, so mId is already set by the time submit can be
        // triggered.
        getBundle();
        initView();
    }

    private void getBundle() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("Id");
    }

    private void initView() {
        showBackBtn();
        setTitle("填写驳回理由");
        tvSubmit.setOnClickListener(this);
        etObjectionReject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the button's colour changes here; the button stays clickable either way,
                // and onClick enforces the non-empty rule.
                if (charSequence.length() >= 1) {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue));
                } else {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // TextUtils.isEmpty treats whitespace-only text as non-empty, so such text passes
                // this check and gets submitted.
                if (TextUtils.isEmpty(etObjectionReject.getText().toString())) {
                    showToast("请填写驳回理由");
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        String consumerName = StringUtils.toString(PreferencesUtils.get("consumer_name", ""));
        // The reason is sent as the stored consumer name, a colon and the typed text, so name "A"
        // with text "late" becomes "A:late".
        QybNetWork.RefuseContract(this
                , StringUtils.toString(PreferencesUtils.get("token", "")),
                mId, consumerName + ":" + etObjectionReject.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                        // Only a rejection the server accepted is reported to the caller; a refused
                        // one keeps the screen open with the server's message.
                        if (response.isSucc()) {
                            Intent intent = new Intent();
                            setResult(RESULT_CODE, intent);
                            finish();
                        }
                    }
                    // A failed request does nothing: no toast appears and the screen stays open.
                    @Override
                    public void onFailure(RespondBean response) {
                    }
                });
    }

}
