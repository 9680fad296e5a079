/*
 * Stacks a RecyclerView and a separate header row in a FrameLayout; the header is added second, so
 * it draws over the list as the pinned title. The inner Wrapper adapter flattens the data provider
 * into rows: one header per group, followed by that group's children while it is expanded. Every
 * scroll calls updateStickyHeader, which rebinds and shifts the pinned header and sets
 * mStickyGroup, the group a tap on the pinned header toggles. setDataProvider must run before any
 * group is toggled. Toggling rebuilds the rows, notifies the list and refreshes the pinned header
 * on a later message.
 */
package com.brasaro.yunhulu.cloudgourd.widget.stickyExpandRecyclerView;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An expandable, grouped list whose current group header stays pinned at the top while its
 * children scroll under it; the next header pushes it up. Tapping a header (in the list or the
 * pinned one) collapses or expands its group. The data comes through
 * {@code getWrapper().setDataProvider(ExampleExpandableDataProvider)}; all groups start expanded.
 */
public class StickyHeaderLayout extends FrameLayout {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final Wrapper mWrapper;
    private final GroupHolder mStickyHeader;
    /**
     * Group shown in the pinned header, or -1 while it is hidden; taps on the pinned header do
     * nothing at -1.
     */
    private int mStickyGroup = -1;

    public StickyHeaderLayout(Context context) {
        this(context, null);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mWrapper = new Wrapper();
        mRecyclerView.setAdapter(mWrapper);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // This holder never belongs to the RecyclerView. Only its views are used, bound by the
        // same bindGroup code as list headers, and it stays hidden until the first update.
        mStickyHeader = new GroupHolder(context);
        mStickyHeader.itemView.setVisibility(GONE);
        mStickyHeader.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStickyGroup >= 0) {
                    mWrapper.toggleGroup(mStickyGroup);
                }
            }
        });
        addView(mStickyHeader.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateStickyHeader();
            }
        });
    }

    public Wrapper getWrapper() {
        return mWrapper;
    }

    /**
     * The update is posted instead of called directly, so visible positions are read on a later
     * pass of the message loop rather than in the middle of an adapter change.
     */
    private void postUpdateStickyHeader() {
        post(new Runnable() {
            @Override
            public void run() {
                updateStickyHeader();
            }
        });
    }

    /**
     * Shows the header of the group the first visible row belongs to, moved up by as much as the
     * next group's header overlaps it.
     */
    private void updateStickyHeader() {
        int first = mLayoutManager.findFirstVisibleItemPosition();
        // A position at or past the row count has no entry in mRows and groupAt would throw on it,
        // so that case hides the header the same way an empty list does.
        if (first == RecyclerView.NO_POSITION || first >= mWrapper.getItemCount()) {
            mStickyGroup = -1;
            mStickyHeader.itemView.setVisibility(GONE);
            return;
        }
        mStickyGroup = mWrapper.groupAt(first);
        mWrapper.bindGroup(mStickyHeader, mStickyGroup);
        mStickyHeader.itemView.setVisibility(VISIBLE);
        float offset = 0;
        // The next group's header pushes the pinned one up by their overlap. With a 40 px header
        // and the next header's top at 25 px, the offset is -15 px. The offset stays 0 when that
        // top is 40 px or lower, when the next header is not laid out, and for the last group,
        // where headerPosition gives -1.
        int nextHeader = mWrapper.headerPosition(mStickyGroup + 1);
        if (nextHeader >= 0) {
            View next = mLayoutManager.findViewByPosition(nextHeader);
            int height = mStickyHeader.itemView.getHeight();
            if (next != null && next.getTop() < height) {
                offset = next.getTop() - height;
            }
        }
        mStickyHeader.itemView.setTranslationY(offset);
    }

    /**
     * The list's adapter: one header row per group followed, while the group is expanded, by one
     * row per child.
     */
    public class Wrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ExampleExpandableDataProvider mProvider;
        /**
         * Indexed by group and sized from the provider when setDataProvider runs, so groups added
         * to the provider later need another setDataProvider call before rows are rebuilt.
         */
        private boolean[] mExpanded = new boolean[0];
        /** Flat rows: {group, child}; child -1 is the group's header row. */
        private final List<int[]> mRows = new ArrayList<>();

        /**
         * Starts every group expanded, rebuilds the rows and scrolls the list to its top; a null
         * provider gives an empty list.
         */
        public void setDataProvider(ExampleExpandableDataProvider provider) {
            mProvider = provider;
            int groups = provider == null ? 0 : provider.getGroupCount();
            mExpanded = new boolean[groups];
            for (int i = 0; i < groups; i++) {
                mExpanded[i] = true;
            }
            rebuildRows();
            notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
            postUpdateStickyHeader();
        }

        void toggleGroup(int group) {
            if (group < 0 || group >= mExpanded.length) {
                return;
            }
            // Flipping the flag alone changes nothing on screen: the rows must be rebuilt and the
            // adapter notified, in that order, before positions are looked up again.
            mExpanded[group] = !mExpanded[group];
            rebuildRows();
            notifyDataSetChanged();
            // If the toggled header lies above the first visible row, as when it was tapped while
            // pinned, the list jumps to put it at the top. For example, header at row 10 with row
            // 14 first visible scrolls to row 10.
            int header = headerPosition(group);
            if (header >= 0 && header < mLayoutManager.findFirstVisibleItemPosition()) {
                mLayoutManager.scrollToPositionWithOffset(header, 0);
            }
            postUpdateStickyHeader();
        }

        /**
         * For group A with two children, expanded, and group B with one child, collapsed, the rows
         * are {0,-1},{0,0},{0,1},{1,-1}.
         */
        private void rebuildRows() {
            mRows.clear();
            if (mProvider == null) {
                return;
            }
            for (int group = 0; group < mProvider.getGroupCount(); group++) {
                mRows.add(new int[]{group, -1});
                if (mExpanded[group]) {
                    for (int child = 0; child < mProvider.getChildCount(group); child++) {
                        mRows.add(new int[]{group, child});
                    }
                }
            }
        }

        int groupAt(int position) {
            return mRows.get(position)[0];
        }

        /** The row of the group's header, or -1 when there is no such group. */
        int headerPosition(int group) {
            // A linear scan over all rows, run on every scroll to find the next group's header.
            for (int i = 0; i < mRows.size(); i++) {
                if (mRows.get(i)[0] == group && mRows.get(i)[1] == -1) {
                    return i;
                }
            }
            return -1;
        }

        void bindGroup(GroupHolder holder, int group) {
            holder.name.setText(mProvider.getGroupName(group));
            holder.indicator.setImageResource(mExpanded[group] ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position)[1] == -1 ? TYPE_GROUP : TYPE_CHILD;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_GROUP) {
                final GroupHolder holder = new GroupHolder(parent.getContext());
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A holder whose position is waiting on an adapter update reports
                        // NO_POSITION, and such a tap is ignored.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            toggleGroup(groupAt(position));
                        }
                    }
                });
                return holder;
            }
            return new ChildHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int[] row = mRows.get(position);
            // The holder class always matches the row, because getItemViewType and
            // onCreateViewHolder both pick it from the same child == -1 test.
            if (holder instanceof GroupHolder) {
                bindGroup((GroupHolder) holder, row[0]);
            } else {
                ((ChildHolder) holder).text.setText(mProvider.getChild(row[0], row[1]));
            }
        }
    }

    private static int dp(Context context, int dp) {
        // Converts dp to pixels by display density and truncates; for example, 15dp at density 1.5
        // gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView indicator;

        GroupHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(Color.parseColor("#EEEEEE"));
            row.setPadding(dp(context, 15), dp(context, 10), dp(context, 15), dp(context, 10));
            name = new TextView(context);
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Zero width with weight 1 lets the name take all the space left beside the fixed 20dp
            // indicator.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            indicator = new ImageView(context);
            row.addView(indicator, new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20)));
        }
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ChildHolder(Context context) {
            super(new TextView(context));
            text = (TextView) itemView;
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setBackgroundColor(Color.WHITE);
            text.setTextColor(Color.parseColor("#666666"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setPadding(dp(context, 25), dp(context, 10), dp(context, 15), dp(context, 10));
        }
    }
}
