/*
 * Shows a list's load-more footer as one of three stacked 48 dp rows, or none of them, chosen by a
 * single status field. setStatus stores the status and makes at most one row visible. canLoadMore
 * reads the same field, so callers gate new requests on it. Taps on the error row go to the
 * OnRetryListener, which receives the footer so it can set the next status itself.
 */
package com.brasaro.yunhulu.business.widget.refreshView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * IRecyclerView 的加载更多底部：按状态显示“正在加载...”（带转圈）、“加载失败，点击重试”、
 * “没有更多了”，或什么都不显示（GONE）。
 * <p>
 * Screens check canLoadMore() in onLoadMore (true in GONE and ERROR) and set LOADING before the
 * request and GONE (or THE_END / ERROR) when it ends. Tapping the footer in ERROR calls the
 * OnRetryListener, if one is set.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    /**
     * Starts as GONE; setStatus is the only method that writes it.
     */
    private Status mStatus = Status.GONE;
    private final LinearLayout mLoadingView;
    private final TextView mErrorView;
    private final TextView mTheEndView;
    private OnRetryListener mOnRetryListener;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // All three rows use this height, so any visible row gives the footer the same height.
        int height = Math.round(48 * density);

        mLoadingView = new LinearLayout(context);
        mLoadingView.setOrientation(LinearLayout.HORIZONTAL);
        mLoadingView.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        int size = Math.round(20 * density);
        mLoadingView.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView loadingText = newText(context, "正在加载...");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = Math.round(8 * density);
        mLoadingView.addView(loadingText, textParams);
        // The rows overlap inside the FrameLayout; only setStatus keeps them from showing
        // together.
        addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        mErrorView = newText(context, "加载失败，点击重试");
        // The error row is the only clickable row, and it is visible only in ERROR, so a retry can
        // start from that state alone.
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing and the status stays ERROR.
                if (mOnRetryListener != null) {
                    mOnRetryListener.onRetry(LoadMoreFooterView.this);
                }
            }
        });
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        mTheEndView = newText(context, "没有更多了");
        addView(mTheEndView, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        // Applies the initial visibility, with all three rows hidden.
        setStatus(Status.GONE);
    }

    /**
     * Builds one centred 14 sp label in the shared text colour; the loading text and both message
     * rows use it so they look alike.
     */
    private static TextView newText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        // A null status is treated as GONE, so the footer never keeps a stale row on screen.
        mStatus = status == null ? Status.GONE : status;
        // Every row is set on every call, so moving from any status to any other hides the
        // previous row.
        mLoadingView.setVisibility(mStatus == Status.LOADING ? VISIBLE : View.GONE);
        mErrorView.setVisibility(mStatus == Status.ERROR ? VISIBLE : View.GONE);
        mTheEndView.setVisibility(mStatus == Status.THE_END ? VISIBLE : View.GONE);
    }

    /**
     * @return 是否可以开始下一次加载：空闲（GONE）或上次失败（ERROR）时为 true
     */
    public boolean canLoadMore() {
        return mStatus == Status.GONE || mStatus == Status.ERROR;
    }

    /**
     * Pass null to stop retries; the click handler checks for null.
     */
    public void setOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    public interface OnRetryListener {
        void onRetry(LoadMoreFooterView view);
    }
}
