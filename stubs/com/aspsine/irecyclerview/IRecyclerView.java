/* Stand-in for IRecyclerView (the library is not served here): a support RecyclerView whose
 * setIAdapter wraps the app's adapter with four extra rows, in this order: the pull-to-refresh
 * header (row 0, height 0 until pulled), the header container (row 1, addHeaderView), the app's
 * rows (from row 2), the footer container (addFooterView) and the load-more footer (last row).
 * Pulling down at the top reveals the refresh header; releasing it past the header's height, or
 * setRefreshing(true), calls onRefresh(); setRefreshing(false) hides it again. Scrolling a list
 * longer than the screen to its end calls onLoadMore() once per arrival while load-more is on.
 * This class creates no header or footer of its own: they come from setRefreshHeaderView /
 * setLoadMoreFooterView or from the XML attributes refreshHeaderLayout and loadMoreFooterLayout
 * (layout references), with refreshEnabled / loadMoreEnabled (booleans, default true); the
 * attributes are read by name and must be declared by the app. */
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The stub only resizes the refresh header's row. Unlike the library, it tells the header view
 * nothing of a pull, release or refresh (it makes no RefreshTrigger calls), so a header view that
 * animates itself stays still.
 */
public class IRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 3;
    /** 包装后，App的第一行之前的行数（刷新头 + 头部容器） */
    private static final int HEAD_ROWS = 2;

    private final FrameLayout mRefreshHeaderContainer;
    private final LinearLayout mHeaderViewContainer;
    private final LinearLayout mFooterViewContainer;
    private final FrameLayout mLoadMoreFooterContainer;
    private View mRefreshHeaderView;
    private View mLoadMoreFooterView;
    private WrapperAdapter mWrapperAdapter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshEnabled;
    private boolean mLoadMoreEnabled;
    private boolean mRefreshing;
    private boolean mPulling;
    private boolean mEndNotified;
    private float mLastY;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeaderContainer = new FrameLayout(context);
        mRefreshHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mHeaderViewContainer = newLinearContainer(context);
        mFooterViewContainer = newLinearContainer(context);
        mLoadMoreFooterContainer = new FrameLayout(context);
        mLoadMoreFooterContainer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        mRefreshEnabled = true;
        mLoadMoreEnabled = true;
        int refreshHeaderLayout = 0;
        int loadMoreFooterLayout = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("refreshHeaderLayout".equals(name)) {
                    refreshHeaderLayout = attrs.getAttributeResourceValue(i, 0);
                } else if ("loadMoreFooterLayout".equals(name)) {
                    loadMoreFooterLayout = attrs.getAttributeResourceValue(i, 0);
                } else if ("refreshEnabled".equals(name)) {
                    mRefreshEnabled = attrs.getAttributeBooleanValue(i, true);
                } else if ("loadMoreEnabled".equals(name)) {
                    mLoadMoreEnabled = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        if (refreshHeaderLayout != 0) {
            setRefreshHeaderView(inflater.inflate(refreshHeaderLayout, mRefreshHeaderContainer, false));
        }
        if (loadMoreFooterLayout != 0) {
            setLoadMoreFooterView(inflater.inflate(loadMoreFooterLayout, mLoadMoreFooterContainer, false));
        }
        setLoadMoreEnabled(mLoadMoreEnabled);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private static LinearLayout newLinearContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return container;
    }

    /** 设置App的Adapter；其行显示在头部之后、底部之前 */
    public void setIAdapter(Adapter adapter) {
        if (mWrapperAdapter != null) {
            mWrapperAdapter.release();
        }
        mWrapperAdapter = new WrapperAdapter(adapter);
        mEndNotified = false;
        setAdapter(mWrapperAdapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        ViewGroup.LayoutParams lp = mLoadMoreFooterContainer.getLayoutParams();
        lp.height = enabled ? LayoutParams.WRAP_CONTENT : 0;
        mLoadMoreFooterContainer.setLayoutParams(lp);
    }

    /** true：显示刷新头并回调onRefresh()；false：刷新结束，收起刷新头 */
    public void setRefreshing(boolean refreshing) {
        // The header opens and closes at once here, and onRefresh() is called straight away,
        // whereas the library animates the header to its refreshing height and back.
        if (refreshing) {
            if (mRefreshing || !mRefreshEnabled) {
                return;
            }
            startRefresh();
        } else {
            mRefreshing = false;
            mPulling = false;
            setRefreshHeaderHeight(0);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        setRefreshHeaderHeight(getRefreshTargetHeight());
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    public void setRefreshHeaderView(View refreshHeaderView) {
        if (mRefreshHeaderView != null) {
            mRefreshHeaderContainer.removeView(mRefreshHeaderView);
        }
        mRefreshHeaderView = refreshHeaderView;
        if (refreshHeaderView != null) {
            ViewGroup.LayoutParams lp = refreshHeaderView.getLayoutParams();
            int width = lp != null ? lp.width : LayoutParams.MATCH_PARENT;
            int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
            mRefreshHeaderContainer.addView(refreshHeaderView,
                    new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM));
        }
    }

    public void setLoadMoreFooterView(View loadMoreFooterView) {
        if (mLoadMoreFooterView != null) {
            mLoadMoreFooterContainer.removeView(mLoadMoreFooterView);
        }
        mLoadMoreFooterView = loadMoreFooterView;
        if (loadMoreFooterView != null) {
            mLoadMoreFooterContainer.addView(loadMoreFooterView);
        }
    }

    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }

    public LinearLayout getHeaderContainer() {
        return mHeaderViewContainer;
    }

    public LinearLayout getFooterContainer() {
        return mFooterViewContainer;
    }

    public void addHeaderView(View headerView) {
        mHeaderViewContainer.addView(headerView);
    }

    public void addFooterView(View footerView) {
        mFooterViewContainer.addView(footerView);
    }

    private int getRefreshTargetHeight() {
        if (mRefreshHeaderView == null) {
            return 0;
        }
        ViewGroup.LayoutParams lp = mRefreshHeaderView.getLayoutParams();
        if (lp != null && lp.height > 0) {
            return lp.height;
        }
        if (mRefreshHeaderView.getMeasuredHeight() <= 0) {
            mRefreshHeaderView.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        int height = mRefreshHeaderView.getMeasuredHeight();
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int getRefreshHeaderHeight() {
        return mRefreshHeaderContainer.getLayoutParams().height;
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeaderContainer.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            mRefreshHeaderContainer.setLayoutParams(lp);
        }
    }

    /** 刷新头这一行已排在列表最顶端（列表滚到了顶） */
    private boolean isRefreshHeaderAtTop() {
        return mRefreshHeaderContainer.getParent() == this && mRefreshHeaderContainer.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getY();
            mPulling = false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mRefreshEnabled && !mRefreshing && mRefreshHeaderView != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = e.getY();
                    mPulling = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float dy = e.getY() - mLastY;
                    mLastY = e.getY();
                    if (mPulling || (dy > 0 && isRefreshHeaderAtTop())) {
                        int height = Math.max(0, getRefreshHeaderHeight() + (int) (dy / 2));
                        setRefreshHeaderHeight(height);
                        mPulling = height > 0;
                        if (mPulling) {
                            return true;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mPulling) {
                        mPulling = false;
                        if (e.getActionMasked() == MotionEvent.ACTION_UP
                                && getRefreshHeaderHeight() >= getRefreshTargetHeight()) {
                            startRefresh();
                        } else {
                            setRefreshHeaderHeight(0);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    /** 滚到末尾（且列表比屏幕长）时回调一次onLoadMore() */
    private void checkLoadMore() {
        boolean atEnd = mLoadMoreFooterContainer.getParent() == this
                && mLoadMoreFooterContainer.getBottom() <= getHeight() - getPaddingBottom()
                && !isRefreshHeaderAtTop();
        if (atEnd && !mEndNotified && mLoadMoreEnabled && !mRefreshing && mOnLoadMoreListener != null) {
            mEndNotified = true;
            mOnLoadMoreListener.onLoadMore();
        } else if (!atEnd) {
            mEndNotified = false;
        }
    }

    private static class ContainerHolder extends ViewHolder {
        ContainerHolder(View itemView) {
            super(itemView);
        }
    }

    /** 把App的Adapter包在刷新头、头部、底部和加载更多之间，并转发其数据变化 */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                mEndNotified = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + HEAD_ROWS, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + HEAD_ROWS, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mEndNotified = false;
                notifyItemRangeInserted(positionStart + HEAD_ROWS, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + HEAD_ROWS, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition + HEAD_ROWS, toPosition + HEAD_ROWS);
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        WrapperAdapter(Adapter adapter) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(mObserver);
        }

        void release() {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }

        private boolean isAppRow(int position) {
            return position >= HEAD_ROWS && position < getItemCount() - 2;
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + 4;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            } else if (position == 1) {
                return TYPE_HEADER;
            } else if (position == getItemCount() - 1) {
                return TYPE_LOAD_MORE_FOOTER;
            } else if (position == getItemCount() - 2) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position - HEAD_ROWS);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View container;
            switch (viewType) {
                case TYPE_REFRESH_HEADER:
                    container = mRefreshHeaderContainer;
                    break;
                case TYPE_HEADER:
                    container = mHeaderViewContainer;
                    break;
                case TYPE_FOOTER:
                    container = mFooterViewContainer;
                    break;
                case TYPE_LOAD_MORE_FOOTER:
                    container = mLoadMoreFooterContainer;
                    break;
                default:
                    return mAdapter.onCreateViewHolder(parent, viewType);
            }
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            return new ContainerHolder(container);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isAppRow(position)) {
                mAdapter.onBindViewHolder(holder, position - HEAD_ROWS);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof ContainerHolder)) {
                mAdapter.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof ContainerHolder)) {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof ContainerHolder)) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
