/*
 * Shows a user's patents as a paged list that can be filtered by type and status, searched by
 * keyword, and switched into an edit mode where rows are picked and deleted together. Every fresh
 * load goes through getData, which resets to page 1 with the current keyword, type and status. The
 * footer's loadMore appends further pages of 10. The popups, the search box and the delete call
 * all reload through getData. Before reloading, they leave edit mode through updataEditMode, which
 * also resets the selection state: mStringList, mIndex, mId and isSelectAll.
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
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTypeText;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MyPatentAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AnnualFeePatentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.entity.OrderTypeBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.network.AnnualFeeNetWork;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的专利列表
 */
public class PatentListActivity extends GourdBaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_null_layout)
    RelativeLayout rlNullLayout;
    @BindView(R.id.irv_patent)
    IRecyclerView irvPatent;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;
    @BindView(R.id.tv_type)
    ChoiceTypeText tvType;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_status)
    ChoiceTypeText tvStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.rl_selected_all)
    RelativeLayout rlSelectedAll;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_editor)
    LinearLayout llEditor;
    /**
     * Rebuilt by initListData after every load or append, so listeners set on it, including the
     * edit-click listener, belong only to the current instance.
     */
    private MyPatentAdapter mAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Created anew each time its popup opens. Dismissing it from onClick assumes the matching show
     * method has already run at least once.
     */
    private PopupWindow mTypePopup, mStatsPopup;
    /**
     * Rows currently shown. getData replaces it with the server's page; loadMore appends to it.
     * The adapter and the click handlers index into it by adapter position.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mList = new ArrayList<>();
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    /**
     * Filter values sent to the server. The empty string, which is the value of each list's first
     * entry, means no filter.
     */
    private String mType = "";
    private String mStatus = "";
    /**
     * Track whether each popup is believed open. They are set on show and cleared by the popup's
     * dismiss listener or by onClick.
     */
    private boolean mTypeCheck = false;
    private boolean mStatusCheck = false;
    private List<OrderTypeBean> mTypeList = new ArrayList<>();
    private List<OrderTypeBean> mStatusList = new ArrayList<>();
    /**
     * Last page requested. The footer click raises it before requesting that page, and a failed
     * load lowers it again so the next tap asks for the same page.
     */
    private int mPageNo = 1;
    private OrderTypeAdapter mTypeAdapter, mStatusAdapter;
    /**
     * The two values that updataEditMode toggles mEditMode between. The adapter receives the new
     * value through setEditMode.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    private int mEditMode = MYLIVE_MODE_CHECK;
    private boolean isSelectAll = false;
    private boolean editorStatus = false;

    /**
     * Ids of the rows picked in edit mode, kept as strings so remove(Object) matches by value.
     */
    List<String> mStringList = new ArrayList<>();

    /**
     * Number of picked rows. When it equals the adapter's list size, the select-all box is ticked.
     */
    private int mIndex = 0;

    private TextView mAddMore;
    /**
     * Comma-joined ids sent to the delete call, rebuilt from mStringList after every change, e.g.
     * ["12", "34"] prints as "[12, 34]" and becomes "12,34".
     */
    private String mId;
    private String mEnterpriseId;

    private List<String> mTitleList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Static handle to the live instance. onDestroy clears it only when it still points at this
     * instance, so a newer instance keeps its own reference.
     */
    public static PatentListActivity mActivity;
    private String mKeywords = "";
    private String mTitle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_patent_list);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // The filter lists are filled first, and the intent extras are read before initView sets
        // the title from mTitle and before getData sends mEnterpriseId. The tab entities are built
        // after the first load starts but before any popup can be opened.
        getType();
        getStatus();
        getBundle();
        initView();
        getData();
        mActivity = this;
        mTitleList.clear();
        mTitleList.add("类型");
        mTitleList.add("状态");
        mTabEntities.clear();
        for (int i = 0; i < mTitleList.size(); i++) {
            mTabEntities.add(new TabEntity(mTitleList.get(i)));
        }
    }

    @Override
    protected void onDestroy() {
        // Only clear the static field when it refers to this instance, so a second instance that
        // has since replaced it is not cleared.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    private void getBundle() {
        mEnterpriseId = getIntent().getStringExtra("EnterpriseId");
        mTitle = getIntent().getStringExtra("Title");
    }

    private void initView() {
        showBackBtn();
        setTitle(mTitle);
        tvEdit.setOnClickListener(this);
        tvType.setChecked(false);
        tvStatus.setChecked(false);
        rlType.setOnClickListener(this);
        rlStatus.setOnClickListener(this);
        cbChoice.setOnClickListener(this);
        rlSelectedAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        ivClass.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvEdit.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvPatent.setLayoutManager(linearLayoutManager);
        irvPatent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20,
                getResources().getColor(R.color.bg_color)));
        // The "show more" footer is inflated against the list's footer container without attaching
        // it. addFooterView then attaches it, and its visibility is later driven by whether the
        // last page came back full.
        mAddMore = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_add_more, irvPatent
                .getFooterContainer(), false);
        irvPatent.addFooterView(mAddMore);//添加显示更多
        mAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page counter is raised before the request. loadMore's failure path undoes
                // it.
                mPageNo++;
                loadMore(StringUtils.toString(mPageNo));
            }
        });
    }

    private void getData() {
        mPageNo = 1;
        // Requests page 1 with a page size of "10", the stored token, the current keyword, the
        // enterprise id and both filters.
        AnnualFeeNetWork.MyPatentList(StringUtils.toString(PreferencesUtils.get("token",
                "")), mKeywords, mEnterpriseId, StringUtils.toString(mPageNo), "10", mType, mStatus, new SuccessCallBack<AnnualFeePatentListBean>() {
            @Override
            public void onSuccess(AnnualFeePatentListBean response) {
                mList.clear();
                // The server's rows replace the list, and initListData then binds a new adapter to
                // them.
                mList = response.getData().getRows();
                if (mList.size() == 0) {
                    rlNullLayout.setVisibility(View.VISIBLE);
                } else {
                    rlNullLayout.setVisibility(View.GONE);
                }
                // A page shorter than 10 is taken as the last one, so the footer hides. With
                // exactly 10 rows it stays visible, even if no more exist.
                if (mList.size() < 10) {
                    mAddMore.setVisibility(View.GONE);
                } else {
                    mAddMore.setVisibility(View.VISIBLE);
                }
                initListData();
                irvPatent.setRefreshing(false);
                // Builds the result count line from the server's total. With a total of 25 the
                // text is "已为您找到25个结果", and "25" is passed along as the part to mark with the
                // golden colour resource.
                String getSerialQuantity = StringUtils.toString(response.getData().getTotal());
                String getSerialOne = "已为您找到";
                String getSerialThree = "个结果";
                String getSerialTotal = getSerialOne + getSerialQuantity + getSerialThree;
                StringChangeColorUtils quantity = new StringChangeColorUtils(getApplication(),
                        getSerialTotal, getSerialQuantity, R.color.yellow_golden).fillColor();
                tvSearchQuantity.setText(quantity.getResult());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }


    private void initListData() {
        // A fresh adapter is created for each load and append. This replaces any edit-mode
        // listener that updataEditMode set on the previous one.
        mAdapter = new MyPatentAdapter(this, mList);
        irvPatent.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Item click opens the sale examination screen with the row's id as a string and
                // tag 2.
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
                intent.putExtra("tag", 2);

                intent.setClass(getApplication(), PatentSaleExamineActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        mAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Layout click passes the whole row, cast to Serializable, under "Bean" to the
                // detail screen.
                bundle.putSerializable("Bean", (Serializable) mList.get(position));
                intent.setClass(getApplication(), MyPatentDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

    }

    private void loadMore(String pageNo) {
        AnnualFeeNetWork.MyPatentList(StringUtils.toString(PreferencesUtils.get("token",
                "")), mKeywords, mEnterpriseId, pageNo, "10", mType, mStatus, new SuccessCallBack<AnnualFeePatentListBean>() {
            @Override
            public void onSuccess(AnnualFeePatentListBean response) {
                // The scroll happens before the new rows are appended. With 10 rows shown it moves
                // to position 7.
                irvPatent.scrollToPosition(mList.size() - 3);
                mLoadMore.clear();
                mLoadMore = response.getData().getRows();
                // New rows are appended to mList, and the adapter is then rebuilt on the grown
                // list.
                mList.addAll(mLoadMore);
                initListData();
                mAdapter.notifyDataSetChanged();
                // The footer's visibility depends only on this page's size. A page of fewer than
                // 10 rows ends paging.
                if (mLoadMore.size() < 10) {
                    mAddMore.setVisibility(View.GONE);
                } else {
                    mAddMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                // Step the counter back so the failed page is requested again on the next footer
                // tap.
                mPageNo--;
                showToast(R.string.request_error);
            }
        });
    }

    private void applySales(String patentNo, String patentName, String patentId, String
            type, String status) {
        // Sends a sale application for one patent. On success, the list is redrawn in place
        // without reloading.
        PatentManageNetWork.ApplySale(StringUtils.toString(PreferencesUtils.get("token",
                "")), patentNo, patentName, patentId, type, status, new
                SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        mAdapter.notifyDataSetChanged();
                        showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_type) {
            // Opening either filter first closes the other one, so at most one of the two popups
            // is flagged open at a time.
            if (mStatusCheck) {
                mStatsPopup.dismiss();
            }
            tvStatus.setChecked(false);
            mStatusCheck = false;
            // A second tap on an open filter only clears its flag and checked look. The focusable
            // popup is normally dismissed by the touch outside it.
            if (mTypeCheck) {
                tvType.setChecked(false);
                mTypeCheck = false;
            } else {
                showType();
                tvType.setChecked(true);
                mTypeCheck = true;
            }
        } else if (id == R.id.rl_status) {
            if (mTypeCheck) {
                mTypePopup.dismiss();
            }
            tvType.setChecked(false);
            mTypeCheck = false;
            if (mStatusCheck) {
                tvStatus.setChecked(false);
                mStatusCheck = false;
            } else {
                showStatus();
                tvStatus.setChecked(true);
                mStatusCheck = true;
            }
        } else if (id == R.id.cb_choice || id == R.id.rl_selected_all) {
            // Both the checkbox and its surrounding row toggle select-all.
            selectAllMain();
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_delete) {
            deletePatent();
        } else if (id == R.id.tv_edit) {
            updataEditMode();
        } else if (id == R.id.iv_class) {
            showType();
        } else if (id == R.id.tv_search) {
            String keywords = etSearch.getText().toString();
            // An empty search is refused with a toast only when no keyword is active. Otherwise it
            // clears the keyword and reloads the full list.
            if (TextUtils.isEmpty(keywords) && TextUtils.isEmpty(mKeywords)) {
                showToast("搜索内容不能为空");
            } else {
                // Leave edit mode before reloading, since the reload replaces the rows whose ids
                // are held in the selection.
                if (mEditMode == MYLIVE_MODE_EDIT) {
                    updataEditMode();
                }
                // An empty box with an active keyword stores the empty string, so the reload drops
                // the keyword filter.
                mKeywords = keywords;
                getData();
            }
        }
    }

    private void deletePatent() {
        // Deletes every id joined in mId. The delete button is reachable only in edit mode,
        // because llEditor is shown only there.
        PatentManageNetWork.DeleteMyPatent(StringUtils.toString(PreferencesUtils.get("token",
                "")), mId, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // Only a response with isSucc true reloads page 1 and leaves edit mode. Otherwise
                // the message is shown and the screen stays as it is.
                if (response.isSucc()) {
                    showToast(response.getMsg());
                    getData();
                    // Called while in edit mode, so this toggle returns to check mode and clears
                    // the selection.
                    updataEditMode();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    private void showType() {
        // The flag is set here as well as in onClick, because the iv_class button opens this popup
        // without going through the rl_type branch.
        mTypeCheck = true;
        View contentView = getTypeContentView();
        mTypePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Makes the popup background partly transparent (alpha 100 of 255).
        contentView.getBackground().setAlpha(100);
        // Anchored under ivClass and shifted up by 100 pixels.
        mTypePopup.showAsDropDown(ivClass, 0, -100);

        // Any dismissal, whether from outside touch, the complete button or the backdrop view,
        // resets the type control to unchecked.
        mTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvType.setChecked(false);
                mTypeCheck = false;
            }
        });
    }


    private View getTypeContentView() {
        int layoutId = R.layout.popup_my_patent_list;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        CommonTabLayout commonTabLayout = contentView.findViewById(R.id.ctl_tab_layout);
        // Two tabs, 类型 and 状态, switch between the type list and the status list in the same popup.
        commonTabLayout.setTabData(mTabEntities);

        RecyclerView rvBusinessType = contentView.findViewById(R.id.rv_order_type);
        RecyclerView rvOrderStatus = contentView.findViewById(R.id.rv_order_status);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

        rvBusinessType.setLayoutManager(linearLayoutManager);
        rvBusinessType.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1,
                getResources().getColor(R.color.gray_bg)));

        rvOrderStatus.setLayoutManager(linearLayoutManager1);
        rvOrderStatus.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1,
                getResources().getColor(R.color.gray_bg)));

        // Both adapters work on the shared filter lists, so the selected flags set here persist
        // into the next popup.
        mTypeAdapter = new OrderTypeAdapter(this, mTypeList);
        rvBusinessType.setAdapter(mTypeAdapter);
        mTypeAdapter.notifyDataSetChanged();
        mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the chosen value, e.g. position 2 gives "A2" and the label 实用新型, and then
                // reloads page 1 with it.
                mType = mTypeList.get(position).getValue();
                getData();
                tvType.setText(mTypeList.get(position).getKey());
                if (mEditMode == MYLIVE_MODE_EDIT) {
                    updataEditMode();
                }
                tvEdit.setText("编辑");
                llEditor.setVisibility(View.GONE);
                // Exactly one entry stays marked selected: the clicked one.
                for (int i = 0; i < mTypeList.size(); i++) {
                    if (i == position) {
                        mTypeList.get(i).setSelected(true);
                    } else {
                        mTypeList.get(i).setSelected(false);
                    }
                }
                mTypeAdapter.notifyDataSetChanged();
            }
        });


        // Overwrites mStatusAdapter. The separate status popup does the same when it builds its
        // own view.
        mStatusAdapter = new OrderTypeAdapter(this, mStatusList);
        rvOrderStatus.setAdapter(mStatusAdapter);
        mStatusAdapter.notifyDataSetChanged();
        mStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Edit mode is left before the reload here, while the type handler above reloads
                // first and leaves edit mode afterwards.
                if (mEditMode == MYLIVE_MODE_EDIT) {
                    updataEditMode();
                }
                mStatus = mStatusList.get(position).getValue();
                getData();
                tvStatus.setText(mStatusList.get(position).getKey());
                tvEdit.setText("编辑");
                llEditor.setVisibility(View.GONE);
                Log.e("mOrderStatus", mStatus);
                for (int i = 0; i < mStatusList.size(); i++) {
                    if (i == position) {
                        mStatusList.get(i).setSelected(true);
                    } else {
                        mStatusList.get(i).setSelected(false);
                    }
                }
                mStatusAdapter.notifyDataSetChanged();
            }
        });
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    rvBusinessType.setVisibility(View.VISIBLE);
                    rvOrderStatus.setVisibility(View.GONE);
                } else if (position == 1) {
                    rvBusinessType.setVisibility(View.GONE);
                    rvOrderStatus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Both the complete button and the tv_view area dismiss the popup. The chosen filter has
        // already been applied on item click.
        contentView.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTypePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTypePopup.dismiss();
            }
        });
        return contentView;
    }

    private void showStatus() {
        mStatusCheck = true;
        View contentView = getStatusContentView();
        mStatsPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        contentView.getBackground().setAlpha(100);
        // The status-only popup drops down directly under the status label, with no offset.
        mStatsPopup.showAsDropDown(tvStatus);

        mStatsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvStatus.setChecked(false);
                mStatusCheck = false;
            }
        });
    }


    private View getStatusContentView() {
        int layoutId = R.layout.popup_order_type;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);

        RecyclerView rvOrderStatus = contentView.findViewById(R.id.rv_order_type);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

        rvOrderStatus.setLayoutManager(linearLayoutManager1);
        rvOrderStatus.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1,
                getResources().getColor(R.color.gray_bg)));


        mStatusAdapter = new OrderTypeAdapter(this, mStatusList);
        rvOrderStatus.setAdapter(mStatusAdapter);
        mStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unlike the combined popup, choosing a status here closes the popup at once.
                mStatsPopup.dismiss();
                if (mEditMode == MYLIVE_MODE_EDIT) {
                    updataEditMode();
                }
                mStatus = mStatusList.get(position).getValue();
                getData();
                tvStatus.setText(mStatusList.get(position).getKey());
                llEditor.setVisibility(View.GONE);
                Log.e("mOrderStatus", mStatus);
                // Marks only the clicked status as selected. No notify follows here because the
                // popup has already been dismissed.
                for (int i = 0; i < mStatusList.size(); i++) {
                    if (i == position) {
                        mStatusList.get(i).setSelected(true);
                    } else {
                        mStatusList.get(i).setSelected(false);
                    }
                }
            }
        });
        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStatsPopup.dismiss();
            }
        });
        return contentView;
    }

    private void getType() {
        // Each entry pairs a display label with the value sent to the server. The first, 全部 with
        // value "", starts selected to match the initial empty mType. Running this method twice
        // would add the entries again.
        mTypeList.add(new OrderTypeBean("全部", "", true));
        mTypeList.add(new OrderTypeBean("外观专利", "A1", false));
        mTypeList.add(new OrderTypeBean("实用新型", "A2", false));
        mTypeList.add(new OrderTypeBean("发明专利", "A3", false));
    }

    private void getStatus() {
        mStatusList.add(new OrderTypeBean("全部", "", true));
        mStatusList.add(new OrderTypeBean("有效", "1", false));
        mStatusList.add(new OrderTypeBean("无效", "2", false));
        mStatusList.add(new OrderTypeBean("待权利恢复", "3", false));
        mStatusList.add(new OrderTypeBean("审中", "4", false));
    }

    private void updataEditMode() {
        // Nothing is toggled until the first load has built an adapter.
        if (mAdapter == null) {
            return;
        }
        // Flips between the two modes. Every caller relies on this to move back and forth, so a
        // call made in the wrong mode switches the wrong way.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            llEditor.setVisibility(View.VISIBLE);
            // The footer is hidden while editing, so no page can be appended to the rows being
            // picked.
            mAddMore.setVisibility(View.GONE);
            tvEdit.setText("完成");
            editorStatus = true;
            // Entering edit mode clears every row's picked flag, so the new selection starts
            // empty.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(false);
            }
            mAdapter.setOnEditClickListener(new MyPatentAdapter.OnEditClickListener() {
                @Override
                public void setOnEditClickListener(int pos, List<AnnualFeePatentListBean.DataBean
                        .RowsBean> list) {
                    // Any single tap clears the select-all box. If the tap completes the set, it
                    // is ticked again below.
                    cbChoice.setChecked(false);
                    AnnualFeePatentListBean.DataBean.RowsBean orderListBean = mList.get(pos);

                    if (!orderListBean.isSelected()) {
                        mIndex++;
                        orderListBean.setSelected(true);
                        // When the picked count reaches the adapter's list size, e.g. 10 of 10,
                        // the state becomes select-all.
                        if (mIndex == list.size()) {
                            isSelectAll = true;
                            cbChoice.setChecked(true);
                        }
                        mStringList.add(mList.get(pos).getId() + "");
                        // Turns the list's printed form into the comma-joined id string without
                        // brackets or spaces.
                        String getId = mStringList.toString().replace("[", "");
                        String getId2 = getId.replace("]", "");
                        String getId3 = getId2.replaceAll(" ", "");
                        mId = getId3;
                        Log.e("AddPosition", mId);

                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    } else {
                        orderListBean.setSelected(false);
                        mIndex--;
                        isSelectAll = false;

                        // Removes the id by its string value, which matches the form it was added
                        // in.
                        mStringList.remove(mList.get(pos).getId() + "");
                        String getId = mStringList.toString().replace("[", "");
                        String getId2 = getId.replace("]", "");
                        String getId3 = getId2.replaceAll(" ", "");
                        mId = getId3;
                        Log.e("RemovePosition", mId);
                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // On leaving edit mode, the footer is shown again only if every loaded page was full.
            if (mList.size() < 10 * mPageNo) {
                mAddMore.setVisibility(View.GONE);
            } else {
                mAddMore.setVisibility(View.VISIBLE);
            }
            mStringList.clear();
            mIndex = 0;
            mId = "";
            llEditor.setVisibility(View.GONE);
            tvEdit.setText("编辑");
            editorStatus = false;
            tvDelete.setText(getString(R.string.delete));
        }
        mAdapter.setEditMode(mEditMode);
        // Both directions end with select-all cleared and the checkbox unticked.
        clearAll();
    }


    private void clearAll() {
        isSelectAll = false;
        cbChoice.setChecked(false);
    }

    private void selectAllMain() {
        if (mAdapter == null)
            return;
        // Picked flags are set on the adapter's list, while the ids are read from mList. Both hold
        // the rows loaded so far.
        if (!isSelectAll) {
            mStringList.clear();
            int count = mAdapter.getDataList().size();
            for (int i = 0; i < count; i++) {
                mAdapter.getDataList().get(i).setSelected(true);
            }
            // The count is set to the full list size, so a later single-row tap first unpicks a
            // row and decrements from there.
            mIndex = mAdapter.getDataList().size();
            cbChoice.setChecked(true);
            isSelectAll = true;

            for (int i = 0; i < mList.size(); i++) {
                mStringList.add(StringUtils.toString(mList.get(i).getId()));
            }
            String getId = mStringList.toString().replace("[", "");
            String getId2 = getId.replace("]", "").replaceAll(" ", "");
            mId = getId2;
            Log.e("SelectAll", mId);
            tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
        } else {
            int count = mAdapter.getDataList().size();

            for (int i = 0; i < count; i++) {
                mAdapter.getDataList().get(i).setSelected(false);
            }
            mStringList.clear();
            mIndex = 0;
            cbChoice.setChecked(false);
            isSelectAll = false;

            // The emptied list prints as "[]", so mId ends up as the empty string and the button
            // shows a count of 0.
            String getId = mStringList.toString().replace("[", "");
            String getId2 = getId.replace("]", "");
            mId = getId2;
            Log.e("SelectAll", mId);
            tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
        }
        mAdapter.notifyDataSetChanged();
    }

}
