/*
 * Shows a purchase success screen with three ways onward. The back arrow closes it, and the view
 * link closes it and opens the buyer's trademark or patent list according to the "tag" extra. The
 * message area opens a popup whose two entries both return to MainActivity, and the second of them
 * adds a "Tag" extra of 2. The activity itself is the click listener for the three bound views.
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
 * Message: 商标/专利交易支付成功界面
 */

public class BuyMallSuccessActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    private PopupWindow mPopupWindow;
    private int mTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the ids exist to be found. bind must
        // in turn run before initView, which uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_mall_success);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    private void getBundle() {
        Intent intent = getIntent();
        // A missing extra defaults to 1, so the view link then opens the trademark list.
        mTag = intent.getIntExtra("tag", 1);
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvView.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
                break;
            case R.id.tv_view:
                finish();
                // Tag 1 opens BuyerTradeMarkActivity and 2 opens BuyerPatentActivity. Any other
                // value only closes this screen.
                if (mTag == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), BuyerTradeMarkActivity.class);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else if (mTag == 2) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), BuyerPatentActivity.class);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;

            case R.id.rl_message:
                showPopupWindow();
                break;

        }
    }

    private void showPopupWindow() {
        View contentView = getPopupWindowContentView();
        // A new window and content view are built on every tap, replacing the field that the
        // popup's listeners dismiss.
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupDown(rlMessage, mPopupWindow, this,contentView, -90, 15);
    }

    private View getPopupWindowContentView() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_message, null);
        // The listeners read mPopupWindow only when tapped, and by then showPopupWindow has
        // assigned it.
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyMallSuccessActivity.this, MainActivity.class);
                // If MainActivity is already in the task, this flag clears every activity above
                // it, this screen included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        contentView.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyMallSuccessActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Tag", 2);//判断接收消息
                mPopupWindow.dismiss();
                startActivity(intent);
                overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });
        return contentView;
    }

}
