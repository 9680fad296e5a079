/*
 * An Android screen that shows the contract for one order and lets the user sign it. onCreate
 * binds the views and reads the intent extras. It then fills the first-party fields from stored
 * preferences and requests the contract, building the body text and the second party's details
 * from the reply. Tapping the signature area opens a mode chooser: seal mode verifies a password
 * through QybModel, and hand mode captures a drawn bitmap. The fields mSubmitType, mPassword and
 * mPaint64 carry the chosen signature into submit. submit validates the fields and then
 * createContract posts everything; on success it broadcasts event 17, returns the order number to
 * the caller and finishes.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.BitmapUtils;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.ContractExif;
import com.brasaro.yunhulu.cloudgourd.bean.ContractInfo;
import com.brasaro.yunhulu.cloudgourd.bean.ContractInfoConfig;
import com.brasaro.yunhulu.cloudgourd.bean.ContractInfoContent;
import com.brasaro.yunhulu.cloudgourd.bean.ContractInfoTitle;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.ContractSignHelper;
import com.brasaro.yunhulu.cloudgourd.helper.ContractSignModeHelper;
import com.brasaro.yunhulu.cloudgourd.utils.DateHelper;
import com.brasaro.yunhulu.cloudgourd.helper.SealVerifyHelper;
import com.brasaro.yunhulu.cloudgourd.model.ElectronicContractModel;
import com.brasaro.yunhulu.cloudgourd.model.QybModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * Description :  签订电子合同 专利
 */
public class SignElecContractActivity extends GourdBaseActivity {
    /**
     * Values for the "type" intent extra; init falls back to TYPE_PATENT when the extra is absent.
     */
    public static final int TYPE_PATENT = 0;
    public static final int TYPE_TM = 1;
    /**
     * Result code passed to setResult after a contract is created; it is static and non-final, so
     * a change affects every instance.
     */
    public static int RESULT_CODE = 2;
    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.et_first_party)
    EditText etFirstParty;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_change_sign)
    TextView tvChangeSign;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.tv_add_sign)
    TextView tvAddSign;
    @BindView(R.id.tv_party_b)
    TextView tvPartyB;
    @BindView(R.id.tv_party_b_address)
    TextView tvPartyBAddress;
    @BindView(R.id.tv_party_b_phone)
    TextView tvPartyBPhone;
    @BindView(R.id.iv_party_b_seal)
    ImageView ivPartyBSeal;
    private int type;
    /**
     * Taken from the "OrderNumber" extra; sent as orderno or orderid when loading, as orderno when
     * creating, and returned in the result intent.
     */
    private String mOrderNumber;
    /**
     * Created in init and used here only to be released in onDestroy.
     */
    private ElectronicContractModel contractModel;
    private ContractSignHelper signHelper;
    private ContractSignModeHelper signModeHelper;
    /**
     * Starts in seal mode, so submit demands a verified password until a hand-drawn signature is
     * confirmed.
     */
    private int mSubmitType = ContractSignModeHelper.MODE_SEAL;
    /**
     * Base64 of the confirmed drawing; stays null until the drawing popup reports a result, and
     * submit checks only for null.
     */
    private String mPaint64;
    /**
     * Plain seal password kept after a successful check; it is hashed with MD5 only when it is
     * sent in createContract.
     */
    private String mPassword;
    private SealVerifyHelper sealVerifyHelper;

    /**
     * Order matters: views must be bound before initView writes to them, and init must set
     * mOrderNumber before infoRequest uses it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patent_sign_electronic_contract);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        init();
        initView();
        infoRequest();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        type = getIntent().getIntExtra("type", TYPE_PATENT);
        contractModel = new ElectronicContractModel();
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        setTitle(getString(R.string.sign_electronic_contract));
        showBackBtn();
        //ui赋值
        tvDate1.setText(getString(R.string.time_colon) + DateHelper.formatCurrentTime());
        tvDate2.setText(getString(R.string.time_colon) + DateHelper.formatCurrentTime());

        // Stored values are turned into text with String.valueOf, so a missing key shows as an
        // empty field.
        etFirstParty.setText(String.valueOf(PreferencesUtils.get("name", "")));
        etPhone.setText(String.valueOf(PreferencesUtils.get("phone", "")));
        etAddress.setText(String.valueOf(PreferencesUtils.get("address", "")));

    }

    /**
     * A "mine" extra of 0 (the default) loads new contract content keyed by orderno; any other
     * value loads the customer contract list keyed by orderid, with the same mOrderNumber in both
     * cases.
     */
    private void infoRequest() {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        int flag = getIntent().getIntExtra("mine", 0);
        PostRequest request = OkGo.<DataResult<ContractInfo>>post(flag == 0 ? Constant.GetNewContractContent : Constant.GetCustomerContractList)
                .tag(this)
                .params("token", token).params(flag == 0 ? "orderno" : "orderid", mOrderNumber);
        request.execute(new DialogCallback<DataResult<ContractInfo>>(this) {

            @Override
            protected void onRequestSuccess(DataResult<ContractInfo> o) {
                // A null reply or null data leaves every view unchanged and only shows a toast.
                if (o != null && o.getData() != null) {
                    ContractInfo data = o.getData();
                    //ui设置
                    tvContractName.setText(TextUtils.isEmpty(data.getName()) ? "-" : data.getName());
                    StringBuilder content = new StringBuilder();
                    //内容
                    if (data.getConfigs() != null) {
                        content.append("根据中华人民共和国《合同法》、《电子签名法》及其它法律法规的规定，电子合同与纸质合同具有同等的法律效力。经甲乙双方协商一致签订本合同（协议）。");
                        content.append("\n");
                        content.append("一、业务内容");
                        content.append("\n");
                        for (int j = 0; j < data.getConfigs().size(); j++) {
                            ContractInfoConfig contractInfoConfig = data.getConfigs().get(j);
                            content.append(contractInfoConfig.getName());
                            content.append(":");
                            content.append(contractInfoConfig.getValue());
                            content.append("\n");
                        }
                    }
                    // Each title is written on its own line, followed by one line per content
                    // entry. The inner loop calls size() on getContents(), so every title needs a
                    // non-null contents list.
                    if (data.getTitles() != null) {
                        for (int i = 0; i < data.getTitles().size(); i++) {
                            ContractInfoTitle contractList = data.getTitles().get(i);
                            content.append(contractList.getTitle());
                            content.append("\n");
                            for (int j = 0; j < contractList.getContents().size(); j++) {
                                ContractInfoContent contractInfoContent = contractList.getContents().get(j);
                                content.append(contractInfoContent.getContractContent());
                                content.append("\n");
                            }

                        }
                    }
                    // The text is empty only when both configs and titles are null or empty, and
                    // then a single "-" is shown.
                    tvContent.setText(TextUtils.isEmpty(content.toString()) ? "-" : content);

                    //合同乙方
                    Gson gson = new Gson();
                    ContractExif contractExif = null;
                    // The exif field holds JSON text. Every backslash is removed before parsing,
                    // which turns escaped quotes into plain ones. Malformed JSON leaves
                    // contractExif null, and the second-party views keep their layout values.
                    if (!TextUtils.isEmpty(data.getExif())) {
                        try {
                            contractExif = gson.fromJson(data.getExif().replace("\\", ""), new TypeToken<ContractExif>() {
                            }.getType());
                        } catch (JsonParseException e) {
                            contractExif = null;
                        }
                    }
                    if (contractExif != null) {
                        ContractExif.ContractInfoIn contractinfo = contractExif.getContractinfo();
                        if (contractinfo != null) {
                            tvPartyB.setText("乙方    " + (TextUtils.isEmpty(contractinfo.getName()) ? "-" : contractinfo.getName()));
                            tvPartyBAddress.setText("地址    " + (TextUtils.isEmpty(contractinfo.getAddress()) ? "-" : contractinfo.getAddress()));
                            tvPartyBPhone.setText("电话    " + (TextUtils.isEmpty(contractinfo.getPhone()) ? "-" : contractinfo.getPhone()));
                            // The seal image URL is Constant.IMAGE_URL with the returned pic path
                            // appended.
                            Glide.with(SignElecContractActivity.this).load(Constant.IMAGE_URL + contractinfo.getPic()).into(ivPartyBSeal);
                        }
                    }

                } else {
                    showToast("获取合同详情失败");
                }
            }

            @Override
            protected void onRequestError(DataResult<ContractInfo> o) {
                super.onRequestError(o);
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * Entry point for seal mode: the verify popup opens only when the server reports success;
     * otherwise the user is asked to set a password first.
     */
    private void checkQybPwd() {
        QybModel qybModel = new QybModel();
        qybModel.checkQybPwd(new JsonCallback<DataResult>() {
            @Override
            protected void onRequestSuccess(DataResult data) {
                if (data != null && data.isSucc()) {
                    showSealPop();
                } else {
                    showToast("请设置签约宝密码");
                }
            }
        });
    }

    private void showSealPop() {
        // The popup helper is created once and reused; its listener is set again on every show.
        if (sealVerifyHelper == null) {
            sealVerifyHelper = new SealVerifyHelper(this);
        }
        sealVerifyHelper.setOnConfirmResultListener(this::checkSealInfo);
        sealVerifyHelper.showPop();
    }

    /**
     * On success this switches to seal mode and stores the accepted password. It loads the seal
     * image from IMAGE_URL plus the returned data, and swaps the add label for the change label. A
     * failed check changes no state.
     */
    private void checkSealInfo(String pwd) {
        QybModel qybModel = new QybModel();
        qybModel.checkSealInfo(pwd, new JsonCallback<DataResult>() {
            @Override
            protected void onRequestSuccess(DataResult data) {
                int msgTip = R.string.verify_fail;
                if (data != null && data.isSucc()) {
                    msgTip = R.string.verify_success;
                    mSubmitType = ContractSignModeHelper.MODE_SEAL;
                    mPassword = pwd;
                    loadImg(Constant.IMAGE_URL + data.getData());
                    tvChangeSign.setVisibility(View.VISIBLE);
                    tvAddSign.setVisibility(View.GONE);
                }

                // The toast text comes from getErrorMsg, given the default tip for the outcome and
                // the reply.
                showToast(getErrorMsg(msgTip, data));
            }

            @Override
            protected void onRequestError(DataResult data) {
                super.onRequestError(data);
                showToast(R.string.request_error);
            }
        });
    }

    private void loadImg(String imgUrl) {
        // The image is decoded as a bitmap directly into the signature view, replacing any drawn
        // signature shown there.
        Glide.with(SignElecContractActivity.this).load(imgUrl).asBitmap().into(ivSign);
    }

    /**
     * The signature image and both signature labels all open the same mode chooser.
     */
    @OnClick({R.id.iv_sign, R.id.tv_change_sign, R.id.tv_add_sign, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign:
            case R.id.tv_add_sign:
            case R.id.tv_change_sign:
                showSignModePop();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks name, address and phone in that order, then the credential for the current mode; the
     * first failure shows a toast and stops. createContract reads the fields again when it builds
     * the request.
     */
    private void submit() {
        String firstParty = etFirstParty.getText().toString();
        if (TextUtils.isEmpty(firstParty)) {
            showToast("姓名或单位不能为空");
            return;
        }
        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showToast("地址不能为空");
            return;
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("联系方式不能为空");
            return;
        }
        // A mode other than the two handled here leaves submit doing nothing.
        if (mSubmitType == ContractSignModeHelper.MODE_SEAL) {
            // mPassword is set only by a successful checkSealInfo, so an unverified seal cannot be
            // submitted.
            if (TextUtils.isEmpty(mPassword)) {
                showToast("请完善签章信息");
            } else {
                //选择签约宝签名
                createContract(false);
            }
        } else if (mSubmitType == ContractSignModeHelper.MODE_SIGN) {
            if (mPaint64 == null) {
                showToast("签名不能为空");
            } else {
                //选择手绘签名
                createContract(true);
            }
        }
    }

    private void showSignModePop() {
        if (signModeHelper == null) {
            signModeHelper = new ContractSignModeHelper(this);
        }
        // Any mode other than MODE_SEAL opens the drawing popup.
        signModeHelper.setOnContractModeListener(mode -> {
            if (mode == ContractSignModeHelper.MODE_SEAL) {
                //签约宝签约
                checkQybPwd();
            } else {
                showSignPop();
            }
        });
        signModeHelper.showPop();
    }

    private void showSignPop() {
        if (signHelper == null) {
            signHelper = new ContractSignHelper(this);
        }
        // The mode switches to hand signing only when a drawing is confirmed. An earlier seal
        // password is not cleared, but submit ignores it while the mode is MODE_SIGN.
        signHelper.setOnSignResultListener(signBitmap -> {
            mPaint64 = BitmapUtils.bitmapToBase64(signBitmap);
            ivSign.setImageBitmap(signBitmap);
            mSubmitType = ContractSignModeHelper.MODE_SIGN;
            tvChangeSign.setVisibility(View.VISIBLE);
            tvAddSign.setVisibility(View.GONE);
        });
        signHelper.showPop();

    }

    private void createContract(boolean isHandSign) {
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // The device identifier is read from the "imei" preference and sent as imei.
        String uuid = String.valueOf(PreferencesUtils.get("imei", ""));
        PostRequest<DataResult> request = OkGo.<DataResult>post(Constant.CreateContract)
                .params("token", token)
                .params("orderno", mOrderNumber)
                .params("contacts", etFirstParty.getText().toString())
                .params("address", etAddress.getText().toString())
                .params("cellphone", etPhone.getText().toString())
                .params("imei", uuid);
        // Hand mode sends the Base64 drawing as sign_pic. Seal mode sends the MD5 of the password
        // together with qianzhang=1.
        if (isHandSign) {
            request.params("sign_pic", mPaint64);
        } else {
            request.params("password", MD5Utils.getMd5Value(mPassword)).params("qianzhang", 1);
        }
        request.execute(new DialogCallback<DataResult>(this) {
            @Override
            public void onStart(Request<DataResult, ? extends Request> request) {
                super.onStart(request);
                // A "generating" toast is shown as soon as the request starts.
                showToast(R.string.contract_generating);
            }

            @Override
            protected void onRequestSuccess(DataResult data) {
                int successTip = R.string.contract_generate_fail;
                // On success the event is posted and the result set before finish(). The result
                // toast is still shown in both outcomes.
                if (data != null && data.isSucc()) {
                    successTip = R.string.contract_generate_success;
                    EventBusHelper.post(new Event(17));
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    setResult(RESULT_CODE, intent);
                    finish();
                }
                showToast(getErrorMsg(successTip, data));
            }

            @Override
            public void onError(Response<DataResult> response) {
                super.onError(response);
                showToast(R.string.request_error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model is created in init, so the null check covers only the case where init has not
        // run.
        if (contractModel != null) {
            contractModel.onDestroy();
        }
    }


}
