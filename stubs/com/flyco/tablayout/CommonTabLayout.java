/* Stand-in for FlycoTabLayout's CommonTabLayout (the library is not served here): a row of equal
 * tabs built from CustomTabEntity data, each a real child view with its title (and icon when the
 * entity has one) plus a MsgView badge. Tapping a tab selects it and tells the OnTabSelectListener;
 * setCurrentTab only changes the selection. The selected tab shows its selected icon and colour;
 * text-only tabs also get an underline under the selected one. Optional XML attributes (read by
 * name, declared by the app): tl_textSelectColor, tl_textUnselectColor, tl_indicator_color. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final ArrayList<TextView> mTitles = new ArrayList<>();
    private final ArrayList<ImageView> mIcons = new ArrayList<>();
    private final ArrayList<MsgView> mMsgViews = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mTextSelectColor;
    private int mTextUnselectColor;
    private boolean mHasIcons;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mDensity = context.getResources().getDisplayMetrics().density;
        // Only three attributes are read here. The library's other tl_ attributes, such as
        // tl_textsize, tl_indicator_height, tl_indicator_style and tl_iconVisible, have no effect,
        // and text size, icon size and badge margins stay fixed.
        mTextSelectColor = readColor(context, attrs, "tl_textSelectColor", 0xFF2F80ED);
        mTextUnselectColor = readColor(context, attrs, "tl_textUnselectColor", 0xFF666666);
        mIndicatorPaint.setColor(readColor(context, attrs, "tl_indicator_color", mTextSelectColor));
    }

    /** 设置Tab数据，并按数据重建所有Tab */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntities.clear();
        mTabEntities.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        mTitles.clear();
        mIcons.clear();
        mMsgViews.clear();
        mHasIcons = false;
        for (CustomTabEntity entity : mTabEntities) {
            if (entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0) {
                mHasIcons = true;
            }
        }
        for (int i = 0; i < mTabEntities.size(); i++) {
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= mTabEntities.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    private View createTab(final int position) {
        CustomTabEntity entity = mTabEntities.get(position);
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        int iconSize = dp(22);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconLp.bottomMargin = dp(2);
        icon.setVisibility(mHasIcons ? VISIBLE : GONE);
        content.addView(icon, iconLp);
        TextView title = new TextView(context);
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHasIcons ? 12 : 14);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        MsgView msgView = new MsgView(context);
        FrameLayout.LayoutParams msgLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        msgLp.leftMargin = dp(mHasIcons ? 22 : 36);
        msgLp.topMargin = dp(2);
        msgView.setVisibility(GONE);
        tab.addView(msgView, msgLp);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        mTitles.add(title);
        mIcons.add(icon);
        mMsgViews.add(msgView);
        return tab;
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabEntities.size(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            mTitles.get(i).setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            getChildAt(i).setSelected(selected);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView icon = mIcons.get(i);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            } else {
                icon.setImageDrawable(null);
            }
        }
        invalidate();
    }

    /** 选中某个Tab（不回调监听） */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabEntities.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** 某个Tab上的未读消息角标 */
    public MsgView getMsgView(int position) {
        if (mMsgViews.isEmpty()) {
            return null;
        }
        if (position >= mMsgViews.size()) {
            position = mMsgViews.size() - 1;
        }
        return mMsgViews.get(position);
    }

    /** 隐藏某个Tab上的未读消息角标 */
    public void hideMsg(int position) {
        MsgView msgView = getMsgView(position);
        if (msgView != null) {
            msgView.setVisibility(GONE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The library draws its indicator whether or not the tabs have icons, unless the indicator
        // height is set to zero. This stub returns here for tabs with icons and draws the 2dp
        // underline only for text-only tabs.
        if (mHasIcons || mCurrentTab < 0 || mCurrentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(mCurrentTab);
        int inset = dp(10);
        canvas.drawRect(tab.getLeft() + inset, getHeight() - dp(2), tab.getRight() - inset, getHeight(),
                mIndicatorPaint);
    }

    private int dp(float value) {
        return (int) (value * mDensity + 0.5f);
    }

    /** 按名字读取XML里的颜色属性（引用或直接颜色值） */
    static int readColor(Context context, AttributeSet attrs, String name, int def) {
        if (attrs == null) {
            return def;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                if (res != 0) {
                    return context.getResources().getColor(res);
                }
                return attrs.getAttributeIntValue(i, def);
            }
        }
        return def;
    }
}
