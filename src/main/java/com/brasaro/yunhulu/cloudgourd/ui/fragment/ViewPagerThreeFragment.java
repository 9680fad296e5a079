/*
 * Single-image page: onCreateView inflates fragment_view_pager_picture, Butter Knife fills
 * ivPicture, and initView hands the zlgfjm_sxcl.png address to ImageLoader with the app-wide
 * display options. The binding lives from onCreateView to onDestroyView, so ivPicture is usable
 * only while the view exists.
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
import com.brasaro.yunhulu.cloudgourd.GourdApp;
import com.brasaro.yunhulu.cloudgourd.R;

/**
 * 专利官费减免 - 所需材料：the picture page of the same shape as ViewPagerFourFragment, showing the
 * remote picture Constant.PICTURE_URL + "zlgfjm_sxcl.png" the way the neighbouring ReductionListFragment
 * shows its own.
 */
public class ViewPagerThreeFragment extends GourdBaseFragment {

    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    /**
     * Holds the binder returned by ButterKnife.bind; a second unbind on it would throw, so it is
     * released once per view.
     */
    private Unbinder unbinder;

    public static ViewPagerThreeFragment getInstance() {
        ViewPagerThreeFragment fragment = new ViewPagerThreeFragment();
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        // Zero because the layout is inflated directly in onCreateView.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager_picture, container, false);
        // Must precede initView, which passes ivPicture to the loader.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // ImageLoader has to be initialised before displayImage; this configures it with defaults
        // every time the view is built.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getContext()));
        ImageLoader.getInstance().displayImage(Constant.PICTURE_URL + "zlgfjm_sxcl.png", ivPicture,
                GourdApp.setImageOptionsConfig());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After super.onDestroyView, the binder nulls ivPicture so the fragment stops referencing
        // the discarded view.
        unbinder.unbind();
    }
}
