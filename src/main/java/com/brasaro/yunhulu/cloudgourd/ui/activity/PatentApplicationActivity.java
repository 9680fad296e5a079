/*
 * Runs the patent application screen. It shows a banner and four section images under a tab bar
 * that stays in step with scrolling, and it fills three bottom pickers from the server: patent
 * type, set meal and officer reduction. Each picker holds its list and its chosen id in fields,
 * and the price request reads all three ids. The first price is asked for only when all three
 * default lists have arrived. Choosing a type also reloads the set meals for that type. Ordering
 * needs a stored token and a confirmation pop-up, and then opens payment with the new order
 * number.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amar.library.ui.StickyScrollView;
import com.amar.library.ui.interfaces.IScrollViewListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.AnimationUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.FullScreenUtils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.utils.ViewFindUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PopUpBottomTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CreateOrderBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentAmountBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentTypeBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.huanxin.ChatIntentActivity;
import com.brasaro.yunhulu.cloudgourd.network.PatentApplicationNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专利申请
 */

public class PatentApplicationActivity extends GourdBaseActivity {

    /**
     * 数据绑定
     */
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.rl_type_selected)
    RelativeLayout rlTypeSelected;
    @BindView(R.id.tv_contact_custom_service)
    TextView tvContactCustomService;
    @BindView(R.id.scv_scroll_view)
    StickyScrollView scvScrollView;
    @BindView(R.id.tv_type_select)
    TextView tvTypeSelect;
    @BindView(R.id.rl_set_meal)
    RelativeLayout rlSetMeal;
    @BindView(R.id.rl_officer_reduction)
    RelativeLayout rlOfficerReduction;
    @BindView(R.id.tv_select_officer_reduction)
    TextView tvSelectOfficerReduction;
    @BindView(R.id.tv_officer_reduction_button)
    TextView tvOfficerReductionButton;
    @BindView(R.id.tv_immediately_application)
    TextView tvImmediatelyApplication;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.ll_top_layout)
    LinearLayout llTopLayout;
    @BindView(R.id.ctl_tab_layout)
    CommonTabLayout ctlTabLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_set_meal)
    TextView tvSetMeal;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * 变量
     */
    private final String[] mTitles = {"专利价值", "服务流程", "所需材料", "常见问题"};
    /**
     * The selected and unselected icon arrays hold the same drawable, so a tab's icon does not
     * change when it is selected; both arrays must stay as long as mTitles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    private int[] mIconSelectIds = {
            R.mipmap.zlfs, R.mipmap.zlfs,
            R.mipmap.zlfs, R.mipmap.zlfs};
    /**
     * Filled once in initScroll with one entry per title and handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * 视图
     */
    private View mDecorView;
    /**
     * Height of the top block, re-read on every layout pass; it is the base offset from which all
     * section positions are computed.
     */
    private int mHeight;
    /**
     * Image heights stay 0 until the first layout, so before then every section boundary collapses
     * onto mHeight.
     */
    private int mIvHeight1 = 0;
    private int mIvHeight2 = 0;
    private int mIvHeight3 = 0;
    private int mIvHeight4 = 0;
    /**
     * One reference shared by all four pop-ups; each open replaces it, and every dismiss listener
     * closes whichever pop-up is current.
     */
    private PopupWindow mPopupWindow;
    /**
     * Each adapter is rebuilt over the current list every time its pop-up opens.
     */
    private PopUpBottomTypeAdapter mPatentTypeAdapter;
    private PopUpBottomTypeAdapter mOfficerReductionAdapter;
    private PopUpBottomTypeAdapter mPatentSetMealAdapter;

    /**
     * 数组
     */
    private List<PatentTypeBean.DataBean> mPatentType = new ArrayList<>();
    private List<PatentTypeBean.DataBean> mPatentSetMeal = new ArrayList<>();
    private List<PatentTypeBean.DataBean> mOfficerReduction = new ArrayList<>();

    /**
     * 请求参数
     */
    private String mDictId = "13";
    /**
     * The three ids stay empty until their default lists arrive; getAmountOnceLoaded treats any
     * empty id as not ready.
     */
    private String mPatentTypeId = "";
    private String mPatentSetMealId = "";
    private String mOfficerReductionId = "";
    /**
     * 赋值
     */
    private PatentApplicationActivity mActivity = null;

    /**
     * The layout must be set before binding, and binding must happen before initView, which uses
     * the bound views; data is requested last so its callbacks write into views that are ready.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_application);
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
        getData();
        mActivity = this;
    }

    /**
     * Wires every clickable view to this activity's onClick, loads the five remote images and then
     * sets up the scroll and tab behaviour.
     */
    private void initView() {
        /**
         * 控件初始化
         */
        ivBack.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        rlTypeSelected.setOnClickListener(this);
        rlSetMeal.setOnClickListener(this);
        rlOfficerReduction.setOnClickListener(this);
        rlTitleLayout.setOnClickListener(this);
        tvContactCustomService.setOnClickListener(this);
        tvOfficerReductionButton.setOnClickListener(this);
        tvImmediatelyApplication.setOnClickListener(this);
        /**
         * imageLoader初始化
         */
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Each URL is Constant.PICTURE_URL plus a file name, shown with the app's shared image
        // options; the loader singleton has to be initialised, as just done, before any
        // displayImage call.
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnzlsq_banner.png", ivBanner, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnzlsq_zljz.png", iv1, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnzlsq_fwlc.png", iv2, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnzlsq_sxcl.png", iv3, GourdApp.setImageOptionsConfig());
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "gnzlsq_cjwt.png", iv4, GourdApp.setImageOptionsConfig());

        initScroll();
    }

    /**
     * Keeps five layout listeners measuring heights, one scroll listener that drives the title bar
     * and tab highlight, and one tab listener that scrolls to a section.
     */
    private void initScroll() {
        // These listeners are never removed, so they run on every layout pass and keep the heights
        // current after images finish loading and resize.
        ViewTreeObserver vto = llTopLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeight = llTopLayout.getHeight();
            }
        });

        ViewTreeObserver vtoIv1 = iv1.getViewTreeObserver();
        vtoIv1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight1 = iv1.getHeight();
            }
        });
        ViewTreeObserver vtoIv2 = iv2.getViewTreeObserver();
        vtoIv2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight2 = iv2.getHeight();
            }
        });
        ViewTreeObserver vtoIv3 = iv3.getViewTreeObserver();
        vtoIv3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight3 = iv3.getHeight();
            }
        });
        ViewTreeObserver vtoIv4 = iv4.getViewTreeObserver();
        vtoIv4.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvHeight4 = iv4.getHeight();
            }
        });

        // Past 200 px of scroll the title bar is shown, and it plays the grow animation only when
        // it was hidden; at 200 or less it is hidden. Example: y 150 hides it, y 250 shows it.
        scvScrollView.setScrollViewListener(new IScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                if (y > 200) {
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    // Tabs follow the section under the current scroll offset. Section starts are
                    // running sums of the top block and the image heights, shifted up by 200
                    // except for tab 0. With mHeight 600 and each image 800, tab 0 covers below
                    // 1200, tab 1 covers 1200 to 2000, tab 2 covers 2000 to 2800 and tab 3 covers
                    // anything above 2800. An offset exactly on a boundary, such as 2000, matches no
                    // branch and leaves the current tab as it was.
                    if (y < mHeight + mIvHeight1 - 200) {
                        ctlTabLayout.setCurrentTab(0);
                    } else if (mHeight + mIvHeight1 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 - 200) {
                        ctlTabLayout.setCurrentTab(1);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 - 200 < y && y < mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200) {
                        ctlTabLayout.setCurrentTab(2);
                    } else if (mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 200 < y) {
                        ctlTabLayout.setCurrentTab(3);
                    }
                } else {
                    rlTitleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStopped(boolean clampedY) {

            }
        });

        // Builds one tab entry per title, pairing it with the icon at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDecorView = getWindow().getDecorView();
        // The tab layout is looked up again from the window's decor view by the same id used for
        // binding, before its data and listener are set.
        ctlTabLayout = ViewFindUtils.find(mDecorView, R.id.ctl_tab_layout);
        ctlTabLayout.setTabData(mTabEntities);
        // A tab tap scrolls to the start of that section minus 100, then shows the title bar and
        // sets the highlight directly. With mHeight 600 and each image 800, tab 0 goes to 500 and
        // tab 1 goes to 1300. Both lie above 200 and inside the ranges the scroll listener uses
        // for those tabs, so the two listeners agree.
        ctlTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    scvScrollView.scrollTo(0, mHeight - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(0);
                } else if (position == 1) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(1);
                } else if (position == 2) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(2);
                } else if (position == 3) {
                    scvScrollView.scrollTo(0, mHeight + mIvHeight1 + mIvHeight2 + mIvHeight3 - 100);
                    if (rlTitleLayout.getVisibility() == View.GONE) {
                        rlTitleLayout.setAnimation(AnimationUtils.SmallToBig());
                    }
                    rlTitleLayout.setVisibility(View.VISIBLE);
                    ctlTabLayout.setCurrentTab(3);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Fires three independent requests at once, for types, set meals and reductions. Each success
     * stores its list, marks one default entry as selected, shows it and records its id.
     */
    private void getData() {
        // Requests the type list with the code 003.
        PatentApplicationNetWork.PatentType("003", new SuccessCallBack<PatentTypeBean>() {
            @Override
            public void onSuccess(PatentTypeBean response) {
                Gson gson = new Gson();
                Log.e("type", gson.toJson(response));
                mPatentType.clear();
                // The list reference is replaced by the response's list, so the picker adapters
                // built later read this new list.
                mPatentType = response.getData();
                // The first entry is rebuilt with selected set to true, carrying over its
                // description and id, so the picker opens with it marked; it becomes the default
                // type.
                mPatentType.set(0, new PatentTypeBean.DataBean(true, mPatentType.get(0).getDescription(), mPatentType.get(0).getId()));
                tvTypeSelect.setText(mPatentType.get(0).getDescription());
                mPatentTypeId = StringUtils.toString(mPatentType.get(0).getId());
                getAmountOnceLoaded();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
        // The first set-meal load uses the initial mDictId, before any type has been picked.
        PatentApplicationNetWork.PatentSetMeal("015", mDictId, new SuccessCallBack<PatentTypeBean>() {
            @Override
            public void onSuccess(PatentTypeBean response) {
                Gson gson = new Gson();
                Log.e("setmeal", gson.toJson(response));
                mPatentSetMeal.clear();
                mPatentSetMeal = response.getData();
                mPatentSetMeal.set(0, new PatentTypeBean.DataBean(true, mPatentSetMeal.get(0).getDescription(), mPatentSetMeal.get(0).getId()));
                tvSetMeal.setText(mPatentSetMeal.get(0).getDescription());
                mPatentSetMealId = StringUtils.toString(mPatentSetMeal.get(0).getId());
                getAmountOnceLoaded();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
        // Requests the reduction list with the code 004, through the same call used for types.
        PatentApplicationNetWork.PatentType("004", new SuccessCallBack<PatentTypeBean>() {
            @Override
            public void onSuccess(PatentTypeBean response) {
                Gson gson = new Gson();
                Log.e("reduice", gson.toJson(response));
                mOfficerReduction.clear();
                mOfficerReduction = response.getData();
                // Unlike the other two lists, the reduction list defaults to its last entry, not
                // its first.
                mOfficerReduction.set(mOfficerReduction.size() - 1, new PatentTypeBean.DataBean(true, mOfficerReduction.get(mOfficerReduction.size() - 1).getDescription(), mOfficerReduction.get(mOfficerReduction.size() - 1).getId()));
                tvSelectOfficerReduction.setText(mOfficerReduction.get(mOfficerReduction.size() - 1).getDescription());
                mOfficerReductionId = StringUtils.toString(mOfficerReduction.get(mOfficerReduction.size() - 1).getId());
                // The first price needs the default type, set meal and reduction, so it is asked
                // for by whichever of the three answers comes last.
                getAmountOnceLoaded();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * Requests the price only when all three ids are non-empty. Example: if set meals answer
     * first, types second and reductions third, only the third call goes on to getAmount.
     */
    private void getAmountOnceLoaded() {
        if (!TextUtils.isEmpty(mPatentTypeId) && !TextUtils.isEmpty(mPatentSetMealId) && !TextUtils.isEmpty(mOfficerReductionId)) {
            getAmount();
        }
    }

    /**
     * Asks for the price of the current type, set meal and reduction under the code B0, then
     * writes it to tvPrice.
     */
    private void getAmount() {
        // Snapshot of the ids this request is for; the callbacks compare it with the current
        // fields to drop answers that are out of date.
        final String typeId = mPatentTypeId, setMealId = mPatentSetMealId, reductionId = mOfficerReductionId;
        PayNetWork.PatentGetAmount("B0", typeId, setMealId, reductionId, new SuccessCallBack<PatentAmountBean>() {
            @Override
            public void onSuccess(PatentAmountBean response) {
                // A success arriving after the user has changed any of the three picks is ignored.
                // Example: pick set meal A, then B; if A's price comes back after B was picked, it
                // is not shown.
                if (!TextUtils.equals(typeId, mPatentTypeId) || !TextUtils.equals(setMealId, mPatentSetMealId)
                        || !TextUtils.equals(reductionId, mOfficerReductionId)) {
                    return;
                }
                tvPrice.setText(getResources().getString(R.string.rmb) + response.getData().getAmount());
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the price is cleared only if the selection is unchanged, so a newer
                // price is not wiped; the error toast is shown in every case.
                if (TextUtils.equals(typeId, mPatentTypeId) && TextUtils.equals(setMealId, mPatentSetMealId)
                        && TextUtils.equals(reductionId, mOfficerReductionId)) {
                    tvPrice.setText("");
                }
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * Dispatches clicks by view id for all nine views registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
            // A tap on the title bar closes the screen, the same as both back icons.
            case R.id.rl_title_layout:
                finish();
                break;
            case R.id.rl_type_selected:
                showPatentTypePop(v);
                break;
            case R.id.rl_set_meal:
                showPatentSetMeal(v);
                break;
            case R.id.rl_officer_reduction:
                showOfficerReductionPop(v);
                break;
            case R.id.tv_contact_custom_service:
                //判断用户是否登录
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    // 跳转到登录页面
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // 跳转到客服联系
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), ChatIntentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_officer_reduction_button:
                // Opens the reduction screen with no extras; this does not change the selection
                // held here.
                Intent intent = new Intent();
                intent.setClass(getApplication(), OfficerReductionActivity.class);
                startActivity(intent);
                break;
            // A login is needed before ordering; an empty token preference counts as not logged
            // in.
            case R.id.tv_immediately_application:
                // 立即申请
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    // 跳转到登录页面
                    Intent intent1 = new Intent();
                    intent1.setClass(this, LoginActivity.class);
                    startActivity(intent1);
                } else {
                    confirm();
                }
                break;
        }
    }

    /**
     * Shows a centred confirmation pop-up. Confirm dismisses it first and then creates the order
     * with the current ids; cancel only dismisses it.
     */
    private void confirm() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_create_order, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                createOrder();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });

    }

    /**
     * Opens the type picker over mPatentType. A pick marks only that entry as selected, shows it,
     * and reloads the set meals for the chosen type id.
     */
    private void showPatentTypePop(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_bottom_type_select, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);

        ImageView close = contentView.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView rvTypeSelect = contentView.findViewById(R.id.rv_type_select);
        rvTypeSelect.setLayoutManager(linearLayoutManager);
        rvTypeSelect.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        mPatentTypeAdapter = new PopUpBottomTypeAdapter(getApplication(), mPatentType);
        rvTypeSelect.setAdapter(mPatentTypeAdapter);
        mPatentTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Exactly one entry keeps selected true, so the next time the picker opens only
                // the current choice is marked.
                for (int i = 0; i < mPatentType.size(); i++) {
                    if (i == position) {
                        mPatentType.get(i).setSelected(true);
                    } else {
                        mPatentType.get(i).setSelected(false);
                    }
                }
                mPopupWindow.dismiss();
                tvTypeSelect.setText(mPatentType.get(position).getDescription());
                // The chosen type id becomes the set-meal key, so set meals are tied to the type.
                mDictId = StringUtils.toString(mPatentType.get(position).getId());
                // No price is asked for here; the price is refreshed only when the new set-meal
                // list arrives and getSetMeal calls getAmount. If that request fails, the price
                // shown stays as it was.
                getSetMeal();
                mPatentTypeId = StringUtils.toString(mPatentType.get(position).getId());
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Reloads set meals for the current mDictId, selects the first entry as the new default, and
     * asks for a price at once, because the type and reduction ids are already set by then.
     */
    private void getSetMeal() {
        PatentApplicationNetWork.PatentSetMeal("015", mDictId, new SuccessCallBack<PatentTypeBean>() {
            @Override
            public void onSuccess(PatentTypeBean response) {
                mPatentSetMeal.clear();
                mPatentSetMeal = response.getData();
                mPatentSetMeal.set(0, new PatentTypeBean.DataBean(true, mPatentSetMeal.get(0).getDescription(), mPatentSetMeal.get(0).getId()));
                tvSetMeal.setText(mPatentSetMeal.get(0).getDescription());
                mPatentSetMealId = StringUtils.toString(mPatentSetMeal.get(0).getId());
                getAmount();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * Same picker shape as the type picker, over mPatentSetMeal; a pick updates only the set-meal
     * id and asks for a new price.
     */
    private void showPatentSetMeal(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_bottom_type_select, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);

        ImageView close = contentView.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView rvTypeSelect = contentView.findViewById(R.id.rv_type_select);
        rvTypeSelect.setLayoutManager(linearLayoutManager);
        rvTypeSelect.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        mPatentSetMealAdapter = new PopUpBottomTypeAdapter(getApplication(), mPatentSetMeal);
        rvTypeSelect.setAdapter(mPatentSetMealAdapter);
        mPatentSetMealAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < mPatentSetMeal.size(); i++) {
                    if (i == position) {
                        mPatentSetMeal.get(i).setSelected(true);
                    } else {
                        mPatentSetMeal.get(i).setSelected(false);
                    }
                }
                mPopupWindow.dismiss();
                tvSetMeal.setText(mPatentSetMeal.get(position).getDescription());
                // getAmount snapshots this new id, so any price still in flight for the old set
                // meal is dropped when it arrives.
                mPatentSetMealId = StringUtils.toString(mPatentSetMeal.get(position).getId());
                getAmount();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Same picker shape over mOfficerReduction; a pick updates the reduction id and asks for a new
     * price.
     */
    private void showOfficerReductionPop(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_bottom_type_select, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);

        ImageView close = contentView.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView rvTypeSelect = contentView.findViewById(R.id.rv_type_select);
        rvTypeSelect.setLayoutManager(linearLayoutManager);
        rvTypeSelect.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        mOfficerReductionAdapter = new PopUpBottomTypeAdapter(getApplication(), mOfficerReduction);
        rvTypeSelect.setAdapter(mOfficerReductionAdapter);
        mOfficerReductionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < mOfficerReduction.size(); i++) {
                    if (i == position) {
                        mOfficerReduction.get(i).setSelected(true);
                    } else {
                        mOfficerReduction.get(i).setSelected(false);
                    }
                }
                mPopupWindow.dismiss();
                tvSelectOfficerReduction.setText(mOfficerReduction.get(position).getDescription());
                mOfficerReductionId = StringUtils.toString(mOfficerReduction.get(position).getId());
                getAmount();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Creates the order from the stored token and the three current ids. On success it opens the
     * payment screen with the returned data as the order number; on failure it shows an error
     * toast.
     */
    private void createOrder() {
        // The argument order here is type, reduction, set meal, which differs from the type, set
        // meal, reduction order used for the price request.
        PayNetWork.PatentApplicationCreateOrder(StringUtils.toString(PreferencesUtils.get("token", "")), "B0", mPatentTypeId, mOfficerReductionId, mPatentSetMealId, "", new SuccessCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean response) {
                Intent intent = new Intent();
                // The payment screen reads the order under the key OrderNumber.
                intent.putExtra("OrderNumber", response.getData());
                intent.setClass(getApplication(), PatentApplicationPayActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }
}
