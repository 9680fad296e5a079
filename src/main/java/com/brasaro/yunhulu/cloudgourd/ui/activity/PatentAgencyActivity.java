/*
 * Runs the patent agency search screen: a search bar with a type chosen from a popup, a list of
 * recent searches kept in ACache, a drawer with province and city lists, and a list of cooperative
 * agencies for the chosen city. onCreate binds the views and checks for a stored token, and
 * onResume reloads the recent searches, the agency list for mCityId and the province/city data.
 * The fields mType and mCityId carry the chosen search type and city between the popup, drawer,
 * search button and network callbacks. Searches and item taps open PatentAgencyListActivity or
 * PatentAgencyDetailActivity with the values as intent extras.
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
import com.brasaro.yunhulu.cloudgourd.adapter.PatentAgencyAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.ProvinceAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.RecentSearchAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.CooperativePatentAgencyBean;
import com.brasaro.yunhulu.cloudgourd.bean.ProvinceCityListBean;
import com.brasaro.yunhulu.cloudgourd.bean.RecentSearchBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 专利代理机构
 */
public class PatentAgencyActivity extends GourdBaseActivity {

    /**
     * ButterKnife fills these views in onCreate, so every id must exist in activity_patent_agency,
     * and none may be used before bind runs.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    @BindView(R.id.rv_cooperative_patent_agent)
    RecyclerView rvCooperativePatentAgent;
    @BindView(R.id.tv_geographical_location)
    TextView tvGeographicalLocation;
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.dl_drawer_layout)
    DrawerLayout dlDrawerLayout;
    @BindView(R.id.rl_layout_right)
    RelativeLayout rlLayoutRight;

    /**
     * Sent as the "type" extra and stored in each recent search, so the same text under two types
     * counts as two entries.
     */
    private String mType = "2";//搜索类型1.机构代码2.机构名称3.地理位置
    private List<RecentSearchBean> mRecentSearchList = new ArrayList<>();
    private RecentSearchAdapter mRecentSearchAdapter;
    private ProvinceAdapter mProvinceAdapter;
    private CityAdapter mCityAdapter;
    private PatentAgencyAdapter mCooperativeAdapter;
    /**
     * Starting city for the first agency request in onResume; a city tap in the drawer replaces
     * it.
     */
    private String mCityId = "105"; //地理位置Id
    private List<ProvinceCityListBean.DataBean> mProvinceList = new ArrayList<>();
    private List<ProvinceCityListBean.DataBean.ChildCityBean> mCityList = new ArrayList<>();
    private List<CooperativePatentAgencyBean.DataBean> mCooperativeList = new ArrayList<>();
    private String mToken;
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_agency);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Must run after setContentView, because bind looks up the ids in the inflated layout, and
        // before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // finish() does not return from this method, so with no token the login screen opens and
        // the listeners below are still set.
        if (TextUtils.isEmpty((String)PreferencesUtils.get("token",""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            mToken = (String) PreferencesUtils.get("token","");
        }
        // Each of these clicks goes to onClick below, which picks the action by view id.
        ivBack.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvGeographicalLocation.setOnClickListener(this);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvCooperativePatentAgent.setLayoutManager(manager1);
        rvCooperativePatentAgent.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.gray_bg)));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_search_type) {
            // Changing the type only updates mType and the label; nothing is searched until
            // tv_search is tapped.
            showPopupWindow();
        } else if (id == R.id.tv_search) {
            //初始化搜索
            if (!TextUtils.isEmpty(etSearch.getText())) {
                //判断搜索内容是否和之前重复,如果重复就不添加到近期搜索中
                boolean isNewSearch = true;
                for (int i = 0; i < mRecentSearchList.size(); i++) {

                    // A search counts as a repeat only if both its text and its type match an
                    // entry; for example "abc" under type 2 and "abc" under type 3 are both saved.
                    if (etSearch.getText().toString().equals(mRecentSearchList.get(i).getSearchContent()) && mType.equals(mRecentSearchList.get(i).getType())) {
                        isNewSearch = false;
                        break;
                    }
                }
                if (isNewSearch) {
                    saveRecentSearch();
                }
                // The screen opens even for a repeated search; only the saving is skipped.
                Intent intent = new Intent();
                intent.putExtra("type", mType);
                intent.putExtra("searchContent", etSearch.getText().toString());
                intent.setClass(this, PatentAgencyListActivity.class);
                startActivity(intent);
            } else {
                showToast(getString(R.string.search_content_null));
            }
        } else if (id == R.id.iv_delete) {
            // Overwrites the stored list with an empty string instead of a list, then gives the
            // recycler a new adapter on the cleared list.
            ACache.get(this).put("PatentAgentRecentSearch", "");
            mRecentSearchList.clear();
            mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
            rvRecentSearch.setAdapter(mRecentSearchAdapter);
            mRecentSearchAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_geographical_location) {
            // Opens the drawer from the end edge, where the province and city lists sit.
            dlDrawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * 显示搜索类型选择列表
     */
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // The true argument makes the popup focusable, and with the background set below, a touch
        // outside it closes it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow的背景
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bg_color));
        mPopupWindow.setBackgroundDrawable(dw);
        // 显示PopupWindow，其中：
        // 第一个参数是PopupWindow的锚点，第二和第三个参数分别是PopupWindow相对锚点的x、y偏移
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xoff = (tvSearchType.getWidth() / 2 - contentView.getMeasuredWidth() / 2);
        // The popup drops down under the type label, moved by the fixed offsets -30 and 15.
        mPopupWindow.showAsDropDown(tvSearchType, -30, 15);
    }

    /**
     * 获取PopupWindow的内容视图
     */
    private View getPopupWindowContentView() {
        // A new content view is inflated each time the popup opens, so the three listeners below
        // are set again on fresh views.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_patent_agent_type_layout, null);
        contentView.findViewById(R.id.tv_organization_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option sets mType to its code, shows the matching label and closes the
                // popup through the field set in showPopupWindow.
                mType = "2";
                tvSearchType.setText(getString(R.string.organization_name));
                if (mPopupWindow != null ) {
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_geographical_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = "3";
                tvSearchType.setText(getString(R.string.geographical_location));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_institution_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = "1";
                tvSearchType.setText(getString(R.string.institution_code));
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        return contentView;
    }

    /**
     * 初始化近期搜索
     */
    private void initRecentSearch() {
        mRecentSearchList.clear();
        // Reads the list saveRecentSearch stored under the same key; if nothing is stored, the
        // list stays empty.
        List<RecentSearchBean> recentSearchBeans = (ArrayList<RecentSearchBean>) ACache.get(this).getAsObject("PatentAgentRecentSearch");
        if (recentSearchBeans != null) {
            mRecentSearchList.addAll(recentSearchBeans);
        }
        // The list is stored oldest first, so reversing it puts the newest search at the top for
        // display.
        Collections.reverse(mRecentSearchList);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rvRecentSearch.setLayoutManager(flowLayoutManager);
        mRecentSearchAdapter = new RecentSearchAdapter(this, mRecentSearchList);
        rvRecentSearch.setAdapter(mRecentSearchAdapter);
        // A tap reruns that entry with its own stored type, not the type now shown in the search
        // bar.
        mRecentSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("searchContent", mRecentSearchList.get(position).getSearchContent());
                intent.putExtra("type", mRecentSearchList.get(position).getType());
                intent.setClass(getApplication(), PatentAgencyListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 保存近期搜索
     */
    private void saveRecentSearch() {
        // Inserts at the front of the same list object the recent-search adapter was built on.
        mRecentSearchList.add(0, new RecentSearchBean(etSearch.getText().toString(), mType));
        // The whole list is written oldest first, the order initRecentSearch reverses for
        // display, under the same key that initRecentSearch reads.
        ArrayList<RecentSearchBean> savedList = new ArrayList<>(mRecentSearchList);
        // For example, with display order [c, b, a] the list is stored as [a, b, c], and the next
        // initRecentSearch reverses it back to [c, b, a].
        Collections.reverse(savedList);
        ACache.get(this).put("PatentAgentRecentSearch", savedList);
    }

    /**
     * 请求省市列表
     */
    private void initProvinceCityList() {
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvProvince.setLayoutManager(manager1);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvCity.setLayoutManager(manager2);
        // Each onResume runs this method, so the managers are set again and another divider is
        // added each time.
        rvProvince.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.black)));

        SearchNetWork.ProvinceCityList(new SuccessCallBack<ProvinceCityListBean>() {
            @Override
            public void onSuccess(ProvinceCityListBean response) {
                // These clear calls empty the old lists; the fields then point at the lists from
                // the response.
                mProvinceList.clear();
                mCityList.clear();
                mProvinceList = response.getData();
                // The first province is rebuilt from its own name and cities with a true first
                // argument, and its cities fill the city list at first load.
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

    /**
     * 初始化省份列表
     */
    private void initProvinceList() {
        // The adapter wraps mProvinceList itself, so the selection flags changed in the click
        // handler show after notifyDataSetChanged.
        mProvinceAdapter = new ProvinceAdapter(this, mProvinceList);
        rvProvince.setAdapter(mProvinceAdapter);
        mProvinceAdapter.notifyDataSetChanged();
        mProvinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Marks only the tapped province as selected and clears the flag on all others,
                // then shows that province's cities.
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
     * 初始化城市列表
     */
    private void initCityList(final List<ProvinceCityListBean.DataBean.ChildCityBean> cityList) {
        // cityList is final so the click handler below reads the same list the adapter shows.
        mCityAdapter = new CityAdapter(this, cityList);
        rvCity.setAdapter(mCityAdapter);
        mCityAdapter.notifyDataSetChanged();
        mCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A city tap stores the city id for later resumes, shows its name, marks only that
                // city selected, requests its agencies and closes the drawer.
                mCityId = StringUtils.toString(cityList.get(position).getId());
                tvGeographicalLocation.setText(cityList.get(position).getName());
                for (int i = 0; i < cityList.size(); i++) {
                    if (i == position) {
                        // The flags live on the city beans of the current response, so going back
                        // to a province still shows its last chosen city.
                        cityList.get(i).setSelected(true);
                    } else {
                        cityList.get(i).setSelected(false);
                    }
                }
                mCityAdapter.notifyDataSetChanged();
                initCooperativePatentAgent(mCityId);
                dlDrawerLayout.closeDrawers();
            }
        });
    }

    /**
     * 请求合作的专利代理机构
     */
    private void initCooperativePatentAgent(String cityId) {
        SearchNetWork.CooperativePatentAgent(cityId, new SuccessCallBack<CooperativePatentAgencyBean>() {
            @Override
            public void onSuccess(CooperativePatentAgencyBean response) {
                // The old list is emptied before the field is pointed at the new response data.
                if (mCooperativeList != null) {
                    mCooperativeList.clear();
                }
                mCooperativeList = response.getData();
                // When results come back, the location label shows the city name of the first
                // agency, replacing the name the city tap put there.
                if (response.getData() != null && !response.getData().isEmpty()) {
                    tvGeographicalLocation.setText(response.getData().get(0).getCityName());
                }
                initCooperativeList();
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the server message is shown and the current agency list stays.
                showToast(response.getMsg());
            }
        });
    }

    /**
     * 初始化合作的专利代理机构列表
     */
    private void initCooperativeList() {
        // A new adapter is built for each response, because mCooperativeList now refers to a
        // different list object.
        mCooperativeAdapter = new PatentAgencyAdapter(this, mCooperativeList);
        rvCooperativePatentAgent.setAdapter(mCooperativeAdapter);
        mCooperativeAdapter.notifyDataSetChanged();
        mCooperativeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The detail screen gets the agency's code under the "InstitutionCode" extra.
                intent.putExtra("InstitutionCode", mCooperativeList.get(position).getCode());
                intent.setClass(getApplication(), PatentAgencyDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The three loads run on every resume: recent searches from the cache, agencies for the
        // current mCityId, then the province and city data.
        initRecentSearch();
        initCooperativePatentAgent(mCityId);
        initProvinceCityList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause means the activity is gone once another screen opens, so a
        // return starts a new instance with the default mType and mCityId.
        finish();
    }
}
