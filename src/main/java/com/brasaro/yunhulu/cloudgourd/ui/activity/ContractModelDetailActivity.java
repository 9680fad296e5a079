/*
 * Shows one contract template in detail. The "Id" extra selects the template,
 * QybNetWork.ContractModelDetail fetches it, and the response's config list and title list become
 * two numbered text blocks plus the screen title. Tapping the collect label opens a bottom popup
 * with a notice and a confirm button. Confirming calls CollectContractModel with the same token
 * and id, and the popup closes only when the server reports success. The fetch and collect
 * requests share mId, and the popup builder and the collect callback share mPopupWindow.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringChangeColorUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ContractModelDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/*
* 合同范本详情
* */
public class ContractModelDetailActivity extends GourdBaseActivity {

    @BindView(R.id.tv_contract_content)
    TextView tvContractContent;
    @BindView(R.id.tv_contract_clause)
    TextView tvContractClause;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    /**
     * Replaced each time showBottomPopupWindow runs, so collect's callback dismisses the popup
     * created most recently.
     */
    private PopupWindow mPopupWindow;

    private List<ContractModelDetailBean.DataBean.ConfigListBean> mConfigList = new ArrayList<>();
    private List<ContractModelDetailBean.DataBean.TitleListBean> mContractClauseList = new ArrayList<>();
    private String mId = "";
    /**
     * Summary text, built up by initContractContent from an empty start.
     */
    private String mContractContent = "";
    /**
     * Scratch strings for initContractClause: the current section title and its numbered items.
     * mContractClause is emptied after each section.
     */
    private String mContractClauseTitle = "";
    private String mContractClause = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_model_detail);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // getBundle also starts the request. Its callback can set text on the views because
        // binding has already happened above.
        getBundle();
        initView();
    }

    private void getBundle() {
        mId = getIntent().getStringExtra("Id");
        getData();
    }

    private void initView() {
        showBackBtn();
        // The activity itself is the listener, and onClick routes taps by view id.
        tvCollect.setOnClickListener(this);
    }

    private void getData() {
        QybNetWork.ContractModelDetail(StringUtils.toString(PreferencesUtils.get("token", "")), mId,
                new SuccessCallBack<ContractModelDetailBean>() {

                    @Override
                    public void onSuccess(ContractModelDetailBean response) {
                        mConfigList.clear();
                        // Both lists are replaced with the response's lists before the text blocks
                        // are built from them.
                        mConfigList = response.getData().getConfigList();
                        mContractClauseList.clear();
                        mContractClauseList = response.getData().getTitleList();
                        initContractContent();
                        initContractClause();
                        setTitle(response.getData().getTitle());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure only a toast appears, and both text views stay as they were.
                        showToast(R.string.request_error);
                    }
                });
    }

    //初始化合同概述UI
    private void initContractContent() {
        // Each entry becomes a numbered line. For example, entries (A, x) and (B, y) give
        // "1.A：x\n2.B：y\n".
        for (int i = 0; i < mConfigList.size(); i++) {
            mContractContent = mContractContent + (i + 1) + "." + mConfigList.get(i).getCustomTitle() + "：" + mConfigList.get(i).getCustomContent() + "\n";
        }
        tvContractContent.setText(mContractContent);
    }

    //初始化合同条款UI
    private void initContractClause() {
        String ssss = "";
        for (int i = 0; i < mContractClauseList.size(); i++) {
            mContractClauseTitle = (mContractClauseList.get(i).getTitle()) + "\n";
            // Numbering restarts at 1 in each section.
            for (int k = 0; k < mContractClauseList.get(i).getContentList().size(); k++) {
                mContractClause = mContractClause + (k + 1) + "." + mContractClauseList.get(i).getContentList().get(k).getContent() + "\n";
            }
            // A blank line separates sections. For example, section T1 with items p and q,
            // followed by T2 with r, gives "T1\n1.p\n2.q\n\nT2\n1.r\n\n".
            ssss = ssss + mContractClauseTitle + mContractClause + "\n";
            mContractClause = "";
        }
        tvContractClause.setText(ssss);
    }

    @Override
    public void onClick(View view) {
        // Only the collect label is handled, and other ids fall through with no action.
        switch (view.getId()) {
            case R.id.tv_collect:
                showBottomPopupWindow(view);
                break;
        }
    }

    //底部弹起PopupWindow
    public void showBottomPopupWindow(View view) {
        // A new popup view and window are built on every tap; nothing from the earlier popup is
        // reused.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_contract_model, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow,this);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        TextView tvRemind = (TextView) contentView.findViewById(R.id.tv_remind);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        TextView tvEnd = (TextView) contentView.findViewById(R.id.tv_end);
        TextView tvConfirmCollect = (TextView) contentView.findViewById(R.id.tv_confirm_collect);
        String quantity = "www.contract-portal.example";
        String wholeStr = "收藏请前往示例平台官网：" + quantity + "编辑使用";
        // The full notice string, the part given separately and a color resource go to
        // StringChangeColorUtils, and its result becomes the reminder text.
        StringChangeColorUtils spanString = new StringChangeColorUtils(getApplication(), wholeStr, quantity, R.color.blue_bg).fillColor();
        tvRemind.setText(spanString.getResult());
        String content = "        1.根据中华人民共和国《合同法》、《电子签名法》及其它法律法规的规定，电子合同与纸质合同具有同等的法律效力。\n" +
                "        2.示例信息服务公司提供的合同签约功能免费，不关联账户收款扣费，不收取保证金等其他费用（咨询律师及法务会员除外）。\n" +
                "        3.合同是当事人基于信任，在协商一致的基础上达成的民事法律行为。合同履行过程中的风险由合同当事人自行承担，在签约前请务必确认合同双方的身份及合同内容。遇到问题请及时联系示例平台在线客服。";
        tvContent.setText(content);
        tvEnd.setText("示例信息服务公司\n2018年1月18日");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only dismisses the popup and sends no request.
                mPopupWindow.dismiss();
            }
        });
        tvConfirmCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //收藏合同范本
                collect();
            }
        });
    }

    //收藏合同范本
    private void collect(){
        QybNetWork.CollectContractModel(StringUtils.toString(PreferencesUtils.get("token", "")), mId,
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // The popup closes with a toast only when isSucc is true. Otherwise it
                        // stays open and no message is shown.
                        if(response.isSucc()){
                            mPopupWindow.dismiss();
                            showToast("收藏成功！您可登录示例平台官网www.contract-portal.example进行查看并编辑使用");
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        // On failure the server's message is shown and the popup stays open.
                        showToast(response.getMsg());
                    }
                });
    }
}
