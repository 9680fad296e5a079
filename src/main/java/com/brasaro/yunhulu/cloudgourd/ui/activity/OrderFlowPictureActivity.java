/*
 * Displays a horizontal, card-style list of image URLs, starting at a given index. The intent
 * extras "Position" and "Image", the keys OrderInfoProActivity puts in its bundle, supply the
 * index and the list. FlowAdapter renders the images, and CardScaleHelper is attached to the
 * SpeedRecyclerView with that start index.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.view.CardScaleHelper;
import com.brasaro.yunhulu.business.view.SpeedRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.FlowAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderFlowPictureActivity extends GourdBaseActivity {

    private static final int REQUEST_CODE_SAVE_IMG = 10;
    @BindView(R.id.recyclerView)
    SpeedRecyclerView recyclerView;
    private FlowAdapter mAdapter;
    private List<String> mImages = new ArrayList<>();
    private int mPosition = 0;
    private CardScaleHelper mCardScaleHelper = null;
    private Bitmap mBitmap;
    private String mOrderNumber;
    private ImageView mBlurView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_flow_picture);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // The extras must be read before initView, because the adapter and the card helper are
        // built from mImages and mPosition.
        getBundle();
        initView();
    }

    @Override
    public void onClick(View v) {
    }

    private void getBundle() {
        // Without the extra the viewer starts at index 0.
        mPosition = getIntent().getIntExtra("Position", 0);
        // When the extra is absent this returns null, which replaces the empty list the field
        // started with.
        mImages = getIntent().getStringArrayListExtra("Image");
    }

    private void initView() {
        setTitle("图片详情");
        showBackBtn();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new FlowAdapter(this, mImages);
        recyclerView.setAdapter(mAdapter);
        mCardScaleHelper = new CardScaleHelper();
        // The start index is handed to the helper before it is attached to the list.
        mCardScaleHelper.setCurrentItemPos(mPosition);
        mCardScaleHelper.attachToRecyclerView(recyclerView);
    }
}
