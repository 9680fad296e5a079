/*
 * Shows the details of one patent agency, identified by an institution code passed in the
 * launching intent. onCreate binds the views, reads and cleans that code, and sets up the agent
 * list. It then starts three requests with the code: agency details fill the header text and
 * image, statistics animate four counters, and the agent list fills the RecyclerView. Each request
 * writes only its own views, so their replies need no fixed order. Tapping an agent opens its
 * detail screen with the chosen bean, the title closes the screen, and the agent heading opens the
 * full agent list for the same code.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.FontUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.textview.RiseNumberTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.SearchAgentListAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.AgencyStatisticsBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentAgencyBean;
import com.brasaro.yunhulu.cloudgourd.bean.SearchAgentListBean;
import com.brasaro.yunhulu.cloudgourd.network.SearchNetWork;

import java.util.ArrayList;
import java.util.List;

public class PatentAgencyDetailActivity extends GourdBaseActivity {


    /**
     * Bound in onCreate by ButterKnife.bind and set back to null by the generated unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sdv_patent_agency_image)
    SimpleDraweeView sdvPatentAgencyImage;
    @BindView(R.id.tv_patent_agency_name)
    TextView tvPatentAgencyName;
    @BindView(R.id.tv_principal_person)
    TextView tvPrincipalPerson;
    @BindView(R.id.tv_founding_time)
    TextView tvFoundingTime;
    @BindView(R.id.tv_institution_code)
    TextView tvInstitutionCode;
    @BindView(R.id.tv_application_for_publication)
    RiseNumberTextView tvApplicationForPublication;
    @BindView(R.id.tv_authorization_announcement)
    RiseNumberTextView tvAuthorizationAnnouncement;
    @BindView(R.id.tv_practical_authorization)
    RiseNumberTextView tvPracticalAuthorization;
    @BindView(R.id.tv_appearance_authorization)
    RiseNumberTextView tvAppearanceAuthorization;
    @BindView(R.id.rv_agent_list)
    RecyclerView rvAgentList;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tr_postal_code)
    TextView trPostalCode;
    @BindView(R.id.tv_geographical_location)
    TextView tvGeographicalLocation;
    @BindView(R.id.tv_agent_title)
    TextView tvAgentTitle;
    /**
     * Set once in getBundle, then sent by all three requests and forwarded to the agent-list
     * screen.
     */
    private String mInstitutionCode;
    private SearchAgentListAdapter mAgentAdapter;
    private List<SearchAgentListBean.DataBean.ListBean> mAgentList = new ArrayList<>();
    /**
     * Starts as an empty bean and is replaced by the tapped agent before it is put into the
     * intent.
     */
    private SearchAgentListBean.DataBean.ListBean mListBean = new SearchAgentListBean.DataBean.ListBean();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patnet_agency_detail);
        setStatusBarColor(getResources().getColor(R.color.white));
        // Binding must follow setContentView and come before any method that touches the view
        // fields.
        ButterKnife.bind(this);
        // getBundle runs before the requests because each of them sends mInstitutionCode.
        getBundle();
        initView();
        getData();
        agencyStatistics();
        agentList();
    }

    private void getBundle() {
        mInstitutionCode = getIntent().getStringExtra("InstitutionCode");
        // The raw extra goes through FontUtils.DeleteFont, and the result is the value the
        // requests and the agent-list screen receive.
        mInstitutionCode = FontUtils.DeleteFont(mInstitutionCode);
    }

    private void initView() {
        // The activity itself is the listener, so the base class must implement
        // View.OnClickListener; onClick tells the two views apart by id.
        tvTitle.setOnClickListener(this);
        tvAgentTitle.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAgentList.setLayoutManager(linearLayoutManager);
        // Draws a divider of size 1 in the gray background color between rows.
        rvAgentList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL,
                1, getResources().getColor(R.color.gray_bg)));
        // With nested scrolling off, the list does not take nested scroll events from a scrolling
        // parent.
        rvAgentList.setNestedScrollingEnabled(false);
    }


    private void getData() {
        // Every value comes from the first entry of the returned list, so the response must hold
        // at least one entry.
        SearchNetWork.PatentAgencyDetail(mInstitutionCode, new SuccessCallBack<PatentAgencyBean>() {
            @Override
            public void onSuccess(PatentAgencyBean response) {
                sdvPatentAgencyImage.setImageURI(response.getData().getList().get(0).getBase64Pic());
                tvPatentAgencyName.setText(response.getData().getList().get(0).getName());
                // An empty date or principal person leaves only the label text, so nothing empty
                // is appended or converted.
                if (!TextUtils.isEmpty(response.getData().getList().get(0).getCdate())) {
                    tvFoundingTime.setText(getString(R.string.registration_time_colon) + DateUtils.toDate(response.getData().getList().get(0).getCdate()));
                } else {
                    tvFoundingTime.setText(getString(R.string.registration_time_colon));
                }
                if (!TextUtils.isEmpty(response.getData().getList().get(0).getPrincipalPerson())) {
                    tvPrincipalPerson.setText(getString(R.string.principal_person_colon)+ response.getData().getList().get(0).getPrincipalPerson());
                }else{
                    tvPrincipalPerson.setText(getString(R.string.principal_person_colon));
                }
                // This local shadows the field, so the field keeps the value read from the intent.
                String mInstitutionCode = FontUtils.DeleteFont(response.getData().getList().get(0).getCode());
                tvInstitutionCode.setText(getString(R.string.institution_code_colon) + mInstitutionCode);
                tvContactPhone.setText(getString(R.string.contact_phone_colon) + response.getData().getList().get(0).getTelphone());
                if (!TextUtils.isEmpty(response.getData().getList().get(0).getZipcode())) {
                    trPostalCode.setText(getString(R.string.postal_code_colon) + response.getData().getList().get(0).getZipcode());
                }else {
                    trPostalCode.setText(getString(R.string.postal_code_colon));
                }
                // The address replaces the whole text, with no label in front.
                tvGeographicalLocation.setText(response.getData().getList().get(0).getAddress());
            }

            // On failure the header stays as laid out and the request error is shown, as in the
            // statistics request.
            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void agencyStatistics(){
        SearchNetWork.AgencyStatistics(mInstitutionCode, new SuccessCallBack<AgencyStatisticsBean>() {
            @Override
            public void onSuccess(AgencyStatisticsBean response) {
                // Each counter gets a start of 0, the returned count as its end and the same
                // duration of 1000, and start is called only after both are set.
                tvApplicationForPublication.setInteger(0,response.getData().getINVENTION_APPLY());
                tvApplicationForPublication.setDuration(1000);
                tvApplicationForPublication.start();
                tvAuthorizationAnnouncement.setInteger(0,response.getData().getINVENTION());
                tvAuthorizationAnnouncement.setDuration(1000);
                tvAuthorizationAnnouncement.start();
                tvPracticalAuthorization.setInteger(0,response.getData().getUTILITY());
                tvPracticalAuthorization.setDuration(1000);
                tvPracticalAuthorization.start();
                tvAppearanceAuthorization.setInteger(0,response.getData().getDESIGN());
                tvAppearanceAuthorization.setDuration(1000);
                tvAppearanceAuthorization.start();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void agentList(){
        SearchNetWork.AgentList("4", mInstitutionCode, "1", "3", new SuccessCallBack<SearchAgentListBean>() {
            @Override
            public void onSuccess(SearchAgentListBean response) {
                // The old list is cleared and then replaced by the response's list; initAgent
                // gives this new list to the adapter, so the adapter and the click handler read
                // the same list.
                mAgentList.clear();
                mAgentList = response.getData().getList();
                initAgent();
            }

            // On failure no toast is shown and no adapter is set, so the agent list stays empty.
            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void initAgent() {
        // A new adapter is built on every successful load and replaces any earlier one on the
        // RecyclerView.
        mAgentAdapter = new SearchAgentListAdapter(this, mAgentList);
        rvAgentList.setAdapter(mAgentAdapter);
        mAgentAdapter.notifyDataSetChanged();
        mAgentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes mAgentList, the list the adapter was given, so it maps to the
                // tapped row.
                mListBean = mAgentList.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The bean is put in as a Serializable under the key AgentDetail, which the detail
                // screen reads back.
                bundle.putSerializable("AgentDetail", mListBean);
                intent.putExtras(bundle);
                intent.setClass(getApplication(), AgentDetailActivity.class);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                finish();
                // Called right after finish, this sets the animation used as the screen closes.
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.tv_agent_title:
                Intent intent = new Intent();
                // Sends the cleaned field value, not the raw intent extra.
                intent.putExtra("InstitutionCode", mInstitutionCode);
                intent.setClass(this, AgentListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }
    /**
     * Only forwards to the base class.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
}
