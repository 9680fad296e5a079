/*
 * Shows one news item as HTML in a WebView placed in the header of a pull-to-refresh comment list,
 * with the item's comments paged beneath it. onCreate reads the item from the intent, builds the
 * views and header, loads the HTML and reports the read through NewsDetail. Comments are fetched
 * from page 1 on every resume through onRefresh and getData; onLoadMore and the add-more view
 * fetch later pages through loadMore, which appends rows and rebuilds the adapter. The item, a
 * local comment counter and the count label are static, so the static addComment() can update the
 * label without an instance. Liking, replying and sending check the stored "token" preference and
 * open LoginActivity when it is empty.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.just.library.AgentWeb;
import com.wx.goodview.GoodView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DensityUtils;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.refreshView.ClassicRefreshHeaderView;
import com.brasaro.yunhulu.business.widget.refreshView.LoadMoreFooterView;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.CommentAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.CommentListBean;
import com.brasaro.yunhulu.cloudgourd.bean.CommentSuccessBean;
import com.brasaro.yunhulu.cloudgourd.bean.ConsultationBean;
import com.brasaro.yunhulu.cloudgourd.network.ConsultationNetWork;
import com.brasaro.yunhulu.framework.utils.LogUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import us.feras.mdv.MarkdownView;

public class ConsultationDetailActivity extends GourdBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Bound from the activity layout; initView separately looks up a view with the same id inside
     * the inflated header and stores it in mWebView.
     */
    @BindView(R.id.wv_webview)
    WebView wvWebview;
    @BindView(R.id.irv_comment)
    IRecyclerView irvComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    /**
     * Static so that the static addComment() can reach it; assigned in initView and cleared in
     * onDestroy only while it still refers to this activity's view.
     */
    public static TextView tvCommentCount;

    private MarkdownView mMarkdownWebView;
    private AgentWeb mAgentWeb;
    private WebView mWebView;
    private CommentAdapter mAdapter;
    private GoodView mGoodView;
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Replaced in getBundle by the item from the intent, so it holds the item of the most recently
     * created instance; the static counter logic reads its review count.
     */
    private static ConsultationBean.DataBean.RowsBean mBean = new ConsultationBean.DataBean.RowsBean();
    /**
     * HTML body of the item, taken from the bean, or from the "Content" extra when the bean's
     * content is empty.
     */
    private String mContent = "";
    /**
     * Height of rlWebView, recorded by the layout listener that onClick adds when the comment area
     * is tapped.
     */
    private int mHeight = 0;
    /**
     * Page of the most recent comment request: getData resets it to 1, each load-more path raises
     * it before asking, and a failed load lowers it again.
     */
    private int mPageNo = 1;
    /**
     * Rows shown by the adapter; getData replaces the whole list with the response list, and
     * loadMore appends to it.
     */
    private List<CommentListBean.DataBean.PageBean> mCommentList = new ArrayList<>();
    private List<CommentListBean.DataBean.PageBean> mLoadMore = new ArrayList<>();
    private List<CommentSuccessBean.DataBean> mCommentSuccessList = new ArrayList<>();
    private String mToken = "";
    /**
     * Id of the comment last tapped for a reply, with "0" meaning none; reset to "0" after a
     * comment is sent.
     */
    private String mParentId = "0";
    private Handler mHandler = new Handler();
    private CommentListBean.DataBean.PageBean mCommentBean = new CommentListBean.DataBean.PageBean();
    private FrameLayout flWebView;
    private RelativeLayout rlWebView;
    private int mPosition = 0;
    private int mWidth = 0;
    private TextView mAddMore;
    /**
     * Number of comments counted through addComment(); the label shows the item's review count
     * plus this value.
     */
    private static int mCommentCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: getBundle must set mBean before initView reads its title and review
        // count, and initView must set mWidth and rlWebView before initWeb uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
        initWeb();
        newsDetail();
    }

    /**
     * 获取传来的参数
     */
    private void getBundle() {
        // When the extra is missing, a fresh bean is stored so that later getters do not run on
        // null.
        mBean = (ConsultationBean.DataBean.RowsBean) getIntent().getSerializableExtra("Bundle");
        if (mBean != null) {
            mContent = mBean.getContent();
        } else {
            mBean = new ConsultationBean.DataBean.RowsBean();
        }
        // TextUtils.isEmpty covers both null and "", so the extra is used as a fallback in either
        // case; mContent stays null if that extra is absent too.
        if(TextUtils.isEmpty(mContent)){
            mContent = getIntent().getStringExtra("Content");
        }
    }

    /**
     * 阅读资讯
     */
    private void newsDetail() {
        // Sends the item id to record the read; both callbacks ignore the reply, so nothing on the
        // screen depends on it.
        ConsultationNetWork.NewsDetail(StringUtils.toString(mBean.getId()), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {

            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * 初始化
     */
    @SuppressWarnings("deprecation")
    private void initView() {
        mMarkdownWebView = new MarkdownView(this);
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Screen width in pixels, used for the viewport tag that initWeb builds.
        mWidth = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        setTitle(mBean.getTitle());
        showBackBtn();
        tvCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        mGoodView = new GoodView(this);
        rlComment.setOnClickListener(this);
        etComment.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // The send button starts at zero width; the focus listener below widens it to 150 px while
        // the input has focus.
        tvSend.setWidth(0);
        // The label shows the review count only when it is above zero; for example, 0 hides the
        // label and 3 shows "3".
        if (mBean.getReview() > 0) {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(StringUtils.toString(mBean.getReview()));
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(this);
        // The refresh header is 80 dp tall, converted to pixels for the current density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 80));
        classicRefreshHeaderView.setLayoutParams(params);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irvComment.setOnRefreshListener(this);
        irvComment.setOnLoadMoreListener(this);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        irvComment.setLayoutManager(linearLayoutManager);
        irvComment.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 5, getResources().getColor(R.color.bg_color)));
        // Inflated against the header container but not attached, so its layout params resolve;
        // addHeaderView then adds it, and the article scrolls together with the comments.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_consultation_detail_title, irvComment.getHeaderContainer(), false);
        irvComment.addHeaderView(layout);
        irvComment.setRefreshHeaderView(classicRefreshHeaderView);
        flWebView = (FrameLayout) layout.findViewById(R.id.fl_webview);
        // Its click handler raises the page number and loads that page, like onLoadMore but
        // without checking the footer state.
        mAddMore = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_add_more, irvComment.getFooterContainer(), false);
        mAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo++;
                loadMore(StringUtils.toString(mPageNo));
            }
        });
        mWebView = (WebView) layout.findViewById(R.id.wv_webview);
        mLoadMoreFooterView = (LoadMoreFooterView) irvComment.getLoadMoreFooterView();
        rlWebView = (RelativeLayout) layout.findViewById(R.id.rl_web_view);
        // Losing focus shrinks the send button back to zero width and restores the "写评论" hint;
        // addComment(View) clears focus after a send, which triggers this branch.
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获取焦点
                    Log.e("获取焦点", "获取焦点");
                    tvSend.setWidth(150);
                } else {//失去焦点
                    Log.e("失去焦点", "失去焦点");
                    tvSend.setWidth(0);
                    etComment.setHint("写评论");
                }
            }
        });
    }

    /**
     * 评论自增
     */
    public static void addComment() {
        // The label adds the counter to the item's review count; for example, a review count of 5
        // and two calls show "7".
        mCommentCount++;
        tvCommentCount.setVisibility(View.VISIBLE);
        tvCommentCount.setText(StringUtils.toString(mBean.getReview() + mCommentCount));
    }

    /**
     * 设置WebView
     */
    private void initWeb() {
        StringBuffer temp = new StringBuffer();
        temp.append("<meta name='viewport' content='width=" + mWidth + "' />");
        temp.append(mContent);
        // Removes the app databases named webview.db and webviewCache.db, if present, before the
        // WebView is created.
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        // Built with the application context rather than the activity, and configured by
        // initWebView before any content is loaded.
        final WebView webView = new WebView(getApplication());
        initWebView(webView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The content is loaded as UTF-8 HTML as it is, with no percent-decoding. Only mContent is
        // loaded; the viewport text in temp is not.
        webView.loadDataWithBaseURL(null, mContent, "text/html", "UTF-8", null);
        // Index 0 puts the WebView first among rlWebView's children, so later children are drawn
        // over it.
        rlWebView.addView(webView, 0);
    }

    /**
     * Enables JavaScript and zoom without on-screen controls, allows mixed content on API 21 and
     * above, loads the content after getNewContent rewrites its images, and adds the view to
     * rlWebView at index 0.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView(WebView webView, String content) {
        WebSettings webSetting = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSetting.setJavaScriptEnabled(true);
        //缩放操作
        webSetting.setBuiltInZoomControls(true); //支持缩放
        webSetting.setDisplayZoomControls(false); //隐藏内置的缩放控件
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动条设置
        webView.setWebChromeClient(new WebChromeClient());
        //防止跳转到系统浏览器或自动加载到网络浏览器
        webView.setWebViewClient(new WebViewClient());
        //android 5.0以上默认不支持Mixed Content处理方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setDefaultTextEncodingName("UTF-8"); //设置编码格式
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadDataWithBaseURL(null, getNewContent(content), "text/html", "UTF-8", null);
        rlWebView.addView(webView, 0);
    }


    /**
     * 将图片内容手机适应
     */

    private String getNewContent(String htmltext) {
        // Jsoup wraps a fragment in a full html, head and body document; toString returns that
        // whole document, not only the fragment.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Overwrites any width and height already set; for example, img width="800"
            // height="600" becomes width="100%" height="auto", so the image fits the view's width
            // and keeps its ratio.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }


    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With wide viewport off, the page is laid out to the WebView's own width and a viewport
        // meta tag does not set the layout width.
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        settings.setJavaScriptEnabled(true);          //JS操作
        settings.setAllowFileAccess(true);
        //设置支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        //根据不同手机配置不同的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        // Maps screen density to the default zoom: only 160 dpi gives MEDIUM and only 120 dpi
        // gives CLOSE; 240 dpi, xhigh, TV and every other density give FAR.
        if (mDensity == 240) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        // SINGLE_COLUMN makes the WebView lay content out in one column that fits the view width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * Only switches mMarkdownWebView to no hardware or software layer; the temp argument is not
     * read.
     */
    private void loadWeb(String temp) {
        mMarkdownWebView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Both branches end with mToken holding the stored token, or "" when none is stored;
        // loadMore and addComment(View) reuse this value.
        if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
            mToken = "";
        } else {
            mToken = (String) PreferencesUtils.get("token", "");
        }
        mPageNo = 1;
        // Always asks for page 1 with a page size of "10"; the size check below relies on that
        // same 10.
        ConsultationNetWork.CommentList(this, mToken, "0", StringUtils.toString(mBean.getId()), StringUtils.toString(mPageNo), "10", new SuccessCallBack<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean response) {
                // clear() empties the list object the old adapter holds before the field is
                // pointed at the response's list.
                mCommentList.clear();
                mCommentList = response.getData().getPage();
                // A short page means there are no more pages: 7 rows turn load-more off, while 10
                // rows leave it on in case more follow.
                if (mCommentList.size() < 10) {
                    irvComment.setLoadMoreEnabled(false);
                } else {
                    irvComment.setLoadMoreEnabled(true);
                }
                initList();
                irvComment.setRefreshing(false);
            }

            @Override
            public void onFailure(RespondBean response) {
                irvComment.setRefreshing(false);
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // A new adapter is built on each call, so every refresh or appended page rebuilds the
        // whole list and sets the listeners again.
        mAdapter = new CommentAdapter(this, mCommentList, GourdApp.setImageOptionsConfig());
        irvComment.setIAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Tapping a row without a token opens login; with one, it records the row as the reply
        // target and opens ConsultationCommentDetailActivity with the row, its id as parentId and
        // the item id as newsId.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    mParentId = StringUtils.toString(mCommentList.get(position).getId());
                    mPosition = position;
                    mCommentBean = mCommentList.get(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Bundle", mCommentBean);
                    bundle.putString("parentId", StringUtils.toString(mCommentList.get(position).getId()));
                    bundle.putString("newsId", StringUtils.toString(mBean.getId()));
                    intent.putExtras(bundle);
                    intent.setClass(getApplication(), ConsultationCommentDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnPraiseClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    addPraise(v, StringUtils.toString(mCommentList.get(position).getId()), position);
                }
            }
        });
        // Same behaviour as the row click above, triggered from the row's comment button.
        mAdapter.setOnCommentClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    mParentId = StringUtils.toString(mCommentList.get(position).getId());
                    mPosition = position;
                    mCommentBean = mCommentList.get(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Bundle", mCommentBean);
                    bundle.putString("parentId", StringUtils.toString(mCommentList.get(position).getId()));
                    bundle.putString("newsId", StringUtils.toString(mBean.getId()));
                    intent.putExtras(bundle);
                    intent.setClass(getApplication(), ConsultationCommentDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 评论点赞
     *
     * @param id     评论ID
     * @param v      赞按钮
     * @param _index 索引
     */
    private void addPraise(final View v, String id, final int _index) {
        // The token is read from preferences at the moment of the click, not from mToken.
        ConsultationNetWork.AddPraise(this, StringUtils.toString(PreferencesUtils.get("token", "")), id, new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // Only on a server-confirmed success is the row marked as liked and a "+1" in
                // orange at size 14 shown over the tapped button; otherwise the server message is
                // shown, and a transport failure is ignored.
                if (response.isSucc()) {
                    mCommentList.get(_index).setSelected(true);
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

    private void loadMore(String pageNo) {
        ConsultationNetWork.CommentList(this, mToken, "0", StringUtils.toString(mBean.getId()), pageNo, "10", new SuccessCallBack<CommentListBean>() {
            @Override
            public void onSuccess(final CommentListBean response) {
                // Scrolls to the index equal to the row count before the new rows are appended.
                irvComment.scrollToPosition(mCommentList.size());
                mLoadMore.clear();
                mLoadMore = response.getData().getPage();
                // An empty page appends nothing and leaves load-more as it was, while mPageNo
                // stays advanced; the footer is hidden in every success case.
                if (mLoadMore.size() > 0) {
                    if (mLoadMore.size() < 10) {
                        irvComment.setLoadMoreEnabled(false);
                    } else {
                        irvComment.setLoadMoreEnabled(true);
                    }
                    // The rows are appended to the shared list, and initList then rebuilds the
                    // adapter on the combined list.
                    mCommentList.addAll(mLoadMore);
                    irvComment.setRefreshing(false);
                    initList();
                }
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Undoes the increment made before the request, so the next attempt asks for the
                // same page again; for example, a failed page 2 resets the number to 1, and the
                // next try requests page 2.
                mPageNo--;
                mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_comment:
                // Each tap adds a layout listener that records rlWebView's height in mHeight once
                // and then removes itself.
                ViewTreeObserver vto = rlWebView.getViewTreeObserver();
                // Each tap adds a listener that records rlWebView's height once and then removes
                // itself.
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mHeight = rlWebView.getHeight();
                        rlWebView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
                // Smooth-scrolls the list to position 2.
                irvComment.smoothScrollToPosition(2);
                break;
            case R.id.tv_send:
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Only a completely empty input is refused; text made only of spaces is sent.
                    if (TextUtils.isEmpty(etComment.getText().toString())) {
                        showToast("评论不能为空");
                    } else {
                        addComment(v);
                    }
                }
                break;
        }
    }

    /**
     * 提交评论
     */
    private void addComment(final View v) {
        // The text is read when the request is built, so clearing the input afterwards does not
        // change what is sent.
        ConsultationNetWork.AddComment(this, mToken, "0", StringUtils.toString(mBean.getId()), etComment.getText().toString(), new SuccessCallBack<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean response) {
                // Reloads page 1 so the new comment appears; the static counter and the count
                // label are not changed here.
                onRefresh();
                // 100 ms later, the list scrolls to position 2 and the reply target is reset to
                // top level.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        irvComment.scrollToPosition(2);
                        mParentId = "0";
                        mPosition = 0;
                    }
                }, 100);
                // Hides the keyboard using the send button's window token, then empties the input
                // and clears its focus, which shrinks the send button through the focus listener.
                InputMethodManager imm = (InputMethodManager)
                        getApplication().getSystemService(getApplication().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                etComment.setText("");
                etComment.clearFocus();
            }

            @Override
            public void onFailure(RespondBean response) {
                LogUtils.d(response.toString());
                showToast(R.string.request_error);
            }
        });

    }

    @Override
    public void onLoadMore() {
        // The page number is advanced only when a request is sent.
        // No loading starts while the footer refuses or the list is empty.
        if (mLoadMoreFooterView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mPageNo += 1;
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            loadMore(StringUtils.toString(mPageNo));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and onResume both land here, so each reload restarts from page 1 and
        // replaces the list.
        getData();
    }

    /**
     * Runs on every resume, including a return from login or comment detail. The list reloads from
     * page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
        // Any text left in the input is discarded each time the screen resumes.
        etComment.setText("");
        etComment.clearFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while the static field still points to this activity's label, so a newer
        // instance that has reassigned it keeps its reference.
        if (tvCommentCount == findViewById(R.id.tv_comment_count)) {
            tvCommentCount = null;
        }
    }
}
