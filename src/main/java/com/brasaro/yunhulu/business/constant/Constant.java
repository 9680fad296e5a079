/*
 * Gathers, in one holder with no methods, the server addresses and fixed strings the client uses.
 * Four final base hosts (API_URL, NEW_API_URL, AUTH_URL and PAY_API_URL) each end in a slash. Most
 * endpoint fields are built by appending a relative path to one of those bases when the class
 * initializes. Fields declared static final with a constant initializer become compile-time
 * constants that Java copies into every class reading them, while the plain static String fields
 * are read at run time and can be reassigned by any code. The rest are key names, full page
 * addresses and numeric or textual status codes.
 */
package com.brasaro.yunhulu.business.constant;

/**
 * Every member is static and no constructor is declared, so Java supplies a public no-argument
 * one; the class can therefore be instantiated, though nothing here needs an instance.
 */
public class Constant {
    /**
     * Like every static final String here whose initializer is a literal or a concatenation of
     * such constants, this is a compile-time constant. Java inlines the value into each class that
     * reads it, so changing it means rebuilding those classes too.
     */
    public static final String SOURCE = "qifucha";
    public static final String PLATFORM = "Android";
    /**
     * Holds a phone-number-formatted string rather than an address, so it is never combined with a
     * base host.
     */
    public static final String LOGIN_PHONE = "400-000-0000";
    public static final String WeChatId = "YOUR_WECHAT_APP_ID";
    public static final String API_URL = "https://api.appsite.example/";
    /**
     * Second host. The New_ and NEW_ search variants, the log-off check, save and latest-record
     * fields, device monitoring, the newer order-progress lists, QUICK_PAY_RECORD and UpDateExtend
     * are built on it instead of API_URL.
     */
    public static final String NEW_API_URL = "https://api.platform.example/";
    /**
     * Third host, read by exactly five fields: SEND_SMS_CODE, GET_VERIFY_IMG, VERIFY_IMG_CODE,
     * LOG_OFF_SEND_SMS and NO_SMG_HELP, all of them verification or SMS requests.
     */
    public static final String AUTH_URL = "https://auth.platform.example/";

    /**
     * The image prefixes are not derived from any base host and each ends in a slash, so appended
     * text becomes a path below it. This one uses plain http on one image host, while IMAGE_URL on
     * the next line uses https on another.
     */
    public static String TRADE_MARK_URL = "http://img04.appsite.example/images/trademark/";
    public static String IMAGE_URL = "https://img03.appsite.example/uploads/";
    /**
     * Resolves to API_URL + "sys/dictValueList". SetMealSelectUrl, PatentType, OfficerReduction
     * and DrawingType hold the identical string, yet each is a separate non-final field, so
     * reassigning one leaves the others unchanged.
     */
    public static String DictValue = API_URL + "sys/dictValueList";
    /**
     * Complete address of a single package file, used as it stands rather than as a prefix.
     */
    public static String DownLoadUrl = "https://img03.appsite.example/apk/app.apk";
    /**
     * Two prefixes that differ only in the density folder, mipmap-hdpi here and mipmap-xxxhdpi on
     * the next line. Both use plain http.
     */
    public static String PICTURE_URL = "http://img03.appsite.example/uploads/android/mipmap-hdpi/";
    public static String PICTURE_XXX_URL = "http://img03.appsite.example/uploads/android/mipmap-xxxhdpi/";

    /**
     * The account endpoints are non-final. Each is evaluated once, during static initialization,
     * from the final API_URL. A reader then sees whatever the field holds at the moment of
     * reading, including any later reassignment.
     */
    public static String Login = API_URL + "consumer/login";
    /**
     * The smsLogin2 path is separate from Login above. Both sit on API_URL under consumer/.
     */
    public static String PhoneLogin = API_URL + "consumer/smsLogin2";
    public static String Register = API_URL + "consumer/register";
    public static String SetPassWord = API_URL + "consumer/setPwd";
    public static String HasPassWord = API_URL + "consumer/checkHasPwd";
    public static String SendSmsVerifyCode = API_URL + "consumer/sendSmsVerifyCode";
    /**
     * Final, unlike its neighbours, and built on AUTH_URL. This newer SMS code request therefore
     * goes to a different host than SendSmsVerifyCode, even though both paths sit under consumer/.
     */
    public static final String SEND_SMS_CODE = AUTH_URL + "consumer/sendNewSmsVerifyCode";
    public static String ForgotPwd = API_URL + "consumer/forgotPwd";
    public static String VerifyImageUrl = API_URL + "consumer/getVerifyImage?serialNum=";

    /**
     * Login-info and last-order-process lookups, both on API_URL.
     */
    public static String GetLoginInfo = API_URL + "consumer/getImLoginInfo";
    public static String LastOrderProcess = API_URL + "order_process/getLastOrderProcess";

    /**
     * A key name rather than an address: the value is the text itself, and no base host is
     * involved.
     */
    public static final String LOGIN_TIME = "login_time";

    /**
     * Holds the same string as ConfigInfo further down, since both append "sys/configInfo" to
     * API_URL.
     */
    public static String UpDate = API_URL + "sys/configInfo";
    public static String AppInvite = API_URL + "appInvite/add";

    /**
     * Key names in lower_snake text. The string value, not the field name, is what identifies each
     * key, so two fields with equal text would name the same key.
     */
    public static final String CONSUMER_ID = "consumer_id";
    public static final String PHONE = "phone";
    public static final String TOKEN = "token";
    public static final String PASSWORD = "password";
    public static final String USER_PHONE = "user_phone";
    public static final String CHAT_PASSWORD = "chat_password";
    public static final String CONSUMER_NAME = "consumer_name";
    public static final String ADDRESS = "address";
    public static final String NAME = "name";
    public static final String EMAIL = "email";
    public static final String IMEI = "imei";
    public static final String MESSAGE_COUNT = "message_count";
    public static final String INVITE_CODE = "invite_code";
    /**
     * These two use camelCase text, unlike the lower_snake keys above, so their exact spelling is
     * part of their value.
     */
    public static final String InviteConsumer = "inviteConsumer";
    public static final String InviteConsumerCode = "inviteConsumerCode";

    /**
     * Trademark search family. The index and keywords paths sit on API_URL, while the
     * new_trademark variant on the next line sits on NEW_API_URL.
     */
    public static String SearchTradeMark = API_URL + "search/trademark/index";
    public static String New_SearchTradeMark = NEW_API_URL + "search/new_trademark/index";
    public static String SearchTradeMark1 = API_URL + "search/trademark/keywords";
    /**
     * Flow and service searches on the same search/ prefix as the trademark index.
     */
    public static String TradeMarkFlow = API_URL + "search/flow/index";
    public static String TradeMarkService = API_URL + "search/trademark_service/index";
    /**
     * Ends with a slash, so any text the caller appends becomes the last path segment under
     * trademark_agentarea/list/.
     */
    public static String CooperativeInstitutionURL = API_URL + "trademark_agentarea/list/";

    /**
     * The trailing type/2 is part of the fixed string, so this field always requests that one
     * value. Reaching another type would take a separately built address.
     */
    public static String ProvinceCityUrl = API_URL + "city/type/2";
    /**
     * Uses the agentarea path, whereas AgentListUrl two lines down uses search/agent/index; the
     * two are distinct endpoints despite sharing a trailing comment.
     */
    public static String TradeMarkAgencyListUrl = API_URL + "search/agentarea/index";//商标代理人搜索
    /**
     * Count lookup under search/trademark/, on API_URL.
     */
    public static String TradeMarkAgencyDetailUrl = API_URL + "search/trademark/getCount";
    public static String AgentListUrl = API_URL + "search/agent/index";//商标代理人搜索
    /**
     * Ends with a slash like CooperativeInstitutionURL, so appended text becomes the last segment
     * under patent_agency/list/.
     */
    public static String CooperativePatentAgentUrl = API_URL + "patent_agency/list/";
    public static String PatentAgencyListUrl = API_URL + "search/agency/index";//专利代理机构搜索
    /**
     * Patent statistics: data_count here and agent_count on the next line, both under patent/.
     */
    public static String AgencyStatisticsUrl = API_URL + "patent/data_count";
    public static String AgentCount = API_URL + "patent/agent_count";
    /**
     * Enterprise search path on API_URL.
     */
    public static String CloseImportant = API_URL + "search/enterprise/closeImportant";
    //获取图片的种类
    public static String ImageType = API_URL + "imageType/list";
    //获取专利分类
    public static String PatentClassify = API_URL + "ipcType/list";
    //专利搜索
    public static String SearchPatent = API_URL + "search/patent/index";
    //专利立即查询
    public static String New_SearchPatent = NEW_API_URL + "search/new_patent/index";
    //深度查询
    public static String DepthQuery = API_URL + "annualFee/createPatentAnnualFee";
    //商标专利搜索补充提示
    public static String ComplementSearch = API_URL + "search/enterprise/complementSearch";

    //律师列表搜索
    public static String SearchLawyerList = API_URL + "lawyer/index";
    //律师界面推荐律师列表
    public static String RecommendLawyerList = API_URL + "lawyer/first";
    //律所列表
    public static String SearchLawOffice = API_URL + "lawOffice/index";
    //国家所在的列表
    public static String NationalCity = API_URL + "nationalCity/list";
    //申请邀请码
    public static String ApplicationCode = API_URL + "consumerInviteApply/addData";
    //是否申请过邀请码
    public static String HasApplyCode = API_URL + "consumerInviteApply/hasApply";

    //查询额度套餐
    public static String SetMealSelectUrl = API_URL + "sys/dictValueList";

    //查询商标种类
    public static String TradeMarkType = API_URL + "trademark/trademark_type_list";
    //查询专利种类
    public static String PatentType = API_URL + "sys/dictValueList";
    //查询专利套餐
    public static String PatentSetMeal = API_URL + "sys/dictValuePatentInternal";
    //查询减免类型
    public static String OfficerReduction = API_URL + "sys/dictValueList";
    //结算下单
    public static String GetAmount = API_URL + "calculation/amount";

    //下单
    public static String CreateOrder = API_URL + "order/createOrder";
    //订单详情
    public static String OrderDetail = API_URL + "order/orderDetail";
    //订单详情客户端
    public static String CustomerOrderDetail = API_URL + "order/getMyConsumerOrderDetail";
    //是否显示合同信息
    public static String IsShowContract = API_URL + "order/isShowContract";
    //获取合同内容
    public static String GetContractContent = API_URL + "order/getContractContent";
    //获取新版合同内容
    public static String GetNewContractContent = API_URL + "order/getNewContractContent";
    //获取电子章图片
    public static String CreateSignPic = API_URL + "order/createSignPic";
    //创建合同
    public static String CreateContract = API_URL + "order/createNewContract";

    //支付
    public static String Pay = API_URL + "pay/pingpp/create";
    //获取合同信息
    public static String GetContract = API_URL + "order/getContract";
    //获取合同列表信息
    public static String GetContractList = API_URL + "orderContracts/getContractList";
    //获取获客客户端合同
    public static String GetCustomerContractList = API_URL + "order/getMyConsumerOrderContract";

    //线下支付
    public static String UnderLinePay = API_URL + "orderUnderLinePayment/add";

    //申请办理业务
    public static String AddBusiness = API_URL + "bussinessApplication/addBussinessApplication";

    //百科列表
    public static String EncyclopediasList = API_URL + "baike/list";

    //添加百科
    public static String AddEncyclopedias = API_URL + "baike/addData";

    //百科详情
    public static String EncyclopediasDetail = API_URL + "baike/getBaikeInfo";
    //百科相关推荐
    public static String RelevantList = API_URL + "baike/relevantList";
    //百科点赞
    public static String AddLike = API_URL + "baike/addLikeLog";
    //百科编辑
    public static String ModifyEncyclopedias = API_URL + "baike/addEditView";

    /**
     * The log-off endpoints are split across hosts. The check here and the save and latest-record
     * calls below use NEW_API_URL, while the image and SMS verification calls use AUTH_URL.
     */
    public static final String CHECK_LOG_OFF_ALREADY = NEW_API_URL + "consumer/cancellation/check";
    /**
     * The newer verification image comes from AUTH_URL with no serialNum suffix, unlike
     * VerifyImageUrl on API_URL.
     */
    public static final String GET_VERIFY_IMG = AUTH_URL + "consumer/getNewVerifyImage";
    public static final String VERIFY_IMG_CODE = AUTH_URL + "consumer/verifyImage";
    public static final String LOG_OFF_SEND_SMS = AUTH_URL + "consumer/sendCancellationVerifyCode";
    /**
     * Full page addresses on their own host, not derived from any base, so changing a base host
     * leaves them untouched.
     */
    public static final String USER_POLICY = "https://join.portal.example/registeragree/register.html";
    public static final String PRIVACY_POLICY = "https://join.portal.example/privacypolicy/android_privacy.html";
    /**
     * Key name, not an address; it shares no text with the policy URLs above it.
     */
    public static final String PREF_POLICY = "pref_policy";
    /**
     * Submits the log-off request on NEW_API_URL; the latest-record lookup on the next line uses
     * the same host.
     */
    public static final String LOG_OFF = NEW_API_URL + "consumer/cancellation/save";
    public static final String LOG_OFF_LATEST_RECORD = NEW_API_URL + "consumer/cancellation/getLastInfo";

    /**
     * Final and built on NEW_API_URL, so it is inlined into readers like the other final
     * endpoints.
     */
    public static final String DEVICE_MONITOR = NEW_API_URL + "spread/deviceMonitoring/new";
    /**
     * Consumer lookup on NEW_API_URL, not on API_URL where the other consumer/ paths live.
     */
    public static final String EASE_MOB_CONSUMER = NEW_API_URL + "consumer/getEasemobConsumer";
    /**
     * Built on AUTH_URL along with the other SMS-related requests.
     */
    public static final String NO_SMG_HELP = AUTH_URL + "consumer/addSendNoSms";//收不到短信帮助

    /**
     * Profile endpoints on API_URL. ModifyPassword uses consumer/changePwd while SetPassWord above
     * uses consumer/setPwd, two distinct paths.
     */
    public static String ConsumerInfo = API_URL + "consumer/consumerInfo";
    public static String InviteCode = API_URL + "consumer/getInviteCount";
    /**
     * Upload path for a head image, under the same consumer/ prefix.
     */
    public static String UploadHeadImage = API_URL + "consumer/uploadHeadImg";
    public static String ModifyInfo = API_URL + "consumer/updateConsumerInfo";
    public static String ModifyPassword = API_URL + "consumer/changePwd";

    //申请业务员
    public static String CheckSalesMan = API_URL + "salesman/checkSalesman";
   //申请代理
    public static String CheckAgent = API_URL + "agent/checkAgent";
    //业务员申请
    public static String SalesManJoin = API_URL + "salesman/saveSalesman";
    //代理申请
    public static String AgentJoin = API_URL + "agent/saveEntity";
    /**
     * Feedback, company address and red packet count endpoints, each on API_URL with no trailing
     * slash.
     */
    public static String FeedBack = API_URL + "consumer/feedback";
    public static String CompanyAddress = API_URL + "companyAddress/list";
    public static String RedPackage = API_URL + "redPacket/getConsumerPacketNum";

    //订单列表
    public static String MyOrderList = API_URL + "order/orderList";
    //订单列表
    public static String CustomerOrderList = API_URL + "order/getMyCustomerOrderList";

    //取消订单
    public static String CancelOrder = API_URL + "order/cancelOrder";

    //订单进度
    public static String OrderProcess = API_URL + "order/orderProcess";

    //订单进度
    public static String ConsumerOrderProcess = API_URL + "order/getMyConsumerOrderProcess";

    //新版订单进度
    public static final String ORDER_PROCESS_NEW = NEW_API_URL + "orderProcess/newList";
    //新版客户订单进度
    public static final String ORDER_PROCESS_CUSTOMER_NEW = NEW_API_URL + "orderProcess/getNewMyConsumerOrderProcess";

    //发送公示文件
    public static String SendDisclosure = API_URL + "order/sendDisclosure";

    //获取价格
    public static String GetPrice = API_URL + "calculation/amount";

    //年费待下单列表
    public static String AnnualFeePatentList = API_URL + "annualFee/getList";

    //第二方法获取代缴年费
    public static String ReadyPayBill = API_URL + "annualFee/getList2";

    //待缴年费列表
    public static String WaitPayList = API_URL + "annualFee/getWatiPayList";

    //阿里支付年费
    public static String AliPay = API_URL + "pay/pingpp/annualFeePay";

    //计算代缴税
    public static String Tax = API_URL + "pay/pingpp/calculationAnnualFeePay";

    //年费清单本次缴纳金额
    public static String AnnualFeeAmount = API_URL + "annualFee/getAnnualFeeAmount";
    //专利年费详情
    public static String AnnualFeeDetail = API_URL + "annualFee/getDetail";
    //专利年费机构
    public static String Organization = API_URL + "annualFee/getOrganization";
    //缴费记录列表
    public static String PayRecordList = API_URL + "annualFeeOrder/orderList";
    //删除缴费列表
    public static String DeletePayRecord = API_URL + "annualFeeOrder/delOrders";
    //计算年费方法1
    public static String StandYearFee = API_URL + "annualFee/getStandYearFee";
    //计算年费方法2
    public static String PatentStandYearFee = API_URL + "annualFee/getPatentStandFee";
    //搜索专利
    public static String PatentSearchIndex = API_URL + "search/patent/index";
    //专利算法
    public static String GetAlgorithm = API_URL + "annualFee/getAlgorithm";

    //年费对比
    public static String AnnualFeeContrast = API_URL + "yearfee/yearfeeList";
    //判断是否设置过电子章密码
    public static String CheckSignaturePwd = API_URL + "qyb/checkHasPwd";
    //设置电子章密码
    public static String SetSignaturePwd = API_URL + "qyb/setPwd";
    //修改电子章密码
    public static String ChangeSignaturePwd = API_URL + "qyb/changePwd";
    //发送验证码
    public static String SendQybMessage = API_URL + "consumer/sendSmsVerifyCode2";
    //忘记密码
    public static String QybForgetPwd = API_URL + "qyb/forgetPwd";
    //电子章图片获取
    public static String SignatureGetImg = API_URL + "qyb/getImg";
    //电子章更改
    public static String SignatureSetImg = API_URL + "qyb/setImg";

    //获取电子章，用于合同签订
    public static String GetSealImage = API_URL + "order/checkSignInfo";
    //合同模板
    public static String ContractModel = API_URL + "contractTemplate/retrieveContractTemplate";
    //合同模板详情
    public static String ContractModelDetail = API_URL + "contractTemplate/retrieveContractTemplateById";
    //点击收藏
    public static String CollectContractModel = API_URL + "contractTemplate/template2MyTemplate";
    //待签署合同
    public static String ContractWillDo = API_URL + "contract/willDo";
    //已签署合同
    public static String ContractHasDo = API_URL + "contract/hasDo";
    //根据id查询合同
    public static String RetrieveContractById = API_URL + "contract/retrieveContractById";
    //修改重置合同
    public static String EditContract = API_URL + "contract/editContract";
    //签章生成
    public static String CreateSignContract = API_URL + "contract/createSignPic";
    //提交合同
    public static String SubmitContract = API_URL + "contract/submitContract";

    //一签宝创建合同URL
    public static String QYBCreateContract = API_URL + "contract/doContract";

    //发送合同
    public static String SendContract = API_URL + "contract/sendContract";
    //已签署列表
    public static String SignedContractList = API_URL + "contract/hasDo";
    //拒签合同
    public static String RefuseContract = API_URL + "contract/refuseContract";
    //删除合同
    public static String DeleteContract = API_URL + "contract/delWillDoContract";

    //新增发票
    public static String AddInvoice = API_URL + "consumerInvoice/save";
    //删除发票
    public static String DeleteInvoice = API_URL + "consumerInvoice/delete";
    //发票列表
    public static String InvoiceList = API_URL + "consumerInvoice/list";

    //立即查询页面
    public static String SearchCompanyList = API_URL + "search/enterprise/index";
    //新立即查询页面
    public static String NEW_SearchCompanyList = NEW_API_URL + "search/new_enterprise/index";
    //专利搜索联想
    public static String SearchPatentList = API_URL + "search/patent/keywords";

    //企业认领
    public static String EnterpriseClaim = API_URL + "consumer_enterprise/add";
    //客户关联公司
    public static String EnterpriseList = API_URL + "/consumer_enterprise/list";

    //查询公司明细数据
    public static String EnterpriseCard = API_URL + "/search/enterprise/detail";

    //查询公司的专利
    public static String EnterprisePatentList = API_URL + "search/patent/getListByCompany";
    //查询公司的商标
    public static String EnterpriseTMList = API_URL + "search/trademark/searchBySqr";

    /**
     * A patent list under search/patent/ that differs from PatentSearchIndex and SearchPatent,
     * both of which resolve to search/patent/index.
     */
    public static String ClaimedUnitPatentList = API_URL + "search/patent/patentList";
    //是否加入年费清单
    public static String PatentClaim = API_URL + "annualFee/hasAdded";
    //加入年费清单
    public static String ClaimPatent = API_URL + "annualFee/addTo";
    //申请买断专利
    public static String ApplySale = API_URL + "mall/patent_apply_sales/add";
    //批量导出技术交底书
    public static String TechnicalDisclosure = API_URL + "sys/patentTechnicalDisclosure";
    //上传尺寸
    public static String UpLoadSize = API_URL + "sys/uploadPatentTechnicalDisclosure";
    //提交减免申请
    public static String PatentOfficerReduction = API_URL + "bussinessApplication/addBussinessApplication";
    //查询专利代理人
    public static String PatentAgentList = API_URL + "search/enterprise/agentList";

    //商标查询代理人
    public static String TMAgencyList = API_URL + "my_trademark/getDlzz";

    //详情查询代理诶人
    public static String PatentManageAgentDetail = API_URL + "/search/agent/detail";

    //删除专利
    public static String DeleteMyPatent = API_URL + "annualFee/deleteByIds";
    //删除商标
    public static String DeleteMyTradeMark = API_URL + "my_trademark/delMyTrademark";
    //马德里价格
    public static String TrademarkMadridPrice = API_URL + "trademarkMadridPrice/list";

    /**
     * Another alias of "sys/dictValueList", holding the same string as DictValue.
     */
    public static String DrawingType = API_URL + "sys/dictValueList";
    //配置信息
    public static String ConfigInfo = API_URL + "sys/configInfo";
    //国家列表
    public static String SingleCountryPrice = API_URL + "trademarkSinglePrice/list";
    //PCT国家列表
    public static String PCTCountryList = API_URL + "internationalPatent/getPctPrice";
    //PARIS国家列表
    public static String ParisCountryList = API_URL + "internationalPatent/parisPrice";
    //国际PCT
    public static String PCTInternationalPrice = API_URL + "internationalPatent/getPctInternationalAmount";
    //热点知识产品
    public static String HotTradeMark = API_URL + "ipTrademark/getHot";
    //普通知识产权
    public static String NormalTradeMark = API_URL + "ipTrademark/getNormal";
    //专利热点
    public static String HotPatent = API_URL + "ipPatent/getHot";
    //普通专利
    public static String NormalPatent = API_URL + "ipPatent/getNormal";
    //商城购买申请
    public static String MallBuy = API_URL + "ip_purchase/add";
    //是否已有购买申请记录
    public static String HasRecord = API_URL + "ip_purchase/hasRecord";

    //商标交易
    public static String TradeMarkMall = API_URL + "my_trademark/getMallList";
    //假如我的商标交易
    public static String MyTradeMarkMall = API_URL + "my_trademark/getList";

    //商标详情
    public static String MallTradeMarkDetail = API_URL + "my_trademark/getDetail";
    //分组的商标数据
    public static String GroupNum = API_URL + "my_trademark/getGroupNum";
    //加入我的商标列表
    public static String AddToMine = API_URL + "my_trademark/add";
    //商标转化成交易
    public static String TMAddToSale = API_URL + "my_trademark/toSale";
    //商标收藏
    public static String AddCollection = API_URL + "my_trademark/addCollection";

    //商标收藏列表
    public static String TradeMarkCollection = API_URL + "my_trademark/getMyTrademarkCollectionList";
    //删除商标收藏
    public static String DeleteCollection = API_URL + "my_trademark/delMyTrademarkCollection";

    //删除专利收藏
    public static String PatentDeleteCollection = API_URL + "annualFeeAgencyPayment/delPatentCollection";
    //商标委托购买
    public static String EntrustedPurchase = API_URL + "trademarkEntrustedPurchase/add";
    //我委托购买的商标
    public static String EntrustedPurchaseList = API_URL + "trademarkEntrustedPurchase/getList";
    //选择购买商标
    public static String BuyTradeMark = API_URL + "my_trademark/applyBuy";
    //我购买的商标list
    public static String BuyerTrademarkList = API_URL + "my_trademark/getBuyerTrademarkList";
    //申请买断专利
    public static String PatentAddToSale = API_URL + "annualFeeAgencyPayment/toSale";
    //专利交易
    public static String PatentMall = API_URL + "annualFeeAgencyPayment/getMallList";
    //专利收藏
    public static String PatentCollection = API_URL + "annualFeeAgencyPayment/addCollection";
    //选择购买专利
    public static String BuyPatent = API_URL + "annualFeeAgencyPayment/applyBuy";
    //我的专利收藏
    public static String PatentCollectionList = API_URL + "annualFeeAgencyPayment/getPatentCollectionList";
    //我购买的专利收藏
    public static String BuyerPatentList = API_URL + "annualFeeAgencyPayment/getBuyerPatentList";


    //专利交易
    public static String MyPatentMall = API_URL + "annualFeeAgencyPayment/getList";

    //专利委托购买
    public static String PatentEntrustedPurchase = API_URL + "patentEntrustedPurchase/add";
    //我购买委托的专利
    public static String PatentEntrustedPurchaseList = API_URL + "patentEntrustedPurchase/getList";

    //统计各个行业
    public static String PatentGroupNum = API_URL + "annualFeeAgencyPayment/countIndustryData";
    //详情专利
    public static String MallPatentDetail = API_URL + "annualFeeAgencyPayment/getDetail";
    //统计商标
    public static String MallTMNum = API_URL + "my_trademark/countNum";
    //统计专利
    public static String MallPatentNum = API_URL + "annualFeeAgencyPayment/countNum";

    //合同状态
    public static final int CONTRACT_STATUS_GENERATING = 101;
    /**
     * The contract status codes are 0 unsigned, 1 signed and 2 complete. The generating value of
     * 101 lies outside that 0 to 2 run, so it cannot equal any of the other three.
     */
    public static final int CONTRACT_STATUS_UNSIGNED = 0;
    public static final int CONTRACT_STATUS_COMPLETE = 2;
    public static final int CONTRACT_STATUS_SIGNED = 1;
    //注销状态
    public static final int LOG_OFF_STATUS_APPLYING = 0;
    /**
     * The log-off statuses reuse 0, 1 and 2, with applying as 0 above. Contract statuses use the
     * same numbers, so an int alone cannot tell which set it belongs to.
     */
    public static final int LOG_OFF_STATUS_DELETED = 1;
    public static final int LOG_OFF_STATUS_REFUSED = 2;
    /**
     * Fourth base host. Because it is a compile-time constant, its value is set before the other
     * static fields initialize, so AnnualFeePay, NormalPay and QuickPay get the full address even
     * though they are declared below it.
     */
    public static final String PAY_API_URL = "https://pay.platform.example/";
    /**
     * The payment channel codes are Strings, not ints. A match needs equal text such as "1"; the
     * int 1 is a different value.
     */
    public static final String PAY_CHANNEL_WX = "1";
    public static final String PAY_CHANNEL_ZFB = "2";
    public static final String PAY_CHANNEL_UNDERLINE = "3";
    /**
     * Final and built on NEW_API_URL. The pay requests themselves (AnnualFeePay, NormalPay and
     * QuickPay) are built on PAY_API_URL.
     */
    public static final String QUICK_PAY_RECORD = NEW_API_URL + "other/pay/order/list";
    //专利资讯列表
    public static String Consultation = API_URL + "news/newsList";
    //评论列表
    public static String CommentList = API_URL + "news_comment/commentList";
    //点赞
    public static String AddPraise = API_URL + "news_comment/addPraise";
    //添加评论
    public static String AddComment = API_URL + "news_comment/addComment";
    //文章详情
    public static String NewsDetail = API_URL + "news/newsDetail";
    //系统消息列表
    public static String SystemMessage = API_URL + "sysmsg/sysmsgList";
    //系统消息数量
    public static String MessageCount = API_URL + "sysmsg/sysmsgCount";
    /**
     * Delete path for system messages, on API_URL like the list and count fields just above.
     */
    public static String DeleteSystemMessage = API_URL + "sysmsg/delete";

    //年费支付
    public static String AnnualFeePay = PAY_API_URL + "pay/vip/annualFeePay";
    //订单进度
    public static String OrderSchedule = API_URL + "order_process/getListByConsumer";
    //普通支付
    public static String NormalPay = PAY_API_URL + "pay/create";

    //快捷支付
    public static String QuickPay = PAY_API_URL + "pay/otherPay";

    //修改继续支付的番号
    public static String UpDateExtend = NEW_API_URL + "orders/updateExtend";
}
