/*
 * Shows a fixed page whose view button opens one of two sell-management lists, picked by the "tag"
 * extra that getBundle reads before initView runs. The message area opens a popup whose two
 * entries go back to MainActivity, one of them adding a "Tag" extra of 2. mPopupWindow is shared
 * state: showPopupWindow creates it and the popup's click handlers dismiss it.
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

/**
 * 等待审核页
 */
public class SaleExamineSuccessActivity extends GourdBaseActivity {

    //返回
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    /**
     * Read from the "tag" extra and set to 1 when the extra is absent; only 1 and 2 pick a target
     * in onClick.
     */
    private int mTag;
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_examine_success);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // getBundle runs before initView, so mTag is set before any click handler can read it.
        getBundle();
        initView();
    }

    private void getBundle() {
        //1、商标 2、专利
        mTag = getIntent().getIntExtra("tag", 1);
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvView.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                // Back plays the left-in, right-out pair, the reverse of the pair used when
                // opening a list.
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            }
            case R.id.tv_view: {
                // Tag 1 opens TMSellManageActivity and tag 2 opens PatentSellManageActivity; both
                // pass isAll "1" and an empty saleStatus. Any other tag opens nothing, but the
                // page still finishes below.
                if (mTag == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("isAll", "1");
                    intent.putExtra("saleStatus", "");
                    intent.setClass(getApplication(), TMSellManageActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else if (mTag == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("isAll", "1");
                    intent.putExtra("saleStatus", "");
                    intent.setClass(getApplication(), PatentSellManageActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                // Finishing in every case removes this page from the back stack, so Back from the
                // opened list skips it.
                finish();
                break;
            }
            case R.id.rl_message:
                showPopupWindow();
                break;
        }
    }

    /**
     * 显示PopupWindow
     */
    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // Each tap builds a new PopupWindow and replaces the reference that the popup's handlers
        // dismiss.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this, contentView,  -90, 15);
    }

    /**
     * 获取PopupWindow的内容布局
     */
    private View getPopupWindowContentView() {
        // Inflated with a null parent, because the popup window, not an activity view, will hold
        // this layout.
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.popup_message, null);
        contentView.findViewById(R.id.tv_home).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(SaleExamineSuccessActivity.this, MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and
                        // removes the activities above it, this one included.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The popup is dismissed before the new activity starts, so it is not left
                        // attached to this activity's window.
                        mPopupWindow.dismiss();
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_left, R.anim.out_right);
                    }
                });

        contentView.findViewById(R.id.tv_message).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(SaleExamineSuccessActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Same navigation as the home entry, plus a "Tag" extra of 2 for
                        // MainActivity to read.
                        intent.putExtra("Tag", 2);
                        mPopupWindow.dismiss();
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_left, R.anim.out_right);
                    }
                });
        return contentView;
    }
}
