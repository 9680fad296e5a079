/*
 * Shows one comment, passed in the intent, as a header above a paged list of its replies, and lets
 * the user praise the comment or a reply and post a new reply. onCreate reads the intent extras,
 * builds the header and the list, then calls onRefresh to load page 1. Pull-to-refresh reloads
 * page 1, and scrolling to the end requests the next page of 10. mList holds every loaded reply
 * and gets a new adapter after each load, while mPageNo holds the last page requested. Actions
 * that need a login send the user to LoginActivity when no token is stored.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.wx.goodview.GoodView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.PhoneUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.CircleImageView;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.CommentDetailAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.CommentListBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsultationNetWork;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ConsultationCommentDetailActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irv_comment)
    IRecyclerView irvComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;

    private CommentDetailAdapter mAdapter;
    private GoodView mGoodView;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Reset to 1 by getData and raised by onLoadMore. A failed load lowers it again: with pages 1
     * and 2 loaded it is 2, a failing page 3 makes it 3 and then 2 again.
     */
    private int mPageNo = 1;
    /**
     * getBundle replaces this with the comment taken from the intent. Its id is the target of
     * header praise and of every new reply.
     */
    private CommentListBean.DataBean.PageBean mBean = new CommentListBean.DataBean.PageBean();
    private String mParentId = "";
    private String mNewsId = "";
    /**
     * Replies shown under the header. A page-1 load replaces the list and later pages are appended
     * to it.
     */
    private List<CommentListBean.DataBean.PageBean> mList = new ArrayList<>();
    private List<CommentListBean.DataBean.PageBean> mLoadMore = new ArrayList<>();

    /**
     * Only getData sets this. loadMore and addComment send this stored value instead of reading
     * preferences again, so they depend on a refresh having run first.
     */
    private String mToken = "";
    private Handler mHandler = new Handler();
    private int mCommentCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_comment_detail);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }

    private void getBundle() {
        // getBundle must run before initView, because initView reads mBean to fill the header.
        mBean = (CommentListBean.DataBean.PageBean) getIntent().getSerializableExtra("Bundle");
        mParentId = getIntent().getStringExtra("parentId");
        mNewsId = getIntent().getStringExtra("newsId");
        // The title counts the replies carried inside the intent's comment object, not the number
        // later loaded from the server.
        setTitle("共" + mBean.getCommentList().size() + "条评论");
    }

    private void initView() {
        // Without a stored token this opens the login screen and finishes the activity, but the
        // rest of initView still runs in this call.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            Intent intent = new Intent();
            intent.setClass(getApplication(), LoginActivity.class);
            startActivity(intent);
            finish();
        }
        showBackBtn();
        // The send button starts at zero width and is widened only while the input has focus, as
        // the focus listener below handles.
        tvSend.setWidth(0);
        tvSend.setOnClickListener(this);
        mGoodView = new GoodView(this);
        ClassicRefreshHeaderView headerView = new ClassicRefreshHeaderView(this);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        irvComment.setOnRefreshListener(this);
        irvComment.setOnLoadMoreListener(this);
        //设置布局样式
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        irvComment.setLayoutManager(layoutManager);
        irvComment.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 5, getResources().getColor(R.color.bg_color)));

        // The header container is passed only for layout params. The view is attached through
        // addHeaderView, so it scrolls with the replies.
        RelativeLayout headView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_comment_detail, irvComment.getHeaderContainer(), false);
        //添加一个HeaderView
        irvComment.addHeaderView(headView);
        CircleImageView civHeadPortrait = (CircleImageView) headView.findViewById(R.id.civ_head_portrait);

        TextView tvUserName = (TextView) headView.findViewById(R.id.tv_user_name);
        TextView tvContent = (TextView) headView.findViewById(R.id.tv_content);
        TextView tvDate = (TextView) headView.findViewById(R.id.tv_date);
        TextView tvPraise = (TextView) headView.findViewById(R.id.tv_praise);

        // ImageLoader has to be initialised before displayImage. The head image path is appended
        // to Constant.IMAGE_URL.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageLoader.getInstance().displayImage(Constant.IMAGE_URL + mBean.getHeadimage(), civHeadPortrait);
        tvUserName.setText(PhoneUtils.hideNumber(mBean.getUsername()));
        tvContent.setText(mBean.getContent());
        // A comment the user has already praised gets the filled icon and orange text. Otherwise
        // it gets the outline icon and gray text.
        Drawable praise = mBean.isHasPraise() ? getResources().getDrawable(R.mipmap.news_supported) : getResources().getDrawable(R.mipmap.news_support);
        praise.setBounds(0, 0, praise.getMinimumWidth(), praise.getMinimumHeight());
        tvPraise.setCompoundDrawables(praise, null, null, null);
        tvPraise.setCompoundDrawablePadding(10);
        tvPraise.setTextColor(mBean.isHasPraise() ? getResources().getColor(R.color.orange) : getResources().getColor(R.color.gray));
        tvPraise.setText(StringUtils.toString(mBean.getPraiseNum()));
        tvDate.setText(DateUtils.formatPhpTime("yyyy-MM-dd", mBean.getCreateAt()));
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Praises the header comment. Its id is turned into a string by concatenation.
                addPraise(v, mBean.getId() + "", tvPraise);
            }
        });
        //设置触发刷新时的HeaderView
        irvComment.setRefreshHeaderView(headerView);
        // Kept so that onLoadMore can check canLoadMore and the load callbacks can switch the
        // footer between LOADING and GONE.
        mLoadMoreFooterView = (LoadMoreFooterView) irvComment.getLoadMoreFooterView();

        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.e("获取焦点", "获取焦点");
                    // A width of 150 px reveals the send button. Losing focus hides it again and
                    // restores the hint.
                    tvSend.setWidth(150);
                } else {
                    Log.e("失去焦点", "失去焦点");
                    tvSend.setWidth(0);
                    etComment.setHint("写评论");
                }
            }
        });
    }

    /**
     * Stores the current token in mToken for later requests, then asks for page 1 with 10 replies
     * per page.
     */
    private void getData() {
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            mToken = "";
        } else {
            mToken = (String) PreferencesUtils.get("token", "");
        }
        mPageNo = 1;
        ConsultationNetWork.CommentList(this, StringUtils.toString(PreferencesUtils.get("token", "")), mParentId, mNewsId, StringUtils.toString(mPageNo), "10", new SuccessCallBack<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean response) {
                mList.clear();
                // mList now refers to the response's own list, so later appends in loadMore go
                // into that object.
                mList = response.getData().getPage();
                initList();
                // The refresh indicator stops on both success and failure.
                irvComment.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                irvComment.setRefreshing(false);
                showToast(R.string.request_error);
            }
        });
    }

    private void initList() {
        // Each call builds a new adapter over mList and attaches the click listener again, which
        // is why every load ends by calling initList.
        mAdapter = new CommentDetailAdapter(this, mList);
        irvComment.setIAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Tapping a reply praises that reply. The position selects the reply in mList.
                    addChildPraise(v, StringUtils.toString(mBean.getId()), position);
                }
            }
        });
    }

    private void addChildPraise(final View v, String commentId, final int position) {
        // The id that gets praised is the id of the reply at position in mList.
        ConsultationNetWork.AddPraise(this, StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(mList.get(position).getId()), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()) {
                    // Marks the reply as selected and redraws all rows, then floats an orange "+1"
                    // over the tapped view.
                    mList.get(position).setSelected(true);
                    mAdapter.notifyDataSetChanged();
                    mGoodView.setTextInfo("+1", getResources().getColor(R.color.orange), 14);
                    mGoodView.show(v);
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void addPraise(final View v, String commentId, final TextView textView) {
        ConsultationNetWork.AddPraise(this, StringUtils.toString(PreferencesUtils.get("token", "")), commentId, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()) {
                    mGoodView.setTextInfo("+1", getResources().getColor(R.color.orange), 14);
                    mGoodView.show(v);
                    // Shows the intent's count plus one, so a count of 4 becomes 5. mBean's own
                    // count is not changed.
                    textView.setText(StringUtils.toString(mBean.getPraiseNum() + 1));
                    textView.setTextColor(getResources().getColor(R.color.orange));
                    Drawable top = getResources().getDrawable(R.mipmap.news_supported);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    textView.setCompoundDrawables(top, null, null, null);
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void loadMore(String pageNo) {
        // Sends the stored mToken and the requested page number, with a page size of 10.
        ConsultationNetWork.CommentList(this, mToken, mParentId, mNewsId, pageNo, "10", new SuccessCallBack<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean response) {
                // Scrolls to the index equal to the number of replies loaded before this page is
                // appended.
                irvComment.scrollToPosition(mList.size());
                mLoadMore.clear();
                mLoadMore = response.getData().getPage();
                // An empty page leaves mList unchanged and only hides the footer. A non-empty page
                // is appended and the adapter is rebuilt.
                if (mLoadMore.size() > 0) {
                    mList.addAll(mLoadMore);
                    irvComment.setRefreshing(false);
                    initList();
                }
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Reverses the increment made in onLoadMore, so the next scroll asks for the same
                // page again.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Checks run in a fixed order: login first, then empty text, and only then the
                // request.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else if (TextUtils.isEmpty(etComment.getText().toString())) {
                    showToast("评论不能为空");
                } else {
                    addComment(v);
                }
                break;
        }
    }

    private void addComment(final View v) {
        // Posts the typed text as a reply to the intent's comment (mBean's id) within the news
        // item mNewsId.
        ConsultationNetWork.AddComment(this, mToken, StringUtils.toString(mBean.getId()), mNewsId, etComment.getText().toString(), new SuccessCallBack<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean response) {
                // Reloads page 1, then scrolls to position 2 after one second so the reload has
                // time to fill the list. Clearing focus afterwards also shrinks the send button
                // back to zero width through the focus listener.
                onRefresh();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        irvComment.scrollToPosition(2);
                    }
                }, 1000);
                InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                etComment.setText("");
                etComment.clearFocus();
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Requires the footer to allow loading and the adapter to hold items, so a request for the
        // next page only follows a loaded page 1.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always returns to page 1 and replaces the loaded replies.
        getData();
    }
}
