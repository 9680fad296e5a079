/*
 * Turns two bracketed titles inside a consent sentence into blue, non-underlined links that open
 * the privacy policy or the user agreement page. setUserWithPrivatePolicy places both spans by
 * position, counting from the first 《 in the text. launchPrivatePolicy and launchUserPolicy each
 * put a title and url in a Bundle and open a different activity, and they can also be called
 * directly.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.UserAgreementActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WebActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class UserPolicy {

    /**
     * Both ranges are measured from the first 《, so the content must hold two six-character
     * titles, brackets included, with exactly one character between them. For example, with 《 at
     * index 4 the privacy link covers 4 to 10 and the agreement link covers 11 to 17. If the text
     * has no 《, the index is -1 and setSpan receives a negative start.
     */
    public static void setUserWithPrivatePolicy(Activity activity, TextView tvPrivate, String content) {
        SpannableStringBuilder ssp = new SpannableStringBuilder(content);
        int index = content.indexOf("《");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                launchPrivatePolicy(activity);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Uses the paint's link color and turns off the underline. The ForegroundColorSpan
                // added later covers the same range with the blue resource color.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ssp.setSpan(clickableSpan, index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivate.setText(ssp);

        // 用户协议
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                launchUserPolicy(activity);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        int index2 = content.indexOf("《");
        ssp.setSpan(clickableSpan2, index2 + 6 + 1, index2 + 6 + 1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivate.setText(ssp);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.blue_bg));
        ssp.setSpan(foregroundColorSpan, index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(activity.getResources().getColor(R.color.blue_bg));
        ssp.setSpan(foregroundColorSpan2, index2 + 6 + 1, index2 + 6 + 1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the TextView pass taps to the ClickableSpans, and the
        // transparent highlight hides the tap background.
        tvPrivate.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivate.setText(ssp);
        tvPrivate.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));

    }

    // 打开隐私协议界面
    public static void launchPrivatePolicy(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私政策");
        bundle.putString("url", "https://site.example/privacypolicy/android_privacy.html");
        ActivityUtils.launchActivity(activity, UserAgreementActivity.class, true, bundle);
    }

    // 打开用户协议界面
    public static void launchUserPolicy(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        String url = "https://site.example/registeragree/register.html";
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // When a non-empty token is stored, the hidden query parameter is added to the agreement
        // URL. With no token, the plain URL opens.
        if (!TextUtils.isEmpty(token)){
            url += "?hidden=qifucha";
        }
        bundle.putString("url", url);
        ActivityUtils.launchActivity(activity, WebActivity.class, true, bundle);
    }

}
