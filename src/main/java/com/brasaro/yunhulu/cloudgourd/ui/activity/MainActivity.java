package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.umeng.analytics.MobclickAgent;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.FullScreenUtils;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.AppUpDateBean;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.InternationalTradeMarkClassifyBean;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;
import com.brasaro.yunhulu.cloudgourd.bean.ReceiverBean;
import com.brasaro.yunhulu.cloudgourd.entity.TabEntity;
import com.brasaro.yunhulu.cloudgourd.helper.DeviceIDHelper;
import com.brasaro.yunhulu.cloudgourd.model.MonitorModel;
import com.brasaro.yunhulu.cloudgourd.network.LoginNetWork;
import com.brasaro.yunhulu.cloudgourd.network.SystemNetWork;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.EncyclopediasFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.HomeFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.InfoFragment;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.MineFragment;
import com.brasaro.yunhulu.framework.utils.AppUtils;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.ExampleUtil;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import util.UpdateAppUtils;

public class MainActivity extends GourdBaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    public static MainActivity activity;
    public static boolean isForeground = false;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static Handler mHandler = new Handler();
    private String mApkFileUrl = "https://updates.example/apk/sample-debug.apk";
    private String mUpdateUrl = "https://updates.example/json/json.txt";
    private List<MyServiceBean> mMyServiceBeanList = new ArrayList<>();

    private List<MyServiceBean> mTradeMarkList = new ArrayList<>();
    private List<MyServiceBean> mPatentList = new ArrayList<>();
    private List<MyServiceBean> mCopyrightRegistration = new ArrayList<>();

    private List<MyServiceBean> mHighTechProject = new ArrayList<>();
    private List<MyServiceBean> mPropertyLaw = new ArrayList<>();
    private List<MyServiceBean> mSystemCertification = new ArrayList<>();
    private List<MyServiceBean> mProductCertification = new ArrayList<>();
    private List<MyServiceBean> mFinanceBill = new ArrayList<>();
    private List<MyServiceBean> mCompanyRegistry = new ArrayList<>();
    private List<MyServiceBean> mSigned = new ArrayList<>();

    private int[] mIconUnselectIds = {
            R.mipmap.home, R.mipmap.baike,
            R.mipmap.kefu, R.mipmap.mine,
    };
    private int[] mIconSelectIds = {
            R.mipmap.home_selected, R.mipmap.baike_selected,
            R.mipmap.kefu_selected, R.mipmap.mine_selected,
    };

    private static CommonTabLayout mCommonTabLayout;
    private static ViewPager mViewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {
            "首页",
            "百科",
            "客服",
            "我的",};

    private DeviceIDHelper deviceIDHelper;

    private int mViewTag = 0;
    private ReceiverBean mReceiverBean;
    private ChatManager.MessageListener mMessageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        FullScreenUtils.fullScreen(this);
        ButterKnife.bind(this);
        initView();
        initListener();
        getBundle();
        getUninstallAppIntent(AppUtils.getAppName(this));
        uploadDeviceId();

        SharedPreferences preferences = getSharedPreferences("openinstalldemo", Context.MODE_PRIVATE);
        boolean needInstall = preferences.getBoolean("needInstall", true);

        JPushInterface.setTags(getApplication(), 1, getInPutTags());
    }

    private void getBundle() {
        mViewTag = getIntent().getIntExtra("Tag", 0);

        mViewPager.setCurrentItem(mViewTag);

        if (!TextUtils.isEmpty(getIntent().getStringExtra("Message"))) {

            Gson gson = new Gson();
            mReceiverBean = gson.fromJson(getIntent().getStringExtra("Message"), ReceiverBean.class);
            if (mReceiverBean.getType() == 1) {
                changeView2();
            } else if (mReceiverBean.getType() == 2) {
                Intent intent = new Intent();
                intent.setClass(this, SystemMessageActivity.class);
                startActivity(intent);
            }

        }
    }

    private void initView() {
        mCommonTabLayout = findViewById(R.id.ctl_tab_layout);
        mViewPager = findViewById(R.id.vp_container);

        mFragments.add(HomeFragment.getInstant());
        mFragments.add(EncyclopediasFragment.getInstant());
        mFragments.add(InfoFragment.getInstant());
        mFragments.add(MineFragment.getInstant());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        initTab();

    }

    private void initTab() {
        mCommonTabLayout.setTabData(mTabEntities);

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //如果是返回键,退出应用
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        initLoginTime();
        initChat();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initLoginTime(){
        if (!TextUtils.isEmpty((String)PreferencesUtils.get("login_time",""))){
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            Date curDate = new Date(System.currentTimeMillis());

            String str = formatter.format(curDate);

            int time = DateUtils.timeSubtractMinute((String)PreferencesUtils.get("login_time",""),str,"yyyy年MM月dd日 HH:mm");

            Log.e("time", "" + time);

            // Re-login once a day
            if (time >= 24 * 60){
                login();
            }
        }
    }

    private void initData() {

        initServiceData();
        initHighTechProject();

        initIntellectualPropertyLaw();
        initSystemCertification();

        initProductCertification();
        initFinanceBill();

        initCompanyRegistry();

        initSigned();
    }

    public static void changeView() {
        mViewPager.setCurrentItem(0);
    }

    public static void changeView2() {
        mViewPager.setCurrentItem(1);
    }

    public static void changeView3() {
        mViewPager.setCurrentItem(2);
    }

    public void initServiceData() {
        mMyServiceBeanList.clear();
        List<MyServiceBean> myServiceBeanList;
        myServiceBeanList = (ArrayList<MyServiceBean>)
                ACache.get(this).getAsObject("MyService_qfc_370");

        if (myServiceBeanList != null && myServiceBeanList.size() != 0) {
            Log.e("Size", "" + myServiceBeanList.size());

            mMyServiceBeanList.addAll(myServiceBeanList);


        } else {
            Log.e("myServiceBeanList", "null");

            mMyServiceBeanList.add(new MyServiceBean("高企认定", R.drawable.gqrd, 0, 4, 231));
            mMyServiceBeanList.add(new MyServiceBean("法务会员", R.drawable.fwhy, 0, 5, 243));
            mMyServiceBeanList.add(new MyServiceBean("知产贯标", R.drawable.zscqgb, 2, 4, 230));
            mMyServiceBeanList.add(new MyServiceBean("会计代账", R.drawable.kjdz, 0, 8, 58));
            mMyServiceBeanList.add(new MyServiceBean("公司注册", R.drawable.gszc, 0, 9, 60));
            mMyServiceBeanList.add(new MyServiceBean("专利侵权", R.drawable.zlqq, 3, 5, 242));
            mMyServiceBeanList.add(new MyServiceBean("商标侵权", R.drawable.sbqq, 2, 5, 241));
            mMyServiceBeanList.add(new MyServiceBean(getResources().getString(R.string.all), R.drawable.all));

            ACache.get(this).put("MyService_qfc_370", (ArrayList<MyServiceBean>) mMyServiceBeanList);

        }
    }

    /**
     * 高新技术类目
     */
    private void initHighTechProject() {
        mHighTechProject.clear();
        List<MyServiceBean> myServiceBeanList;
        myServiceBeanList = (ArrayList<MyServiceBean>)
                ACache.get(this).getAsObject("HighTechProject");

        if (myServiceBeanList != null) {
            mHighTechProject.addAll(myServiceBeanList);
        } else {
            mHighTechProject.add(new MyServiceBean("高企认定", R.drawable.gqrd, 0, true, 4, 231));
            mHighTechProject.add(new MyServiceBean("高品认定", R.drawable.gxjscprd, 1, false, 4, 229));
            mHighTechProject.add(new MyServiceBean("知产贯标", R.drawable.zscqgb, 2, true, 4, 230));
            mHighTechProject.add(new MyServiceBean("市级项目", R.drawable.shijxm, 3, true, 4, 233));
            mHighTechProject.add(new MyServiceBean("省级项目", R.drawable.shengjxm, 4, false, 4, 232));

            ACache.get(this).put("HighTechProject", (ArrayList<MyServiceBean>) mHighTechProject);

        }
    }

    /**
     * 知识产权法务类目
     */
    private void initIntellectualPropertyLaw() {
        mPropertyLaw.clear();

        List<MyServiceBean> myServiceBeanList;
        myServiceBeanList = (ArrayList<MyServiceBean>)
                ACache.get(this).getAsObject("PropertyLaw");

        if (myServiceBeanList != null) {
            mPropertyLaw.addAll(myServiceBeanList);
        } else {
            mPropertyLaw.add(new MyServiceBean("法务会员", R.drawable.fwhy, 0, true, 5, 243));
            mPropertyLaw.add(new MyServiceBean("商业纠纷", R.drawable.sbjf, 1, false, 5, 240));
            mPropertyLaw.add(new MyServiceBean("商标侵权", R.drawable.sbqq, 2, true, 5, 241));
            mPropertyLaw.add(new MyServiceBean("专利侵权", R.drawable.zlqq, 3, true, 5, 242));

            ACache.get(this).put("PropertyLaw", (ArrayList<MyServiceBean>) mPropertyLaw);

        }
    }


    /**
     * 体系认证类目
     */
    private void initSystemCertification() {
        mSystemCertification.clear();
        List<MyServiceBean> myServiceBeanList;
        myServiceBeanList = (ArrayList<MyServiceBean>)
                ACache.get(this).getAsObject("SystemCertification");

        if (myServiceBeanList != null) {
            mSystemCertification.addAll(myServiceBeanList);
        } else {
            mSystemCertification.add(new MyServiceBean("ISO9001", R.drawable.iso_9001, 0, false, 6, 47));
            mSystemCertification.add(new MyServiceBean("ISO14001", R.drawable.iso_14001, 1, false, 6, 48));
            mSystemCertification.add(new MyServiceBean("OHSMS18001", R.drawable.ohsms_18001, 2, false, 6, 49));
            mSystemCertification.add(new MyServiceBean("ISO13485", R.drawable.iso_13485, 3, false, 6, 50));
            mSystemCertification.add(new MyServiceBean("IQNet", R.drawable.iqnet, 4, false, 6, 51));
            mSystemCertification.add(new MyServiceBean("SA8000", R.drawable.sa8000, 5, false, 6, 52));

            ACache.get(this).put("SystemCertification", (ArrayList<MyServiceBean>) mSystemCertification);

        }
    }

    /**
     * 产品认证类目
     */
    private void initProductCertification() {
        mProductCertification.clear();
        List<MyServiceBean> myServiceBeanList;
        myServiceBeanList = (ArrayList<MyServiceBean>)
                ACache.get(this).getAsObject("ProductCertification");

        if (myServiceBeanList != null) {
            mProductCertification.addAll(myServiceBeanList);
        } else {
            mProductCertification.add(new MyServiceBean("CCC产品认证", R.drawable.ccc_cprz, 0, false, 7, 53));
            mProductCertification.add(new MyServiceBean("CQC标志认证", R.drawable.cqc_bzrz, 1, false, 7, 54));
            mProductCertification.add(new MyServiceBean("环保认证", R.drawable.hbrz, 2, false, 7, 55));
            mProductCertification.add(new MyServiceBean("低碳认证与核查", R.drawable.dtrzyhc, 3, false, 7, 56));
            mProductCertification.add(new MyServiceBean("资源节约标志", R.drawable.zyjybz, 4, false, 7, 57));

            ACache.get(this).put("ProductCertification", (ArrayList<MyServiceBean>) mProductCertification);

        }
    }


    /**
     * 财税服务类目
     */
    private void initFinanceBill() {
        mFinanceBill.clear();
        List<MyServiceBean> myServiceBeanList;
        myServiceBeanList = (ArrayList<MyServiceBean>)
                ACache.get(this).getAsObject("FinanceBill");

        if (myServiceBeanList != null) {
            mFinanceBill.addAll(myServiceBeanList);
        } else {
            mFinanceBill.add(new MyServiceBean("会计代账", R.drawable.kjdz, 0, true, 8, 58));
            mFinanceBill.add(new MyServiceBean("股改代办", R.drawable.ggbl, 1, false, 8, 59));

            ACache.get(this).put("FinanceBill", (ArrayList<MyServiceBean>) mFinanceBill);

        }
    }

    /**
     * 企业注册类目
     */
    private void initCompanyRegistry() {
        mCompanyRegistry.clear();
        List<MyServiceBean> myServiceBeanList;
        myServiceBeanList = (ArrayList<MyServiceBean>)
                ACache.get(this).getAsObject("CompanyRegistry");

        if (myServiceBeanList != null) {
            mCompanyRegistry.addAll(myServiceBeanList);
        } else {
            mCompanyRegistry.add(new MyServiceBean("公司注册", R.drawable.gszc, 0, true, 9, 60));
            mCompanyRegistry.add(new MyServiceBean("登记变更", R.drawable.djbg, 1, false, 9, 61));
            mCompanyRegistry.add(new MyServiceBean("公司注销", R.drawable.gszx, 2, false, 9, 62));

            ACache.get(this).put("CompanyRegistry", (ArrayList<MyServiceBean>) mCompanyRegistry);

        }
    }

    /**
     * 电子化签类目
     */
    private void initSigned() {
        mSigned.clear();
        List<MyServiceBean> myServiceBeanList;
        myServiceBeanList = (ArrayList<MyServiceBean>)
                ACache.get(this).getAsObject("Signed_qfc");

        if (myServiceBeanList != null) {
            mSigned.addAll(myServiceBeanList);
        } else {
            mSigned.add(new MyServiceBean("签约宝", R.drawable.qyb, 0, false, 10, 63));
            mSigned.add(new MyServiceBean("快捷支付", R.drawable.zzfk, 0, false, 10, 64));

            ACache.get(this).put("Signed_qfc", (ArrayList<MyServiceBean>) mSigned);

        }
    }


    /**
     * 数据字典 商标国际分类
     */
    private List<InternationalTradeMarkClassifyBean.TradeMarkClassify> allList = new ArrayList<>();

    private void internationalTradeMarkClassify() {

        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("01", "01-化学原料"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("02", "02-油漆原料"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("03", "03-日化用品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("04", "04-燃料油脂"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("05", "05-医品、保健品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("06", "06-金属材料"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("07", "07-机械设备"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("08", "08-手工机械"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("09", "09-电子器具"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("10", "10-医疗器械"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("11", "11-灯具空调"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("12", "12-运输工具"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("13", "13-军火烟火"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("14", "14-珠宝钟表"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("15", "15-乐器"));

        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("16", "16-办公用品、纸"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("17", "17-橡胶制品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("18", "18-包、皮革、皮具"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("19", "19-非金属建筑材料"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("20", "20-家具、工艺品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("21", "21-家庭日用品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("22", "22-绳网袋篷"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("23", "23-纺织用纱、线"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("24", "24-布料、床上用品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("25", "25-服装鞋帽"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("26", "26-缝纫用品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("27", "27-地毯席垫"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("28", "28-玩具、钓具、运动器材"));

        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("29", "29-加工过动物类食品、水果、蔬菜"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("30", "30-加工过植物类食品、调味品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("31", "31-新鲜的动植物食品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("32", "32-啤酒饮料"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("33", "33-含酒精饮料"));

        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("34", "30-加工过植物类食品、调味品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("35", "30-加工过植物类食品、调味品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("36", "30-加工过植物类食品、调味品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("37", "30-加工过植物类食品、调味品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("38", "30-加工过植物类食品、调味品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("39", "30-加工过植物类食品、调味品"));
        allList.add(new InternationalTradeMarkClassifyBean.TradeMarkClassify("40", "30-加工过植物类食品、调味品"));
    }

    private void initChat() {
        if (!TextUtils.isEmpty(StringUtils.toString(PreferencesUtils.get("token", "")))) {
            if (ChatClient.getInstance().isLoggedInBefore()) {
                getMessageCount();
            } else {
                ChatClient.getInstance().login(StringUtils.toString(PreferencesUtils.get("user_phone", "")), StringUtils.toString(PreferencesUtils.get("chat_password", "")), new com.hyphenate.helpdesk.callback.Callback() {
                    @Override
                    public void onSuccess() {

                        Log.e("HuanXinLoginSuccess", "Success");

                        getMessageCount();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("HuanXinLoginError", s);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        Log.e("HuanXinLoginProgress", s);
                    }
                });
            }
        }

    }

    public static void getMessageCount() {
        final Conversation conversation = ChatClient.getInstance().chatManager().getConversation("kefuchannelimid_082246");

        Log.e("MessageCount", "" + conversation.unreadMessagesCount());

        PreferencesUtils.put("message_count", conversation.unreadMessagesCount());

        if (conversation.unreadMessagesCount() > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    UnreadMsgUtils.show(mCommonTabLayout.getMsgView(3), conversation.unreadMessagesCount());
                }
            }, 100);

        } else {

            mCommonTabLayout.hideMsg(3);
        }
    }

    public static void hideMessageCount(){
        mCommonTabLayout.hideMsg(3);
    }
    private void initListener() {
        mMessageListener = new ChatManager.MessageListener() {
            /**
             * 收消息回调，SDK解析完消息后会回调该方法
             * @param messages 消息列表
             */
            @Override
            public void onMessage(List<Message> messages) {
                getMessageCount();
            }

            /**
             * 收透传消息回调，SDK解析完消息后会回调该方法
             * @param messages 透传消息列表
             */
            @Override
            public void onCmdMessage(List<Message> messages) {

            }

            /**
             * 消息状态变动回调，包括消息发送成功/失败/消息送达对方/消息已经被读
             */
            @Override
            public void onMessageStatusUpdate() {

            }

            /**
             * 消息发送状态回调，包括消息发送成功/失败
             */
            @Override
            public void onMessageSent() {

            }
        };
        ChatClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    private void login() {
        LoginNetWork.Login(this, StringUtils.toString(
                PreferencesUtils.get("user_phone", "")), MD5Utils.getMd5Value(
                StringUtils.toString(PreferencesUtils.get("password", ""))), new SuccessCallBack<BaseRequestBean>() {
                @Override
                public void onSuccess(BaseRequestBean response) {
                    if (response.isSucc()) {
                        PreferencesUtils.put("token", response.getData());

                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                        Date curDate = new Date(System.currentTimeMillis());

                        String loginDate = formatter.format(curDate);

                        PreferencesUtils.put("login_time",loginDate);

                        JPushInterface.setAlias(getApplication(), 1, StringUtils.toString(PreferencesUtils.get("user_phone", "")));
                    }

                }

                @Override
                public void onFailure(RespondBean response) {

                }
            });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        if (activity == this) {
            activity = null;
        }
    }


    private void setStyleBasic() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.icon_push;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为铃声、震动、呼吸灯闪烁都要
        JPushInterface.setPushNotificationBuilder(2, builder);
    }

    private Set<String> getInPutTags() {
        String tmpSet = "cloud_gourd";

        if (TextUtils.isEmpty(tmpSet)) {
            return null;
        }

        String[] sArray = tmpSet.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                return null;
            }
            tagSet.add(sTagItme);
        }
        if (tagSet.isEmpty()) {
            return null;
        }
        return tagSet;
    }

    private void appUpDate() {
        SystemNetWork.AppUpDate("android_app_version", new SuccessCallBack<AppUpDateBean>() {
            @Override
            public void onSuccess(AppUpDateBean response) {
                upDate(response.getData().getFieldValue(), response.getData().getFieldDesc());
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void upDate(String versionCode, String versionName) {

        UpdateAppUtils
                .from(this)
                .serverVersionCode(Integer.parseInt(versionCode))
                .serverVersionName(versionName)
                .apkPath(Constant.DownLoadUrl)
                .downloadBy(1004)
                .update();
    }

    private void upDate() {

        UpdateAppUtils
                .from(this)
                .serverVersionCode(555000)
                .serverVersionName("Test")
                .apkPath(Constant.DownLoadUrl)
                .downloadBy(1004)
                .update();
    }

    public static Intent getUninstallAppIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void uploadDeviceId() {
        String device = String.valueOf(PreferencesUtils.get("imei", ""));
        if (!TextUtils.isEmpty(device)) {
            deviceMonitor(device);
        } else {
            deviceIDHelper = new DeviceIDHelper();
            deviceIDHelper.getDeviceId(this, deviceId -> {
                if (deviceId != null) {
                    PreferencesUtils.put("imei", deviceId);
                    deviceMonitor(deviceId);
                } else {
                    deviceMonitor("");
                }
            });

        }
    }

    private void deviceMonitor(String deviceId) {
        MonitorModel.deviceMonitor(deviceId, new JsonCallback<DataResult>() {
            @Override
            protected void onRequestSuccess(DataResult dataResult) {

            }
        });
        PreferencesUtils.put("imei", deviceId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (deviceIDHelper != null) {
            deviceIDHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
