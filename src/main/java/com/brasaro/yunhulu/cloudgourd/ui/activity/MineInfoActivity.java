/*
 * Shows the signed-in user's profile (avatar, nickname, phone, email and address) and opens a
 * separate edit screen for each row. onResume calls getMineInfo every time the screen becomes
 * visible, so after an edit screen finishes, the fields are reloaded from the server rather than
 * patched locally. The response's data bean is kept in mDataBean. The click handler reads it to
 * pass each current value to the matching edit screen, under a string key that screen reads back.
 * The same response also writes nickname, phone and address into preferences.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfoBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class MineInfoActivity extends GourdBaseActivity {

    @BindView(R.id.rl_head_image)
    RelativeLayout rlHeadImage;
    @BindView(R.id.civ_head_image)
    CircleImageView civHeadImage;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.rl_binding_phone)
    RelativeLayout rlBindingPhone;
    @BindView(R.id.tv_binding_phone)
    TextView tvBindingPhone;

    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;

    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;

    /**
     * Starts as an empty bean so a row tapped before the first response arrives still has an
     * object to read from; each successful response replaces it.
     */
    private MineInfoBean.DataBean mDataBean = new MineInfoBean.DataBean();//传递给修改头像界面中的值

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must follow setContentView, and initView must follow binding, because initView
        // sets listeners on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.mine_info));
        showBackBtn();

        //监听事件
        rlHeadImage.setOnClickListener(this);
        rlNickName.setOnClickListener(this);
        rlBindingPhone.setOnClickListener(this);
        rlEmail.setOnClickListener(this);
        rlAddress.setOnClickListener(this);

        tvInvoiceInfo.setOnClickListener(this);
        rlCompany.setOnClickListener(this);
    }

    /**
     * 获取用户信息
     */
    private void getMineInfo() {
        // The token comes from preferences with an empty-string default, so without a stored token
        // the request still goes out, carrying an empty token.
        String token = StringUtils.toString(PreferencesUtils.get("token", ""));
        ConsumerInfoNetWork.ConsumerInfo(token, new SuccessCallBack<MineInfoBean>() {
            @Override
            public void onSuccess(MineInfoBean response) {
                Gson gson = new Gson();
                mDataBean = new MineInfoBean.DataBean();
                mDataBean = response.getData();

                // Only a non-empty image path triggers loading, and that path is appended to
                // Constant.IMAGE_URL. With an empty path the view keeps whatever image it already
                // shows.
                if (!TextUtils.isEmpty(response.getData().getHeadimage())) {//头像
                    // The loader is initialised from the application context right before each
                    // display call.
                    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplication()));
                    ImageLoader.getInstance().displayImage(Constant.IMAGE_URL + response.getData().getHeadimage(), civHeadImage);
                }
                tvNickName.setText(response.getData().getNickname());//昵称
                tvBindingPhone.setText(response.getData().getCellphone());//手机号
                tvEmail.setText(response.getData().getEmail());//邮箱
                tvAddress.setText(response.getData().getAddress());//地址
                // Stored under the keys name, phone and address, overwriting the earlier values on
                // every refresh.
                PreferencesUtils.put("name", response.getData().getNickname());
                PreferencesUtils.put("phone", response.getData().getCellphone());
                PreferencesUtils.put("address", response.getData().getAddress());
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure, the previous texts and mDataBean stay as they were.
                Toast.makeText(getApplicationContext(), "获取用户信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case builds an intent carrying the row's current value. The extra keys (NickName,
        // CellPhone, Email, Address, company_name) must match what the target screen reads, as
        // ModifyAddressActivity does with Address.
        switch (v.getId()) {
            case R.id.rl_head_image:
                Intent headImageIntent = new Intent();
                Bundle headImageBundle = new Bundle();
                // The whole bean is passed as a Serializable under MineInfo, not just the image
                // path.
                headImageBundle.putSerializable("MineInfo", mDataBean);
                headImageIntent.putExtras(headImageBundle);
                headImageIntent.setClass(this, ModifyPortraitActivity.class);
                startActivity(headImageIntent);
                break;
            case R.id.rl_nick_name: {
                Intent nickNameIntent = new Intent();
                nickNameIntent.putExtra("NickName", mDataBean.getNickname());
                nickNameIntent.setClass(this, ModifyNickNameActivity.class);
                startActivity(nickNameIntent);
                break;
            }
            case R.id.rl_binding_phone: {
                Intent nickNameIntent = new Intent();
                nickNameIntent.putExtra("CellPhone", mDataBean.getCellphone());
                nickNameIntent.setClass(this, ModifyPhoneActivity.class);
                startActivity(nickNameIntent);
                break;
            }
            case R.id.rl_email: {
                Intent emailIntent = new Intent();
                emailIntent.putExtra("Email", mDataBean.getEmail());
                emailIntent.setClass(this, ModifyEmailActivity.class);
                startActivity(emailIntent);
                break;
            }
            case R.id.rl_address: {
                Intent addressIntent = new Intent();
                addressIntent.putExtra("Address", mDataBean.getAddress());
                addressIntent.setClass(this, ModifyAddressActivity.class);
                startActivity(addressIntent);
                break;
            }
            case R.id.tv_invoice_info: {
                Intent addressIntent = new Intent();
                // Tells the invoice screen which entry point opened it; only the value Mine is
                // sent from here.
                addressIntent.putExtra("Where", "Mine");
                addressIntent.setClass(getApplication(), InvoiceInfoActivity.class);
                startActivity(addressIntent);
                break;
            }
            case R.id.rl_company: {
                Bundle companyName = new Bundle();
                // The company name is added only when present; otherwise the edit screen gets no
                // extra and shows its hint.
                if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getCompanyName())) {
                    companyName.putString("company_name", mDataBean.getCompanyName());
                }
                ActivityUtils.launchActivity(this, ModifyCompanyActivity.class, true, companyName);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first display, since onResume follows onCreate, so there is no
        // separate initial load.
        getMineInfo();
    }
}
