/*
 * Collects a name, a detail text and a category for a new content entry, then submits them with
 * the stored token. The category choices are requested in onCreate and stored in mDictList.
 * Tapping the category field builds a popup list over that list, and choosing an item sets
 * mTypeId. The two text watchers and the item click all turn the submit button blue when name,
 * content and category are filled and gray otherwise. onClick repeats these checks before submit,
 * which opens the success screen and closes this one when the server reports success.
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
import com.brasaro.yunhulu.cloudgourd.adapter.EncyclopediasIdAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.DictValueBean;
import com.brasaro.yunhulu.cloudgourd.network.DictValueNetWork;
import com.brasaro.yunhulu.cloudgourd.network.EncyclopediasNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类注释：新增内容
 */

public class AddEncyclopediasActivity extends GourdBaseActivity {
    @BindView(R.id.tv_encyclopedias_id)
    TextView tvEncyclopediasId;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private View contentView;
    private PopupWindow mPopupWindow;
    private EncyclopediasIdAdapter mAdapter;
    /**
     * getData replaces this list instead of refilling it, so an adapter must be built after the
     * response to show the data; getPopupWindowContentView reads the field on each tap.
     */
    private List<DictValueBean.DataBean> mDictList = new ArrayList<>();
    /**
     * Id of the chosen category as a string; empty means no choice yet, and both the button colour
     * and the submit check treat that as missing.
     */
    private String mTypeId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_encyclopedias);
        ButterKnife.bind(this);

        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        initView();

        // The category popup stays empty until this request succeeds. A failure leaves the list
        // empty and says that the request failed.
        getData();
    }

    private void initView() {
        showBackBtn();
        setTitle("新增内容");
        tvEncyclopediasId.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        etName.addTextChangedListener(textWatcher1);
        etContent.addTextChangedListener(textWatcher2);

    }

    private void getData() {
        DictValueNetWork.DictValue(
                "BK000", new SuccessCallBack<DictValueBean>() {
                    @Override
                    public void onSuccess(DictValueBean response) {
                        // clear() empties the old list object before the field points at the
                        // response's list, so any adapter built earlier is left holding an empty
                        // list.
                        mDictList.clear();
                        mDictList = response.getData();
                        // initView runs a second time here, so the title and click listeners are
                        // set again and each EditText gets its watcher added once more; both
                        // copies compute the same colour.
                        initView();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_encyclopedias_id:
                showPopupWindow();
                break;
            case R.id.tv_submit:
                // The checks run in order (name, content, category), and only the first missing
                // value is reported.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请填写内容名称");
                } else if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showToast("请填写详细内容");
                } else if (TextUtils.isEmpty(mTypeId)) {
                    showToast("请选择内容分类");
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        EncyclopediasNetWork.AddEncyclopedias(this,StringUtils.toString(
                PreferencesUtils.get("token", "")), mTypeId, etName.getText().toString(), etContent.getText().toString()
                , new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // On success the success screen opens, this one finishes, and the server
                        // message is shown; a response not marked successful does nothing.
                        if (response.isSucc()) {
                            Intent intent = new Intent();
                            intent.setClass(getApplication(), AddEncyclopediasSuccessActivity.class);
                            startActivity(intent);
                            finish();
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // A failure shows the message carried by the failure response.
                        showToast(response.getMsg());
                    }
                });
    }

    TextWatcher textWatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the field being edited, so s.length() >= 1 repeats that field's own emptiness
            // check; the colour depends only on all three values being non-empty.
            if (s.length() >= 1 && !TextUtils.isEmpty(etName.getText().toString())
                    && !TextUtils.isEmpty(etContent.getText().toString()) && !TextUtils.isEmpty(mTypeId)) {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue));
            } else {
                // The background is only a visual cue; onClick still validates every field before
                // submitting.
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
            // Same rule as textWatcher1, run on edits to etContent.
            if (s.length() >= 1 && !TextUtils.isEmpty(etName.getText().toString())
                    && !TextUtils.isEmpty(etContent.getText().toString()) && !TextUtils.isEmpty(mTypeId)) {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue));
            } else {
                tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void showPopupWindow() {
        contentView = getPopupWindowContentView();
        // A new popup, content view and adapter are made on each tap, so the list always shows the
        // current mDictList.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(tvEncyclopediasId, mPopupWindow,
                this, contentView, -30, 15);

    }

    private View getPopupWindowContentView() {
        // 一个自定义的布局，作为显示的内容
        int layoutId = R.layout.popup_list;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        RecyclerView rvList = (RecyclerView) contentView.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutProvinceManager = new LinearLayoutManager(this);
        linearLayoutProvinceManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutProvinceManager);
        mAdapter = new EncyclopediasIdAdapter(this, mDictList);
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The chosen item's id is stored as a string, its description becomes the field's
                // text, and black text marks that a value has been picked.
                mTypeId = StringUtils.toString(mDictList.get(position).getId());
                tvEncyclopediasId.setText(mDictList.get(position).getDescription());
                tvEncyclopediasId.setTextColor(getResources().getColor(R.color.black));

                // Choosing a category edits no EditText, so the watchers don't fire; the submit
                // colour is recomputed here with the same rule.
                if (!TextUtils.isEmpty(etName.getText().toString())
                        && !TextUtils.isEmpty(etContent.getText().toString()) && !TextUtils.isEmpty(mTypeId)) {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue));
                } else {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray));
                }

                // The popup closes once a choice is made; the next tap builds a new one.
                mPopupWindow.dismiss();
            }
        });

        return contentView;
    }


}
