/*
 * Settings screen for password, cache, sign-out, account cancellation and policy pages. On
 * creation it routes every row's clicks to onClick, shows the cache size, and starts two requests.
 * One decides whether the password row modifies or sets a password, and the other shows the status
 * of the last cancellation request. Their replies write mHasPassword and the tvOffStatus label,
 * which onClick later reads to pick a screen or to block a repeated cancellation request. Signing
 * out clears the stored credentials, drops the push alias and the chat login, updates MainActivity
 * and closes this screen.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.lzy.okgo.OkGo;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.CleanMessageUtil;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.alpha.AlphaRelativeLayout;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.LogoffRecord;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.helper.UserPolicy;
import com.brasaro.yunhulu.cloudgourd.network.LoginNetWork;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 设置
 */

public class SystemSettingActivity extends GourdBaseActivity {


    /**
     * Stays true until the password check answers, so a tap before the reply, or after a failed
     * check, opens the modify-password screen.
     */
    private boolean mHasPassword = true;

    @BindView(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @BindView(R.id.rl_clear_caching)
    RelativeLayout rlClearCaching;
    @BindView(R.id.tv_safety_exit)
    TextView tvSafetyExit;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_modify_password)
    TextView tvModifyPassword;
    @BindView(R.id.rl_policy)
    RelativeLayout rlPolicy;
    @BindView(R.id.rl_log_off)
    RelativeLayout rlLogoff;
    @BindView(R.id.tv_off_status)
    TextView tvOffStatus;

    @BindView(R.id.rl_user)
    AlphaRelativeLayout arlUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding comes after setContentView and before initView, which dereferences the bound
        // views.
        ButterKnife.bind(this);
        initView();
        hasPassWord();
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.system_setting));
        rlModifyPassword.setOnClickListener(this);
        rlClearCaching.setOnClickListener(this);
        tvSafetyExit.setOnClickListener(this);
        rlPolicy.setOnClickListener(this);
        rlLogoff.setOnClickListener(this);
        arlUser.setOnClickListener(this);

        // If the size cannot be read, the error is only printed and tv_cache keeps its layout
        // text.
        try {
            tvCache.setText(CleanMessageUtil.getTotalCacheSize(getApplication()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fills tvOffStatus asynchronously. Until the reply arrives, the duplicate-request check
        // in onClick sees the layout's initial text.
        checkLogoffRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_password:
                // With no stored token there is no signed-in user, so the login screen opens
                // instead of a password screen.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);

                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                } else {
                    if (mHasPassword) {
                        Intent intent = new Intent();
                        intent.setClass(this, ModifyPasswordActivity.class);
                        startActivity(intent);

                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        // Users without a password go to the set-password screen with Tag "2",
                        // using a different transition from the other branches.
                        Intent intent = new Intent(getApplication(), SetPassWordActivity.class);
                        intent.putExtra("Tag", "2");
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_left, R.anim.out_right);
                    }
                }
                break;
            case R.id.rl_clear_caching:
                try {
                    CleanMessageUtil.clearAllCache(getApplication());
                    // The label is reset to "0KB" directly and the cache is not measured again.
                    tvCache.setText("0KB");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The toast is outside the try, so it appears even when clearing threw.
                showToast(getString(R.string.clear_caching_success));
                break;
            case R.id.tv_safety_exit:
                // Sign-out blanks the stored token, name, phone and both password entries by
                // writing empty strings.
                PreferencesUtils.put("token", "");
                PreferencesUtils.put("consumer_name", "");
                PreferencesUtils.put("user_phone", "");
                PreferencesUtils.put("password", "");
                PreferencesUtils.put("chat_password", "");
                // 清除极光推送别名
                JPushInterface.deleteAlias(getApplication(), 1);
                // 去除环信推送
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    // The callbacks are empty, so the chat logout result is ignored and sign-out
                    // continues at once.
                    ChatClient.getInstance().logout(true, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
                // 刷新主页状态并关闭页面
                MainActivity.hideMessageCount();
                MainActivity.changeView();
                finish();

                break;
            case R.id.rl_policy:
                ActivityUtils.launchActivity(this, UserAgreementActivity.class, true);
                break;
            case R.id.rl_log_off:
                // Compares against the exact text checkLogoffRecord writes for a pending request,
                // so changing that label changes this check too.
                if ("申请中".equals(tvOffStatus.getText().toString())) {
                    showToast("您已提交申请，请勿重复提交");
                } else {
                    ActivityUtils.launchActivity(this, LogoffTipActivity.class, true);
                }
                break;
            case R.id.rl_user:
                UserPolicy.launchUserPolicy(this);
                break;
            default:
                break;
        }
    }

    //判断是否已设置密码
    private void hasPassWord() {
        // The token comes from preferences and is sent even when empty.
        LoginNetWork.HasPassWord(this, StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // Only a data value whose string form is "1" counts as having a password; any
                // other value gives the set-password label.
                if (StringUtils.toString(response.getData()).equals("1")) {
                    mHasPassword = true;
                    tvModifyPassword.setText("修改密码");
                } else {
                    mHasPassword = false;
                    tvModifyPassword.setText("设置密码");
                }
            }

            // On failure mHasPassword keeps its current value and the label is unchanged.
            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void checkLogoffRecord() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // The stored token is posted as a form parameter, and the returned record's status picks
        // the cancellation label.
        OkGo.<DataResult<LogoffRecord>>post("https://api.service.example/consumer/cancellation/getLastInfo")
                .params("token", token)
                .execute(new JsonCallback<DataResult<LogoffRecord>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<LogoffRecord> dataResult) {
                        // A result the helper rejects hides the label, the same as a status that
                        // is neither applying nor refused.
                        if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                            LogoffRecord record = dataResult.getData();
                            // Applying shows "申请中", the text onClick uses to block a second
                            // request; refused shows "申请失败".
                            if (record.getStatus() == Constant.LOG_OFF_STATUS_APPLYING) {
                                tvOffStatus.setText("申请中");
                                tvOffStatus.setVisibility(View.VISIBLE);
                            } else if (record.getStatus() == Constant.LOG_OFF_STATUS_REFUSED) {
                                tvOffStatus.setText("申请失败");
                                tvOffStatus.setVisibility(View.VISIBLE);
                            } else {
                                tvOffStatus.setVisibility(View.GONE);
                            }
                        } else {
                            tvOffStatus.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<LogoffRecord> dataResult) {
                        // After the base error handling runs, the label is hidden so that no old
                        // status remains.
                        super.onRequestError(dataResult);
                        tvOffStatus.setVisibility(View.GONE);
                    }
                });
    }
}
