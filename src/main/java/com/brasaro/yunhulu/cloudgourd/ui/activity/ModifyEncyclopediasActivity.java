/*
 * Collects a change suggestion for one encyclopedia entry as a description and a content text; the
 * entry's id comes from the "Id" intent extra. Two text watchers paint the submit button blue
 * while both fields hold text and gray otherwise. A click submits only in that same state and
 * otherwise does nothing. submit sends the token from preferences, the id and both texts. When the
 * response reports success, it opens AddEncyclopediasSuccessActivity and closes this screen; on
 * failure it shows the server's message.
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
import com.brasaro.yunhulu.cloudgourd.network.EncyclopediasNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class ModifyEncyclopediasActivity extends GourdBaseActivity {

    @BindView(R.id.et_modify_description)
    EditText etModifyDescription;
    @BindView(R.id.et_modify_content)
    EditText etModifyContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * The entry id sent with the suggestion. getBundle replaces this empty default with the extra,
     * which getStringExtra returns as null when the intent does not carry it.
     */
    private String mId= "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_encyclopedias);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
    }

    private void getBundle() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("Id");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        showBackBtn();
        setTitle("填写修改意见");
        tvSubmit.setOnClickListener(this);
        // Each field gets its own watcher, but both apply the same rule, so editing either field
        // re-evaluates the button.
        etModifyDescription.addTextChangedListener(textWatcher1);
        etModifyContent.addTextChangedListener(textWatcher2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                // Both fields must be non-empty. Otherwise the click is ignored with no message,
                // and the gray button is the only hint.
                if(!TextUtils.isEmpty(etModifyDescription.getText().toString())
                        &&!TextUtils.isEmpty(etModifyContent.getText().toString())){
                    submit();
                }
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        EncyclopediasNetWork.ModifyEncyclopedias(this,StringUtils.toString(PreferencesUtils.get("token","")),mId,
                etModifyDescription.getText().toString(),etModifyContent.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // The onSuccess callback alone is not enough; the body's own success flag must
                // also be set. If it is not set, nothing happens and the user stays on the form
                // with no message.
                if(response.isSucc()){
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), AddEncyclopediasSuccessActivity.class);
                    startActivity(intent);
                    finish();
                    showToast(response.getMsg());
                }
            }
            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Created with the activity instance, before onCreate, so it already exists when initView
     * registers it. It reads the views only inside its callbacks, which run after binding.
     */
    TextWatcher textWatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the description text. An empty s turns the button gray directly; otherwise both
            // fields are checked. Example: description "a" with empty content gives gray, and
            // typing "b" into content then gives blue.
            if(s.length() >= 1 ){
                if(!TextUtils.isEmpty(etModifyContent.getText().toString())&&!TextUtils.isEmpty(etModifyDescription.getText().toString())){
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue));
                }else {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }else {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same rule as textWatcher1, triggered from the content field: any empty field gives
            // gray, and both fields filled gives blue.
            if(s.length() >= 1 ){
                if(!TextUtils.isEmpty(etModifyContent.getText().toString())&&!TextUtils.isEmpty(etModifyDescription.getText().toString())){
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue));
                }else {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }else {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
