package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * @desc 专利、商标买卖流程
 */
public class MallFlowActivity extends GourdBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sdv_picture)
    SimpleDraweeView sdvPicture;

    /**
     * Overwritten in getBundle, where a missing extra yields 1.
     */
    private int mTag = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_flow);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.white));
        getBundle();
        initView();
    }

    private void getBundle() {
        // Value 0 selects the patent title and 1 the trademark title. Any other value keeps the
        // title from the layout.
        mTag = getIntent().getIntExtra("Mall",1);
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        if (mTag == 0){
            tvTitle.setText("专利买卖流程详情");
        }else if (mTag == 1){
            tvTitle.setText("商标买卖流程详情");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.in_left,R.anim.out_right);
                break;
            default:
                break;
        }
    }

}
