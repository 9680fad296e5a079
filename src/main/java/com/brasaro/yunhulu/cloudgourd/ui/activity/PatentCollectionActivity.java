/*
 * Shows the signed-in user's collected patents as a paged list and lets them pick entries and
 * delete them together. onCreate binds the views, then initView wires clicks and the list footer,
 * and getData fetches page 1 of 10 records. initList then wraps mList in a fresh adapter; the
 * footer calls loadMore, which appends later pages to mList and rebuilds the adapter. The manage
 * button calls updataEditMode to switch modes. In edit mode, item taps and select-all keep
 * mStringList, mIndex and the comma-joined mId in step, and delete sends mId. After a successful
 * delete, page 1 is reloaded and the mode is toggled back.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentCollectionAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * onClick below is the listener handed to each setOnClickListener(this) call in initView, so every
 * header and bottom-bar control is dispatched through its switch on the view id.
 */
public class PatentCollectionActivity extends GourdBaseActivity {


    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.irv_collection)
    IRecyclerView irvCollection;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.rl_selected_all)
    RelativeLayout rlSelectedAll;
    @BindView(R.id.ll_editor)
    LinearLayout llEditor;

    /**
     * Stays null until the first successful getData; updataEditMode and selectAllMain return early
     * while it is null.
     */
    private PatentCollectionAdapter mAdapter;
    private static final int MYLIVE_MODE_CHECK = 0;// 选择模式
    private static final int MYLIVE_MODE_EDIT = 1;// 编辑模式

    /**
     * Toggled between the two constants by updataEditMode and pushed to the adapter through
     * setEditMode each time.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;// 初始化为选择模式
    /**
     * True while the select-all check box stands for every row being selected; item taps and
     * selectAllMain keep it in step with mIndex.
     */
    private boolean isSelectAll = false;
    private boolean editorStatus = false;
    /**
     * Ids of the selected rows as strings, in the order they were picked; mId is always rebuilt
     * from this list after it changes.
     */
    List<String> mStringList = new ArrayList<>();

    /**
     * Last page requested. The footer raises it before loadMore, loadMore's failure handler lowers
     * it again, and getData resets it to 1.
     */
    private int mPageNo = 1;
    /**
     * Comma-joined selected ids with brackets and spaces stripped, for example "12,35"; an empty
     * value means nothing is selected and blocks the delete popup.
     */
    private String mId = "";
    /**
     * Number of selected rows, compared with the list size to decide whether select-all should
     * show as checked.
     */
    private int mIndex = 0;
    private List<PatentMallBean.DataBean.PageBean> mList = new ArrayList<>();
    private List<PatentMallBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    private TextView mAddMore;
    /**
     * Total record count reported by the server; the footer is hidden once mList holds this many
     * rows.
     */
    private int mTotalSize = 0;       //获取数据的总记录数
    /**
     * Shared by the message popup and the delete popup, so each dismiss call acts on whichever
     * window was created last.
     */
    private PopupWindow mPopupWindow;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_mark_collection);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // initView must run first because getData's callback uses mAddMore, and the adapter is
        // installed on irvCollection, both prepared there.
        initView();
        getData();
    }


    /**
     * 初始化View
     */
    private void initView() {
        // With no stored token this opens the login screen and finishes the activity, but finish()
        // does not return from this method, so the setup below still runs.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        /**
         * 点击事件监听
         */
        cbChoice.setOnClickListener(this);
        rlSelectedAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvManage.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        /**
         * 设置列表布局、分割线和加载更多
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        irvCollection.setLayoutManager(linearLayoutManager);
        irvCollection.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 30,

                getResources().getColor(R.color.gray_bg)));
        // The footer container is passed only for layout parameters (attachToRoot false);
        // addFooterView then attaches the view itself.
        mAddMore = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_add_more, irvCollection.getFooterContainer(), false);
        irvCollection.addFooterView(mAddMore);
        mAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page number is raised before the request so loadMore asks for the next page;
                // a failure rolls it back, so a retry asks for the same page.
                mPageNo++;
                loadMore(StringUtils.toString(mPageNo));
            }
        });

    }

    /**
     * 获取专利列表信息
     */
    private void getData() {
        showLoading();
        MallNetWork.PatentCollectionList(this, StringUtils.toString(PreferencesUtils.get("token", "")), "1", "10",
                new SuccessCallBack<PatentMallBean>() {
                    @Override
                    public void onSuccess(PatentMallBean response) {
                        // The clear acts on the old list; the next line replaces the reference
                        // with the response's list, which initList hands to the adapter.
                        mList.clear();
                        mPageNo = 1;
                        mList = response.getData().getPage();
                        mTotalSize = response.getData().getTotalRecord();
                        // Only the first 10 records are requested, so a total of 10 hides the
                        // footer and a total of 11 shows it.
                        mAddMore.setVisibility(mTotalSize <= 10 ? View.GONE : View.VISIBLE);
                        initList();
                        hideLoading();
                        if (mList.size() == 0) {
                            tvManage.setVisibility(View.GONE);
                            // An empty result hides the manage button and shows the empty state,
                            // whose click handler does nothing.
                            showNull(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        } else {
                            tvManage.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        hideLoading();
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * 初始化RecyclerView
     */
    private void initList() {
        // A new adapter is built around mList on every call, so the item click listener is
        // attached again each time. The tapped PageBean travels to the detail screen as a
        // Serializable under key "Bundle"; the cast throws at run time if the bean is not
        // Serializable.
        mAdapter = new PatentCollectionAdapter(this, mList);
        irvCollection.setIAdapter(mAdapter);
        mAdapter.setOnLayoutItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("Bundle", (Serializable) mList.get(position));
                intent.putExtras(bundle);
                intent.setClass(getApplication(), MallPatentDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });

    }

    /**
     * 加载更多的网络请求
     *
     * @param mPageNo 页码
     */
    private void loadMore(String mPageNo) {
        // The parameter shadows the field, which is why the failure handler writes
        // PatentCollectionActivity.this.mPageNo.
        MallNetWork.PatentCollectionList(this, StringUtils.toString(PreferencesUtils.get("token", "")), mPageNo, "10",
                new SuccessCallBack<PatentMallBean>() {
                    @Override
                    public void onSuccess(PatentMallBean response) {
                        // The scroll target is worked out before the new page is appended: with 10
                        // rows loaded it scrolls to position 7.
                        irvCollection.scrollToPosition(mList.size() - 3);
                        mLoadMore.clear();
                        mLoadMore = response.getData().getPage();
                        mList.addAll(mLoadMore);
                        // Once every record is loaded there is no further page to ask for.
                        if (mList.size() >= mTotalSize) {
                            mAddMore.setVisibility(View.GONE);
                        }
                        // The list has grown in place, and a new adapter is built over it before
                        // the refresh.
                        initList();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        PatentCollectionActivity.this.mPageNo--;
                        showToast(response.getMsg());

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.tv_manage:
                updataEditMode();
                break;
            // The check box and the row around it both toggle select-all, then the list is redrawn
            // to show the new flags.
            case R.id.cb_choice:
            case R.id.rl_selected_all:
                selectAllMain();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // mId is empty exactly when no id is selected, so the confirmation popup only
                // opens when there is something to delete.
                if (!TextUtils.isEmpty(mId)) {
                    confirm();
                } else {
                    showToast("请选择要删除的收藏");
                }
                break;
            case R.id.rl_message:
                showPopupWindow();
                break;

        }
    }


    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        // Opens the navigation popup anchored below the message icon, using the offsets passed to
        // the helper.
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    /**
     * 获取消息弹窗的显示View，处理弹窗点击事件
     *
     * @return PopupWindow显示的视图
     */
    private View getPopupWindowContentView() {
        int layoutId = R.layout.popup_message;
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        /**
         * 首页
         */
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatentCollectionActivity.this, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it are removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        /**
         * 消息
         */
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatentCollectionActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Same navigation as the home entry, plus the extra "Tag" set to 2.
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        return contentView;
    }


    /**
     * 确定删除的弹窗
     */
    private void confirm() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_delete_collectiion, null);
        mPopupWindow = new PopupWindow(contentView);
        // The popup is shown centred before its buttons are wired: confirm dismisses it and then
        // calls delete, and cancel only dismisses it.
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                delete();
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
     * 点击事件管理模式和取消管理模式
     */
    private void updataEditMode() {
        if (mAdapter == null) {
            return;
        }
        // Each call flips the mode, so the same button both enters and leaves management.
        mEditMode = mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            llEditor.setVisibility(View.VISIBLE);
            mAddMore.setVisibility(View.GONE);
            editorStatus = true;
            tvManage.setText("取消管理");
        /*
        将点击的状态全都变成false
         */
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(false);
            }
            // Registered again on each entry into edit mode. A tap flips that row's flag, moves
            // mIndex by one, adds or removes the id, and then rebuilds mId and the delete label.
            mAdapter.setOnEditClickListener(new PatentCollectionAdapter.OnEditClickListener() {
                @Override
                public void setOnEditClickListener(int pos, List<PatentMallBean.DataBean.PageBean> list) {
                    cbChoice.setChecked(false);
                    PatentMallBean.DataBean.PageBean pageBean = mList.get(pos);
                    if (!pageBean.isSelected()) {
                        mIndex++;
                        pageBean.setSelected(true);
                        // With three rows in the list, the third selection makes mIndex 3 and
                        // checks select-all.
                        if (mIndex == list.size()) {
                            isSelectAll = true;
                            cbChoice.setChecked(true);

                        }
                        mStringList.add("" + mList.get(pos).getId());
                        // List.toString gives "[12, 35]"; stripping the brackets and then the
                        // spaces yields "12,35".
                        String Id = mStringList.toString().replace("[", "");
                        String id = Id.replace("]", "");
                        String Id1 = id.replaceAll(" ", "");
                        mId = Id1;
                        Log.e("AddPosition", mId);
                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    } else {
                        pageBean.setSelected(false);
                        mIndex--;

                        isSelectAll = false;
                        // List.remove(Object) drops the first string equal to this id.
                        mStringList.remove("" + mList.get(pos).getId());
                        String Id = mStringList.toString().replace("[", "");
                        String id = Id.replace("]", "");
                        String Id1 = id.replaceAll(" ", "");
                        mId = Id1;
                        Log.e("RemovePosition", mId);
                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    }
                    mAdapter.notifyDataSetChanged();

                }
            });

        } else {
            tvManage.setText("管理");
            // The footer comes back unless all records are already loaded.
            mAddMore.setVisibility(mList.size() >= mTotalSize ? View.GONE : View.VISIBLE);
            mStringList.clear();
            mIndex = 0;
            mId = "";
            llEditor.setVisibility(View.GONE);
            editorStatus = false;
            tvDelete.setText(getString(R.string.delete));
        }
        mAdapter.setEditMode(mEditMode);
        // Both directions finish by unchecking select-all.
        clearAll();
    }


//清除全选的选择情况

    private void clearAll() {
        isSelectAll = false;
        cbChoice.setChecked(false);
    }


    /**
     * 全选与取消全选
     */
    private void selectAllMain() {
        if (mAdapter == null) {
            return;
        }
        // Selecting all flags every adapter row, sets mIndex to the adapter's size and collects
        // each id from mList. The else branch clears all of it.
        if (!isSelectAll) {
            mStringList.clear();
            for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                mAdapter.getDataList().get(i).setSelected(true);
            }
            mIndex = mAdapter.getDataList().size();
            cbChoice.setChecked(true);
            isSelectAll = true;
            for (int i = 0; i < mList.size(); i++) {
                mStringList.add(StringUtils.toString(mList.get(i).getId()));
            }
            String Id = mStringList.toString().replace("[", "");
            String id = Id.replace("]", "");
            String Id1 = id.replaceAll(" ", "");
            mId = Id1;
            Log.e("SelectAll", mId);
            tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
        } else {
            for (int i = 0, j = mAdapter.getDataList().size(); i < j; i++) {
                mAdapter.getDataList().get(i).setSelected(false);
            }
            mStringList.clear();
            mIndex = 0;
            cbChoice.setChecked(false);
            isSelectAll = false;
            // With an empty list, toString gives "[]", so stripping leaves mId as "", which makes
            // the delete button show its prompt instead of the popup.
            String Id = mStringList.toString().replace("[", "");
            String id = Id.replace("]", "");
            mId = id;
            Log.e("SelectAll", mId);
            tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除专利
     */
    private void delete() {
        // Sends the comma-joined mId. On a successful reply, page 1 is fetched again, and
        // updataEditMode toggles the mode back and clears the selection state.
        MallNetWork.PatentDeleteCollection(PatentCollectionActivity.this, StringUtils.toString(PreferencesUtils.get("token", "")),
                mId, new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        showToast(response.getMsg());
                        if (response.isSucc()) {
                            getData();
                            updataEditMode();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {

                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so the badge follows the stored
        // "message_count". A count of 0 hides it, and the cast requires the stored value to be an
        // Integer.
        if ((int) PreferencesUtils.get("message_count", 0) == 0) {
            tvMessageCount.setVisibility(View.GONE);
        } else {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }
    }
}
