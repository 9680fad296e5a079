/*
 * Builds the "mine" screen: it inflates the layout, binds views, wires click handlers, and on
 * every resume fires network requests that fill in the profile, invite code state, invite count
 * and account cancellation status. Clicks open other activities, and most of them are gated on a
 * token read from preferences under "token", redirecting to login when it is empty. The profile
 * request caches the head image, nickname and invite code that the QR code click later forwards.
 * The invite-code status request can overwrite that code and toggle the QR button. Every callback
 * first checks a bound view for null, so responses arriving after onDestroyView unbinds the views
 * do nothing.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.HasApplyCodeBean;
import com.brasaro.yunhulu.cloudgourd.bean.LogoffRecord;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfoBean;
import com.brasaro.yunhulu.cloudgourd.helper.DataResultHelper;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ApplicationInviteCodeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ContactUsActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.FeedBackActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.JoinActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MallAccountActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MineInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyOrderListActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyQRCodeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.QybActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemSettingActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 我的
 */
public class MineFragment extends GourdBaseFragment {


    /**
     * The fields below are assigned by ButterKnife in onCreateView and set back to null when
     * unbinder.unbind runs in onDestroyView, so any use from an asynchronous callback needs a null
     * check.
     */
    @BindView(R.id.civ_head_image)
    CircleImageView civHeadImage;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rl_invite_code)
    LinearLayout rlInviteCode;
    @BindView(R.id.rl_my_order)
    RelativeLayout rlMyOrder;
    @BindView(R.id.rl_my_mall)
    RelativeLayout rlMyMall;
    @BindView(R.id.rl_qyb)
    RelativeLayout rlQyb;
    @BindView(R.id.rl_system_setting)
    RelativeLayout rlSystemSetting;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.tv_application_invite_code)
    TextView tvApplicationInviteCode;
    @BindView(R.id.tv_invite_code_examine)
    TextView tvInviteCodeExamine;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_organization_partnership)
    TextView tvOrganizationPartnership;
    @BindView(R.id.tv_part_time)
    TextView tvPartTime;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.tv_logoff_status)
    TextView tvLogoffStatus;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Profile values cached from the last successful profile response and passed to the QR code
     * screen; they stay empty strings until that response arrives.
     */
    private String mHeadImage = "";
    private String mInviteCode = "";
    private String mNickName = "";
    /**
     * Latest profile payload, assigned in the profile request's success callback.
     */
    private MineInfoBean.DataBean mDataBean;

    /**
     * Returns a new fragment with no arguments.
     */
    public static MineFragment getInstant() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    /**
     * Inflates the layout itself and binds the views before initView runs, because initView
     * dereferences the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * When no token is stored, opens the login screen right away but still wires the click
     * listeners, so they are in place when the user returns.
     */
    private void initView() {
        String token = (String) PreferencesUtils.get("token", "");
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }

        // The fragment itself is the listener, and onClick dispatches on the view id.
        civHeadImage.setOnClickListener(this);
        rlMyOrder.setOnClickListener(this);
        rlMyMall.setOnClickListener(this);
        rlQyb.setOnClickListener(this);
        rlSystemSetting.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        tvApplicationInviteCode.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        ivQrCode.setOnClickListener(this);
        tvSingle.setOnClickListener(this);
        tvOrganizationPartnership.setOnClickListener(this);
        tvPartTime.setOnClickListener(this);
    }

    /**
     * Routes each clickable view by id. The head image, order, Qyb, settings and feedback items
     * re-read the token at click time and go to login when it is empty. The mall account, invite
     * code application, QR, contact and the three partnership entries open without that check.
     * Almost every branch applies the slide-in-from-right transition.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_head_image:
                String token = (String) PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MineInfoActivity.class);
                    startActivity(intent);
                    // The transition is set right after startActivity so that it applies to this
                    // launch.
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            case R.id.rl_my_order:
                String token1 = (String) PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty(token1)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyOrderListActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            case R.id.rl_my_mall:
                Intent intent2 = new Intent();
                // Extra that marks the mall account screen as opened from here.
                intent2.putExtra("Mine", "Mine");
                intent2.setClass(getActivity(), MallAccountActivity.class);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.rl_qyb:
                String token3 = (String) PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty(token3)) {
                    Intent intent3 = new Intent();
                    intent3.setClass(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent3);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    Intent intent3 = new Intent();
                    intent3.setClass(getActivity(), QybActivity.class);
                    startActivity(intent3);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            case R.id.rl_system_setting:
                String token4 = (String) PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty(token4)) {
                    Intent intent4 = new Intent();
                    intent4.setClass(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent4);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    Intent intent4 = new Intent();
                    intent4.setClass(getActivity(), SystemSettingActivity.class);
                    startActivity(intent4);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

                break;
            case R.id.rl_feedback:
                String token5 = (String) PreferencesUtils.get("token", "");
                if (TextUtils.isEmpty(token5)) {
                    Intent intent5 = new Intent();
                    intent5.setClass(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent5);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    Intent intent5 = new Intent();
                    intent5.setClass(getActivity(), FeedBackActivity.class);
                    startActivity(intent5);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            case R.id.tv_application_invite_code:
                Intent intent5 = new Intent();
                intent5.setClass(getActivity(), ApplicationInviteCodeActivity.class);
                startActivity(intent5);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            // Only reachable while the QR image is enabled; hasApplyCode disables it when the
            // application status is 0, and a disabled view does not deliver clicks.
            case R.id.iv_qr_code:
                Intent intent6 = new Intent();
                Bundle bundle = new Bundle();
                // Forwards the cached profile values, which are still empty strings if the profile
                // request has not yet succeeded.
                bundle.putString("HeadImage", mHeadImage);
                bundle.putString("NickName", mNickName);
                bundle.putString("InviteCode", mInviteCode);
                intent6.putExtras(bundle);
                intent6.setClass(getActivity(), MyQRCodeActivity.class);
                startActivity(intent6);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.rl_about_us:
                Intent intent7 = new Intent();
                intent7.setClass(getActivity(), ContactUsActivity.class);
                startActivity(intent7);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            // The three partnership entries differ only in the page address passed to JoinActivity
            // under "Url".
            case R.id.tv_single:
                Intent intent8 = new Intent();
                intent8.putExtra("Url", "http://join.partners.example/partner/duli.html");
                intent8.setClass(getActivity(), JoinActivity.class);
                startActivity(intent8);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_organization_partnership:
                Intent intent9 = new Intent();
                intent9.putExtra("Url", "http://join.partners.example/partner/org.html");
                intent9.setClass(getActivity(), JoinActivity.class);
                startActivity(intent9);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_part_time:
                Intent intent10 = new Intent();
                intent10.putExtra("Url", "http://join.partners.example/partner/jianzhi.html");
                intent10.setClass(getActivity(), JoinActivity.class);
                startActivity(intent10);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }


    /**
     * get mine info data
     */
    private void getMineInfo() {
        // Requests the profile with the stored token, converted to a string by
        // StringUtils.toString. On success it saves the phone number, updates the header and
        // invite code section, caches values for the QR screen, and then queries the invite code
        // application status. A failure is ignored, leaving the previous display as it was.
        ConsumerInfoNetWork.ConsumerInfo(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<MineInfoBean>() {
            @Override
            public void onSuccess(MineInfoBean response) {
                mDataBean = new MineInfoBean.DataBean();
                mDataBean = response.getData();
                // Saved before the null check, so the phone number is persisted even if the view
                // was destroyed while the request was in flight.
                PreferencesUtils.put("user_phone", response.getData().getCellphone());
                // tvNickName is null after unbind, so the callback stops before touching any view.
                if (tvNickName == null) {
                    return;
                }
                if (!TextUtils.isEmpty(response.getData().getHeadimage())) {
                    // Initialises the shared image loader with the default configuration before
                    // displaying; the returned image path is appended to the image base constant.
                    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
                    ImageLoader.getInstance().displayImage(Constant.IMAGE_URL + response.getData().getHeadimage(), civHeadImage, GourdApp.setImageOptionsConfig());
                }
                tvNickName.setText(response.getData().getNickname());
                // With an empty invite code, the code row and both application labels are hidden
                // until hasApplyCode decides what to show. With a code present, the row and an
                // enabled blue QR icon are shown, and the partnership entries and their separators
                // are hidden.
                if (TextUtils.isEmpty(StringUtils.toString(response.getData().getInviteCode()))) {
                    tvInviteCode.setText("-");
                    rlInviteCode.setVisibility(View.GONE);
                    tvInviteCodeExamine.setVisibility(View.GONE);
                    tvApplicationInviteCode.setVisibility(View.GONE);
                    hasApplyCode();
                } else {
                    tvInviteCode.setText(StringUtils.toString(response.getData().getInviteCode()));
                    rlInviteCode.setVisibility(View.VISIBLE);
                    ivQrCode.setImageDrawable(getResources().getDrawable(R.mipmap.qrcode_blue));
                    ivQrCode.setEnabled(true);

                    tvApplicationInviteCode.setVisibility(View.GONE);
                    tvInviteCodeExamine.setVisibility(View.GONE);
                    tvSingle.setVisibility(View.GONE);
                    tvOrganizationPartnership.setVisibility(View.GONE);
                    tvPartTime.setVisibility(View.GONE);
                    viewLeft.setVisibility(View.GONE);
                    viewRight.setVisibility(View.GONE);
                }

                // Cached after the view updates; these are the values the QR click forwards.
                mHeadImage = response.getData().getHeadimage();
                mNickName = response.getData().getNickname();
                mInviteCode = response.getData().getInviteCode();

                // Runs in both branches, so the application status can override the invite code
                // and QR state set above.
                hasApplyCode();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }


    /**
     * has apply invite code
     */
    private void hasApplyCode() {
        // Queries the invite code application status. Status 1 shows the returned code, updates
        // the cached code and enables the blue QR icon. Status 0 shows the row with a gray,
        // disabled QR icon. Any other status leaves the views unchanged. Both handled statuses
        // hide the partnership entries and separators, and a failure is ignored.
        ConsumerInfoNetWork.HasApplyCode(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<HasApplyCodeBean>() {
            @Override
            public void onSuccess(HasApplyCodeBean response) {
                // Guards against a response that arrives after the views were unbound.
                if (tvInviteCode == null) {
                    return;
                }
                if (response.getData().getStatus() == 1) {
                    tvInviteCode.setText(response.getData().getInviteCode());
                    mInviteCode = response.getData().getInviteCode();
                    rlInviteCode.setVisibility(View.VISIBLE);
                    ivQrCode.setImageDrawable(getResources().getDrawable(R.mipmap.qrcode_blue));
                    ivQrCode.setEnabled(true);
                    tvSingle.setVisibility(View.GONE);
                    tvOrganizationPartnership.setVisibility(View.GONE);
                    tvPartTime.setVisibility(View.GONE);
                    viewLeft.setVisibility(View.GONE);
                    viewRight.setVisibility(View.GONE);
                } else if (response.getData().getStatus() == 0) {
                    rlInviteCode.setVisibility(View.VISIBLE);
                    ivQrCode.setImageDrawable(getResources().getDrawable(R.mipmap.qrcode_gray));
                    ivQrCode.setEnabled(false);

                    tvSingle.setVisibility(View.GONE);
                    tvOrganizationPartnership.setVisibility(View.GONE);
                    tvPartTime.setVisibility(View.GONE);
                    viewLeft.setVisibility(View.GONE);
                    viewRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });

    }


    /**
     * get invite count
     */
    private void getInviteCount() {
        // Fetches the invite count and shows it rounded up to a whole number; a null payload shows
        // 0, and a failure leaves the old text.
        ConsumerInfoNetWork.InviteCount(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<BaseRequestBean>() {

            @Override
            public void onSuccess(BaseRequestBean response) {
                if (tvInviteCount == null) {
                    return;
                }
                if (response.getData() != null) {
                    // The payload is cast to Double and rounded up, so 2.3 becomes 3 and 4.0 stays
                    // 4, then converted to int and text.
                    tvInviteCount.setText("" + (new Double(Math.ceil((Double) response.getData())).intValue()));
                } else {
                    tvInviteCount.setText("0");
                }
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
    }

    /**
     * Reloads all server data each time the fragment resumes, so returning from another screen
     * refreshes the profile, invite data and cancellation status. The requests run independently
     * and may complete in any order.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMineInfo();
        getInviteCount();
        checkLogoffRecord();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is what the callbacks' null checks rely on.
        unbinder.unbind();
    }

    /**
     * 查询上一条注销记录
     */
    private void checkLogoffRecord() {
        // Posts the token to the last-cancellation-record endpoint and shows the status label only
        // while the latest record is in the applying state. A refused record, any other status, a
        // result the helper rejects, or a request error all hide the label.
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        OkGo.<DataResult<LogoffRecord>>post("https://api.service.example/consumer/cancellation/getLastInfo")
                .params("token", token)
                .execute(new JsonCallback<DataResult<LogoffRecord>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<LogoffRecord> dataResult) {
                        if (tvLogoffStatus == null) {
                            return;
                        }
                        // The record is read only when the helper reports the result as not null;
                        // otherwise the label is hidden.
                        if (DataResultHelper.checkDataResultNotNull(dataResult)) {
                            LogoffRecord logoffRecord = dataResult.getData();
                            if (logoffRecord.getStatus() == Constant.LOG_OFF_STATUS_APPLYING) {
                                tvLogoffStatus.setVisibility(View.VISIBLE);
                                tvLogoffStatus.setText("注销中");
                            } else if (logoffRecord.getStatus() == Constant.LOG_OFF_STATUS_REFUSED) {
                                tvLogoffStatus.setVisibility(View.GONE);
                            } else {
                                tvLogoffStatus.setVisibility(View.GONE);
                            }
                        } else {
                            tvLogoffStatus.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onRequestError(DataResult<LogoffRecord> dataResult) {
                        // The base error handling runs first, then the label is hidden unless the
                        // views are already unbound.
                        super.onRequestError(dataResult);
                        if (tvLogoffStatus == null) {
                            return;
                        }
                        tvLogoffStatus.setVisibility(View.GONE);
                    }
                });
    }
}
