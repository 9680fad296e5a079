/*
 * Shows one drawable resource chosen by the caller as a full picture, for use as a single page of
 * a pager. getInstance stores the resource id in the arguments, and initView reads it back and
 * sets it on the image each time the view is created.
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

import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.cloudgourd.R;

public class ViewPagerFourFragment extends GourdBaseFragment {

    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    private static final String ARG_PICTURE = "picture";
    /**
     * Per instance; read from the fragment arguments when the view is created.
     */
    private int mPicture;

    /**
     * picture must not be null, because putInt unboxes it. Keeping the id in the arguments rather
     * than in a field lets it survive the framework recreating the fragment.
     */
    public static ViewPagerFourFragment getInstance(Integer picture) {
        ViewPagerFourFragment fragment = new ViewPagerFourFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PICTURE, picture);
        fragment.setArguments(args);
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
        View view = inflater.inflate(R.layout.fragment_view_pager_picture, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Without arguments, mPicture keeps its current value, which is 0 on a new instance, and
        // that value is what setImageResource receives.
        if (getArguments() != null) {
            mPicture = getArguments().getInt(ARG_PICTURE);
        }
        ivPicture.setImageResource(mPicture);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
