/*
 * Opens the screen for a numeric service id. intent asks target for the activity class and returns
 * quietly when there is none. For the two signing services it swaps in the login screen when no
 * token is stored, then starts the activity from whatever context it was given. target is a
 * stateless lookup in which home-grid ids and repeat-order ids share one switch, so each number
 * opens one screen whatever its source. The started intent carries no extras, so the opened screen
 * is never told which id led to it.
 */
package com.brasaro.yunhulu.cloudgourd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AccountingBillActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ArtCopyrightActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.AssemblyAlbumActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CCCCertificationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CQCCertificationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CityProjectActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CommercialDisputesActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CompanyCancellationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.CompanyRegisterActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.EnvironmentalCertificationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.EvaluateReportActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ExamineReplyActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.FamousTradeMarkActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.IQNetActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ISO13485Activity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ISO14001Activity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ISO9001Activity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.IntellectualPropertyRightActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.InvalidAnswerActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.InvalidDeclareActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LawMemberActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LiteratureCopyrightActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LowCarbonCertificationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OHSMS18001Activity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentAssignmentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentInfringementActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentLicenseContractActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentReviewActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ProjectChangeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ProvinceProjectActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.QuickPaymentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.QybActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.RegistrationChangeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ReissueTradeMarkCertificateActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.RenownedTradeMarkActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ResourceConservationSignActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.RightRecoveryActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SA8000Activity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SeniorEnterpriseCognizanceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SeniorQualityCognizanceActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SharesBillActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SoftwareCopyrightActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkAssignmentActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkCancellationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkChangeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkCopyrightActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkExtensionActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkInfringementActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkInvalidDeclareActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkLicenseContractActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkObjectionAnswerActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkObjectionApplicationActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkObjectionReviewActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRejectReviewActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.TradeMarkRevokeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.VideoCopyrightActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WellKnownTradeMarkActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 服务路由：按服务 id 打开对应的服务页面
 * <p>
 * The ids come from two places, matched to the screens by service name and by the id each
 * service screen prices or orders with; where the two meet (229–243) they name the same service:
 * <ul>
 * <li>the MyServiceBean index of the home grid and MyServiceActivity (MainActivity.initData):
 * 229–233 project declaration, 240–243 legal services, 47–52 system certification, 53–57
 * product certification, 58–59 finance, 60–62 company registry, 63 签约宝, 64 快捷支付;</li>
 * <li>an order's business id when the same service is ordered again (OrderCodeUtils,
 * CustomerOrderCodeUtils): trademark service dictServiceId 88–118 (A4), patent service dictBuzId
 * 20–34 (B2), copyright dictCopyrightId 104–109 (A2), project / legal dictBuzId 229–243 (C11,
 * C13);</li>
 * </ul>
 * An unknown id does nothing.
 */
public class IntentUtils {

    /** 签约宝 */
    private static final int SIGN_QYB = 63;
    /** 快捷支付 */
    private static final int QUICK_PAYMENT = 64;

    /**
     * Shared entry point for the home grid and order screens; index is a service id, and an id
     * that target does not know leaves the current screen unchanged.
     */
    public static void intent(Context context, int index) {
        // Resolved first so that an unknown id returns before the stored token is read.
        Class<?> target = target(index);
        // Unknown ids, such as 0 or 25, end here without starting anything.
        if (target == null) {
            return;
        }
        // The signing services need a login; the home grid opens them without checking first.
        if ((index == SIGN_QYB || index == QUICK_PAYMENT)
                && TextUtils.isEmpty(StringUtils.toString(PreferencesUtils.get("token", "")))) {
            // Example: index 63 with no stored token opens LoginActivity, while index 60 with no
            // token still opens CompanyRegisterActivity, since only 63 and 64 are checked. The
            // intent records nothing about which service was asked for.
            target = LoginActivity.class;
        }
        Intent intent = new Intent(context, target);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK, or Android throws at startActivity; an Activity context
        // starts the screen in its current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Starts the activity synchronously on the calling thread with only the class set, so the
        // target screen sees no id or other extras.
        context.startActivity(intent);
    }

    /**
     * The screen for a service id, or null when the id is not a service.
     */
    private static Class<?> target(int index) {
        // Ids that share one screen (20/21, 22/23, 26/27, 28/29, 31/32, 88/93) reach it by
        // fall-through; since no id is passed on, that screen cannot tell which of the pair was
        // chosen.
        switch (index) {
            // ---------------- 专利服务 B2（dictBuzId） ----------------
            case 20:
            case 21: // 专利复审
                return PatentReviewActivity.class;
            case 22:
            case 23: // 专利权利恢复
                return RightRecoveryActivity.class;
            // Id 25 has no case, so it falls to default and nothing opens.
            case 24: // 著录项目变更
                return ProjectChangeActivity.class;
            case 26:
            case 27: // 专利无效宣告
                return InvalidDeclareActivity.class;
            case 28:
            case 29: // 专利审查答辩
                return ExamineReplyActivity.class;
            case 30: // 专利实施许可合同备案
                return PatentLicenseContractActivity.class;
            case 31:
            case 32: // 无效宣告答辩
                return InvalidAnswerActivity.class;
            case 33: // 专利评价报告
                return EvaluateReportActivity.class;
            case 34: // 专利转让
                // Patent ids stop at 34; 35 to 46 fall to default.
                return PatentAssignmentActivity.class;

            // ---------------- 体系认证 ----------------
            case 47:
                // Each id from 47 to 52 has its own screen; none of them share one.
                return ISO9001Activity.class;
            case 48:
                return ISO14001Activity.class;
            case 49:
                return OHSMS18001Activity.class;
            case 50:
                return ISO13485Activity.class;
            case 51:
                return IQNetActivity.class;
            case 52:
                return SA8000Activity.class;

            // ---------------- 产品认证 ----------------
            case 53: // CCC产品认证
                // 53 to 57 follow straight on from the certification block, and 58 to 64 continue
                // without gaps, so every id from 47 to 64 resolves to a screen.
                return CCCCertificationActivity.class;
            case 54: // CQC标志认证
                return CQCCertificationActivity.class;
            case 55: // 环保认证
                return EnvironmentalCertificationActivity.class;
            case 56: // 低碳认证与核查
                return LowCarbonCertificationActivity.class;
            case 57: // 资源节约标志
                return ResourceConservationSignActivity.class;

            // ---------------- 财税服务 ----------------
            case 58: // 会计代账
                return AccountingBillActivity.class;
            case 59: // 股改代办
                return SharesBillActivity.class;

            // ---------------- 工商服务 ----------------
            case 60: // 公司注册
                return CompanyRegisterActivity.class;
            case 61: // 登记变更
                return RegistrationChangeActivity.class;
            case 62: // 公司注销
                return CompanyCancellationActivity.class;

            // ---------------- 签约 ----------------
            case SIGN_QYB:
                // The constants work as case labels because they are compile-time constants;
                // changing SIGN_QYB or QUICK_PAYMENT moves the screen and the login check in
                // intent together.
                return QybActivity.class;
            case QUICK_PAYMENT:
                return QuickPaymentActivity.class;

            // ---------------- 商标服务 A4（dictServiceId） ----------------
            case 88: // 商标宽展
            case 93: // 商标续展
                return TradeMarkExtensionActivity.class;
            case 89: // 商标变更
                return TradeMarkChangeActivity.class;
            case 90: // 商标许可合同备案
                return TradeMarkLicenseContractActivity.class;
            case 91: // 补发商标注册证
                return ReissueTradeMarkCertificateActivity.class;
            case 92: // 商标转让
                return TradeMarkAssignmentActivity.class;
            case 97: // 商标注销
                return TradeMarkCancellationActivity.class;
            case 98: // 商标撤销
                return TradeMarkRevokeActivity.class;
            case 99: // 驳回复审
                return TradeMarkRejectReviewActivity.class;
            case 100: // 异议复审
                return TradeMarkObjectionReviewActivity.class;
            case 101: // 异议答辩
                return TradeMarkObjectionAnswerActivity.class;
            case 102: // 异议申请
                return TradeMarkObjectionApplicationActivity.class;
            case 103: // 无效宣告
                return TradeMarkInvalidDeclareActivity.class;
            case 116: // 驰名商标认定
                return WellKnownTradeMarkActivity.class;
            case 117: // 著名商标认定
                return FamousTradeMarkActivity.class;
            case 118: // 知名商标认定
                return RenownedTradeMarkActivity.class;

            // ---------------- 版权登记 A2（dictCopyrightId） ----------------
            case 104: // 商标版权登记
                return TradeMarkCopyrightActivity.class;
            case 105: // 美术作品著作权
                return ArtCopyrightActivity.class;
            case 106: // 文字作品著作权
                return LiteratureCopyrightActivity.class;
            case 107: // 影音作品著作权
                return VideoCopyrightActivity.class;
            case 108: // 软件著作权
                return SoftwareCopyrightActivity.class;
            case 109: // 汇编图册
                return AssemblyAlbumActivity.class;

            // ---------------- 项目申报 C11 ----------------
            case 229: // 高品认定
                // 234 to 239 have no case, so the project and legal blocks are the only ids above
                // 118 that open anything.
                return SeniorQualityCognizanceActivity.class;
            case 230: // 知产贯标
                return IntellectualPropertyRightActivity.class;
            case 231: // 高企认定
                return SeniorEnterpriseCognizanceActivity.class;
            case 232: // 省级项目
                return ProvinceProjectActivity.class;
            case 233: // 市级项目
                return CityProjectActivity.class;

            // ---------------- 法务服务 C13 ----------------
            case 240: // 商业纠纷
                return CommercialDisputesActivity.class;
            case 241: // 商标侵权
                return TradeMarkInfringementActivity.class;
            case 242: // 专利侵权
                return PatentInfringementActivity.class;
            case 243: // 法务会员
                // 243 is the highest id with a screen; any larger value reaches default.
                return LawMemberActivity.class;

            default:
                // A null here makes intent return before any token check or activity start.
                return null;
        }
    }
}
