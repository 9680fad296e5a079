/*
 * Auto-login form of the password screen, reusing the same layout. On creation it fills both
 * fields from stored preferences and, when both are present, logs in straight away without a
 * button tap. It has no agreement checkbox and no cancellation check. A successful login stores
 * the session, opens MainActivity and runs the async chain of profile fetch, chat-password fetch,
 * chat registration and chat login, each step reading the keys the step before stored. Its chat
 * account name is built from stored preferences rather than from the input field.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.ChatClient;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.GetLoginInfoBean;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfoBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.cloudgourd.network.LoginNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class LoginAutoActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;//返回
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;//手机号
    @BindView(R.id.et_pass_word)
    EditText etPassWord;//密码
    @BindView(R.id.tv_register_new_account)
    TextView tvRegisterNewAccount;//注册新用户
    @BindView(R.id.tv_forget_pass_word)
    TextView tvForgetPassWord;//忘记密码
    @BindView(R.id.tv_login)
    TextView tvLogin;//登录按钮
    /**
     * Random UUID string, assigned once per screen instance in initView.
     */
    private String mSerialNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the layout with LoginActivity; the checkbox and policy views in it are not bound
        // here.
        setContentView(R.layout.activity_pass_word_login);
        //设置状态栏颜色
        setStatusBarColor(getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        initView();
        initEdit();
    }


    /**
     * 界面初始化
     */
    private void initView() {
        ivBack.setOnClickListener(this);
        tvRegisterNewAccount.setOnClickListener(this);
        tvForgetPassWord.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        mSerialNum = UUID.randomUUID().toString();
        // Prefills only when the stored value is non-empty, so a blank preference leaves the field
        // as it is.
        if (!TextUtils.isEmpty(StringUtils.toString(PreferencesUtils.get("consumer_name", "")))) {
            etPhoneNumber.setText(StringUtils.toString(PreferencesUtils.get("consumer_name", "")));
        }
        if (!TextUtils.isEmpty(StringUtils.toString(PreferencesUtils.get("password", "")))) {
            // The stored password is the plain text kept by a previous successful login; login()
            // hashes it again before sending.
            etPassWord.setText(StringUtils.toString(PreferencesUtils.get("password", "")));
        }
        // Auto-login fires during onCreate, before initEdit adds the space-stripping watchers, so
        // prefilled values are sent exactly as stored.
        if (!TextUtils.isEmpty(etPhoneNumber.getText().toString()) && !TextUtils.isEmpty(etPassWord.getText().toString())) {
            login();
        }
    }

    private void initEdit() {
        //去空格
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deletes every space: "138 0013" splits into "138" and "0013" and becomes
                // "1380013", and the cursor returns to start, where the edit began. setText
                // re-enters this method with space-free text, which does nothing.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    etPhoneNumber.setText(str1);
                    etPhoneNumber.setSelection(start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same space stripping for the password, so the value hashed and stored never
                // contains spaces typed here.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    etPassWord.setText(str1);
                    etPassWord.setSelection(start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                // Back does not finish this screen; it starts MainActivity with CLEAR_TOP, which
                // removes this screen only if MainActivity is already below it in the task.
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_register_new_account: {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, PhoneLogin1Activity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_forget_pass_word: {
                Intent intent = new Intent();
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_login: {//登录
                // A tap logs in directly once both fields are non-empty, with no agreement or
                // cancellation check; a missing phone is reported before a missing password.
                if (!TextUtils.isEmpty(etPhoneNumber.getText().toString()) && !TextUtils.isEmpty(etPassWord.getText().toString())) {
                    login();
                } else {
                    if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                        showToast(getString(R.string.pls_enter_phone_number));
                    } else if (TextUtils.isEmpty(etPassWord.getText().toString())) {
                        showToast(getString(R.string.pls_enter_pass_word));
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    private void login() {
        // Sends the field password through MD5Utils.getMd5Value; the plain text is stored on
        // success and feeds the next auto-login.
        LoginNetWork.Login(this, etPhoneNumber.getText().toString(), MD5Utils.getMd5Value(etPassWord.getText().toString()), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean t) {
                showToast(t.getMsg());
                if (t.isSucc()) {
                    // The token goes into preferences before getConsumerName, which reads it back
                    // from there.
                    PreferencesUtils.put("token", t.getData());//token
                    PreferencesUtils.put("user_phone", etPhoneNumber.getText().toString());
                    PreferencesUtils.put("password", etPassWord.getText().toString());
                    JPushInterface.setAlias(getApplication(), 1, etPhoneNumber.getText().toString());
                    // Same login-time format as the manual screen: year, month and day with
                    // Chinese unit characters, then 24-hour hours and minutes.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String str = formatter.format(curDate);
                    PreferencesUtils.put("login_time", str);
                    // Chat registration is not started here; it begins only after both the profile
                    // fetch and the chat-password fetch succeed.
                    getConsumerName();
                    Intent intent = new Intent(getApplication(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_left, R.anim.out_right);
                    MainActivity.changeView();

                }
            }

            @Override
            public void onFailure(RespondBean t) {
                // Toasts only when a failure body is present.
                if (t != null) {
                    showToast(t.getMsg());
                }
            }
        });
    }

    private void getConsumerName() {
        // Uses the stored token as is, even when it is empty; a failure ends the chain silently.
        ConsumerInfoNetWork.ConsumerInfo(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<MineInfoBean>() {
            @Override
            public void onSuccess(MineInfoBean t) {
                String consumerName = t.getData().getConsumername();
                String id = StringUtils.toString(t.getData().getId());
                PreferencesUtils.put("consumer_name", consumerName);
                PreferencesUtils.put("consumer_id", id);
                PreferencesUtils.put("name", t.getData().getNickname());
                PreferencesUtils.put("address", t.getData().getAddress());
                PreferencesUtils.put("phone", t.getData().getCellphone());
                // Invite fields are written only when non-empty; inviteConsumerCode also becomes
                // part of the chat account name below.
                if (!TextUtils.isEmpty(t.getData().getInviteConsumer()))
                    PreferencesUtils.put("inviteConsumer", t.getData().getInviteConsumer());
                if (!TextUtils.isEmpty(t.getData().getInviteConsumerCode()))
                    PreferencesUtils.put("inviteConsumerCode", t.getData().getInviteConsumerCode());
                // Runs only after the profile is stored, so inviteConsumerCode is current when the
                // chat name is built.
                getLoginInfo();
            }

            @Override
            public void onFailure(RespondBean t) {
            }
        });
    }

    private void getLoginInfo() {
        LoginNetWork.GetLoginInfo(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<GetLoginInfoBean>() {
            @Override
            public void onSuccess(GetLoginInfoBean t) {
                // The chat password comes from this server call, not from the user's login
                // password.
                String password = t.getData().getPassword();
                //环信密码
                PreferencesUtils.put("chat_password", password);
                initRegisterChatClient();
            }

            @Override
            public void onFailure(RespondBean t) {
            }
        });
    }

    private void initRegisterChatClient() {
        // The chat account name is the stored user_phone followed by inviteConsumerCode, e.g.
        // "13800000000" and "AB12" give "13800000000AB12"; with no code stored it is just the
        // phone. Both register outcomes continue to login, so an existing account still logs in.
        ChatClient.getInstance().register(StringUtils.toString(PreferencesUtils.get("user_phone", "")) + StringUtils.toString(PreferencesUtils.get("inviteConsumerCode", "")), StringUtils.toString(PreferencesUtils.get("chat_password", "")), new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Log.e("HXSuccess", "Success");
                initLoginChatClient();
            }

            @Override
            public void onError(int i, String s) {
                Log.e("HXError", s);
                initLoginChatClient();
            }

            @Override
            public void onProgress(int i, String s) {
                Log.e("HXProgress", s);
            }
        });
    }

    private void initLoginChatClient() {
        // Logs in with the same composed name and chat password only when no earlier chat login is
        // active; on success, MainActivity.getMessageCount is called.
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            ChatClient.getInstance().login(StringUtils.toString(PreferencesUtils.get("user_phone", "")) + StringUtils.toString(PreferencesUtils.get("inviteConsumerCode", "")), StringUtils.toString(PreferencesUtils.get("chat_password", "")), new com.hyphenate.helpdesk.callback.Callback() {
                @Override
                public void onSuccess() {
                    Log.e("HuanXinLoginSuccess", "Success");
                    MainActivity.getMessageCount();
                }

                @Override
                public void onError(int i, String s) {
                    Log.e("HuanXinLoginError", s);
                }

                @Override
                public void onProgress(int i, String s) {
                    Log.e("HuanXinLoginProgress", s);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause, including the one after login opens MainActivity.
        MainActivity.changeView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the base class; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }


}
