/*
 * Collects an invite-code application (name, reason, province and city) and submits it through
 * ConsumerInfoNetWork with the stored token and the "Type" intent extra. On creation it requests
 * the province/city tree once. A popup built from that tree lets the user pick a province, which
 * preselects its first city, and then a specific city. The selected ids live in mProvinceId and
 * mCityId, which the submit validation reads, as do the two text watchers and both popup click
 * handlers that colour the submit button blue or gray. Only the validation in onClick decides
 * whether the request is sent. On a successful reply the form opens ApplicationCodeSuccessActivity
 * and finishes.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.NationalCityAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.NationalProvinceAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.NationalCityBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsumerInfoNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplicationInviteCodeActivity extends GourdBaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_application_reason)
    EditText etApplicationReason;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Holds the province tree from the server and is replaced wholesale when the response arrives,
     * so it stays empty until then.
     */
    private List<NationalCityBean.DataBean> mNationalCity = new ArrayList<>();
    /**
     * Holds the cities of the currently picked province, each replaced by a fresh ChildBeanX when
     * a province is clicked.
     */
    private List<NationalCityBean.DataBean.ChildBeanX> mCityList = new ArrayList<>();

    /**
     * These remembered indices are used only to scroll the lists when the popup is rebuilt, so
     * reopening it shows the previous choice.
     */
    private int mProvincePosition = 0;
    private int mCityPosition = 0;
    /**
     * An empty string means nothing is chosen, and every readiness check tests these with
     * TextUtils.isEmpty.
     */
    private String mProvinceId = "";
    private String mCityId = "";
    /**
     * Read from the "Type" extra and passed unchanged to the request; getStringExtra yields null
     * when the extra is absent.
     */
    private String mType = "";

    private PopupWindow mPopupWindow;
    private View contentView;
    private NationalProvinceAdapter mProvinceAdapter;
    private NationalCityAdapter mCityAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_invite_code);
        ButterKnife.bind(this);
        //状态栏颜色
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // getBundle runs before the view is set up, and the asynchronous tree request starts last.
        getBundle();
        initView();
        getNationalCity();
    }

    private void getBundle() {
        mType = getIntent().getStringExtra("Type");
    }

    private void initView() {
        showBackBtn();
        setTitle("填写申请表");
        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // The city label stays hidden until a province click makes it visible.
        tvCity.setVisibility(View.GONE);
        etName.addTextChangedListener(textWatcher1);
        etApplicationReason.addTextChangedListener(textWatcher2);
    }

    private void getNationalCity() {
        ConsumerInfoNetWork.NationalCity(new SuccessCallBack<NationalCityBean>() {
            @Override
            public void onSuccess(NationalCityBean response) {
                // The field is pointed at the response's list. onFailure leaves the previous list
                // in place.
                mNationalCity.clear();
                mNationalCity = response.getData();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
                // Both labels open the same combined popup, anchored under tvProvince.
                showPopupWindow();
                break;
            case R.id.tv_city:
                showPopupWindow();
                break;
            case R.id.tv_submit:
                // Checks run in a fixed order: name, reason, province, city. With a name but a
                // blank reason, only the reason toast appears and nothing is sent. The request
                // goes out only when all four are filled, whatever colour the button shows.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("姓名不能为空");
                } else if (TextUtils.isEmpty(etApplicationReason.getText().toString())) {
                    showToast("申请理由不能为空");
                } else if (TextUtils.isEmpty(mProvinceId)) {
                    showToast("省份不能为空");
                } else if (TextUtils.isEmpty(mCityId)) {
                    showToast("城市不能为空");
                } else {
                    applicationInviteCode();
                }
        }
    }

    private void applicationInviteCode() {
        // The token comes from preferences with an empty default and is converted through
        // StringUtils.toString before it is sent.
        ConsumerInfoNetWork.ApplicationInviteCode(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                etName.getText().toString(), mProvinceId, mCityId, etApplicationReason.getText().toString(), mType,
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // On success the form is finished after the success screen starts, so Back
                        // does not return to it; the server message is toasted either way.
                        if (response.isSucc()) {
                            //申请提交成功
                            Intent intent = new Intent();
                            intent.setClass(getApplication(), ApplicationCodeSuccessActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // A transport failure shows the generic request error string rather than a
                        // server message.
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * Watches the name field and only recolours the button: blue needs at least one name character
     * plus a reason and both ids.
     */
    TextWatcher textWatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() >= 1 && !TextUtils.isEmpty(etApplicationReason.getText().toString())
                    && !TextUtils.isEmpty(mProvinceId) && !TextUtils.isEmpty(mCityId)) {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue));
            } else {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the reason's current character count, for example "12" after
            // twelve characters.
            tvTextLength.setText(StringUtils.toString(etApplicationReason.getText().toString().length()));
            // The test mirrors textWatcher1, with the roles of the name and reason fields swapped.
            if (s.length() >= 1 && !TextUtils.isEmpty(etName.getText().toString()) && !TextUtils.isEmpty(mProvinceId)
                    && !TextUtils.isEmpty(mCityId)) {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue));
            } else {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The content and window are rebuilt on each opening, so the adapters always wrap the current
     * field values.
     */
    private void showPopupWindow() {
        contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(tvProvince, mPopupWindow, this, contentView, -30, 15);
    }

    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_select_city, null);
        RecyclerView rvProvince = (RecyclerView) contentView.findViewById(R.id.rv_province);
        RecyclerView rvCity = (RecyclerView) contentView.findViewById(R.id.rv_city);
        LinearLayoutManager linearLayoutProvinceManager = new LinearLayoutManager(this);
        linearLayoutProvinceManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProvince.setLayoutManager(linearLayoutProvinceManager);
        LinearLayoutManager linearLayoutCityManager = new LinearLayoutManager(this);
        linearLayoutCityManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCity.setLayoutManager(linearLayoutCityManager);
        // The adapter keeps the list reference held at this moment, and getNationalCity later
        // assigns a different list, so a popup opened before the response stays empty.
        mProvinceAdapter = new NationalProvinceAdapter(this, mNationalCity);
        rvProvince.setAdapter(mProvinceAdapter);
        rvProvince.scrollToPosition(mProvincePosition);
        // the province list may not be loaded yet
        if (mNationalCity.size() > mProvincePosition && mNationalCity.get(mProvincePosition).getChild() != null)
            initCity(rvCity, mNationalCity.get(mProvincePosition).getChild());
        //点击省份
        mProvinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the clicked province keeps its selected flag, so the adapter highlights a
                // single row.
                for (int i = 0; i < mNationalCity.size(); i++) {
                    if (i == position)
                        mNationalCity.get(i).setSelected(true);
                    else
                        mNationalCity.get(i).setSelected(false);
                }
                // A null child list becomes an empty one, so a province without cities leaves
                // mCityId empty below.
                mCityList = mNationalCity.get(position).getChild();
                if (mCityList == null)
                    mCityList = new ArrayList<>();
                mProvincePosition = position;
                // Every city is replaced by a new ChildBeanX, with only index 0 marked selected.
                // Three cities end up flagged [true, false, false], which makes the first city the
                // default choice.
                for (int i = 0; i < mCityList.size(); i++) {
                    if (i == 0)
                        mCityList.set(0, new NationalCityBean.DataBean.ChildBeanX(mCityList.get(0).getId(), mCityList.get(0).getName(), true));
                    else
                        mCityList.set(i, new NationalCityBean.DataBean.ChildBeanX(mCityList.get(i).getId(), mCityList.get(i).getName(), false));
                }
                // The popup stays open after a province click so that a city can still be chosen;
                // only a city click dismisses it.
                initCity(rvCity, mCityList);
                rvCity.scrollToPosition(0);
                mProvinceAdapter.notifyDataSetChanged();
                tvProvince.setText(mNationalCity.get(position).getName());
                tvProvince.setTextColor(getResources().getColor(R.color.blue_bg));
                mProvinceId = StringUtils.toString(mNationalCity.get(position).getId());
                tvCity.setTextColor(getResources().getColor(R.color.blue_bg));
                // With cities present, the first one's id becomes mCityId. Otherwise the label
                // reads "请选择" and the id is cleared, so submitting shows the city toast.
                if (mCityList != null && mCityList.size() > 0) {
                    tvCity.setText(mCityList.get(0).getName());
                    mCityId = StringUtils.toString(mCityList.get(0).getId());
                } else {
                    tvCity.setText("请选择");
                    mCityId = "";
                }
                tvCity.setVisibility(View.VISIBLE);
                // This is the same four-part readiness test the text watchers use, rerun because
                // the ids just changed.
                if (!TextUtils.isEmpty(mProvinceId) && !TextUtils.isEmpty(mCityId) && !TextUtils.isEmpty(etName.getText().toString())
                        && !TextUtils.isEmpty(etApplicationReason.getText().toString())) {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue));
                } else {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }
        });
        return contentView;
    }

    /**
     * 初始化城市
     */
    private void initCity(RecyclerView recyclerView, List<NationalCityBean.DataBean.ChildBeanX> list) {
        // A new adapter is created on each call, and its listener works on the list passed in, not
        // on mCityList.
        mCityAdapter = new NationalCityAdapter(this, list);
        recyclerView.setAdapter(mCityAdapter);
        recyclerView.scrollToPosition(mCityPosition);
        mCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears the selected flag on every other city so only the clicked row is
                // highlighted.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position)
                        list.get(i).setSelected(true);
                    else
                        list.get(i).setSelected(false);
                }
                mCityPosition = position;
                mCityAdapter.notifyDataSetChanged();
                tvCity.setTextColor(getResources().getColor(R.color.blue_bg));
                tvCity.setText(list.get(position).getName());
                mCityId = StringUtils.toString(list.get(position).getId());
                tvCity.setVisibility(View.VISIBLE);
                // Choosing a city is the step that closes the popup.
                mPopupWindow.dismiss();
                // Repeating the province and city checks does not change the result, which is
                // still the four-part test.
                if (!TextUtils.isEmpty(mProvinceId) && !TextUtils.isEmpty(mCityId) && !TextUtils.isEmpty(etName.getText().toString())
                        && !TextUtils.isEmpty(mProvinceId) && !TextUtils.isEmpty(mCityId)
                        && !TextUtils.isEmpty(etApplicationReason.getText().toString())) {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue));
                } else {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }
            }
        });
    }
}
