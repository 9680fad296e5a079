/*
 * Shows one static image, the file "sxcl.png" under Constant.PICTURE_URL, in a SimpleDraweeView.
 * onCreateView inflates the shared picture layout, binds it and loads the image, and onDestroyView
 * releases the binding.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.cloudgourd.R;

public class TradeMarkMaterialsFragment extends GourdBaseFragment {

    @BindView(R.id.iv_picture)
    SimpleDraweeView ivPicture;
    private Unbinder unbinder;

    public static TradeMarkMaterialsFragment getInstance() {
        TradeMarkMaterialsFragment fragment = new TradeMarkMaterialsFragment();
        return fragment;
    }

    /**
     * Returns 0 because the layout is inflated directly in onCreateView.
     */
    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_mark_register_picture, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The URL is the base path joined with a fixed file name, so what appears depends only on the
     * file served at that path.
     */
    private void initView() {
        ivPicture.setImageURI(Constant.PICTURE_URL + "sxcl.png");
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Unbinding after the view is torn down drops this fragment's reference to ivPicture. unbinder
     * is only set in onCreateView, so that must have run first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
