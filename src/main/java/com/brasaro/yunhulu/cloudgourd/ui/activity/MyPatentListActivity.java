/*
 * Shows the signed-in user's patents as a paged list, with type and legal-status filters, keyword
 * search and a multi-select edit mode for deleting patents. onCreate fills the fixed filter
 * options and then runs getData, which requests page 1 and rebuilds the adapter; the footer view
 * then calls loadMore for later pages, and every filter or search change calls getData again. The
 * fields mType, mStatus, mKeywords and mPageNo are shared by getData and loadMore, so a page
 * request always carries the current filter and keyword. In edit mode, taps on rows and on
 * select-all keep mStringList, mIndex and the comma-joined mId in step, and deletePatent sends
 * mId.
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
public class MyPatentListActivity extends GourdBaseActivity {

    @BindView(R.id.irv_patent)
    IRecyclerView irvPatent;
    /**
     * Rows currently shown. getData replaces this reference with the response's list and loadMore
     * appends to it, so item click handlers must read it at click time rather than keep an old
     * copy.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mList = new ArrayList<>();
    private MyPatentAdapter mAdapter;
    private String mEnterpriseId;
    /**
     * Rows returned by the most recent loadMore call; its size decides whether another page may
     * exist.
     */
    private List<AnnualFeePatentListBean.DataBean.RowsBean> mLoadMore = new ArrayList<>();
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Patent-type filter code sent with each list request; it starts empty and takes the value of
     * the option picked in the type popup.
     */
    private String mType = "";
    /**
     * Legal-status filter code sent with each list request; it starts empty and takes the value of
     * the option picked in a status list.
     */
    private String mStatus = "";
    /**
     * True while the type popup is meant to be open; the popup's dismiss listener resets it so the
     * next tap on rl_type opens it again.
     */
    private boolean mTypeCheck = false;
    private boolean mStatusCheck = false;

    private PopupWindow mTypePopup;//专利类型
    private PopupWindow mStatsPopup;//法律状态
    private OrderTypeAdapter mTypeAdapter;
    private OrderTypeAdapter mStatusAdapter;
    private List<OrderTypeBean> mTypeList = new ArrayList<>();
    private List<OrderTypeBean> mStatusList = new ArrayList<>();

    @BindView(R.id.tv_type)
    ChoiceTypeText tvType;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_status)
    ChoiceTypeText tvStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.tv_search_quantity)
    TextView tvSearchQuantity;


    /**
     * Footer view that loads the next page when tapped; it is shown only when the last response
     * filled a whole page of 10 rows.
     */
    private TextView mAddMore;
    /**
     * Last page requested. getData resets it to 1, a footer tap increments it, and a failed
     * loadMore takes the increment back.
     */
    private int mPageNo = 1;

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Current list mode, one of the two constants below; updataEditMode flips it and passes it to
     * the adapter.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;

    @BindView(R.id.ll_editor)
    LinearLayout llEditor;

    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.rl_selected_all)
    RelativeLayout rlSelectedAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;


    private boolean isSelectAll = false;
    private boolean editorStatus = false;

    /**
     * Ids of the selected rows as strings, in the order they were picked; it is joined into mId
     * before deletion.
     */
    List<String> mStringList = new ArrayList<>();
    /**
     * Selected ids joined by commas with no spaces, for example "5,9"; this is the value
     * deletePatent sends.
     */
    private String mId;
    /**
     * Count of rows selected one at a time; when it reaches the adapter list size, the select-all
     * checkbox is ticked.
     */
    private int mIndex = 0;

    /**
     * Static reference to the live instance. onDestroy clears it only if it still points to this
     * instance, so destroying an older instance cannot wipe the reference held for a newer one.
     */
    public static MyPatentListActivity mActivity;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    private List<String> mTitle = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Keyword applied to the list requests; it changes only when tv_search is tapped, not while
     * the user types.
     */
    private String mKeywords = "";
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.rl_null_layout)
    RelativeLayout rlNullLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_patent_list);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        // The filter option lists are filled before any popup can be built, so the popups always
        // find their options.
        getType();
        getStatus();
        getBundle();
        initView();
        // The first page is requested as soon as the views are bound; until it succeeds mAdapter
        // is null, and edit and select-all do nothing.
        getData();

        mActivity = this;

        // Tab titles for the two-tab filter popup. They are built here and read only when that
        // popup is inflated on a later click.
        mTitle.clear();
        mTitle.add("类型");
        mTitle.add("状态");
        mTabEntities.clear();
        for (int i = 0; i < mTitle.size(); i++) {
            mTabEntities.add(new TabEntity(mTitle.get(i)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity == this) {
            mActivity = null;
        }
    }

    private void getBundle() {
        // Read from the launching intent; it is not passed to any request in this class.
        mEnterpriseId = getIntent().getStringExtra("EnterpriseId");

    }

    private void initView() {
        showBackBtn();
        setTitle("我的专利列表");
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

        // The list scrolls vertically, with a 20-unit divider in the background colour between
        // rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvPatent.setLayoutManager(linearLayoutManager);

        irvPatent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));

        // The footer is inflated against the footer container so its layout parameters match, but
        // it is not attached there; addFooterView attaches it.
        mAddMore = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_add_more, irvPatent.getFooterContainer(), false);
        irvPatent.addFooterView(mAddMore);

        mAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page number goes up before the request; loadMore's failure path lowers it
                // again, so a failed page 2 leaves mPageNo at 1 and the next tap asks for page 2
                // again.
                mPageNo++;
                loadMore(StringUtils.toString(mPageNo));
            }
        });
    }

    /**
     * Loads page 1 with the current keyword, type and status, at 10 rows per page. On success it
     * replaces the list, toggles the empty-state layout and the footer, rebuilds the adapter and
     * shows the server's total count.
     */
    private void getData() {
        mPageNo = 1;
        AnnualFeeNetWork.MyPatentList(StringUtils.toString(PreferencesUtils.get("token", "")), mKeywords , StringUtils.toString(mPageNo), "10",
                mType, mStatus, new SuccessCallBack<AnnualFeePatentListBean>() {
                    @Override
                    public void onSuccess(AnnualFeePatentListBean response) {
                        mList.clear();
                        mList = response.getData().getRows();

                        if (mList.size() == 0){
                            rlNullLayout.setVisibility(View.VISIBLE);
                        } else {
                            rlNullLayout.setVisibility(View.GONE);
                        }

                        // Fewer than 10 rows means page 1 was the last page. Exactly 10 rows shows
                        // the footer even if no further page exists; in that case the next
                        // loadMore returns fewer rows and hides it.
                        if (mList.size() < 10) {
                            mAddMore.setVisibility(View.GONE);
                        } else {
                            mAddMore.setVisibility(View.VISIBLE);
                        }
                        initListData();
                        irvPatent.setRefreshing(false);

                        // Uses the server total, not the size of this page. For a total of 25 the
                        // label reads "已为您找到25个结果" with "25" drawn in the golden colour.
                        String quantity = StringUtils.toString(response.getData().getTotal());
                        String wholeStr = "已为您找到" + quantity + "个结果";
                        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, quantity, R.color.yellow_golden).fillColor();
                        tvSearchQuantity.setText(spanString.getResult());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * Builds a new adapter over mList on every call and attaches it, then registers two click
     * targets. A row tap opens the sale-examine screen with the row id and tag 2. A tap on the
     * row's layout passes the whole row to the detail screen.
     */
    private void initListData() {
        mAdapter = new MyPatentAdapter(this, mList);
        irvPatent.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
                intent.putExtra("tag", 2);
                intent.setClass(getApplication(), PatentSaleExamineActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

        mAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The row is cast to Serializable to go into the bundle; the cast throws at run
                // time if the row class does not implement that interface.
                bundle.putSerializable("Bean", (Serializable) mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), MyPatentDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /**
     * Requests the given page with the same keyword and filters as getData and appends the rows to
     * mList. Because the adapter is rebuilt, the view is first scrolled to three rows before the
     * old end, so the user stays near where the new rows begin.
     */
    private void loadMore(String pageNo) {
        AnnualFeeNetWork.MyPatentList(StringUtils.toString(PreferencesUtils.get("token", "")), mKeywords , pageNo, "10",
                mType, mStatus, new SuccessCallBack<AnnualFeePatentListBean>() {
                    @Override
                    public void onSuccess(AnnualFeePatentListBean response) {
                        irvPatent.scrollToPosition(mList.size() - 3);

                        mLoadMore.clear();
                        mLoadMore = response.getData().getRows();
                        mList.addAll(mLoadMore);
                        initListData();
                        mAdapter.notifyDataSetChanged();
                        // A short page means the end was reached and the footer is hidden; a full
                        // page of 10 keeps it shown.
                        if (mLoadMore.size() < 10) {
                            mAddMore.setVisibility(View.GONE);
                        } else {
                            mAddMore.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // Undoes the increment made by the footer click, so mPageNo always names
                        // the last page that loaded.
                        mPageNo--;
                        showToast(R.string.request_error);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opening the type dropdown first closes the status dropdown and clears its flag, so
            // only one filter popup is active. A second tap while mTypeCheck is set only clears
            // the flag and unticks the label.
            case R.id.rl_type:
                if (mStatusCheck) {
                    mStatsPopup.dismiss();
                }
                tvStatus.setChecked(false);
                mStatusCheck = false;

                if (mTypeCheck) {
                    tvType.setChecked(false);
                    mTypeCheck = false;
                } else {
                    showType();
                    tvType.setChecked(true);
                    mTypeCheck = true;
                }
                break;

            case R.id.rl_status:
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
                break;

            // The checkbox and its surrounding row share one handler, so a tap on either toggles
            // select-all.
            case R.id.cb_choice:
            case R.id.rl_selected_all:
                selectAllMain();
                mAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_delete:
                deletePatent();
                break;

            case R.id.tv_edit:
                updataEditMode();
                break;

            // The class icon opens the same two-tab popup as the type button, anchored under this
            // icon.
            case R.id.iv_class:
                showType();
                break;

            case R.id.tv_search:
                // mKeywords is overwritten only after the emptiness check. An empty entry shows a
                // toast only when no keyword is active; otherwise it clears the keyword and reloads
                // the full list.
                String keywords = etSearch.getText().toString();
                if (TextUtils.isEmpty(keywords) && TextUtils.isEmpty(mKeywords)) {
                    showToast("搜索内容不能为空");
                } else {
                    mKeywords = keywords;
                    // Leaving edit mode before the reload clears the selected ids, so mId cannot
                    // hold rows from the list that is about to be replaced.
                    if (mEditMode == MYLIVE_MODE_EDIT) {
                        updataEditMode();
                    }
                    tvEdit.setText("编辑");
                    llEditor.setVisibility(View.GONE);
                    getData();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sends the comma-joined mId to the delete endpoint. On success it reloads page 1 and calls
     * updataEditMode, which when leaving edit mode clears the selected ids. A refusal from the
     * server or a failed request only shows the message.
     */
    private void deletePatent() {
        PatentManageNetWork.DeleteMyPatent(StringUtils.toString(PreferencesUtils.get("token", "")), mId, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()) {
                    showToast(response.getMsg());
                    getData();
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

    /**
     * Builds a fresh popup each time it opens, so the option lists reflect their current selected
     * flags. The popup is focusable, sized to full width and content height, and shown 100 pixels
     * above the bottom edge of ivClass.
     */
    private void showType() {
        mTypeCheck = true;
        final View contentView = getTypeContentView();
        mTypePopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // An alpha of 100 out of 255 makes the popup's background partly see-through.
        contentView.getBackground().setAlpha(100);
        mTypePopup.showAsDropDown(ivClass, 0, -100);
        // Resetting the flag and the label on every dismiss keeps them in step however the popup
        // closes, whether by an option, a button or the system.
        mTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvType.setChecked(false);
                mTypeCheck = false;
            }
        });
    }

    /**
     * Inflates the two-tab filter popup, with one list for types and one for statuses, and
     * switches between them with the tabs. Picking an option in either list sets the matching
     * filter, reloads page 1 and leaves edit mode; the popup stays open until tv_complete or
     * tv_view is tapped.
     */
    private View getTypeContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_my_patent_list, null);
        CommonTabLayout ctl = (CommonTabLayout) contentView.findViewById(R.id.ctl_tab_layout);
        ctl.setTabData(mTabEntities);

        final RecyclerView rvBusinessType = (RecyclerView) contentView.findViewById(R.id.rv_order_type);
        final RecyclerView rvOrderStatus = (RecyclerView) contentView.findViewById(R.id.rv_order_status);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        rvBusinessType.setLayoutManager(linearLayoutManager1);
        rvBusinessType.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));

        rvOrderStatus.setLayoutManager(linearLayoutManager2);
        rvOrderStatus.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));

        // This adapter wraps mTypeList itself, so the selected flags set below persist into the
        // next popup build.
        mTypeAdapter = new OrderTypeAdapter(this, mTypeList);
        rvBusinessType.setAdapter(mTypeAdapter);
        mTypeAdapter.notifyDataSetChanged();
        mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The option's value becomes the request filter and its key becomes the button
                // label. The reload starts before the label changes because getData only starts an
                // asynchronous request.
                mType = mTypeList.get(position).getValue();
                getData();
                tvType.setText(mTypeList.get(position).getKey());
                if (mEditMode == MYLIVE_MODE_EDIT) {
                    updataEditMode();
                }
                tvEdit.setText("编辑");
                llEditor.setVisibility(View.GONE);

                // Marks only the tapped option as selected; for example, tapping index 2 clears
                // the flags on 0, 1 and 3 and sets the flag on 2.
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

        // mStatusAdapter is also reassigned by getStatusContentView, so it holds whichever status
        // list was built most recently.
        mStatusAdapter = new OrderTypeAdapter(this, mStatusList);
        rvOrderStatus.setAdapter(mStatusAdapter);
        mStatusAdapter.notifyDataSetChanged();
        mStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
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

        // Tab 0 shows the type list and tab 1 shows the status list; any other index leaves the
        // visibility unchanged.
        ctl.setOnTabSelectListener(new OnTabSelectListener() {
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


        contentView.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypePopup.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypePopup.dismiss();
            }
        });

        return contentView;
    }

    /**
     * Builds a new single-list status popup on each open and drops it directly under the status
     * label. Its dismiss listener resets mStatusCheck so the next tap on rl_status can open it
     * again.
     */
    private void showStatus() {
        mStatusCheck = true;
        final View contentView = getStatusContentView();
        mStatsPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        contentView.getBackground().setAlpha(100);
        mStatsPopup.showAsDropDown(tvStatus);
        mStatsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvStatus.setChecked(false);
                mStatusCheck = false;
            }
        });
    }

    /**
     * Inflates the one-list popup for legal status. Tapping an option dismisses the popup first
     * and then applies the filter exactly as the status tab of the other popup does.
     */
    private View getStatusContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_order_type, null);
        RecyclerView rvOrderStatus = (RecyclerView) contentView.findViewById(R.id.rv_order_type);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderStatus.setLayoutManager(linearLayoutManager2);
        rvOrderStatus.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.gray_bg)));
        mStatusAdapter = new OrderTypeAdapter(this, mStatusList);
        rvOrderStatus.setAdapter(mStatusAdapter);
        mStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mStatsPopup.dismiss();
                if (mEditMode == MYLIVE_MODE_EDIT) {
                    updataEditMode();
                }
                mStatus = mStatusList.get(position).getValue();
                getData();
                tvStatus.setText(mStatusList.get(position).getKey());
                tvEdit.setText("编辑");
                llEditor.setVisibility(View.GONE);

                Log.e("mOrderStatus", mStatus);

                // No notify call follows because the popup is already closed; the next showStatus
                // builds a new adapter that reads these flags.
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
            public void onClick(View v) {
                mStatsPopup.dismiss();
            }
        });

        return contentView;
    }

    /**
     * Patent-type options in display order. Each label is paired with a code, and the first option
     * carries an empty code and starts selected to match the empty mType.
     */
    private void getType() {
        mTypeList.add(new OrderTypeBean("全部", "", true));
        mTypeList.add(new OrderTypeBean("外观专利", "A1", false));
        mTypeList.add(new OrderTypeBean("实用新型", "A2", false));
        mTypeList.add(new OrderTypeBean("发明专利", "A3", false));
    }

    /**
     * Legal-status options. The first option carries an empty code and starts selected to match
     * the empty mStatus.
     */
    private void getStatus() {
        mStatusList.add(new OrderTypeBean("全部", "", true));
        mStatusList.add(new OrderTypeBean("有效", "1", false));
        mStatusList.add(new OrderTypeBean("无效", "2", false));
        mStatusList.add(new OrderTypeBean("待权利恢复", "3", false));
        mStatusList.add(new OrderTypeBean("审中", "4", false));
    }

    /**
     * Switches between browsing and editing and does nothing until a list has loaded. Entering
     * edit mode shows the editor bar, hides the footer, clears every row's selection and installs
     * the per-row tap handler. Leaving edit mode clears the selected ids. Both paths end by
     * passing the mode to the adapter and unticking select-all.
     */
    private void updataEditMode() {
        if (mAdapter == null) {
            return;
        }
        mEditMode = mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;

        if (mEditMode == MYLIVE_MODE_EDIT) {
            llEditor.setVisibility(View.VISIBLE);
            mAddMore.setVisibility(View.GONE);
            tvEdit.setText("完成");
            editorStatus = true;

            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(false);
            }

            // Registered again on each entry into edit mode. Each tap flips one row's selection,
            // updates mIndex, rebuilds mId from mStringList and shows the count on the delete
            // button.
            mAdapter.setOnEditClickListener(new MyPatentAdapter.OnEditClickListener() {
                @Override
                public void setOnEditClickListener(int pos, List<AnnualFeePatentListBean.DataBean.RowsBean> list) {
                    // Any single-row tap first unticks select-all; it is ticked again only if this
                    // tap makes mIndex equal the list size, for example the 10th pick in a 10-row
                    // list.
                    cbChoice.setChecked(false);

                    AnnualFeePatentListBean.DataBean.RowsBean bean = mList.get(pos);

                    if (!bean.isSelected()) {
                        mIndex++;
                        bean.setSelected(true);

                        if (mIndex == list.size()) {
                            isSelectAll = true;
                            cbChoice.setChecked(true);
                        }

                        // The id is added as a string, and the list's text form is stripped of
                        // brackets and spaces, so ["5", "9"] becomes "[5, 9]" and then "5,9".
                        mStringList.add("" + mList.get(pos).getId());
                        String getId = mStringList.toString().replace("[", "");
                        String id = getId.replace("]", "");
                        String replace = id.replaceAll(" ", "");
                        mId = replace;
                        Log.e("AddPosition", mId);

                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    } else {
                        bean.setSelected(false);
                        mIndex--;
                        isSelectAll = false;

                        // Removal is by value, so the first matching id string is removed whatever
                        // its position in mStringList.
                        mStringList.remove("" + mList.get(pos).getId());
                        String getId = mStringList.toString().replace("[", "");
                        String id = getId.replace("]", "");
                        String replace = id.replaceAll(" ", "");
                        mId = replace;
                        Log.e("RemovePosition", mId);

                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // The footer comes back only if the loaded rows fill every page requested; with
            // mPageNo 2 and 17 rows, 17 is less than 20, so it stays hidden.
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
        clearAll();
    }

    /**
     * Resets only the select-all flag and checkbox; row flags and selected ids are left to the
     * caller.
     */
    private void clearAll() {
        isSelectAll = false;
        cbChoice.setChecked(false);
    }

    /**
     * Toggles between selecting every row and selecting none, driven by isSelectAll rather than by
     * the checkbox state. Selecting all marks every adapter row, sets mIndex to the adapter size
     * and rebuilds mStringList from every id in mList. Clearing unmarks every row and empties
     * mStringList, so mId becomes empty.
     */
    private void selectAllMain() {
        if (mAdapter == null) {
            return;
        }

        if (isSelectAll == false) {
            mStringList.clear();

            int j = mAdapter.getDataList().size();
            for (int i = 0; i < j; i++) {
                mAdapter.getDataList().get(i).setSelected(true);
            }
            mIndex = mAdapter.getDataList().size();
            cbChoice.setChecked(true);
            isSelectAll = true;

            for (int i = 0; i < mList.size(); i++) {
                mStringList.add(StringUtils.toString(mList.get(i).getId()));
            }
            // The same joining as the per-row handler, so three rows with ids 1, 2 and 3 give
            // "1,2,3".
            String getId = mStringList.toString().replace("[", "");
            String replace = getId.replace("]", "").replaceAll(" ", "");
            mId = replace;
            Log.e("SelectAll", mId);

            tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
        } else {
            int j = mAdapter.getDataList().size();
            for (int i = 0; i < j; i++) {
                mAdapter.getDataList().get(i).setSelected(false);
            }
            mStringList.clear();
            mIndex = 0;
            cbChoice.setChecked(false);
            isSelectAll = false;

            // With mStringList empty, the text form "[]" loses both brackets and leaves an empty
            // mId, so no space stripping is needed here.
            String getId = mStringList.toString().replace("[", "");
            String id = getId.replace("]", "");
            mId = id;
            Log.e("SelectAll", mId);

            tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
        }
        mAdapter.notifyDataSetChanged();
    }
}
