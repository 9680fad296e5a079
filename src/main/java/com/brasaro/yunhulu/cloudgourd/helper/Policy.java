/*
 * Centered privacy-notice popup that dims the activity window and is not dismissed by outside
 * touches. Its text highlights the agreement title, and tapping the title opens the user agreement
 * screen. Cancel and confirm both dismiss the popup, which restores the window brightness through
 * the dismiss listener. Each then tells the listener which button was pressed.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.brasaro.yunhulu.business.widget.alpha.AlphaTextView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.UserAgreementActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;

public class Policy extends BasePop implements View.OnClickListener {

    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_cancel)
    AlphaTextView tvCancel;
    @BindView(R.id.tv_confirm)
    AlphaTextView tvConfirm;

    private OnConfirmClickListener onConfirmClickListener;


    public Policy(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View contentView) {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        //设置协议高亮
        String policy = "尊敬的用户您好，欢迎使用企服查APP！\n" +
                "请注意，在您使用本软件的过程中，我们会按照《云葫芦用户协议与隐私政策》收集和使用您的个人信息，请充分阅读并理解：\n" +
                "1、为更好的为您服务，我们会收集、使用必要的信息；\n" +
                "2、为了更方便描述您的需求，在联系客服时，我们会申请录音、图片、位置等权限；\n" +
                "3、我们尊重您的选择权，您可以访问、更正、删除您的的个人信息并管理您的授权，我们为您提供了在线客服、座机接待等充分的联系方式；";
        SpannableStringBuilder style = new SpannableStringBuilder(policy);
        //设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the user agreement screen from the activity; the popup itself stays open.
                ActivityUtils.launchActivity(activity, UserAgreementActivity.class,
                        true);
            }

        };
        //协议名称可点击
        style.setSpan(clickableSpan, policy.indexOf("《"), policy.indexOf("《") + 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPolicy.setText(style);

        //设置添加颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources()
                .getColor(R.color.blue_bg));
        style.setSpan(colorSpan, policy.indexOf("《"), policy.indexOf("《") + 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod makes the ClickableSpan react to taps; without it the title is only
        // colored text.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the view shows the text with both the click span and the color span.
        tvPolicy.setText(style);
        // A transparent highlight hides the background flash when the title is tapped.
        tvPolicy.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void showPop() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
            // Not focusable and not outside-touchable, so taps outside fall through to the
            // activity instead of closing the popup.
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(false);
            // The same attributes object is changed here and in the dismiss listener. The dim to
            // 0.5 is therefore undone whenever the popup is dismissed, by any path.
            final WindowManager.LayoutParams wlBackground = activity.getWindow().getAttributes();
            wlBackground.alpha = 0.5f;
            activity.getWindow().setAttributes(wlBackground);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    wlBackground.alpha = 1f;
                    activity.getWindow().setAttributes(wlBackground);
                }
            });
            popupWindow.setAnimationStyle(R.style.anim_popup_bottombar);
            popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_policy;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismissPop();
                // Cancel reports true and confirm reports false. Both dismiss first, so the window
                // brightness is restored before the listener runs.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick(true);
                }
                break;
            case R.id.tv_confirm:
                dismissPop();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick(false);
                }
                break;
        }
    }

    public interface OnConfirmClickListener {
        //cancel  是否取消
        void onConfirmClick(boolean cancel);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
