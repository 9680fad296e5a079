/*
 * Shows the user's invoices in a list and lets them pick one or delete several. Every onResume
 * fetches the list with the stored token, and initList then builds a new adapter. The edit button
 * switches between two modes. In view mode, tapping a row selects it, and when the screen was
 * opened with Where equal to AnnualFee the row is returned to the caller. In edit mode, taps add
 * or remove invoice ids from a selection. The list callbacks, select-all and delete all share
 * mEditMode, mIndex, mStringList and mId, and updataEditMode resets them each time edit mode is
 * entered.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.InvoiceInfoAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.InvoiceListBean;
import com.brasaro.yunhulu.cloudgourd.network.InvoiceNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoiceInfoActivity extends GourdBaseActivity {

    @BindView(R.id.rv_invoice)
    RecyclerView rvInvoice;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.rl_null_layout)
    RelativeLayout rlNullLayout;
    @BindView(R.id.tv_add_invoice_info)
    TextView tvAddInvoiceInfo;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_editor)
    LinearLayout llEditor;
    /**
     * Starts in view mode; updataEditMode flips it on each call, and initList reads it to decide
     * which item listener to install.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;  //默认是查看模式

    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;

    private InvoiceInfoAdapter mAdapter;
    private boolean isSelectAll = false;  //用来判断是否全选
    private boolean editorStatus = false; //用来判断当前是否为编辑状态

    /**
     * Ids of the rows ticked in edit mode, as text; add and remove match by String equality, so
     * both must produce the same text for an id.
     */
    List<String> mStringList = new ArrayList<>();
    /**
     * Comma-joined form of mStringList that is sent to the delete request; it is null right after
     * entering edit mode and empty once the last tick is removed, and either value makes delete
     * show a prompt instead.
     */
    private String mId;
    /**
     * Number of rows ticked in edit mode; when it reaches the list size, the select-all box is
     * checked.
     */
    private int mIndex = 0;

    private List<InvoiceListBean.DataBean> mInvoiceList = new ArrayList<>();

    /**
     * Value of the Where extra; AnnualFee turns a tap in view mode into picking that invoice and
     * returning it to the caller.
     */
    private String mWhere;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
        // The list is fetched in onResume, which always follows onCreate; the spinner shown here
        // is hidden when that fetch succeeds or fails.
        showLoading();
    }

    private void getBundle() {
        // Null when the extra is absent, which the equals call in initList treats as an ordinary,
        // non-picking launch.
        mWhere = getIntent().getStringExtra("Where");
    }

    private void initView() {
        showBackBtn();
        setTitle(getString(R.string.invoice_info));
        // This right button enters edit mode; updataEditMode replaces the button and its listener
        // on every switch.
        showRightTextBtn(getString(R.string.edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataEditMode();
            }
        });

        // All four views route to this activity's onClick, which switches on the view id.
        cbChoice.setOnClickListener(this);
        rlSelectAll.setOnClickListener(this);
        tvAddInvoiceInfo.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        String add ="添加";
        String wholeStr =  "暂无发票信息，" + add + "一个吧";
        // The helper gets the whole message, the word 添加 and a colour resource, and its result
        // becomes the empty-state text.
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, add, R.color.blue_bg).fillColor();
        tvNull.setText(spanString.getResult());

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInvoice.setLayoutManager(linearLayoutManager);

        rvInvoice.addItemDecoration(new DividerItemDecoration(
                this,
                DividerItemDecoration.HORIZONTAL,
                30,
                getResources().getColor(R.color.gray_bg)));

    }

    private void getData() {
        // Requests the list with the stored token preference; on success the empty-state layout is
        // shown only when the reply has no entries, and the adapter is rebuilt.
        InvoiceNetWork.InvoiceList(StringUtils.toString(PreferencesUtils.get("token","")), new SuccessCallBack<InvoiceListBean>() {
            @Override
            public void onSuccess(InvoiceListBean response) {
                mInvoiceList.clear();
                // From here on, mInvoiceList refers to the reply's list, so the adapter and every
                // callback below work on that object.
                mInvoiceList = response.getData();
                if (mInvoiceList.size() == 0){
                    rlNullLayout.setVisibility(View.VISIBLE);
                }else {
                    rlNullLayout.setVisibility(View.GONE);
                }
                initList();
                hideLoading();
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the previous list and adapter stay on screen.
                hideLoading();
                showToast(R.string.request_error);
            }
        });
    }

    private void initList() {
        // A new adapter is built on every fetch, so listeners set on the old one are dropped and
        // must be installed again here.
        mAdapter = new InvoiceInfoAdapter(InvoiceInfoActivity.this, mInvoiceList);
        rvInvoice.setAdapter(mAdapter);

        // In view mode all selection flags are cleared and taps act as single selection: the
        // tapped row becomes the only selected one.
        if (mEditMode != MYLIVE_MODE_EDIT) {
            for (int i = 0; i < mInvoiceList.size(); i++) {
                mInvoiceList.get(i).setSelected(false);
            }
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    for (int i = 0 ; i < mInvoiceList.size(); i++) {
                        if (i == position){
                            mInvoiceList.get(i).setSelected(true);
                        }else{
                            mInvoiceList.get(i).setSelected(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // When the screen was opened with Where = AnnualFee, the tap returns the
                    // invoice under key Invoice with result code 2 and closes the screen; the cast
                    // needs the bean to implement Serializable, or it throws ClassCastException.
                    if ("AnnualFee".equals(mWhere)){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Invoice", (Serializable) mInvoiceList.get(position));
                        intent.putExtras(bundle);
                        setResult(2,intent);
                        finish();
                    }
                }
            });
        }

        // The modify action is set in both modes; in edit mode it first leaves edit mode, which
        // refetches, and then opens AddInvoiceInfoActivity with the chosen invoice.
        mAdapter.setOnModifyClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (mEditMode == MYLIVE_MODE_EDIT) {
                    updataEditMode();
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Invoice", (Serializable) mInvoiceList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), AddInvoiceInfoActivity.class);
                startActivity(intent);
            }
        });

        // A refetch while in edit mode re-enters edit mode on the new adapter.
        if (mEditMode == MYLIVE_MODE_EDIT) {
            // Setting view mode first makes the toggle below land back on edit mode, which resets
            // the selection state and installs the edit listener on the new adapter.
            mEditMode = MYLIVE_MODE_CHECK;
            updataEditMode();
        }
    }

    private void updataEditMode() {
        //设置模式
        mEditMode = mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        //适配器需要刷新过来
        if (mEditMode == MYLIVE_MODE_EDIT) {
            tvAddInvoiceInfo.setVisibility(View.GONE);
            llEditor.setVisibility(View.VISIBLE);

            showRightTextBtn(getString(R.string.complete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updataEditMode();
                }
            });
            // Entering edit mode clears every flag, the count, the id list and mId, so no ticks
            // carry over from an earlier edit session.
            editorStatus = true;
            for (int i = 0; i < mInvoiceList.size(); i++) {
                mInvoiceList.get(i).setSelected(false);
            }
            mIndex = 0;
            mStringList.clear();
            mId = null;
            // Skipped before the first fetch has created an adapter; initList later re-enters edit
            // mode and installs the listener then.
            if (mAdapter != null) mAdapter.setOnEditClickListener(new InvoiceInfoAdapter.OnEditClickListener() {
                @Override
                public void setOnEditClickListener(int pos, List<InvoiceListBean.DataBean> list) {
                    InvoiceListBean.DataBean bean = mInvoiceList.get(pos);
                    if (bean.isSelected() == false) {
                        //在这里加上增加到集合中的逻辑处理
                        mIndex++;
                        bean.setSelected(true);
                        // Example: with 3 invoices, ticking each in turn raises mIndex to 3, which
                        // equals the list size, so select-all is shown as checked.
                        if (mIndex == list.size()) {
                            isSelectAll = true;
                            cbChoice.setChecked(true);
                        }
                        //选中状态
                        mStringList.add(mInvoiceList.get(pos).getId() + "");
                        // List.toString gives text such as [12, 34]; stripping the brackets and
                        // spaces leaves 12,34 for the delete request.
                        String getId = mStringList.toString().replace("[", "");
                        String id = getId.replace("]", "");
                        String replace = id.replaceAll(" ", "");
                        mId = replace;
                        Log.e("AddPosition", mId);
                    } else {
                        //反选
                        bean.setSelected(false);
                        mIndex--;
                        // Any untick means not every row is selected, so the select-all state is
                        // cleared without further checks.
                        isSelectAll = false;
                        cbChoice.setChecked(false);
                        //未选中状态
                        mStringList.remove(mInvoiceList.get(pos).getId() + "");
                        String getId = mStringList.toString().replace("[", "");
                        String id = getId.replace("]", "");
                        String replace = id.replaceAll(" ", "");
                        mId = replace;
                        Log.e("RemovePosition", mId);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });

        } else {
            // Leaving edit mode refetches the list, which rebuilds the adapter in view mode and
            // drops any ticks.
            mStringList.clear();
            getData();
            llEditor.setVisibility(View.GONE);
            tvAddInvoiceInfo.setVisibility(View.VISIBLE);
            showRightTextBtn(getString(R.string.edit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updataEditMode();
                }
            });
            editorStatus = false;
        }
        if (mAdapter != null) mAdapter.setEditMode(mEditMode);
        // Every switch, in either direction, leaves select-all unchecked.
        clearAll();
    }

    private void clearAll(){
        isSelectAll = false;
        cbChoice.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_select_all:
            // Tapping the row or the box both end up here; selectAllMain then sets the box's
            // checked state itself, overriding the toggle the CheckBox applied on its own click.
            case R.id.cb_choice:
                selectAllMain();
                break;
            case R.id.tv_add_invoice_info:
                Intent intent = new Intent();
                intent.setClass(getApplication(), AddInvoiceInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                // mId is null or empty when nothing is ticked, for example right after entering
                // edit mode or after removing the last tick, so no request is sent.
                if (TextUtils.isEmpty(mId)){
                    showToast("请选择发票");
                }else {
                    deleteInvoice();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 全选
     */
    private void selectAllMain() {
        // No adapter exists until the first fetch succeeds, so before then the call does nothing.
        if (mAdapter == null) return;
        // Toggles on isSelectAll: the first call ticks every row and collects all ids, and the
        // next call clears them all.
        if (!isSelectAll) {
            mStringList.clear();
            int j = mAdapter.getDataList().size();
            for (int i = 0; i < j; i++) {
                mAdapter.getDataList().get(i).setSelected(true);
            }
            mIndex = mAdapter.getDataList().size();
            cbChoice.setChecked(true);
            isSelectAll = true;

            for (int i=0;i<mInvoiceList.size();i++){
                mStringList.add(StringUtils.toString(mInvoiceList.get(i).getId()));
            }
            String getId = mStringList.toString().replace("[", "");
            String id = getId.replace("]", "");
            String replace = id.replaceAll(" ", "");
            mId = replace;
            Log.e("SelectAll", mId);

        } else {
            int j = mAdapter.getDataList().size();
            for (int i = 0; i < j; i++) {
                mAdapter.getDataList().get(i).setSelected(false);
            }
            mStringList.clear();
            mIndex = 0;
            cbChoice.setChecked(false);
            isSelectAll = false;

            // With the list empty the joined text is empty, so delete refuses until something is
            // ticked again.
            String getId = mStringList.toString().replace("[", "");
            String id = getId.replace("]", "");
            String replace = id.replaceAll(" ", "");
            mId = replace;
            Log.e("SelectAll", mId);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void deleteInvoice() {
        // Sends the comma-joined ids in mId with the token; on success it shows the server
        // message, refetches and toggles the mode, which leaves edit mode and refetches once more.
        InvoiceNetWork.DeleteInvoice(StringUtils.toString(PreferencesUtils.get("token","")), mId, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean responseData) {
                showToast(responseData.getMsg());
                getData();
                updataEditMode();
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the selection and edit mode stay as they were, so the user can retry.
                showToast(response.getMsg());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume shows invoices that were added or changed in
        // AddInvoiceInfoActivity once the user returns.
        getData();
    }
}
