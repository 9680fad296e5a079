/*
 * Builds the home screen from two sources: a four-column service grid read from a local cache, and
 * a recommended list fetched from the server. On API 23 and above, a title bar appears once the
 * page scrolls past 200 px. onCreateView binds views, wires the click listeners, starts the
 * recommended-list request and installs the scroll listener. onResume rebuilds the service grid
 * every time, so changes to the cache show when the user returns. The search and view-more taps go
 * to the login screen when no token is stored, and otherwise open the search or list screens. The
 * ButterKnife unbinder is released in onDestroyView.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.AnimationUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.MyAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.MyServiceAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.RecommendLawyerListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.ConsultationBean;
import com.brasaro.yunhulu.cloudgourd.bean.LawyerListBean;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LawyerDetailActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MyServiceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SearchLawyerListActivity;
import com.brasaro.yunhulu.cloudgourd.utils.IntentUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页界面
 */
public class HomeFragment extends GourdBaseFragment {
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_title_search)
    TextView tvTitleSearch;
    @BindView(R.id.tv_view_more)
    TextView tvViewMore;
    @BindView(R.id.rv_my_service)
    RecyclerView rvMyService;
    @BindView(R.id.rv_consultation)
    RecyclerView rvConsultation;
    @BindView(R.id.my_scroll_view)
    NestedScrollView myScrollview;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Kept from bind so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Recommended entries from the last successful response. The item click handler reads from it
     * at click time.
     */
    private List<LawyerListBean.DataBean.PageBean> mList = new ArrayList<>();
    private GestureDetector mDetector;
    private RecommendLawyerListAdapter mLawyerAdapter;
    private MyServiceAdapter mAdapter;
    /**
     * Service entries, cleared and refilled from the cache on every resume. The adapter draws this
     * list and uses its index positions.
     */
    private List<MyServiceBean> mMyServiceBeanList = new ArrayList<>();
    private List<ConsultationBean.DataBean.RowsBean> mConsultationList = new ArrayList<>();
    private MyAdapter mConsultationAdapter;
    private int mTab = 0;

    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment getInstant() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Views must be bound before initView attaches listeners and initTitleLayout uses the
        // scroll view.
        unbinder = ButterKnife.bind(this, view);
        initView();
        getData();
        initTitleLayout();
        return view;
    }

    private void initView() {
        tvSearch.setOnClickListener(this);
        tvViewMore.setOnClickListener(this);
        tvTitleSearch.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvConsultation.setLayoutManager(linearLayoutManager);
        rvConsultation.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL, 20, getResources().getColor(R.color.bg_color)));
    }

    private void initTitleLayout() {
        // The listener API exists only from API 23. On older devices the title bar keeps its
        // layout-defined visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            myScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //监听scrollY, 并根据你的想要做相应的事
                    if (scrollY > 200) {
                        if (rlTitle.getVisibility() == View.GONE) {
                            AnimationUtils.Appear(rlTitle);
                            rlTitle.setVisibility(View.VISIBLE);
                        }
                    } else if (scrollY < 200) {
                        if (rlTitle.getVisibility() == View.VISIBLE) {
                            AnimationUtils.DisAppear(rlTitle);
                            rlTitle.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化服务
     */
    private void initMyService() {
        mMyServiceBeanList.clear();
        // Reads the cached service list. A missing entry returns null, which leaves the grid empty
        // rather than failing.
        List<MyServiceBean> myServiceBeanList = (ArrayList<MyServiceBean>)ACache.get(getActivity()).getAsObject("MyService_qfc_370");
        if (myServiceBeanList != null) {
            mMyServiceBeanList.addAll(myServiceBeanList);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvMyService.setLayoutManager(gridLayoutManager);
        // The adapter receives the list and its size as captured at this moment.
        mAdapter = new MyServiceAdapter(getContext(), mMyServiceBeanList,mMyServiceBeanList.size());
        rvMyService.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The last entry, or position 11 (the twelfth cell), opens the full service
                // screen. With 5 entries, tapping position 4 opens it. With 20 entries, tapping
                // position 11 opens it. Any other tap goes to the screen for that entry's index.
                if (position + 1 == mMyServiceBeanList.size() || position + 1 == 12) {
                    Log.e("Position","全部");
                    Intent intent = new Intent();
                    intent.setClass(getContext(),MyServiceActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                } else {
                    Log.e("Position",mMyServiceBeanList.get(position).getServiceName());
                    Log.e("index", mMyServiceBeanList.get(position).getIndex() + "");
                    IntentUtils.intent(getActivity(),mMyServiceBeanList.get(position).getIndex());
                    getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                }
            }
        });
    }

    /**
     * 获取推荐的律师列表
     */
    private void getData() {
        SearchNetWork.RecommendLawyerList(new SuccessCallBack<LawyerListBean>() {
            @Override
            public void onSuccess(LawyerListBean response) {
                // The response can arrive after onDestroyView has unbound the views and set them
                // to null. Returning here keeps the callback from touching a destroyed view.
                if (rvConsultation == null) {
                    return;
                }
                mList.clear();
                // Replaces the list reference. initList then creates a new adapter over it.
                mList = response.getData().getPage();
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initList() {
        mLawyerAdapter = new RecommendLawyerListAdapter(getActivity(), mList);
        rvConsultation.setAdapter(mLawyerAdapter);
        mLawyerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The whole entry is passed under "Bundle". The cast requires the entry type to
                // implement Serializable.
                bundle.putSerializable("Bundle", (Serializable) mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getActivity(), LawyerDetailActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both search views share the same handling: login first if there is no token,
            // otherwise the search screen.
            case R.id.tv_search:
            case R.id.tv_title_search: {
                // A stored token that is missing or empty counts as logged out.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token",""))) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
            break;
            case R.id.tv_view_more: {
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token",""))) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }else {
                    Intent intent = new Intent();
                    // Marks the opened list screen with "IsFirst" set to "1".
                    intent.putExtra("IsFirst", "1");
                    intent.setClass(getActivity(), SearchLawyerListActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here rather than in onCreateView lets the grid pick up cache changes made on
        // other screens.
        initMyService();
    }

    @Override
    protected int getFragmentLayout() {
        // Returns 0 because the layout is inflated directly in onCreateView.
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null. This is why the lawyer-list callback checks
        // rvConsultation before using it.
        unbinder.unbind();
    }
}
