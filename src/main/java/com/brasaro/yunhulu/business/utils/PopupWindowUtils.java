/*
 * Shows an already-built PopupWindow at a chosen place. The methods that take an Activity size the
 * popup, make its background transparent, dim the activity window by lowering its alpha, and
 * register a dismiss listener that sets alpha back to 1.0. showPopupAbove and showPopupDown
 * instead give the popup the bg_color background, do not dim, and place it relative to an anchor
 * view. In every method the settings are applied first and the show call is the last step.
 */
package com.brasaro.yunhulu.business.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brasaro.yunhulu.business.R;

/**
 * 显示PopupWindow提示框
 */
public class PopupWindowUtils {

    /**
     * 在屏幕底部显示提示框
     * @param anchor
     * @param mPopupWindow
     * @param activity
     */
    public static void showPopupWindowBottom(View anchor, PopupWindow mPopupWindow, Activity activity){
        // Full screen width, with the height fitted to the content.
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key events such as Back.
        mPopupWindow.setFocusable(true);
        // ARGB 0 is fully transparent, so only the popup's content layout is visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(false);
        Activity mActivity = activity;
        // The listener below captures this params object, so the dimming and its undo act on the
        // same window.
        final WindowManager.LayoutParams wlBackground = mActivity.getWindow().getAttributes();
        wlBackground.alpha = 0.5f;
        mActivity.getWindow().setAttributes(wlBackground);
        // Alpha is restored only here; a dismiss listener the caller sets afterward replaces this
        // one, and the window then stays dimmed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1.0f;
                mActivity.getWindow().setAttributes(wlBackground);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.anim_popup_bottombar);
        // With Gravity.BOTTOM and zero offsets the popup sits at the bottom of the screen; anchor
        // only identifies the window to attach to.
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 在屏幕中间显示提示框
     * @param anchor
     * @param mPopupWindow
     * @param activity
     */
    public static void showPopupWindowCenter(View anchor, PopupWindow mPopupWindow, Activity activity){
        // Same steps as the bottom variant, except for a content-sized width and centered
        // placement.
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(false);
        Activity mActivity = activity;
        final WindowManager.LayoutParams wlBackground = mActivity.getWindow().getAttributes();
        wlBackground.alpha = 0.5f;
        mActivity.getWindow().setAttributes(wlBackground);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1.0f;
                mActivity.getWindow().setAttributes(wlBackground);
            }
        });
        // The centered popups reuse the bottom-bar animation style.
        mPopupWindow.setAnimationStyle(R.style.anim_popup_bottombar);
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * 在屏幕中间显示提示框
     * @param anchor
     * @param mPopupWindow
     * @param activity
     */
    public static void showPopupWindowCenter(View anchor, PopupWindow mPopupWindow,boolean ouTouch ,Activity activity){
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // ouTouch drives focus: when it is false the popup does not take focus, so keys such as
        // Back go to the activity.
        mPopupWindow.setFocusable(ouTouch);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(false);
        Activity mActivity = activity;
        final WindowManager.LayoutParams wlBackground = mActivity.getWindow().getAttributes();
        wlBackground.alpha = 0.5f;
        mActivity.getWindow().setAttributes(wlBackground);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1.0f;
                mActivity.getWindow().setAttributes(wlBackground);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.anim_popup_bottombar);
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
    /**
     * 在正中间显示大的弹窗
     * @param anchor
     * @param mPopupWindow
     * @param activity
     */
    public static void showPopupWindowCenterMatchMatch(View anchor,PopupWindow mPopupWindow,Activity activity){
        // Fills the whole screen in both directions.
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(false);
        Activity mActivity = activity;
        final WindowManager.LayoutParams wlBackground = mActivity.getWindow().getAttributes();
        // Uses a higher alpha than the other variants, 0.7, so the activity behind shows through
        // more strongly.
        wlBackground.alpha = 0.7f;
        mActivity.getWindow().setAttributes(wlBackground);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1.0f;
                mActivity.getWindow().setAttributes(wlBackground);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.anim_popup_bottombar);
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
    /**
     * 在控件上方显示PopupWindow弹出框
     * @param parent
     * @param window
     * @param context
     * @param view
     */
    public static void showPopupAbove(View parent, PopupWindow window, Context context,View view){
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(false);
        // Replaces the transparent background set just above with the bg_color resource.
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.bg_color));
        window.setBackgroundDrawable(dw);
        // Passing 0 for both specs means UNSPECIFIED mode, so view reports its natural content
        // size; the popup is placed by that size, so view should be the popup's content.
        view.measure(0, 0);
        int xOffset = parent.getWidth() /2 - view.getMeasuredWidth() / 2;
        int location[] = new int[2];
        int popupWidth = view.getMeasuredWidth();  //获取自身的宽高
        int popupHeight = view.getMeasuredHeight();
        parent.getLocationOnScreen(location);  //获取在整个屏幕内的绝对坐标
        // Centers the popup horizontally on parent and sets it directly above; e.g. parent at
        // (100, 500) with width 200 and an 80x40 view gives x = 100 + 100 - 40 = 160 and y = 500 -
        // 40 = 460.
        window.showAtLocation(parent, Gravity.NO_GRAVITY,
                (location[0] + parent.getWidth() / 2) - popupWidth / 2,
                location[1] - popupHeight);
    }

    /**
     * 下方显示popupwindow
     * @param parent
     * @param window
     * @param context
     * @param view
     */
    public static void showPopupDown(View parent, PopupWindow window, Context context,View view , int xoffset , int yOffSet){
        // Same setup as showPopupAbove, but the placement comes from the caller's offsets.
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.bg_color));
        window.setBackgroundDrawable(dw);
        view.measure(0, 0);
        int xOffset = parent.getWidth() /2 - view.getMeasuredWidth() / 2;
        // below the anchor
        window.showAsDropDown(parent, xoffset, yOffSet);
    }
}
