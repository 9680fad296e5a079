/*
 * Shows the details of one trademark passed in through the launching Intent and offers actions on
 * it. onCreate reads the serialized record into mListBean and fills the text fields from it. It
 * then requests the application procedure list, which a vertical RecyclerView shows once the
 * response arrives. onClick routes clicks to closing the screen, a confirmed add-to-mine request,
 * a purchase request whose outcome appears in a popup, or a navigation popup. onResume refreshes
 * the unread message badge from stored preferences.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.GroupTypeUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.TradeMarkTypeUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.ApplicationProcedureAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.CrossClass;
import com.brasaro.yunhulu.cloudgourd.bean.SearchTradeMarkBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkProcedure;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.cloudgourd.utils.DateHelper;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * showToast, setStatusBarColor and the View.OnClickListener role that onClick overrides all come
 * from GourdBaseActivity.
 */
public class TradeMarkDetailActivity extends GourdBaseActivity {

  @BindView(R.id.sdv_trade_mark_image) SimpleDraweeView sdvTradeMarkImage;
  @BindView(R.id.tv_trade_mark_name) TextView tvTradeMarkName;
  @BindView(R.id.tv_trade_mark_classify) TextView tvTradeMarkClassify;
  @BindView(R.id.tv_registration_number) TextView tvRegistrationNumber;
  @BindView(R.id.tv_product_service) TextView tvProductService;
  @BindView(R.id.tv_application_date) TextView tvApplicationDate;
  @BindView(R.id.tv_registration_date) TextView tvRegistrationDate;
  @BindView(R.id.tv_first_trial_announcement_date) TextView tvFirstTrialAnnouncementDate;
  @BindView(R.id.tv_announcement_number) TextView tvAnnouncementNumber;
  @BindView(R.id.tv_effective_age) TextView tvEffectiveAge;
  @BindView(R.id.tv_trade_mark_type) TextView tvTradeMarkType;
  @BindView(R.id.tv_proposer) TextView tvProposer;
  @BindView(R.id.tv_address) TextView tvAddress;
  @BindView(R.id.tv_organization_name) TextView tvOrganizationName;
  @BindView(R.id.rv_application_procedure) RecyclerView rvApplicationProcedure;
  @BindView(R.id.tv_add_to_mine) TextView tvAddToMine;
  @BindView(R.id.tv_buy) TextView tvBuy;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_message_count) TextView tvMessageCount;
  @BindView(R.id.rl_message) RelativeLayout rlMessage;
  @BindView(R.id.tv_status_name) TextView tvStatusName;
  /**
   * mPopupWindow is reassigned by both the navigation popup and the confirm popup, and their
   * button listeners dismiss whichever was assigned last; mSendPopup holds only the request-result
   * popup.
   */
  private PopupWindow mPopupWindow, mSendPopup;
  private ApplicationProcedureAdapter mAdapter;
  /**
   * Trademark record from the Intent; every display method and request dereferences it, so it must
   * be set before they run.
   */
  private SearchTradeMarkBean.DataBean.ListBean mListBean;
  private List<TradeMarkProcedure.DataBean.ListBean> mProcedureList = new ArrayList<>();
  /**
   * Copied from the record in initData and sent with both the add-to-mine and the purchase
   * request.
   */
  private String mStatusName = "";
  private boolean mSuccess = true;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_trade_mark_detail);
    setStatusBarColor(getResources().getColor(R.color.blue_bg));
    ButterKnife.bind(this);

    // Order matters: getBundle fills mListBean, which initData and getTradeMarkProcedure use
    // directly.
    getBundle();
    initView();
    initData();
    getTradeMarkProcedure();
  }

  /**
   * 控件
   */
  private void initView() {
    // With no stored token, or an empty one, the login screen is opened and this activity
    // finishes; finish() does not return, so the rest of setup still executes.
    if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {//如果没有登录,就跳转登录界面
      Intent intent = new Intent();
      intent.setClass(this, LoginActivity.class);
      startActivity(intent);
      finish();
    }

    tvTitle.setOnClickListener(this);
    tvBuy.setOnClickListener(this);
    tvBuy.setText("求购此商标");
    tvAddToMine.setOnClickListener(this);
    rlMessage.setOnClickListener(this);
  }

  /**
   * The extra under "TradeMarkDetail" must hold a Serializable of this bean type, or the cast
   * fails.
   */
  private void getBundle() {
    mListBean =
        (SearchTradeMarkBean.DataBean.ListBean) getIntent().getSerializableExtra("TradeMarkDetail");
  }

  /**
   * 数据
   */
  @SuppressLint("SetTextI18n") private void initData() {
    sdvTradeMarkImage.setImageURI(Constant.TRADE_MARK_URL + mListBean.getPicUrl());
    // Removes these exact font tags from the show name, e.g. "<font color='red'>Abc</font>"
    // becomes "Abc".
    String showName = mListBean.getShowName().replace("<font color='red'>", "").replace("</font>", "");
    tvTradeMarkName.setText(showName);
    tvTradeMarkClassify.setText(
        getString(R.string.trade_mark_classify) + GroupTypeUtils.getGroupType(mListBean.getGroupType()));
    tvRegistrationNumber.setText(
        getString(R.string.registration_number) + mListBean.getTrademarkNo());

    // Builds one "code:name" line per non-null class, e.g. code 9 and name X give "9:X\n"; a null
    // list leaves the text empty.
    String s = "";
    List<CrossClass> subs = mListBean.getClasses();
    if (subs != null) {
      for (int i = 0; i < subs.size(); i++) {
        CrossClass remarkClass = subs.get(i);
        if (remarkClass != null) {
          s += remarkClass.getCode() + ":" + remarkClass.getName() + "\n";
        }
      }
    }
    tvProductService.setText(s);

    tvApplicationDate.setText(
        getString(R.string.application_date) + DateHelper.formatData(mListBean.getFsqdate()));
    tvRegistrationDate.setText(
        getString(R.string.registration_date) + DateHelper.formatData(mListBean.getFzcdate()));
    tvFirstTrialAnnouncementDate.setText(
        getString(R.string.preliminary_notice) + DateHelper.formatData(mListBean.getFcsdate()));
    // A negative announcement issue is shown as a dash, e.g. -1 gives "-", while 0 and above are
    // shown as the number.
    if (mListBean.getFggq() < 0) {
      tvAnnouncementNumber.setText(getString(R.string.announcement_number) + "-");
    } else {
      tvAnnouncementNumber.setText(getString(R.string.announcement_number) + mListBean.getFggq());
    }
    // The validity period needs both the registration date and the expiry date: if either is empty
    // only a dash is shown, otherwise the two raw strings are joined with " - ".
    if (TextUtils.isEmpty(mListBean.getFzcdate()) || TextUtils.isEmpty(mListBean.getFjzdate())) {
      tvEffectiveAge.setText(getString(R.string.effective_age_colon) + "-");
    } else {
      tvEffectiveAge.setText(
          getString(R.string.effective_age_colon) + mListBean.getFzcdate() + " - " + mListBean.getFjzdate());
    }

    tvTradeMarkType.setText(
        getString(R.string.trade_mark_type) + TradeMarkTypeUtils.getTradeMarkType(mListBean.getFsblx()));
    tvProposer.setText(getString(R.string.proposer_colon) + (TextUtils.isEmpty(mListBean.getSqr()) ? "-"
        : mListBean.getSqr()));
    tvAddress.setText(getString(R.string.address_colon) + (TextUtils.isEmpty(mListBean.getFaddr()) ? "-"
        : mListBean.getFaddr()));
    tvOrganizationName.setText(getString(R.string.organization_name_colon) + (TextUtils.isEmpty(
        mListBean.getFdlzz()) ? "-" : mListBean.getFdlzz()));
    // Without a status name the label is removed from the layout rather than left blank.
    if (!TextUtils.isEmpty(mListBean.getStatusName())) {
      tvStatusName.setText(mListBean.getStatusName());
    } else {
      tvStatusName.setVisibility(View.GONE);
    }

    mStatusName = mListBean.getStatusName();
  }

  /**
   * 申请流程
   */
  private void getTradeMarkProcedure() {
    // The request is asynchronous, so the RecyclerView has no adapter until onSuccess runs; on
    // failure only the server message is toasted.
    SearchNetWork.TradeMarkProcedure(mListBean.getGroupType(), mListBean.getTrademarkNo(),
        new SuccessCallBack<TradeMarkProcedure>() {
          @Override public void onSuccess(TradeMarkProcedure response) {
            mProcedureList.clear();
            // The field is replaced by the response list, so the adapter built next holds that
            // list.
            mProcedureList = response.getData().getList();
            initTradeMarkProcedure();
          }

          @Override public void onFailure(RespondBean response) {
            showToast(response.getMsg());
          }
        });
  }

  private void initTradeMarkProcedure() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvApplicationProcedure.setLayoutManager(linearLayoutManager);
    mAdapter = new ApplicationProcedureAdapter(this, mProcedureList);
    rvApplicationProcedure.setAdapter(mAdapter);
  }

  /**
   * Dispatches by view id; clicks from any other view do nothing.
   */
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.tv_title) {
      finish();
    } else if (id == R.id.tv_add_to_mine) {
      confirm();
    } else if (id == R.id.tv_buy) {
      EntrustedPurchase();
    } else if (id == R.id.rl_message) {
      showPopupWindow();
    }
  }

  /**
   * 消息弹窗
   */
  private void showPopupWindow() {
    // A new popup is built on every click and stored in mPopupWindow, so its item listeners
    // dismiss this instance.
    View contentView = getPopupWindowContentView();

    mPopupWindow = new PopupWindow(contentView);

    PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
  }

  /**
   * 获得popupWindow的contentView
   */
  private View getPopupWindowContentView() {

    View contentView =
        LayoutInflater.from(this).inflate(R.layout.popup_message, null);

    contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(TradeMarkDetailActivity.this, MainActivity.class);
        // CLEAR_TOP brings back an existing MainActivity by closing the activities above it,
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mPopupWindow.dismiss();
        startActivity(intent);
        overridePendingTransition(R.anim.in_left, R.anim.out_right);
      }
    });

    contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(TradeMarkDetailActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Same navigation as the home item, plus a "Tag" extra of 2 for MainActivity to read.
        intent.putExtra("Tag", 2);
        mPopupWindow.dismiss();
        startActivity(intent);
        overridePendingTransition(R.anim.in_left, R.anim.out_right);
      }
    });

    return contentView;
  }

  /**
   * 添加到我的弹窗
   */
  private void confirm() {
    // The confirmation popup is shown first; the request is sent only from its confirm button, and
    // both buttons dismiss it.
    View contentView =
        LayoutInflater.from(this).inflate(R.layout.popup_add_to_mine, null);//添加到我的的确认界面
    mPopupWindow = new PopupWindow(contentView);
    PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

    contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mPopupWindow.dismiss();
        addToMine();
      }
    });

    contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mPopupWindow.dismiss();
      }
    });
  }

  /**
   * 添加到我的接口
   */
  private void addToMine() {
    // Sends the stored token, the record id as a string, its group type and mStatusName; on
    // success and on failure it only shows the returned message.
    MallNetWork.AddToMine(this, StringUtils.toString(PreferencesUtils.get("token", "")),
        StringUtils.toString(mListBean.getId()), mListBean.getGroupType(), mStatusName,
        new SuccessCallBack<BaseRequestBean>() {
          @Override public void onSuccess(BaseRequestBean response) {
            showToast(response.getMsg());
          }

          @Override public void onFailure(RespondBean response) {
            showToast(response.getMsg());
          }
        });
  }

  /**
   * 委托购接口
   */
  private void EntrustedPurchase() {
    MallNetWork.EntrustedPurchase(this, StringUtils.toString(PreferencesUtils.get("token", "")),
        StringUtils.toString(mListBean.getId()), mListBean.getGroupType(), mStatusName,
        new SuccessCallBack<BaseRequestBean>() {
          @Override public void onSuccess(BaseRequestBean response) {
            // isSucc selects the popup style: a completed call that reports failure looks like a
            // network failure, but it shows the server's message.
            if (response.isSucc()) {
              mSuccess = true;
              entrust(mSuccess, response.getMsg());
            } else {
              mSuccess = false;
              entrust(mSuccess, response.getMsg());
            }
          }

          // A failed request does not show the server message; a generic error string is shown in
          // its place.
          @Override public void onFailure(RespondBean response) {
            mSuccess = false;
            entrust(mSuccess, getString(R.string.request_error));
          }
        });
  }

  /**
   * 发送请求弹窗
   */
  private void entrust(boolean success, String msg) {
    // A new result popup is built and shown on every call; only its picture and texts differ by
    // outcome, and its one button just dismisses it.
    View contentView = LayoutInflater.from(this)
        .inflate(R.layout.popup_officer_reduction, null);//请求已发送成功(失败)
    mSendPopup = new PopupWindow(contentView);
    PopupWindowUtils.showPopupWindowCenter(contentView, mSendPopup, this);

    ImageView ivPicture = (ImageView) contentView.findViewById(R.id.iv_image);
    TextView tvStatus = (TextView) contentView.findViewById(R.id.tv_send_status);
    TextView tvRemind = (TextView) contentView.findViewById(R.id.tv_send_remind);
    TextView tvButton = (TextView) contentView.findViewById(R.id.tv_reduce_button);

    // Only the failure branch shows msg; on success the caller's message is not displayed.
    if (success) {
      ivPicture.setImageResource(R.mipmap.sent);
      tvStatus.setText("请求已发送成功");
      tvRemind.setText("顾问稍后联系您");
      tvButton.setText("我知道了");
    } else {
      ivPicture.setImageResource(R.mipmap.unsuccessful);
      tvStatus.setText("发送失败");
      tvRemind.setText(msg);
      tvButton.setText("取消");
    }

    tvButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mSendPopup.dismiss();
      }
    });
  }

  /**
   * Runs each time the screen returns to the foreground, so the badge follows the count stored in
   * preferences.
   */
  @Override protected void onResume() {
    super.onResume();

    // A stored count of 0, or no stored value, hides the badge; any other value, e.g. 3, is shown
    // as "3".
    if ((int) PreferencesUtils.get("message_count", 0) == 0) {
      tvMessageCount.setVisibility(View.GONE);
    } else {
      tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
      tvMessageCount.setVisibility(View.VISIBLE);
    }
  }
}
