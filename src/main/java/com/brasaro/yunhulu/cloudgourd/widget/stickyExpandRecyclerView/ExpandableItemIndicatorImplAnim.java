/*
 * Indicator implementation that inflates an image view into the host ExpandableItemIndicator and
 * swaps its drawable to show the expanded or collapsed state. onInit must run before
 * setExpandedState, because the latter uses the image view that onInit stores. When animating, it
 * loads a transition drawable and starts it. Otherwise it shows the static end-state icon. The
 * TargetApi annotation marks it for Lollipop and later.
 */
package com.brasaro.yunhulu.cloudgourd.widget.stickyExpandRecyclerView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.brasaro.yunhulu.cloudgourd.R;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ExpandableItemIndicatorImplAnim extends ExpandableItemIndicator.Impl {
    private AppCompatImageView mImageView;

    @Override
    public void onInit(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator thiz) {
        final View v = LayoutInflater.from(context).inflate(R.layout.widget_expandable_item_indicator, thiz, true);
        mImageView = (AppCompatImageView) v.findViewById(R.id.image_view);
    }

    @Override
    public void setExpandedState(boolean isExpanded, boolean animate) {
        if (animate) {

            final int resId = isExpanded ? R.drawable.ic_expand_more_to_expand_less : R.drawable.ic_expand_less_to_expand_more;
            mImageView.setImageResource(resId);
            // The cast throws ClassCastException if the loaded resource is not Animatable, so both
            // transition resources must load as animatable drawables.
            Animatable drawable = (Animatable) mImageView.getDrawable();
            drawable.start();

        } else {
            final int resId = isExpanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more;
            mImageView.setImageResource(resId);
        }
    }
}
