/*
 * Shows the trademark-mall account screen: a set of text entries that open seller-management,
 * favorites, buying, entrusted-purchase and add-trademark activities. Views are bound with
 * ButterKnife in onCreateView and unbound in onDestroyView. Each onResume requests the mall counts
 * and writes the favorites and buying totals with the number styled in gray. The "Mine" string
 * given to getInstance is forwarded to the seller-management screen. Two other request methods
 * fill the same two entries from list totals.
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
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkCollectionBean;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkMallBean;
import com.brasaro.yunhulu.cloudgourd.network.MallNetWork;
import com.brasaro.yunhulu.cloudgourd.ui.activity.BuyerTradeMarkActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.EntrustedPurchaseActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentClaimedActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TMSellManageActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkCollectionActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class MallAccountManageFragment extends GourdBaseFragment {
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
     * Per instance, kept in the fragment arguments so it survives recreation. It is forwarded as
     * the "Mine" extra.
     */
    private String mMine = "";

    /**
     * Held from bind until onDestroyView and nulled afterwards, because a second unbind would
     * throw.
     */
    private Unbinder unbinder;

    /**
     * Writes the value both to the arguments, which survive recreation, and to the field, which is
     * usable at once.
     */
    public static MallAccountManageFragment getInstance(String str) {
        MallAccountManageFragment fragment = new MallAccountManageFragment();
        Bundle args = new Bundle();
        args.putString("Mine", str);
        fragment.setArguments(args);
        fragment.mMine = str;
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        // Returns 0 because onCreateView inflates the layout itself.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_account_manage, container, false);
        // A missing key leaves the field as it is, "" on an instance created without arguments.
        if (getArguments() != null && getArguments().containsKey("Mine")) {
            mMine = getArguments().getString("Mine");
        }
        // Bound before initView, which uses every bound field.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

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
        // Title and button text are set in code, replacing whatever the layout supplies.
        tvAddTitle.setText("我的商标");
        tvAddTrademark.setText("添加商标上架");
    }

    //数字请求
    private void getNumber() {
        MallNetWork.MallTMNum(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<MallAccountBean>() {
            @Override
            public void onSuccess(MallAccountBean response) {
                // The response can arrive after onDestroyView, when unbind has nulled every bound
                // view; checking one field covers both updates below.
                if (tvFavorite == null) {
                    return;
                }
                // Worked example: COLLECTION_NUM 5 gives "收藏夹(5)", and the whole string, the part
                // "5" and R.color.gray go to StringChangeColorUtils, whose result is shown.
                String number = response.getData().getCOLLECTION_NUM() + "";
                String wholeString = "收藏夹" + "(" + number + ")";
                StringChangeColorUtils spanString = new StringChangeColorUtils(getActivity(), wholeString, number, R.color.gray).fillColor();
                tvFavorite.setText(spanString.getResult());

                String number1 = response.getData().getBUY_NUM() + "";
                String wholeString1 = "购买中" + "(" + number1 + ")";
                StringChangeColorUtils spanString1 = new StringChangeColorUtils(getActivity(), wholeString1, number1, R.color.gray).fillColor();
                tvDuringPurchase.setText(spanString1.getResult());
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    //收藏夹请求
    private void getCollection() {
        // Requests page "1" of "10" rows, but only the total record count is used.
        MallNetWork.CollectionList(getActivity(), StringUtils.toString(PreferencesUtils.get("token", "")), "1", "10", "", "", new SuccessCallBack<TradeMarkCollectionBean>() {
            @Override
            public void onSuccess(TradeMarkCollectionBean response) {
                String number = response.getData().getTotalRecord() + "";
                String wholeString = "收藏夹" + "(" + number + ")";
                StringChangeColorUtils spanString = new StringChangeColorUtils(getActivity(), wholeString, number, R.color.gray).fillColor();
                tvFavorite.setText(spanString.getResult());
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    //购买中数字请求
    private void getBuyerTradeMark() {
        // Same pattern as getCollection; only the buying total is shown.
        MallNetWork.BuyerTrademarkList(getActivity(), StringUtils.toString(PreferencesUtils.get("token", "")), "1", "10", "", "", "", new SuccessCallBack<TradeMarkMallBean>() {
            @Override
            public void onSuccess(TradeMarkMallBean response) {
                String number = response.getData().getTotalRecord() + "";
                String wholeString = "购买中" + "(" + number + ")";
                StringChangeColorUtils spanString = new StringChangeColorUtils(getActivity(), wholeString, number, R.color.gray).fillColor();
                tvDuringPurchase.setText(spanString.getResult());
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public void onResume() {
        // Counts are requested again each time the screen resumes, so they stay current after
        // returning from the opened activities.
        super.onResume();
        //数字请求
        getNumber();
    }

    @Override
    public void onClick(View v) {
        // The four seller entries open the same activity and differ only in their extras: all
        // sends isAll "1" and saleStatus "", in review sends "1", on shelves "2" and in trading
        // "3". Each also forwards mMine.
        switch (v.getId()) {
            case R.id.tv_sell_manage_all:
                Intent intent = new Intent();
                intent.putExtra("isAll", "1");
                intent.putExtra("saleStatus", "");
                intent.putExtra("Mine", mMine);
                intent.setClass(getActivity(), TMSellManageActivity.class);
                startActivity(intent);
                // Called right after startActivity so that this transition applies to the screen
                // just opened.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_in_review:
                Intent intent1 = new Intent();
                intent1.putExtra("isAll", "");
                intent1.putExtra("saleStatus", "1");
                intent1.putExtra("Mine", mMine);
                intent1.setClass(getActivity(), TMSellManageActivity.class);
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_shelves:
                Intent intent2 = new Intent();
                intent2.putExtra("isAll", "");
                intent2.putExtra("saleStatus", "2");
                intent2.putExtra("Mine", mMine);
                intent2.setClass(getActivity(), TMSellManageActivity.class);
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_in_trading:
                Intent intent3 = new Intent();
                intent3.putExtra("isAll", "");
                intent3.putExtra("saleStatus", "3");
                intent3.putExtra("Mine", mMine);
                intent3.setClass(getActivity(), TMSellManageActivity.class);
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_purchase_manage_all:
                break;
            case R.id.tv_favorite:
                Intent intent5 = new Intent();
                intent5.setClass(getActivity(), TradeMarkCollectionActivity.class);
                startActivity(intent5);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_during_purchase:
                Intent intent6 = new Intent();
                intent6.setClass(getActivity(), BuyerTradeMarkActivity.class);
                getActivity().startActivity(intent6);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_authority_to_purchase:
                Intent intent7 = new Intent();
                intent7.setClass(getActivity(), EntrustedPurchaseActivity.class);
                getActivity().startActivity(intent7);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_add_trademark:
                Intent intent8 = new Intent();
                intent8.putExtra("isPatentManage", false);
                intent8.setClass(getActivity(), PatentClaimedActivity.class);
                getActivity().startActivity(intent8);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }
}
