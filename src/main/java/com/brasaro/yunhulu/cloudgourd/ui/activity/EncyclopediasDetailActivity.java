/*
 * Shows one encyclopedia entry above a paged list of related entries, and supports liking and
 * sharing. Loading starts in onResume through onRefresh: getData fetches the entry by mId and
 * fills the header, then chains getRelevant, which resets to page 1 and builds a fresh adapter
 * over mList. onLoadMore later appends further pages of ten through loadMore. mId, mTitle and
 * mDescription are overwritten from each successful detail response, and the related-list requests
 * and the share sheet use those values. The loading indicator started in getData is hidden only
 * when the related-list request ends or the detail request fails.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wx.goodview.GoodView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.EncyclopediasAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.EncyclopediasDetailBean;
import com.brasaro.yunhulu.cloudgourd.bean.EncyclopediasListBean;
import com.brasaro.yunhulu.cloudgourd.network.EncyclopediasNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class EncyclopediasDetailActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.irv_encyclopedias)
    IRecyclerView irvEncyclopedias;
    @BindView(R.id.iv_picture_back)
    ImageView ivPictureBack;
    @BindView(R.id.iv_approval)
    ImageView ivApproval;

    private EncyclopediasAdapter mEncyclopediasAdapter;
    private LoadMoreFooterView mLoadMoreFooterView;

    /**
     * mList backs the adapter and is what item positions index into; mLoadMore holds only the most
     * recent extra page before it is appended.
     */
    private List<EncyclopediasListBean.DataBean.PageBean> mList = new ArrayList<>();
    private List<EncyclopediasListBean.DataBean.PageBean> mLoadMore = new ArrayList<>();

    /**
     * These header widgets live in the inflated list header, not the activity layout, so initView
     * looks them up instead of ButterKnife binding them.
     */
    private SimpleDraweeView sdvBanner;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvContent;
    private TextView tvLikeNum;
    private TextView tvView;
    private GoodView mGoodView;

    /**
     * The page of related entries last requested: reset to 1 on each refresh, raised before a
     * load-more request and stepped back if that request fails.
     */
    private int mPageNo = 1;
    private String mTitle = "";
    /**
     * Starts as the Id extra and is replaced by the id returned with the detail; later requests
     * and sharing use that value.
     */
    private String mId = "";
    private String mDescription = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encyclopedias_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        // No request is made here: onResume runs after onCreate and triggers the first load, and
        // every later return to the screen reloads too.
        getBundle();
        initView();
    }

    private void getBundle() {
        mId = getIntent().getStringExtra("Id");
    }

    private void initView() {
        mGoodView = new GoodView(this);
        // Both back buttons and share route to this activity's onClick; which back button is
        // visible depends on whether the entry has a picture.
        ivBack.setOnClickListener(this);
        ivPictureBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ClassicRefreshHeaderView refreshHeaderView = new ClassicRefreshHeaderView(this);
        refreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(this, 80)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvEncyclopedias.setOnRefreshListener(this);
        irvEncyclopedias.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        irvEncyclopedias.setLayoutManager(linearLayoutManager);
        irvEncyclopedias.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 20,
                getResources().getColor(R.color.bg_color)));
        // Inflating with the header container as parent but without attaching gives the header
        // proper layout params before addHeaderView adds it.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.layout_encyclopedias_detail, irvEncyclopedias.getHeaderContainer(), false);
        irvEncyclopedias.addHeaderView(headerView);
        irvEncyclopedias.setRefreshHeaderView(refreshHeaderView);
        // The footer is kept so its canLoadMore can be read and its status set around page loads.
        mLoadMoreFooterView = (LoadMoreFooterView) irvEncyclopedias.getLoadMoreFooterView();
        sdvBanner = (SimpleDraweeView) headerView.findViewById(R.id.sdv_banner);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvDescription = (TextView) headerView.findViewById(R.id.tv_description);
        tvContent = (TextView) headerView.findViewById(R.id.tv_content);
        tvLikeNum = (TextView) headerView.findViewById(R.id.tv_praise);
        tvView = (TextView) headerView.findViewById(R.id.tv_view);
    }

    private void getData() {
        showLoading();
        EncyclopediasNetWork.EncyclopediasDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mId, new SuccessCallBack<EncyclopediasDetailBean>() {
            @Override
            public void onSuccess(final EncyclopediasDetailBean response) {
                // Without a picture, the plain back bar is shown and the banner hidden; with one,
                // the banner loads the address prefixed with Constant.IMAGE_URL and the back
                // button over the picture is used instead.
                if (TextUtils.isEmpty(response.getData().getPicUrl())) {
                    rlBack.setVisibility(View.VISIBLE);
                    ivPictureBack.setVisibility(View.GONE);
                    sdvBanner.setVisibility(View.GONE);
                } else {
                    rlBack.setVisibility(View.GONE);
                    ivPictureBack.setVisibility(View.VISIBLE);
                    sdvBanner.setVisibility(View.VISIBLE);
                    sdvBanner.setImageURI(Constant.IMAGE_URL + response.getData().getPicUrl());
                }
                mTitle = response.getData().getTitle();
                mId = StringUtils.toString(response.getData().getId());
                mDescription = response.getData().getDescription();
                tvTitle.setText(response.getData().getTitle());
                tvDescription.setText(response.getData().getDescription());
                tvContent.setText(response.getData().getContent());
                tvLikeNum.setText(StringUtils.toString(response.getData().getLikeNum()));
                tvView.setText(StringUtils.toString(response.getData().getPviews()));
                sdvBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The raw picUrl, without the IMAGE_URL prefix, is handed to the picture
                        // viewer.
                        intent.putExtra("ImageUrl", response.getData().getPicUrl());
                        intent.setClass(getApplication(), PictureDetailActivity.class);
                        startActivity(intent);
                    }
                });
                // An entry already liked shows the selected icon with the button disabled, so this
                // screen cannot send a second like; otherwise clicks go to the listener below.
                ivApproval.setImageDrawable(response.getData().isHasLike() ? getResources().getDrawable(R.mipmap.approval_selected) : getResources().getDrawable(R.mipmap.encyclopedia_approval));
                if (response.getData().isHasLike() == true) {
                    ivApproval.setEnabled(false);
                } else {
                    ivApproval.setEnabled(true);
                }
                ivApproval.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a stored token the user is sent to login instead of the like
                        // being sent.
                        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))){
                            Intent intent = new Intent();
                            intent.setClass(getApplication(), LoginActivity.class);
                            startActivity(intent);
                        }else {
                            addPraiseDetail(v, StringUtils.toString(response.getData().getId()));
                        }
                    }
                });
                // The related list is requested only after the detail succeeds, so it uses the id
                // the server returned.
                getRelevant();
            }

            @Override
            public void onFailure(RespondBean response) {
                // On failure the related list is never requested, so the loading indicator and the
                // pull-to-refresh spinner are stopped here.
                hideLoading();
                irvEncyclopedias.setRefreshing(false);
                showToast(R.string.request_error);
            }
        });
    }
    private void getRelevant() {
        // Every refresh starts again from page 1 with load-more re-enabled, even if an earlier
        // page came back short.
        mPageNo = 1;
        irvEncyclopedias.setLoadMoreEnabled(true);
        EncyclopediasNetWork.RelevantList(mId,StringUtils.toString(mPageNo),"10", new SuccessCallBack<EncyclopediasListBean>() {
            @Override
            public void onSuccess(EncyclopediasListBean response) {
                mList.clear();
                // mList is replaced by the response list, and initList builds a new adapter over
                // it, so pages appended earlier are dropped.
                mList = response.getData().getPage();
                initList();
                hideLoading();
                irvEncyclopedias.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                hideLoading();
                irvEncyclopedias.setRefreshing(false);
            }
        });
    }

    private void initList() {
        mEncyclopediasAdapter = new EncyclopediasAdapter(this, mList);
        irvEncyclopedias.setIAdapter(mEncyclopediasAdapter);
        mEncyclopediasAdapter.notifyDataSetChanged();
        // Positions index straight into mList, so the list and the adapter must stay in step.
        mEncyclopediasAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // Opens another instance of this activity for the chosen related entry, sliding in
                // from the right.
                intent.putExtra("Id", StringUtils.toString(mList.get(position).getId()));
                intent.setClass(getApplication(), EncyclopediasDetailActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        mEncyclopediasAdapter.setOnPraiseClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                addPraise(v, StringUtils.toString(mList.get(position).getId()), position);
            }
        });
    }

    /**
     * Requests one more page of ten for the current mId and appends it to mList, which the
     * existing adapter then redraws.
     */
    private void loadMore(String pageNo) {
        EncyclopediasNetWork.RelevantList(mId,pageNo,"10", new SuccessCallBack<EncyclopediasListBean>() {
            @Override
            public void onSuccess(EncyclopediasListBean response) {
                mLoadMore.clear();
                mLoadMore = response.getData().getPage();
                mList.addAll(mLoadMore);
                irvEncyclopedias.setRefreshing(false);
                // A full page means more may follow, and a short one ends paging; for example,
                // page 2 returning 7 items disables load-more until the next refresh.
                if (mLoadMore.size() >= 10) {
                    irvEncyclopedias.setLoadMoreEnabled(true);
                } else {
                    irvEncyclopedias.setLoadMoreEnabled(false);
                }
                mEncyclopediasAdapter.notifyDataSetChanged();
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Stepping the page back makes the next load-more ask for the same page again.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_picture_back:
                finish();
                break;
            case R.id.iv_share:
                showShare();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Loads only when the footer allows it and the adapter already has items; the page number
        // is raised before the request so that loadMore's failure path can undo it.
        if (mLoadMoreFooterView.canLoadMore() &&
                mEncyclopediasAdapter.getItemCount() > 0) {
            mPageNo++;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Likes a related entry. On success it marks that item selected, redraws the list and pops a
     * "+1" animation over the tapped view; otherwise it shows the server message in a toast. A
     * network failure is ignored.
     */
    private void addPraise(View v, String id, int position) {
        EncyclopediasNetWork.AddLike(this, StringUtils.toString(PreferencesUtils.get("token", "")),id, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()){
                    mList.get(position).setSelected(true);
                    mEncyclopediasAdapter.notifyDataSetChanged();
                    mGoodView.setTextInfo("+1", getResources().getColor(R.color.orange), 14);
                    mGoodView.show(v);
                }else{
                    Toast.makeText(getApplication(),response.getMsg(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * Sends the same like request for the entry itself; on success it swaps the header icon to the
     * selected state instead of updating the list.
     */
    private void addPraiseDetail(View v,String id) {
        EncyclopediasNetWork.AddLike(this, StringUtils.toString(PreferencesUtils.get("token", "")),id, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()){
                    ivApproval.setImageDrawable(getResources().getDrawable(R.mipmap.approval_selected));
                    mGoodView.setTextInfo("+1", getResources().getColor(R.color.orange), 14);
                    mGoodView.show(v);
                } else{
                    Toast.makeText(getApplication(),response.getMsg(),Toast.LENGTH_LONG).show();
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
        // Reloads the entry and its related list on every resume, so counts and like state are
        // fetched again, for instance after returning from login.
        onRefresh();
    }

    private void showShare(){
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(mTitle);
        // The title link and the link both point to the entry page for the current mId; the title
        // and text come from the last detail loaded, and the image is a bundled resource rather
        // than the entry's picture.
        oks.setTitleUrl("https://share.example/baike/detail?baike_id=" + mId);
        oks.setText(mDescription);
        Bitmap bptest = BitmapFactory.decodeResource(getResources(), R.mipmap.qifucha);
        oks.setImageData(bptest);
        oks.setUrl("https://share.example/baike/detail?baike_id=" + mId);
        // 启动分享GUI
        oks.show(this);
    }
}
