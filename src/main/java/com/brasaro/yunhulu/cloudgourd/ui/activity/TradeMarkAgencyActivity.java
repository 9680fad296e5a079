/*
 * Runs the trademark agency search screen: a search box with a chosen search type, a flow of
 * recent searches kept in ACache, and a list of cooperating institutions for one city picked from
 * a right-side drawer of provinces and cities. onCreate binds views and wires listeners, while
 * onResume reloads the history, requests institutions for mCityId and requests the province/city
 * tree, so all three refresh whenever the screen comes back. Searches and history taps open
 * TradeMarkAgencyListActivity with "type" and "searchContent" extras; institution taps open
 * TradeMarkAgencyDetailActivity with name, phone and address. mType, mCityId and the lists are
 * shared between click handlers and network callbacks.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.flowlayout.FlowLayoutManager;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.CityAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.CooperativeInstitutionAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.ProvinceAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.RecentSearchAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CooperativeInstitutionBean;
import com.brasaro.yunhulu.cloudgourd.bean.ProvinceCityListBean;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商标代理Activity
 */
public class TradeMarkAgencyActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    @BindView(R.id.tv_geographical_location)
    TextView tvGeographicalLocation;
    @BindView(R.id.rv_cooperative_institution)
    RecyclerView rvCooperativeInstitution;
    @BindView(R.id.dl_drawer_layout)
    DrawerLayout dlDrawerLayout;
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.rl_layout_right)
    RelativeLayout rlLayoutRight;

    /**
     * Set from the stored "token" preference only when one exists; an empty one sends the user to
     * LoginActivity instead.
     */
    private String mToken;
    // 搜索类型
    private String mType = "1";
    //搜索记录集合
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    //搜索的适配器
    private RecentSearchAdapter mRecentSearchAdapter;


    /**
     * Rebuilt over mCooperativeList on every successful institution response.
     */
    private CooperativeInstitutionAdapter mCooperativeAdapter;
    /**
     * City whose institutions are requested; starts at "105" and is replaced by the id of the city
     * tapped in the drawer, so later onResume calls keep requesting that city.
     */
    private String mCityId = "105";
    /**
     * Replaced by the response's list on each success, so item taps read the latest data.
     */
    private List<CooperativeInstitutionBean.DataBean> mCooperativeList = new ArrayList<>();
    private CooperativeInstitutionBean.DataBean mBean = new CooperativeInstitutionBean.DataBean();

    //选择筛选类型的popupWindow
    private PopupWindow mPopupWindow;

    /**
     * Provinces from the last tree response; their selected flags mark one province at a time.
     */
    private List<ProvinceCityListBean.DataBean> mProvinceList = new ArrayList<>();
    /**
     * Child cities of the first province, shown when the tree first loads.
     */
    private List<ProvinceCityListBean.DataBean.ChildCityBean> mCityList = new ArrayList<>();

    private ProvinceAdapter mProvinceAdapter;
    private CityAdapter mCityAdapter;

    /**
     * setContentView must come before ButterKnife.bind so the views exist to be found, and
     * initView needs the bound fields; data loading is left to onResume.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_mark_agency);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // With no stored token the login screen opens and this activity finishes.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(TradeMarkAgencyActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            mToken = (String) PreferencesUtils.get("token", "");
        }
        // The activity is the listener for all five views; onClick tells them apart by id.
        ivBack.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvGeographicalLocation.setOnClickListener(this);
        //设置合作机构的列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCooperativeInstitution.setLayoutManager(linearLayoutManager);
        // Institutions get gray dividers and provinces black ones; the city list gets none.
        rvCooperativeInstitution.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 5, getResources().getColor(R.color.gray_bg)));
        rvProvince.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.black)));

    }

    /**
     * 初始化搜索列表
     */
    private void initRecentSearch() {
        // Cleared first so repeated onResume calls don't append the cached entries a second time.
        mRecentSearchList.clear();
        // The cache holds the history oldest first, as written by saveRecentSearch; null means
        // nothing has been stored yet.
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("AgencyRecentSearch");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // Reversing shows the newest search first, matching the order kept in memory. Example:
        // cached [a, b, c] with c newest is shown as c, b, a.
        Collections.reverse(mRecentSearchList);

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        // A new adapter is bound on each call so the view follows the reloaded list.
        mRecentSearchAdapter = new RecentSearchAdapter(TradeMarkAgencyActivity.this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);
        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The tapped entry's text and its own type are passed on, so the list screen
                // repeats that search as it was made.
                intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
                intent.putExtra("type", mRecentSearchList.get(position).getType());
                intent.setClass(getApplication(), TradeMarkAgencyListActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Requests institutions for the city id; success replaces the list, updates the location label
     * and rebuilds the adapter, while failure only shows the server's message and leaves the list
     * as it was.
     */
    private void initCooperativeInstitution(String cityId) {
        SearchNetWork.CooperativeInstitution(cityId, new SuccessCallBack<CooperativeInstitutionBean>() {
            @Override
            public void onSuccess(CooperativeInstitutionBean response) {
                mCooperativeList.clear();
                mCooperativeList = response.getData();
                // The location label takes the first institution's city when the response holds
                // at least one entry.
                if (!response.getData().isEmpty()) {
                    tvGeographicalLocation.setText(response.getData().get(0).getFshi());
                }
                initCooperativeList();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    /**
     * Binds a new adapter to the current mCooperativeList; the click listener reads that field at
     * tap time.
     */
    private void initCooperativeList() {
        mCooperativeAdapter = new CooperativeInstitutionAdapter(this, mCooperativeList);
        rvCooperativeInstitution.setAdapter(mCooperativeAdapter);
        mCooperativeAdapter.notifyDataSetChanged();
        mCooperativeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // These keys are the ones TradeMarkAgencyDetailActivity reads; the name is also
                // what that screen sends in its statistics request.
                bundle.putString("AgencyName", mCooperativeList.get(position).getFagent());
                bundle.putString("AgencyTel", mCooperativeList.get(position).getFtel());
                bundle.putString("AgencyAddress", mCooperativeList.get(position).getFaddress());
                intent.putExtras(bundle);
                intent.setClass(getApplication(), TradeMarkAgencyDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Layout managers are set before the request so both lists can show as soon as adapters
     * arrive.
     */
    private void initProvinceCityList() {
        LinearLayoutManager linearLayoutProvinceManager = new LinearLayoutManager(this);
        linearLayoutProvinceManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProvince.setLayoutManager(linearLayoutProvinceManager);

        LinearLayoutManager linearLayoutCityManager = new LinearLayoutManager(this);
        linearLayoutCityManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCity.setLayoutManager(linearLayoutCityManager);

        SearchNetWork.ProvinceCityList(new SuccessCallBack<ProvinceCityListBean>() {
            @Override
            public void onSuccess(ProvinceCityListBean response) {
                mProvinceList.clear();
                mCityList.clear();
                mProvinceList = response.getData();
                // The first province is swapped for a copy with its selected flag true, keeping
                // its name and cities, so it starts highlighted while its cities fill the city
                // list.
                mProvinceList.set(0, new ProvinceCityListBean.DataBean(true, response.getData().get(0).getName(), response.getData().get(0).getChildCity()));
                mCityList = response.getData().get(0).getChildCity();
                initProvinceList();
                initCityList(mCityList);
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });

    }

    private void initProvinceList() {

        mProvinceAdapter = new ProvinceAdapter(this, mProvinceList);
        rvProvince.setAdapter(mProvinceAdapter);
        mProvinceAdapter.notifyDataSetChanged();
        mProvinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only the tapped index ends up selected. Example: tapping 2 of 5 leaves index 2
                // true and 0, 1, 3, 4 false; then the city list is rebuilt for that province.
                for (int i = 0; i < mProvinceList.size(); i++) {
                    if (i == position) {
                        mProvinceList.get(i).setSelected(true);
                    } else {
                        mProvinceList.get(i).setSelected(false);
                    }
                }
                initCityList(mProvinceList.get(position).getChildCity());
                mProvinceAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * The listener captures cityList, so taps index into the cities of the province shown when
     * this adapter was built.
     */
    private void initCityList(List<ProvinceCityListBean.DataBean.ChildCityBean> cityList) {
        mCityAdapter = new CityAdapter(this, cityList);
        rvCity.setAdapter(mCityAdapter);
        mCityAdapter.notifyDataSetChanged();
        mCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The chosen id becomes mCityId as a string, so it is used both for the request
                // below and on later resumes.
                mCityId = StringUtils.toString(cityList.get(position).getId());
                tvGeographicalLocation.setText(cityList.get(position).getName());
                // Only the tapped city stays selected before the adapter refreshes.
                for (int i = 0; i < cityList.size(); i++) {
                    if (i == position) {
                        cityList.get(i).setSelected(true);
                    } else {
                        cityList.get(i).setSelected(false);
                    }
                }
                mCityAdapter.notifyDataSetChanged();
                // Institutions are requested for the new city and the drawer closes at once,
                // without waiting for the response.
                initCooperativeInstitution(mCityId);
                dlDrawerLayout.closeDrawers();
            }
        });


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_type:
                showPopupWindow();
                break;
            case R.id.tv_search:
                // Empty input shows a toast and opens nothing.
                if (!TextUtils.isEmpty(etSearch.getText())) {
                    boolean boo = true;
                    // An entry counts as a duplicate only when text and type both match. Example:
                    // "abc" stored under type "1", then "abc" searched under type "2", is saved as
                    // a new entry.
                    for (int i = 0; i < mRecentSearchList.size(); i++) {
                        if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent()) && mType.equals(mRecentSearchList.get(i).getType())) {
                            boo = false;
                            break;
                        }
                    }
                    if (boo) {
                        saveRecentSearch();
                    }

                    // The list screen opens whether or not the search was saved.
                    Intent intent = new Intent();
                    intent.putExtra("type", mType);
                    intent.putExtra("searchContent", etSearch.getText().toString());
                    intent.setClass(TradeMarkAgencyActivity.this, TradeMarkAgencyListActivity.class);
                    startActivity(intent);

                } else {
                    showToast(getString(R.string.search_content_null));
                }
                break;
            case R.id.iv_delete:
                // The cached value becomes an empty string, and a new adapter over the emptied
                // list clears the view.
                ACache.get(TradeMarkAgencyActivity.this).put("AgencyRecentSearch", "");
                mRecentSearchList.clear();
                mRecentSearchAdapter = new RecentSearchAdapter(TradeMarkAgencyActivity.this, mRecentSearchList);
                rvRecentSearch.setAdapter(mRecentSearchAdapter);
                mRecentSearchAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_geographical_location:
                // The province/city drawer slides in from the end edge.
                dlDrawerLayout.openDrawer(Gravity.END);
                break;
        }
    }


    /**
     * A new popup is built on each tap; the final true makes it focusable, and with the background
     * drawable set it closes on an outside touch.
     */
    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = getPopupWindowContentView();

        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bg_color));
        mPopupWindow.setBackgroundDrawable(dw);

        contentView.measure(0, 0);
        int offsetX = tvSearchType.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        // Shown below the type label, shifted 30 pixels left and 15 down.
        mPopupWindow.showAsDropDown(tvSearchType, -30, 15);
    }


    /**
     * 设置popupWindow 弹出框布局的layout
     */
    private View getPopupWindowContentView() {
        // The two options set mType to "1" or "2", change the label and close the popup;
        // mPopupWindow is assigned only after this returns, but these listeners run on a later
        // tap, by then pointing at the window shown.
        int layoutId = R.layout.popup_search_agency_type_layout;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        contentView.findViewById(R.id.tv_organization_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = "1";
                tvSearchType.setText(getString(R.string.organization_name));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_geographical_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = "2";
                tvSearchType.setText(getString(R.string.geographical_location));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });

        return contentView;
    }

    /**
     * 缓存最近的搜索记录
     */
    private void saveRecentSearch() {
        // The new search goes first with the current type, and the whole list is written back,
        // oldest first, under the same cache key as one serialized ArrayList.
        mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString(), mType));
        // The copy is reversed so the in-memory list stays newest first. Example: in memory [c, b,
        // a] is stored as [a, b, c].
        ArrayList<RecentSearchBean> saved = new ArrayList<>(mRecentSearchList);
        Collections.reverse(saved);
        ACache.get(this).put("AgencyRecentSearch", saved);
    }

    /**
     * Every resume reloads the history, the institutions for mCityId and the province tree, which
     * also resets the drawer's selection to the first province.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initRecentSearch();
        initCooperativeInstitution(mCityId);
        initProvinceCityList();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
