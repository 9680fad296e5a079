/*
 * Collects feedback text and an optional contact detail, then sends them with the stored token.
 * While the user types, the submit button's background reflects whether the content field has any
 * text. A submit tap checks the content first and then the token, opening login when the token is
 * empty. A successful reply shows the server message and closes the page with a slide-out
 * animation.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.FullScreenUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class FeedBackActivity extends GourdBaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_contract_way)
    EditText etContractWay;

    private String mContent="";
    private String mContractWay="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        //设置透明栏
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Registers this activity as the click handler, loads the banner image, and attaches the
     * watcher that restyles the submit button.
     */
    private void initView() {
        ivBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL+"development.png", ivBanner,
                GourdApp.setImageOptionsConfig());

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blue when the content has at least one character and gray when it is empty. This
                // only changes how the button looks; the click handler still checks for empty
                // content on its own.
                if(s.length()>=1){
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue));
                }else{
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back :
                // The page closes with the in_left/out_right transition, the same one used after a
                // successful submit.
                finish();
                overridePendingTransition(R.anim.in_left,R.anim.out_right);
                break;
            case R.id.tv_submit :
                // Empty content stops the submit with a toast before the token is even checked.
                if(TextUtils.isEmpty(etContent.getText().toString())){
                    showToast("反馈意见不能为空");
                }else{
                    // With no stored token the user goes to login, and the feedback stays in the
                    // fields.
                    if(TextUtils.isEmpty((String) PreferencesUtils.get("token",""))){
                        Intent intent = new Intent();
                        intent.setClass(getApplication(), LoginActivity.class);
                        startActivity(intent);
                    }else{
                        submit();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the token, the contact detail and the feedback text, in that order, reading both
     * fields at the moment of the call.
     */
    private void submit() {
        ConsumerInfoNetWork.FeedBack(StringUtils.toString(PreferencesUtils.get("token",""))
                , etContractWay.getText().toString()
                , etContent.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // The page closes only when the response reports success. Any other reply is
                // ignored and leaves the page open.
                if(response.isSucc()){
                    showToast(response.getMsg());
                    finish();
                    overridePendingTransition(R.anim.in_left,R.anim.out_right);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // A failed request shows the message carried in the failure response.
                showToast(response.getMsg());
            }
        });
    }
}
