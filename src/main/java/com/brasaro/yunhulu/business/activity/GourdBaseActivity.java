/*
 * Base activity for the business screens, laying the shared title bar, loading overlay, empty
 * overlay and success popup over whatever layout a subclass inflates. Title bar methods look up
 * their views by id on every call, so a subclass layout must contain those ids, and each method
 * hides whichever sibling button would clash with the one it shows. The loading and empty layouts
 * are also kept in fields, and hideLoading depends on the one that showLoading stores. Orientation
 * is locked to portrait on each resume, and getResources pins the font scale to 1 so text ignores
 * the system font size setting.
 */
package com.brasaro.yunhulu.business.activity;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaeger.library.StatusBarUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.brasaro.yunhulu.business.R;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.framework.view.activity.BaseActivity;

/**
 * @Desc 内部业务基类Activity
 */
public abstract class GourdBaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Window in milliseconds within which a second exit() call really quits.
     */
    private static final long WAIT_TIME = 2000L;
    /**
     * Time of the last exit() press that showed the toast; starting at 0 makes the first press
     * always fall outside the window.
     */
    private long TOUCH_TIME = 0;
    private boolean isShowPhoneLogDialog = false;


    private RelativeLayout mLoadLayout;//加载数据是布局
    private RelativeLayout mNullLayout;

    private KProgressHUD mProgressHUD;
    private KProgressHUD mSuccessHUD;
    private KProgressHUD mFailedHUD;

    private ViewGroup mContentView;
    private View mErrorView;
    private View mEmptyView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Only this overload applies the common background color to the status bar; the other two
        // setContentView overrides only delegate.
        setStatusBarColor(getResources().getColor(R.color.common_background));
    }

    /**
     * 设置沉浸式状态栏
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void setStatusBarColor(@ColorInt int color) {
        // Below Android M nothing is changed, since the light status bar flag needs API 23.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, color, 0);
            // The first child of the content frame is the inflated layout root; fitting system
            // windows keeps it below the status bar, which LAYOUT_FULLSCREEN lets the window draw
            // under.
            ViewGroup rootView = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
            if (rootView != null)
                rootView.setFitsSystemWindows(true);
            // Only the common background color gets the light status bar flag, which gives dark
            // icons; any other color keeps light icons.
            if (color == getResources().getColor(R.color.common_background)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * 显示返回操作的按钮
     */
    protected void showBackBtn() {
        showBackBtn(null);
    }

    /**
     * 显示返回操作的按钮
     */
    protected void showBackBtn(View.OnClickListener listener) {
        // The left text button is hidden so it and the back button never show together;
        // showLeftTextBtn does the reverse.
        TextView tvLeft = (TextView) findViewById(R.id.btn_left_text);
        tvLeft.setVisibility(View.GONE);
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setVisibility(View.VISIBLE);
        ImageView ivBackBtn = (ImageView) findViewById(R.id.iv_back);
        ivBackBtn.setVisibility(View.VISIBLE);
        // A null listener falls back to closing the screen with a slide-out animation.
        if (listener != null) {
            rlBack.setOnClickListener(listener);
        } else {
            rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.in_left, R.anim.out_right);
                }
            });
        }
    }

    /**
     * 显示左侧为文本的按钮
     *
     * @param text     文本内容
     * @param listener 监听器
     */
    protected void showLeftTextBtn(String text, View.OnClickListener listener) {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setVisibility(View.GONE);
        TextView btnLeft = (TextView) findViewById(R.id.btn_left_text);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(text);
        btnLeft.setOnClickListener(listener);
    }


    /**
     * 显示带文字的按钮
     */
    protected void showRightTextBtn(String text, View.OnClickListener listener) {
        // Showing the text button hides both image buttons, while the image button methods hide
        // only the text button, so the two image buttons can be shown side by side.
        ImageButton btnRight = (ImageButton) findViewById(R.id.btn_right);
        btnRight.setVisibility(View.GONE);
        ImageButton btnRightMid = (ImageButton) findViewById(R.id.btn_right_mid);
        btnRightMid.setVisibility(View.GONE);
        TextView btnRightText = (TextView) findViewById(R.id.btn_right_text);
        btnRightText.setVisibility(View.VISIBLE);
        btnRightText.setText(text);
        btnRightText.setOnClickListener(listener);
    }

    /**
     * 隐藏右边按钮
     */
    protected void hideRightTextBtn() {
        ImageButton btnRight = (ImageButton) findViewById(R.id.btn_right);
        btnRight.setVisibility(View.GONE);
        ImageButton btnRightMid = (ImageButton) findViewById(R.id.btn_right_mid);
        btnRightMid.setVisibility(View.GONE);
        TextView btnRightText = (TextView) findViewById(R.id.btn_right_text);
        btnRightText.setVisibility(View.GONE);
    }

    /**
     * 显示带文字的按钮 并设置是否可点击
     */
    protected void rightTextClickable(boolean click) {
        // Besides toggling clickability, this also forces the text button visible and hides both
        // image buttons; setEnabled lets the button's enabled and disabled looks follow the flag.
        ImageButton btnRight = (ImageButton) findViewById(R.id.btn_right);
        btnRight.setVisibility(View.GONE);
        ImageButton btnRightMid = (ImageButton) findViewById(R.id.btn_right_mid);
        btnRightMid.setVisibility(View.GONE);
        TextView btnRightText = (TextView) findViewById(R.id.btn_right_text);
        btnRightText.setVisibility(View.VISIBLE);
        btnRightText.setClickable(click);
        btnRightText.setEnabled(click);
    }

    /**
     * 显示带图片的 右侧按钮
     *
     * @param resId    图片资源
     * @param listener 监听器
     */
    protected void showRightImageBtn(int resId, View.OnClickListener listener) {
        TextView btnRightText = (TextView) findViewById(R.id.btn_right_text);
        btnRightText.setVisibility(View.GONE);
        ImageButton btnRight = (ImageButton) findViewById(R.id.btn_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(resId);
        btnRight.setOnClickListener(listener);
    }

    /**
     * 显示带图片的 中右侧按钮
     *
     * @param resId    图片资源
     * @param listener 监听器
     */
    protected void showRightMidBtn(int resId, View.OnClickListener listener) {
        TextView btnRightText = (TextView) findViewById(R.id.btn_right_text);
        btnRightText.setVisibility(View.GONE);
        ImageButton btnRightMid = (ImageButton) findViewById(R.id.btn_right_mid);
        btnRightMid.setVisibility(View.VISIBLE);
        btnRightMid.setImageResource(resId);
        btnRightMid.setOnClickListener(listener);
    }

    /**
     * 设置中间title
     */
    protected void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    @Override
    public void showHeader() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_title_layout);
        // The null check lets screens without a title bar call this quietly, whereas the other
        // title methods cast and use their views unchecked and so need them present.
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideHeader() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_title_layout);
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String label) {
        // mLoadLayout is stored here and nowhere else, so hideLoading must not run before this
        // has.
        mLoadLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        SimpleDraweeView ivLoading = (SimpleDraweeView) findViewById(R.id.sdv_loading);
        // The path of the URI is the numeric resource id under Fresco's local resource scheme, so
        // the gif is loaded from app resources and autoplay keeps it animating.
        Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.mipmap.gif_loading)).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        ivLoading.setController(controller);
        mLoadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Relies on mLoadLayout having been set by an earlier showLoading call.
        mLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNull(View.OnClickListener listener) {
        super.showNull(listener);
        // The base class behaviour runs first, then this activity's own empty layout is looked up
        // again and shown.
        mNullLayout = (RelativeLayout) findViewById(R.id.rl_null_layout);
        mNullLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNull() {
        super.hideNull();
        mNullLayout = (RelativeLayout) findViewById(R.id.rl_null_layout);
        mNullLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSuccess() {
        // Built once on first use and then reused; the transparent window color leaves only the
        // tick icon visible.
        if (mSuccessHUD == null) {
            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(R.drawable.icon_right);
            mSuccessHUD = KProgressHUD.create(this)
                    .setCustomView(iv)
                    .setWindowColor(android.R.color.transparent);
        }
        mSuccessHUD.show();
        // Created on the UI thread, the handler dismisses the popup after 1000 ms, and the dismiss
        // is skipped once the activity is finishing.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    mSuccessHUD.dismiss();
                }
            }
        }, 1000);
    }


    protected void exit() {
        // Example: TOUCH_TIME is 0 and the first press comes at 10000 ms; 10000 > 2000, so the
        // toast shows and TOUCH_TIME becomes 10000. A press at 11500 gives 1500 ≤ 2000, so the
        // screen finishes and the process exits.
        if ((System.currentTimeMillis() - TOUCH_TIME) > WAIT_TIME) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            TOUCH_TIME = System.currentTimeMillis();
        } else {
            finish();
            // System.exit ends the whole process, not only this activity.
            System.exit(0);
        }
    }

    /**
     * 获取错误信息
     *
     * @param defaultId 默认信息
     * @param result    返回DataResult结果
     * @return 错误信息
     */
    protected String getErrorMsg(int defaultId, DataResult result) {
        // Resolves the string resource, then defers to the String overload.
        return getErrorMsg(getString(defaultId), result);
    }

    /**
     * 获取错误信息
     *
     * @param defaultMsg 默认信息
     * @param result     返回DataResult结果
     * @return 错误信息
     */
    protected String getErrorMsg(String defaultMsg, DataResult result) {
        // A server message wins even when it is empty; the default is used only when the result or
        // its message is null.
        if (result != null && result.getMsg() != null) {
            return result.getMsg();
        }
        return defaultMsg;
    }

    @Override
    protected void onResume() {
        // Set before super.onResume, so portrait is re-applied every time the screen comes back.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
    }

    /**
     * An empty default lets subclasses pass this activity as a click listener and override only
     * what they need.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            // The scale is rewritten only when it differs from 1.0, so the usual call costs one
            // comparison; updateConfiguration writes the change back into the Resources that this
            // call returns.
            if (res.getConfiguration().fontScale != 1.0f) {
                Configuration conf = res.getConfiguration();
                conf.fontScale = 1.0f;
                res.updateConfiguration(conf, res.getDisplayMetrics());
            }
        }
        return res;
    }
}
