/*
 * Shows the patent account screen: text entries that open selling, buying, favorites or adding
 * screens, plus live counts for favorites and purchases. getInstance puts a tag into the
 * arguments; onCreateView binds the views, reads that tag into mMine and wires the entries to
 * onClick, which forwards the tag to the selling screens. Each onResume calls getNumber, which
 * fetches both counts with the saved token and writes them into the favorites and purchase labels.
 * onDestroyView releases the bindings, so a late network reply finds the views null.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MallAccountBean;
import com.brasaro.yunhulu.cloudgourd.bean.PatentMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BuyerPatentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentClaimedActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentCollectionActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentEntrustedPurchaseActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentSellManageActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 类说明：专利账户管理
 */
public class PatentAccountManageFragment extends GourdBaseFragment {
    /**
     * Read from the fragment's arguments, and sent as the "Mine" extra.
     */
    private String mMine = "";
    /**
     * Holds the binding made in onCreateView; nulled in onDestroyView after unbinding so a second
     * destroy does not unbind twice.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_sell_manage_all)
    TextView tvSellManageAll;
    @BindView(R.id.tv_shelves)
    TextView tvShelves;
    @BindView(R.id.tv_in_review)
    TextView tvInReview;
    @BindView(R.id.tv_in_trading)
    TextView tvInTrading;
    @BindView(R.id.tv_purchase_manage_all)
    TextView tvPurchaseManageAll;
    @BindView(R.id.tv_during_purchase)
    TextView tvDuringPurchase;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.tv_authority_to_purchase)
    TextView tvAuthorityToPurchase;
    @BindView(R.id.tv_add_trademark)
    TextView tvAddTrademark;
    @BindView(R.id.tv_add_title)
    TextView tvAddTitle;

    /**
     * The tag goes into the fragment's arguments.
     */
    public static PatentAccountManageFragment getInstance(String tag) {
        PatentAccountManageFragment patentAccountManageFragment = new PatentAccountManageFragment();
        Bundle args = new Bundle();
        args.putString("Mine", tag);
        patentAccountManageFragment.setArguments(args);
        return patentAccountManageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_account_manage, container, false);
        unbinder = ButterKnife.bind(this, view);
        // If the fragment was not made through getInstance there may be no arguments, and mMine
        // stays empty; a missing key also yields empty.
        if (getArguments() != null) {
            mMine = getArguments().getString("Mine", "");
        }
        initView();
        return view;
    }

    /**
     * Registers this fragment as the click listener for nine entries, and sets the title and
     * add-button texts in code, replacing whatever text the layout holds.
     */
    private void initView() {
        tvSellManageAll.setOnClickListener(this);
        tvShelves.setOnClickListener(this);
        tvInReview.setOnClickListener(this);
        tvInTrading.setOnClickListener(this);
        tvPurchaseManageAll.setOnClickListener(this);
        tvDuringPurchase.setOnClickListener(this);
        tvFavorite.setOnClickListener(this);
        tvAuthorityToPurchase.setOnClickListener(this);
        tvAddTrademark.setOnClickListener(this);
        tvAddTitle.setText("我的专利");
        tvAddTrademark.setText("添加专利上架");
    }
    /**
     * 获取各个信息数量
     */
    private void getNumber() {
        // Reads the saved token, with "" as the fallback passed to preferences, and requests both
        // counts in one call.
        String token = StringUtils.toString(PreferencesUtils.get("token", ""));
        MallNetWork.MallPatentNum(token, new SuccessCallBack<MallAccountBean>() {
            @Override
            public void onSuccess(MallAccountBean response) {
                // The reply can arrive after onDestroyView has unbound and nulled the views;
                // checking tvFavorite, which the binder clears along with the others, stops the
                // update then.
                if (tvFavorite == null) {
                    return;
                }
                /*收藏*/
                String collection = response.getData().getCOLLECTION_NUM() + "";
                String springOne = "收藏夹(" + collection + ")";
                StringChangeColorUtils spanString = new StringChangeColorUtils(getActivity(), springOne, collection, R.color.gray).fillColor();
                tvFavorite.setText(spanString.getResult());
                /*正在购买*/
                String buy = response.getData().getBUY_NUM() + "";
                String springTwo = "购买中(" + buy + ")";
                StringChangeColorUtils spanString2 = new StringChangeColorUtils(getActivity(), springTwo, buy, R.color.gray).fillColor();
                tvDuringPurchase.setText(spanString2.getResult());
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });

    }

    /*
    收藏夹
     */
    private void getCollection() {
        MallNetWork.PatentCollectionList(getActivity(), StringUtils.toString(PreferencesUtils.get("token", "")), "", "", new SuccessCallBack<PatentMallBean>() {
            @Override
            public void onSuccess(PatentMallBean response) {
                String collection = response.getData().getTotalRecord() + "";
                String springOne = "收藏夹(" + collection + ")";
                StringChangeColorUtils spanString = new StringChangeColorUtils(getActivity(), springOne, collection
                        , R.color.gray).fillColor();
                tvFavorite.setText(spanString.getResult());
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /*
    购买中
     */
    private void getBuyerTradeMark() {
        MallNetWork.BuyerPatentList(getActivity(), StringUtils.toString(PreferencesUtils.get("token", "")), "1", "10", new SuccessCallBack<PatentMallBean>() {
            @Override
            public void onSuccess(PatentMallBean response) {
                String collection = response.getData().getTotalRecord() + "";
                String springOne = "购买中(" + collection + ")";
                StringChangeColorUtils spanString = new StringChangeColorUtils(getActivity(), springOne, collection, R.color.gray).fillColor();
                tvDuringPurchase.setText(spanString.getResult());
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * Dispatches on the view id. The four selling entries all open PatentSellManageActivity and
     * differ only in extras: the all entry sends isAll "1" with an empty saleStatus, while the
     * review, shelves and trading entries send an empty isAll with saleStatus "1", "2" and "3";
     * all four pass mMine along. Every opened screen slides in with the same right-to-left
     * animation.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sell_manage_all) {
            Intent intent = new Intent();
            intent.putExtra("isAll", "1");
            intent.putExtra("saleStatus", "");
            intent.putExtra("Mine", mMine);
            intent.setClass(getActivity(), PatentSellManageActivity.class);
            startActivity(intent);
            // overridePendingTransition must follow startActivity to apply to that launch.
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (id == R.id.tv_in_review) {
            //审核中
            Intent intentTbalnk = new Intent();
            intentTbalnk.putExtra("isAll", "");
            intentTbalnk.putExtra("saleStatus", "1");
            intentTbalnk.putExtra("Mine", mMine);
            intentTbalnk.setClass(getActivity(), PatentSellManageActivity.class);
            startActivity(intentTbalnk);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (id == R.id.tv_shelves) {
            //已上架
            Intent shelves = new Intent();
            shelves.putExtra("isAll", "");
            shelves.putExtra("saleStatus", "2");
            shelves.putExtra("Mine", mMine);
            shelves.setClass(getActivity(), PatentSellManageActivity.class);
            startActivity(shelves);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (id == R.id.tv_in_trading) {
            //交易中
            Intent in_trading = new Intent();
            in_trading.putExtra("isAll", "");
            in_trading.putExtra("saleStatus", "3");
            in_trading.putExtra("Mine", mMine);
            in_trading.setClass(getActivity(), PatentSellManageActivity.class);
            startActivity(in_trading);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (id == R.id.tv_purchase_manage_all) {
            //购买全部
        } else if (id == R.id.tv_favorite) {
            //收藏夹
            Intent Favorite = new Intent();
            Favorite.setClass(getActivity(), PatentCollectionActivity.class);
            startActivity(Favorite);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (id == R.id.tv_during_purchase) {
            //购买中
            Intent during_purchase = new Intent();
            during_purchase.setClass(getActivity(), BuyerPatentActivity.class);
            getActivity().startActivity(during_purchase);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (id == R.id.tv_authority_to_purchase) {
            //委托购买
            Intent consign = new Intent();
            consign.setClass(getActivity(), PatentEntrustedPurchaseActivity.class);
            getActivity().startActivity(consign);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (id == R.id.tv_add_trademark) {
            //添加专利
            Intent addTrade = new Intent();
            // PatentClaimedActivity gets isPatentManage as a boolean true, unlike the string
            // extras of the selling entries.
            addTrade.putExtra("isPatentManage", true);
            addTrade.setClass(getActivity(), PatentClaimedActivity.class);
            getActivity().startActivity(addTrade);
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }

    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a repeated onDestroyView from calling unbind twice, which
        // the binder rejects with an IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        // Counts are refreshed on every resume, so changes made in the screens opened from here
        // show on return.
        super.onResume();
        getNumber();
    }
}
