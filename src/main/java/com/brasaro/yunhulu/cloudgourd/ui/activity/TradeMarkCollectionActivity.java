/*
 * Shows the signed-in user's trademark collection as a paged list that can be multi-selected and
 * deleted. onCreate binds the views, and initView wires the click handlers and a load-more footer.
 * getData then fetches page 1 in pages of 10, and initList builds the adapter over mList. The
 * footer's click moves mPageNo forward and loadMore appends the next page, stepping the counter
 * back if the request fails. In edit mode, item taps and selectAllMain update the selected ids
 * (mStringList, mIndex and the joined mId); delete sends mId after a confirmation popup, then
 * reloads and leaves edit mode.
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
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkCollectionAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkCollectionBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound views register this activity as their click listener, so every tap on them arrives in
 * the onClick override below.
 */
public class TradeMarkCollectionActivity extends GourdBaseActivity
{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.rl_selected_all)
    RelativeLayout rlSelectedAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.irv_collection)
    IRecyclerView irvCollection;
    /**
     * Holds whichever popup was shown last, either the message menu or the delete confirmation;
     * each popup's buttons dismiss it through this field.
     */
    private PopupWindow mPopupWindow;
    public static TradeMarkCollectionActivity mActivity;
    /**
     * Check and edit modes, toggled by updataEditMode and handed to the adapter through
     * setEditMode.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * True once every row is selected, either by select-all or by single taps bringing mIndex up
     * to the list size.
     */
    private boolean isSelectAll = false;
    private boolean editorStatus = false;
    @BindView(R.id.ll_editor)
    LinearLayout llEditor;
    /**
     * Ids of the selected rows as strings, in the order they were chosen; joined into mId.
     */
    List<String> mStringList = new ArrayList<>();
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    private TradeMarkCollectionAdapter mAdapter;
    /**
     * Last page requested: getData resets it to 1, the footer raises it before asking, and a
     * failed loadMore lowers it again.
     */
    private int mPageNo = 1;
    /**
     * Comma-joined selected ids with no spaces, for example "5,12"; an empty value means nothing
     * is selected, which the delete button checks.
     */
    private String mId = "";
    /**
     * Number of rows currently selected, compared against the list size to decide whether
     * everything is selected.
     */
    private int mIndex = 0;
    /**
     * Every row loaded so far, page 1 plus any appended pages; the adapter is built over this
     * list.
     */
    private List<TradeMarkCollectionBean.DataBean.PageBean> mList = new ArrayList<>();
    private List<TradeMarkCollectionBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    /**
     * Total record count reported by the server, compared with mList's size to decide whether the
     * footer is shown.
     */
    private int mTotalSize = 0;
    private TextView mAddMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_mark_collection);
        // Binding must happen before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        // Runs after initView because its callback sets the visibility of mAddMore, which initView
        // creates.
        getData();
        // A static reference to the most recently created instance, replaced on every create and
        // cleared when that instance is destroyed.
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Only clears the static reference if it still points here, so destroying an older
        // instance leaves a newer one's reference in place.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    /*
     * @initView
     *
     * */
    private void initView()
    {
        // An empty stored token means no one is signed in, so the login screen is opened and this
        // activity is finished.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", "")))
        {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        cbChoice.setOnClickListener(this);
        rlSelectedAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvManage.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        irvCollection.setLayoutManager(linearLayoutManager);
        irvCollection.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 30, getResources().getColor(R.color.bg_color)));
        // Inflated against the footer container without attaching, so it gets that container's
        // layout params; addFooterView adds it once.
        mAddMore = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_add_more, irvCollection.getFooterContainer(), false);
        irvCollection.addFooterView(mAddMore);
        mAddMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The page number goes up before the request; loadMore's failure branch takes it
                // back down so a retry asks for the same page.
                mPageNo++;
                loadMore(StringUtils.toString(mPageNo));
            }
        });
    }

    /*
     * @获取收藏列表
     *
     * */
    private void getData()
    {
        showLoading();
        // Always asks for page 1 with 10 per page, so a reload replaces everything that was
        // appended before.
        MallNetWork.CollectionList(this, StringUtils.toString(PreferencesUtils.get("token", "")), "1", "10", "", "", new SuccessCallBack<TradeMarkCollectionBean>()
        {
            @Override
            public void onSuccess(TradeMarkCollectionBean response)
            {
                mList.clear();
                mPageNo = 1;
                // mList is cleared and then replaced by the response's own list, so later appends
                // go into that list.
                mList = response.getData().getPage();
                mTotalSize = response.getData().getTotalRecord();
                // Requests ask for pages of 10. A total of 10 or fewer means page 1 already holds
                // everything, so the load-more footer is hidden. For example, a total of 10 hides
                // it and a total of 11 shows it.
                if (mTotalSize <= 10)
                {
                    mAddMore.setVisibility(View.GONE);
                } else
                {
                    mAddMore.setVisibility(View.VISIBLE);
                }
                initList();
                hideLoading();
                // With no records the manage button is hidden and the empty view is shown; its
                // click listener does nothing.
                if (mList.size() == 0)
                {
                    tvManage.setVisibility(View.GONE);
                    showNull(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                        }
                    });
                } else
                {
                    tvManage.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onFailure(RespondBean response)
            {
                hideLoading();
                showToast(R.string.request_error);
            }
        });
    }

    /*
     * @设置列表
     *
     * */
    private void initList()
    {
        // A new adapter is built over mList and attached on every call, so the view always shows
        // the current mList object.
        mAdapter = new TradeMarkCollectionAdapter(this, mList);
        irvCollection.setIAdapter(mAdapter);
        mAdapter.setOnLayoutItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(View v, int position)
            {
                Intent intent = new Intent();
                // The position indexes mList, and that row's id goes to the detail screen as the
                // string extra "Id".
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
                intent.setClass(getApplication(), MallTMDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    /*
     * @loadMore
     *
     * */
    private void loadMore(String pageNo)
    {
        MallNetWork.CollectionList(this, StringUtils.toString(PreferencesUtils.get("token", "")), pageNo, "10", "", "", new SuccessCallBack<TradeMarkCollectionBean>()
        {
            @Override
            public void onSuccess(TradeMarkCollectionBean response)
            {
                // Scrolls to three rows before the old end before appending; for example, with 10
                // rows loaded it scrolls to position 7.
                irvCollection.scrollToPosition(mList.size() - 3);
                mLoadMore.clear();
                mLoadMore = response.getData().getPage();
                // The new page is appended to the rows already loaded, so mList grows by at most
                // 10 per request.
                mList.addAll(mLoadMore);
                // Once every record is loaded there is no further page to ask for.
                if (mList.size() >= mTotalSize)
                {
                    mAddMore.setVisibility(View.GONE);
                }
                // The adapter is rebuilt over the grown list, then told to refresh.
                initList();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(RespondBean response)
            {
                // Steps the page back so the next footer tap asks for the same page, and shows the
                // server's message.
                mPageNo--;
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.iv_back)
        {
            finish();
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        } else if (id == R.id.tv_manage)
        {
            updataEditMode();
        } else if (id == R.id.cb_choice || id == R.id.rl_selected_all)
        {
            selectAllMain();
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_delete)
        {
            // An empty mId means no row is selected, so a hint is shown instead of the
            // confirmation.
            if (TextUtils.isEmpty(mId))
            {
                showToast("请选择要删除的收藏");
            } else
            {
                confirm();
            }

        } else if (id == R.id.rl_message)
        {
            showPopupWindow();
        }
    }

    /*
     * @showPopUpWindow
     *
     * */
    private void showPopupWindow()
    {
        View contentView = getPopupWindowContentView();
        mPopupWindow = new PopupWindow(contentView);
        // Anchors the message menu to rlMessage through PopupWindowUtils, with the offsets passed
        // here.
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    /*
     * @弹窗布局相关
     *
     * */
    private View getPopupWindowContentView()
    {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(TradeMarkCollectionActivity.this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
                // this one included, are closed and it is brought to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });

        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(TradeMarkCollectionActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Same route as home, plus the "Tag" extra set to 2 for MainActivity to read.
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        return contentView;
    }

    /*
     * @confirm
     *
     * */
    private void confirm()
    {
        // The confirmation popup is centred on screen; confirm dismisses it and starts the delete,
        // and cancel only dismisses it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_delete_collectiion, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPopupWindow.dismiss();
                delete();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPopupWindow.dismiss();
            }
        });
    }

    /*
     * @管理
     *
     * */
    private void updataEditMode()
    {
        // The adapter exists only after the first successful load, so before that the manage
        // button does nothing.
        if (mAdapter == null)
        {
            return;
        }
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT)
        {
            llEditor.setVisibility(View.VISIBLE);
            mAddMore.setVisibility(View.GONE);
            editorStatus = true;
            tvManage.setText("取消管理");
            // Entering edit mode clears every row's selection flag; leaving edit mode empties
            // mStringList and resets mIndex, so counts start from zero.
            for (int i = 0; i < mList.size(); i++)
            {
                mList.get(i).setSelected(false);
            }

            mAdapter.setOnEditClickListener(new TradeMarkCollectionAdapter.OnEditClickListener()
            {
                @Override
                public void setOnEditClickListener(int pos, List<TradeMarkCollectionBean.DataBean.PageBean> list)
                {
                    // Any tap first unchecks the select-all box; it is checked again only when the
                    // selected count reaches the list size.
                    cbChoice.setChecked(false);
                    TradeMarkCollectionBean.DataBean.PageBean bean = mList.get(pos);
                    //判断当前item是否被选择
                    if (bean.isSelected() == false)
                    {
                        //设置选中
                        mIndex++;
                        bean.setSelected(true);
                        // For example, with 3 rows the third selection makes mIndex 3, which sets
                        // isSelectAll and checks the box.
                        if (mIndex == list.size())
                        {
                            isSelectAll = true;//设置是否全选
                            cbChoice.setChecked(true);
                        }
                        mStringList.add(mList.get(pos).getId() + "");
                        // toString gives a form like "[5, 12]"; removing the brackets and then the
                        // spaces leaves "5,12" for the delete request.
                        String getId = mStringList.toString().replace("[", "");
                        String id = getId.replace("]", "");
                        String replace = id.replaceAll(" ", "");
                        mId = replace;
                        Log.e("AddPosition", mId);
                        tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
                    } else
                    {//设置不选中

                        bean.setSelected(false);
                        mIndex--;
                        isSelectAll = false;//设置是否全选
                        // Removes the first string equal to this row's id, then rebuilds mId and
                        // the delete count from what remains.
                        mStringList.remove(mList.get(pos).getId() + "");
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
        } else
        {
            // Leaving edit mode shows the footer again only if more records remain, and clears
            // every piece of selection state.
            tvManage.setText("管理");
            // The footer comes back unless all records are already loaded.
            if (mList.size() >= mTotalSize)
            {
                mAddMore.setVisibility(View.GONE);
            } else
            {
                mAddMore.setVisibility(View.VISIBLE);
            }
            mStringList.clear();
            mIndex = 0;
            mId = "";
            llEditor.setVisibility(View.GONE);
            editorStatus = false;
            tvDelete.setText(getString(R.string.delete));
        }
        // The adapter always gets the new mode, and the select-all flag and box are reset
        // whichever way the mode went.
        mAdapter.setEditMode(mEditMode);
        clearAll();
    }

    /*
     * @清除选中状态
     *
     * */
    private void clearAll()
    {
        // Resets only the select-all flag and checkbox; row flags, mStringList and mIndex are left
        // as they are.
        isSelectAll = false;
        cbChoice.setChecked(false);
    }

    /*
     * @全选与取消全选
     *
     * */
    private void selectAllMain()
    {
        if (mAdapter == null)
        {
            return;
        }
        // Selecting all sets every adapter row's flag, sets mIndex to the row count, and rebuilds
        // the id list from mList.
        if (!isSelectAll)
        {
            mStringList.clear();
            int j = mAdapter.getDataList().size();
            for (int i = 0; i < j; i++)
            {
                mAdapter.getDataList().get(i).setSelected(true);
            }
            mIndex = mAdapter.getDataList().size();

            cbChoice.setChecked(true);
            isSelectAll = true;
            //所有item的StringId
            for (int i = 0; i < mList.size(); i++)
            {
                mStringList.add(StringUtils.toString(mList.get(i).getId()));
            }
            String getId = mStringList.toString().replace("[", "");
            String replace = getId.replace("]", "").replaceAll(" ", "");
            mId = replace;
            Log.e("SelectAll", mId);
            tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
        } else
        {
            // Deselecting all empties the list, so mId becomes empty and the delete button will
            // show its hint again.
            int j = mAdapter.getDataList().size();
            for (int i = 0; i < j; i++)
            {
                mAdapter.getDataList().get(i).setSelected(false);
            }
            mStringList.clear();
            mIndex = 0;
            cbChoice.setChecked(false);
            isSelectAll = false;
            String getId = mStringList.toString().replace("[", "");
            String id = getId.replace("]", "");
            mId = id;
            Log.e("SelectAll", mId);
            tvDelete.setText(getString(R.string.delete) + "(" + mStringList.size() + ")");
        }
        mAdapter.notifyDataSetChanged();
    }

    /*
     * @delete
     *
     * */
    private void delete()
    {
        // Sends the comma-joined ids; the server's message is shown whether or not it reports
        // success.
        MallNetWork.DeleteCollection(this, StringUtils.toString(PreferencesUtils.get("token", "")), mId, new SuccessCallBack<BaseRequestBean>()
        {
            @Override
            public void onSuccess(BaseRequestBean response)
            {
                showToast(response.getMsg());
                if (response.isSucc())
                {
                    // On success page 1 is reloaded, and since delete is only reachable in edit
                    // mode, updataEditMode switches back to check mode.
                    getData();
                    updataEditMode();
                }
            }

            @Override
            public void onFailure(RespondBean response)
            {
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The stored unread count is read on every resume: the badge is hidden at 0 and otherwise
        // shows the number.
        if ((int) PreferencesUtils.get("message_count", 0) == 0)
        {
            tvMessageCount.setVisibility(View.GONE);
        } else
        {
            tvMessageCount.setText(StringUtils.toString(PreferencesUtils.get("message_count", 0)));
            tvMessageCount.setVisibility(View.VISIBLE);
        }

    }

}
