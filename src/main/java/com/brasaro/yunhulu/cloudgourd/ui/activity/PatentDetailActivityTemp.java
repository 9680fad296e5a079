/*
 * Shows one patent passed in the launching intent, loads its standard annual-fee schedule from the
 * network, and lets the user claim the patent, request an entrusted purchase, or jump back to the
 * main screen. onCreate binds the views, reads the PatentInfo extra, and fills the header in
 * initView. It then calls getStandYearFee, whose success callback replaces mStandFeeList and
 * builds the list adapter through initList. The fold toggle rebuilds the adapter from that same
 * list, so it acts on the empty initial list until the fee response arrives. mPopupWindow is
 * shared by the confirm dialog and the message menu, and each new popup overwrites it.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentStandFeeAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.StandYearFeeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentInfo;
import com.brasaro.yunhulu.cloudgourd.bean.PatentStandFeeBean;
import com.brasaro.yunhulu.cloudgourd.bean.StandYearFeeBean;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Clicks from every bound control go to this activity's onClick, which dispatches on the view id.
 */
public class PatentDetailActivityTemp extends GourdBaseActivity {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_status)
	TextView tvStatus;
	@BindView(R.id.tv_invention_title)
	TextView tvInventionTitle;
	@BindView(R.id.tv_application_number)
	TextView tvApplicationNumber;
	@BindView(R.id.tv_application_date)
	TextView tvApplicationDate;
	@BindView(R.id.tv_inventor)
	TextView tvInventor;
	@BindView(R.id.tv_proposer)
	TextView tvProposer;
	@BindView(R.id.tv_announcement_number)
	TextView tvAnnouncementNumber;
	@BindView(R.id.tv_announcement_date)
	TextView tvAnnouncementDate;
	@BindView(R.id.tv_agent)
	TextView tvAgent;
	@BindView(R.id.tv_info)
	TextView tvInfo;
	@BindView(R.id.tv_open)
	TextView tvOpen;
	@BindView(R.id.iv_icon)
	ImageView ivIcon;
	@BindView(R.id.tv_add_to_mine)
	TextView tvAddToMine;
	@BindView(R.id.tv_buy)
	TextView tvBuy;
	@BindView(R.id.tv_annual_fee_info)
	TextView tvAnnualFeeInfo;
	@BindView(R.id.iv_open)
	ImageView ivOpen;
	@BindView(R.id.ll_info)
	LinearLayout llInfo;
	@BindView(R.id.rv_annual_fee)
	RecyclerView rvAnnualFee;
	@BindView(R.id.tv_reduction)
	TextView tvReduction;
	@BindView(R.id.rl_message)
	RelativeLayout rlMessage;
	@BindView(R.id.tv_message_count)
	TextView tvMessageCount;
	@BindView(R.id.tv_sale)
	TextView tvSale;
	/**
	 * True while the description may show up to 100 lines, matching the limit initView sets; the
	 * tv_open click flips it.
	 */
	private boolean mTextOpen = true;
	/**
	 * True while the fee list shows every row; false while it is folded to two rows.
	 */
	private boolean mListOpen = true;
	/**
	 * Holds whichever popup opened last, either the add-to-mine confirm or the message menu; their
	 * listeners dismiss whatever this field holds when clicked.
	 */
	private PopupWindow mPopupWindow;
	private StandYearFeeAdapter mAdapter;
	/**
	 * Replaced in getBundle by the intent extra before any other method reads it.
	 */
	private PatentInfo mBean = new PatentInfo();
	private List<StandYearFeeBean.DataBean> mList = new ArrayList<>();
	private List<Map> mAnnualFeeList = new ArrayList<>();
	private PopupWindow mSendPopup;
	/**
	 * Outcome of the latest entrusted purchase request, set from the response's isSucc flag.
	 */
	private boolean mSuccess = true;
	private PatentStandFeeAdapter mFeeAdapter;
	/**
	 * Fee rows from the server; the network callback replaces this reference rather than filling
	 * the list in place.
	 */
	private List<PatentStandFeeBean.DataBean> mStandFeeList = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patent_detail);
		setStatusBarColor(getResources().getColor(R.color.blue_bg));
		ButterKnife.bind(this);
		// getBundle must run first because initView and getStandYearFee both read mBean.
		getBundle();
		initView();
		getStandYearFee();

	}

	private void getBundle() {
		mBean = (PatentInfo) getIntent().getSerializableExtra("Bean");
	}

	@SuppressLint("SetTextI18n")
	private void initView() {
		// With no stored token, opens login and finishes; finish does not return from this method,
		// so the views below are still filled.
		if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
			Intent intent = new Intent();
			intent.setClass(PatentDetailActivityTemp.this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
		tvOpen.setOnClickListener(this);
		ivOpen.setOnClickListener(this);
		tvSale.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		tvAddToMine.setOnClickListener(this);
		tvBuy.setOnClickListener(this);
		rlMessage.setOnClickListener(this);
		// Type code picks the icon; any other code keeps the layout's default image.
		if ("A1".equals(mBean.getType())) {
			ivIcon.setImageResource(R.mipmap.icon_waiguan);
		} else if ("A2".equals(mBean.getType())) {
			ivIcon.setImageResource(R.mipmap.icon_shiyong);
		} else if ("A3".equals(mBean.getType())) {
			ivIcon.setImageResource(R.mipmap.icon_faming);
		}
		tvInventionTitle.setText(TextUtils.isEmpty(mBean.getInventionTitle()) ? "-" : mBean.getInventionTitle());
		tvApplicationNumber.setText("申请号：    " + (TextUtils.isEmpty(mBean.getApplicationNum()) ? "-" : mBean.getApplicationNum()));
		tvApplicationDate.setText("申请日：    " + DateUtils.toDate(mBean.getApplicationDate()));
		tvInventor.setText("发明人：    " + (TextUtils.isEmpty(mBean.getInventor()) ? "-" : mBean.getInventor()));
		String applicantName = TextUtils.isEmpty(mBean.getApplicantName()) ? "-" : mBean.getApplicantName();
		String wholeStr = "申请人：    " + applicantName;
		// Builds a span over the whole label so only the applicant name part is drawn in blue_bg.
		StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, applicantName,R.color.blue_bg).fillColor();
		tvProposer.setText(spanString.getResult());
		tvAnnouncementNumber.setText("公告号：    " + (TextUtils.isEmpty(mBean.getPublicationNum()) ? "-" : mBean.getPublicationNum()));
		tvAnnouncementDate.setText("公告日：    " + DateUtils.toDate(mBean.getPublicationDate()));
		tvAgent.setText(!TextUtils.isEmpty(mBean.getAgent()) ? mBean.getAgent() : "-");
		// Hides the status tag when there is no status name.
		if (TextUtils.isEmpty(mBean.getStatusName()) || mBean.getStatusName() == null) {
			tvStatus.setVisibility(View.GONE);
		} else {
			tvStatus.setText(mBean.getStatusName());
		}
		// Status 1 is styled blue, 2 gray, and 3 and 4 red; any other value keeps the layout's
		// styling.
		if (mBean.getStatus() == 1) {
			tvStatus.setTextColor(getResources().getColor(R.color.blue_bg));
			tvStatus.setBackgroundResource(R.drawable.round_border_stroke_blue_square);
		} else if (mBean.getStatus() == 2) {
			tvStatus.setTextColor(getResources().getColor(R.color.gray));
			tvStatus.setBackgroundResource(R.drawable.round_border_stroke_gray_square);
		} else if (mBean.getStatus() == 3) {
			tvStatus.setTextColor(getResources().getColor(R.color.red_text));
			tvStatus.setBackgroundResource(R.drawable.round_border_stroke_red_square);
		} else if (mBean.getStatus() == 4) {
			tvStatus.setTextColor(getResources().getColor(R.color.red_text));
			tvStatus.setBackgroundResource(R.drawable.round_border_stroke_red_square);
		}
		// The eight leading spaces indent the paragraph and count toward the length check below.
		tvInfo.setText("        " + mBean.getParagraphs());
		tvInfo.setMaxLines(100);
		// Length is measured after the indent is added, so a 52-character paragraph gives 60 and
		// shows the expand toggle, while a 51-character one hides it.
		if (tvInfo.length() < 60) {
			tvOpen.setVisibility(View.GONE);
		} else {
			tvOpen.setVisibility(View.VISIBLE);
		}
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PatentDetailActivityTemp.this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvAnnualFee.setLayoutManager(linearLayoutManager);
		// Draws a one-pixel divider in bg_color between fee rows.
		rvAnnualFee.addItemDecoration(new DividerItemDecoration(PatentDetailActivityTemp.this, DividerItemDecoration.HORIZONTAL, 1, this.getResources().getColor(R.color.bg_color)));
		// Lets the fee list scroll together with its parent instead of scrolling on its own.
		rvAnnualFee.setNestedScrollingEnabled(false);
	}

	private void ClaimPatent() {
		// The server receives the patent id and type joined by an underscore; for example, id 12
		// and type A2 give "12_A2". The toast shows the server message in either case.
		PatentManageNetWork.ClaimPatent(StringUtils.toString(PreferencesUtils.get("token", "")), mBean.getId() + "_" + mBean.getType(), new SuccessCallBack<BaseRequestBean>() {
			@Override
			public void onSuccess(BaseRequestBean response) {
				showToast(response.getMsg());
			}

			@Override
			public void onFailure(RespondBean response) {
				showToast(response.getMsg());
			}
		});
	}

	private void getStandYearFee() {
		// Sends the patent's dates, document number and type codes, with non-string fields
		// converted through StringUtils.toString. On failure, nothing is done and no adapter is
		// set.
		AnnualFeeNetWork.PatentStandFee(mBean.getPublicationDate(), mBean.getDocNo(), mBean.getType(), StringUtils.toString(mBean.getJh()), mBean.getApplicationDate(), StringUtils.toString(mBean.getPayYear()), StringUtils.toString(mBean.getReduceYear()),new SuccessCallBack<PatentStandFeeBean>() {
			@Override
			public void onSuccess(PatentStandFeeBean response) {
				// Empties the old list object, then points the field at the response's list.
				mStandFeeList.clear();
				mStandFeeList = response.getData();
				initList();
			}

			@Override
			public void onFailure(RespondBean response) {

			}
		});
	}

	private void initList() {
		// The third argument is how many rows the adapter shows; here it is all of them.
		mFeeAdapter = new PatentStandFeeAdapter(PatentDetailActivityTemp.this, mStandFeeList, mStandFeeList.size());
		rvAnnualFee.setAdapter(mFeeAdapter);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 点击展开或收起
		if (id == R.id.tv_open) {
			// Collapsing limits the text to two lines and relabels the toggle "展开" (expand).
			// Expanding restores 100 lines with "收起" (collapse).
			if (mTextOpen) {
				mTextOpen = false;
				tvInfo.setMaxLines(2);
				tvOpen.setText("展开");
			} else {
				mTextOpen = true;
				tvInfo.setMaxLines(100);
				tvOpen.setText("收起");
			}
		}
		// 点击展开/收起列表
		else if (id == R.id.iv_open) {
			if (mListOpen) {
				ivOpen.setImageResource(R.mipmap.patentlist_unfold);
				// Folding builds a new adapter limited to two rows. setAdapter then redraws the
				// list, so the notify call on the fresh adapter has nothing to refresh.
				mFeeAdapter = new PatentStandFeeAdapter(PatentDetailActivityTemp.this, mStandFeeList, 2);
				mFeeAdapter.notifyDataSetChanged();
				rvAnnualFee.setAdapter(mFeeAdapter);
				mListOpen = false;
			} else {
				ivOpen.setImageResource(R.mipmap.patentlist_fold);
				// Unfolding shows all rows again, using the current size of mStandFeeList.
				mFeeAdapter = new PatentStandFeeAdapter(PatentDetailActivityTemp.this, mStandFeeList, mStandFeeList.size());
				mFeeAdapter.notifyDataSetChanged();
				rvAnnualFee.setAdapter(mFeeAdapter);
				mListOpen = true;
			}
		}
		// 后退
		else if (id == R.id.iv_back) {
			finish();
		}
		// 点击加入我的专利
		else if (id == R.id.tv_add_to_mine) {
			confirm();
		}
		// 委托购买
		else if (id == R.id.tv_buy) {
			EntrustedPurchase();
		} else if (id == R.id.rl_message) {
			showPopupWindow();
		}
	}

	// 确认是否添加到我的专利
	private void confirm() {
		// The dialog is shown centred before its texts and listeners are set, and is built anew on
		// each click.
		View contentView = LayoutInflater.from(PatentDetailActivityTemp.this).inflate(R.layout.popup_add_to_mine, null);
		mPopupWindow = new PopupWindow(contentView);
		PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, PatentDetailActivityTemp.this);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
		TextView tvRemind = (TextView) contentView.findViewById(R.id.tv_remind);
		tvTitle.setText("确认加入我的专利？");
		tvRemind.setText("可在  我的商城→我的专利  内查看");
		contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog before the claim request, so the toast appears without the
				// dialog in front.
				mPopupWindow.dismiss();
				ClaimPatent();
			}
		});
		contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
	}

	// 委托购买
	private void EntrustedPurchase() {
		MallNetWork.PatentEntrustedPurchase(this, StringUtils.toString(PreferencesUtils.get("token", "")),
				StringUtils.toString(mBean.getId()), mBean.getType(), new SuccessCallBack<BaseRequestBean>() {
					@Override
					public void onSuccess(BaseRequestBean response) {
						// Both branches open the same result popup; isSucc decides whether the
						// success or the failure version is shown.
						if (response.isSucc()) {
							mSuccess = true;
							entrust(mSuccess, response.getMsg());
						} else {
							mSuccess = false;
							entrust(mSuccess, response.getMsg());
						}
					}

					// On failure, no popup is shown and mSuccess keeps its earlier value.
					@Override
					public void onFailure(RespondBean response) {

					}
				});
	}

	// 弹出委托购买是否成功的弹窗
	private void entrust(boolean success, String message) {
		// The popup is rebuilt on every call and its reference is stored in mSendPopup so its
		// button can dismiss it.
		View contentView = LayoutInflater.from(PatentDetailActivityTemp.this).inflate(R.layout.popup_officer_reduction, null);
		mSendPopup = new PopupWindow(contentView);
		PopupWindowUtils.showPopupWindowCenter(contentView, mSendPopup, PatentDetailActivityTemp.this);
		ImageView ivPicture = (ImageView) contentView.findViewById(R.id.iv_image);
		TextView tvStatus = (TextView) contentView.findViewById(R.id.tv_send_status);
		TextView tvRemind = (TextView) contentView.findViewById(R.id.tv_send_remind);
		TextView tvButton = (TextView) contentView.findViewById(R.id.tv_reduce_button);
		// Success shows fixed texts. Failure shows the server message as the reminder and labels
		// the button "取消" (cancel).
		if (success) {
			ivPicture.setImageResource(R.mipmap.sent);
			tvStatus.setText("请求已发送成功");
			tvRemind.setText("顾问稍后联系您");
			tvButton.setText("我知道了");
		} else {
			ivPicture.setImageResource(R.mipmap.unsuccessful);
			tvStatus.setText("发送失败");
			tvRemind.setText(message);
			tvButton.setText("取消");
		}
		tvButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSendPopup.dismiss();
			}
		});
	}

	// 显示信息选择栏
	private void showPopupWindow() {
		View contentView = getPopupWindowContentView();
		// Overwrites mPopupWindow, so the menu's click listener dismisses this menu.
		mPopupWindow = new PopupWindow(contentView);
		// Anchored below the message button, with the offsets given by the two numbers.
		PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
	}

	// 获取信息选中栏布局
	private View getPopupWindowContentView() {
		int layoutId = R.layout.popup_message;
		View contentView = LayoutInflater.from(this).inflate(layoutId, null);
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Either menu item dismisses the menu before navigating.
				mPopupWindow.dismiss();
				int id = view.getId();
				if (id == R.id.tv_message) {
					Intent intent = new Intent(PatentDetailActivityTemp.this, MainActivity.class);
					// CLEAR_TOP brings back an existing MainActivity and clears the activities
					// above it. The message entry adds Tag 2, which the home entry does not send.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("Tag", 2);
					startActivity(intent);
					overridePendingTransition(R.anim.in_left, R.anim.out_right);
				} else if (id == R.id.tv_home) {
					Intent intent1 = new Intent(PatentDetailActivityTemp.this, MainActivity.class);
					intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent1);
					overridePendingTransition(R.anim.in_left, R.anim.out_right);
				}
			}
		};
		contentView.findViewById(R.id.tv_home).setOnClickListener(l);
		contentView.findViewById(R.id.tv_message).setOnClickListener(l);
		return contentView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The badge is refreshed on each resume, because the stored count can change while this
		// screen is hidden. A count of zero hides the badge. The cast expects the stored value to
		// be an Integer.
		if ((int) PreferencesUtils.get("message_count", 0) == 0) {
			tvMessageCount.setVisibility(View.GONE);
		} else {
			tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
			tvMessageCount.setVisibility(View.VISIBLE);
		}
	}

}
