/*
 * Shows a reduction-list picture that switches between two images through two choice options.
 * initView checks the invention-patent pair, unchecks the appearance pair and loads "faming.png";
 * onClick does the same for whichever item was tapped, loading "shiyong.png" for the appearance
 * item. Images come from Constant.PICTURE_URL through the shared ImageLoader with GourdApp's
 * display options, and the unbinder from onCreateView is released in onDestroyView.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceItemLayout;
import com.brasaro.yunhulu.business.widget.choiceLayout.ChoiceTextLayout;
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * 减免清单
 */

public class ReductionListFragment extends GourdBaseFragment {
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    /**
     * Each option has a text layout and an item layout that are checked together; only the item
     * layouts receive clicks.
     */
    @BindView(R.id.ctl_invention_patent)
    ChoiceTextLayout ctlInventionPatent;
    @BindView(R.id.cil_invention_patent)
    ChoiceItemLayout cilInventionPatent;
    @BindView(R.id.ctl_appearance)
    ChoiceTextLayout ctlAppearance;
    @BindView(R.id.cil_appearance)
    ChoiceItemLayout cilAppearance;
    /**
     * Held from onCreateView so onDestroyView can clear the bound view fields.
     */
    private Unbinder unbinder;

    public static ReductionListFragment getInstance() {
        ReductionListFragment frag = new ReductionListFragment();
        return frag;
    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reduction_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // This fragment handles both item clicks in onClick.
        cilInventionPatent.setOnClickListener(this);
        cilAppearance.setOnClickListener(this);
        ctlInventionPatent.setChecked(true);
        cilInventionPatent.setChecked(true);
        ctlAppearance.setChecked(false);
        cilAppearance.setChecked(false);
        //初始化配置
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getContext()));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "faming.png", ivPicture,
                GourdApp.setImageOptionsConfig());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cil_invention_patent:
                // Selecting one option always unchecks both views of the other, so exactly one
                // pair is checked at a time.
                ctlInventionPatent.setChecked(true);
                cilInventionPatent.setChecked(true);
                ctlAppearance.setChecked(false);
                cilAppearance.setChecked(false);
                //初始化配置
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getContext()));
                ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "faming.png",
                        ivPicture, GourdApp.setImageOptionsConfig());

                break;
            case R.id.cil_appearance:
                ctlAppearance.setChecked(true);
                cilAppearance.setChecked(true);
                ctlInventionPatent.setChecked(false);
                cilInventionPatent.setChecked(false);
                //初始化配置
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getContext()));
                ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "shiyong.png",
                        ivPicture, GourdApp.setImageOptionsConfig());

                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the view fields bound in onCreateView; a second unbind throws, so this must pair
        // with exactly one bind.
        unbinder.unbind();
        super.onDestroyView();
    }
}
