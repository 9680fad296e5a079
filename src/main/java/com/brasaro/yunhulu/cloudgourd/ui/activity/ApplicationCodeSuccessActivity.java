/*
 * Shows the screen that follows a successful invite-code application, offering three ways out. The
 * back icon finishes this activity with a slide animation, and the text button finishes it with
 * the default transition. The message area opens a popup with two entries, and each one relaunches
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP. The second entry also adds the extra "Tag" = 2. The
 * popup's listeners dismiss whatever is stored in mPopupWindow, so showPopupWindow must assign it
 * before they can run.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.cloudgourd.R;

public class ApplicationCodeSuccessActivity extends GourdBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;

    /**
     * A new instance is stored on every tap of the message area, and the popup entries dismiss the
     * one stored last.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_examine_success);
        //状态栏颜色
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must come after setContentView so the @BindView fields resolve against the
        // inflated layout, because initView dereferences them right away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The activity is the listener for all three views, and onClick tells them apart by view
        // id.
        ivBack.setOnClickListener(this);
        tvView.setOnClickListener(this);
        tvView.setText("返回主页");
        rlMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                // Applied after finish so the closing uses the left-in/right-out animation, while
                // the tv_view branch keeps the default transition.
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.tv_view:
                finish();
                break;
            case R.id.rl_message:
                showPopupWindow();
                break;
        }
    }

    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // Each opening builds a fresh window around newly inflated content, and PopupWindowUtils
        // places it under rlMessage.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView, -90, 15);
    }

    private View getPopupWindowContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplicationCodeSuccessActivity.this, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it, this one included, are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The popup is dismissed first because it belongs to this activity's window, which
                // the launch is about to remove.
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplicationCodeSuccessActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // This is the same navigation as the home entry plus the integer extra "Tag" = 2,
                // which MainActivity reads in its own way.
                intent.putExtra("Tag", 2);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        return contentView;
    }
}
