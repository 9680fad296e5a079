/*
 * Shows one electronic contract so that the party whose name, address and phone are the editable
 * fields can sign it, and drives the server calls that save, sign, create, send, reject and delete
 * it. The contract bean arrives in the launching Intent. Comparing its creator id with the stored
 * consumer_id, and reading its status, decides which buttons show and whether the fields can be
 * edited. A signature is chosen either as a seal, unlocked by a password the server checks, or as
 * a hand drawing turned into Base64, and it is only sent when the user saves. After each
 * successful save, edit, submit or create, getContractDetail reloads the bean and applies the
 * button rules again, while most popups share mPopupWindow, so a dismiss acts on whichever of them
 * was opened last.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.BitmapUtils;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.business.utils.PopupWindowUtils;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.ReadySignElectronicBean;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

/**
 * 乙方签订电子合同
 */
public class ReadySignElectronicSecondActivity extends GourdBaseActivity {

    /**
     * Views bound by ButterKnife in onCreate. The three EditTexts hold the second party's name,
     * address and phone, and their current text is what editContract sends.
     */
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Shows the second party's signature. It starts with the stored server image, then shows the
     * seal image or the confirmed drawing once one is chosen. Clicking it opens the choice between
     * seal and drawing.
     */
    @BindView(R.id.sdv_sign_b)
    SimpleDraweeView sdvSignB;
    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_a_name)
    TextView tvAName;
    @BindView(R.id.tv_a_address)
    TextView tvAAddress;
    @BindView(R.id.tv_a_phone)
    TextView tvAPhone;
    @BindView(R.id.tv_a_send)
    TextView tvASend;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    /**
     * First party's signature, loaded once in initView from the image path in the bean.
     */
    @BindView(R.id.sdv_sign_a)
    SimpleDraweeView sdvSignA;
    @BindView(R.id.tv_create_contract)
    TextView tvCreateContract;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_save_contract)
    TextView tvSaveContract;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.wv_contract_content)
    WebView wvContractContent;

    /**
     * Passed to startActivityForResult and matched in onActivityResult, together with the
     * RESULT_CODE of the activity that was started.
     */
    public static int REQUEST_CODE_OBJECTION_REJECT = 1;//拒绝请求码
    public static int REQUEST_CODE_SEND_CONTRACT = 2;//发送请求码

    /**
     * Created only when the bean carries a refusal reason. onDestroy removes its pending runnable
     * so the delayed popup cannot run after the screen is gone.
     */
    private Handler mHandler;
    /**
     * The default bean is replaced by the Intent extra in getBundle, and later by each
     * getContractDetail response; every server call reads the contract id from it.
     */
    private ReadySignElectronicBean.DataBean mBean = new ReadySignElectronicBean.DataBean();
    /**
     * Holds the popup most recently built by showDeletePop, showSignPopupWindow,
     * showBottomPopupWindow, showSealPop or submitContractPop. Callbacks that dismiss it close
     * whichever of these was opened last.
     */
    private PopupWindow mPopupWindow;
    /**
     * Drawing surface, created on the first touch with the image view's size and null until then
     * and again after a clear. It survives closing the pad, so reopening the pad shows the earlier
     * strokes.
     */
    private Bitmap mBitmap;
    private boolean mHasStroke; //画布上是否已有笔画
    /**
     * Draws into mBitmap and is replaced whenever mBitmap is recreated.
     */
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * Base64 of the confirmed drawing. Non-empty means a hand-drawn signature is waiting to be
     * saved. It is cleared when a seal is accepted and after any answer to createSignContract.
     */
    private String mPaint64 = "";
    /**
     * Set to 2 when a drawing is confirmed and to 1 when a seal is accepted. Because each of those
     * steps also empties the other pending value, at most one of mPassword and mPaint64 is
     * non-empty, and this type matches it.
     */
    private int mSubmitType = 1;//1 印章 2 手绘
    /**
     * The typed seal password, kept after the server accepted its MD5. Non-empty means a seal is
     * waiting to be saved; createSealContract empties it after any server answer.
     */
    private String mPassword="";

    /**
     * Views must be bound before initView uses them, and getBundle must run before initView
     * because initView reads mBean throughout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_sign_electronic_b_contract);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        getBundle();
        initView();
    }

    /**
     * 获取预览合同数据
     */
    private void getBundle() {
        // Replaces the default bean with the contract the caller put under the key "Bundle".
        mBean = (ReadySignElectronicBean.DataBean) getIntent().getSerializableExtra("Bundle");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Each rule below pairs "current user created the contract" with a set of status values.
        // Since && binds tighter than ||, every side of an || is one creator-and-status pair.
        setTitle("签订电子合同");
        showBackBtn();

        //控件显示的逻辑
        if (StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) && mBean.getStatus() == 1 ||
                !StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) && mBean.getStatus() == 4) {
            // Example: creator id "12", consumer_id "12" and status 1 shows Submit. The same ids
            // with status 4 hide it. A different creator with status 4 shows it.
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setVisibility(View.GONE);
        }

        // Send appears only for the creator at status 2. Its result comes back through
        // onActivityResult.
        if (StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) && mBean.getStatus() == 2) {
            tvSend.setVisibility(View.VISIBLE);
        } else {
            tvSend.setVisibility(View.GONE);
        }

        // Create appears only for the creator at status 5.
        if (StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) && mBean.getStatus() == 5) {
            tvCreateContract.setVisibility(View.VISIBLE);
        } else {
            tvCreateContract.setVisibility(View.GONE);
        }

        // Save shows for the creator at status 0 or 1, or for anyone else at status 3 or 4. In
        // every other case the three fields are disabled and the signature view stops taking
        // clicks, so no signing popup can open.
        if (StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) && (mBean.getStatus() == 0 || mBean.getStatus() == 1) ||
                !StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) && (mBean.getStatus() == 3 || mBean.getStatus() == 4)) {
            tvSaveContract.setVisibility(View.VISIBLE);
        } else {
            etName.setEnabled(false);
            etAddress.setEnabled(false);
            etPhone.setEnabled(false);
            sdvSignB.setEnabled(false);
            tvSaveContract.setVisibility(View.GONE);
        }

        // Statuses 2, 5 and 6 lock the three text fields whoever created the contract. The
        // signature view is left as the previous rule set it.
        if (mBean.getStatus() == 2 || mBean.getStatus() == 5 || mBean.getStatus() == 6) {
            etName.setEnabled(false);
            etAddress.setEnabled(false);
            etPhone.setEnabled(false);
        }

        // Reject appears only for a user who did not create the contract, at status 3 or 4.
        if (!StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) &&
                (mBean.getStatus() == 3 || mBean.getStatus() == 4)) {
            tvReject.setVisibility(View.VISIBLE);
        } else {
            tvReject.setVisibility(View.GONE);
        }

        // At every status except 6 the title's right button offers the delete request. At status 6
        // it gets an empty label and a listener that does nothing.
        if (mBean.getStatus() != 6) {
            showRightTextBtn("申请删除", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeletePop();//申请删除

                }
            });
        } else {
            showRightTextBtn("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        // The activity is the listener for all six views, and onClick routes by view id.
        tvSubmit.setOnClickListener(this);
        tvSaveContract.setOnClickListener(this);
        sdvSignB.setOnClickListener(this);
        tvReject.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvCreateContract.setOnClickListener(this);

        //数据填充
        tvContractName.setText(mBean.getTitle());
        // The first party's details are fixed labels, and only the second party's are editable.
        tvAName.setText("甲方    " + mBean.getFirstParty());
        tvAAddress.setText("地址    " + mBean.getFirstAddress());
        tvAPhone.setText("电话    " + mBean.getFirstPhone());
        tvASend.setText("接收    " + mBean.getSendeeName());

        // Prefilled from the bean, so saving without typing sends the stored values again.
        etName.setText(mBean.getSecondParty());
        etAddress.setText(mBean.getSecondAddress());
        etPhone.setText(mBean.getSecondPhone());


        //退回错误原因
        if (mBean.getRefusalReason() != null && !TextUtils.isEmpty(StringUtils.toString(mBean.getRefusalReason()))) {
            // Only a non-empty refusal reason schedules the popup, one second after the screen is
            // set up. A Handler built with no arguments posts to the looper of the thread that
            // created it, here the main thread.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rejectPop();
                }
            }, 1000);
        }

        //合同内容
        String content = "";
        // Builds one plain-text body. When config models exist it adds a fixed legal preamble and
        // a section heading, then one "key:desc" line per model. Each title model then adds its
        // title and one line per item. With no config models the preamble is skipped, and with
        // neither list the text stays empty. Example: a single config model ("Price", "100") adds
        // the line "Price:100" after the heading.
        if (mBean.getContractConfigModels() != null) {
            content="根据中华人民共和国《合同法》、《电子签名法》及其它法律法规的规定，电子合同与纸质合同具有同等的法律效力。经甲乙双方协商一致签订本合同（协议）。\n一、业务内容\n";
            for (int i = 0; i < mBean.getContractConfigModels().size(); i++) {
                content = content + mBean.getContractConfigModels().get(i).getFieldKey() + ":" +
                        mBean.getContractConfigModels().get(i).getFieldDesc() + "\n";
            }
        }
        if (mBean.getContractTitleModels() != null) {
            for (int i = 0; i < mBean.getContractTitleModels().size(); i++) {
                content = content + mBean.getContractTitleModels().get(i).getTitle() + "\n";
                // getModels() of every title model must be non-null, because size() is called on
                // it directly.
                for (int j = 0; j < mBean.getContractTitleModels().get(i).getModels().size(); j++) {
                    content = content + mBean.getContractTitleModels().get(i).getModels().get(j).getContent() + "\n";
                }
            }
        }


        // The assembled text is shown in the TextView.
        tvContent.setText(content);

        //签名
        sdvSignA.setImageURI(Constant.IMAGE_URL + mBean.getFirstPic());
        // Both images are the stored path appended to Constant.IMAGE_URL. A later seal or drawing
        // changes only what this view shows, not mBean.
        sdvSignB.setImageURI(Constant.IMAGE_URL + mBean.getSecondPic());
    }

    /**
     * 拒绝原因弹框
     */
    private void rejectPop() {

        // Shows the bean's refusal reason in a centered popup, and its confirm button only closes
        // it.
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_refusal_reason, null);
        // This popup opens a second after the screen, possibly over another one, so it is kept in
        // its own variable rather than the shared mPopupWindow.
        final PopupWindow rejectPopupWindow = new PopupWindow(popupWindowView);
        PopupWindowUtils.showPopupWindowCenter(popupWindowView, rejectPopupWindow, this);
        TextView tvConfirm = popupWindowView.findViewById(R.id.tv_confirm);
        ((TextView) popupWindowView.findViewById(R.id.tv_refusal_reason)).setText(mBean.getRefusalReason());

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rejectPopupWindow.dismiss();
            }
        });
    }

    /**
     * 删除合同
     */
    private void deleteContract() {
        // Sends the token and contract id. On success it shows the server message, closes the
        // delete popup held in mPopupWindow and finishes the screen. A response that is not a
        // success shows nothing and leaves the popup open.
        QybNetWork.DeleteContract(this,
                StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBean.getId()), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if (response.isSucc()) {
                            showToast(response.getMsg());
                            mPopupWindow.dismiss();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * 展示删除弹框
     */
    private void showDeletePop() {
        // Each click builds a new popup and stores it in mPopupWindow so deleteContract can
        // dismiss it. Confirm starts the delete request and Cancel only closes the popup.
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_delete, null);
        mPopupWindow = new PopupWindow(popupWindowView);
        PopupWindowUtils.showPopupWindowCenter(popupWindowView, mPopupWindow, this);

        TextView tvConfirm = popupWindowView.findViewById(R.id.tv_confirm);
        TextView tvCancel = popupWindowView.findViewById(R.id.tv_cancel);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteContract();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from the six views registered in initView.
        int vId = v.getId();
        if (vId == R.id.sdv_sign_b) {
            showSignPopupWindow(v);
        } else if (vId == R.id.tv_save_contract) {
            // Name, address and phone are checked in that order, and the first empty one shows its
            // toast and stops the save.
            if(TextUtils.isEmpty(etName.getText().toString())){
                showToast("姓名不能为空");
            }else if(TextUtils.isEmpty(etAddress.getText().toString())){
                showToast("地址不能为空");
            }else if(TextUtils.isEmpty(etPhone.getText().toString())){
                showToast("电话不能为空");
            }else{
                // A pending seal password or drawing is sent first, chosen by mSubmitType. Because
                // the two pending values exclude each other, the type always matches the one that
                // is set.
                if(!TextUtils.isEmpty(mPassword)||!TextUtils.isEmpty(mPaint64)){
                    if(mSubmitType==1){
                        createSealContract();//生成印章合同
                    }else if(mSubmitType==2){
                        createSignContract();//生成手绘合同
                    }
                }

                // Runs whenever the three fields pass, whether or not a signature was pending. Its
                // request and the signature request run side by side, and each reloads the details
                // on success.
                editContract();//编辑合同
            }

        } else if (vId == R.id.tv_submit) {//确认提交
            // After the three field checks, submitting needs a signature: a pending password, a
            // pending drawing or an image already saved on the server. A pending one must be saved
            // first, so submit reaches the confirm popup only when nothing is pending and the bean
            // has a second-party image. Example: a confirmed but unsaved drawing leaves mPaint64
            // non-empty, and the "save first" toast appears.
            if(TextUtils.isEmpty(etName.getText().toString())){
                showToast("姓名不能为空");
            }else if(TextUtils.isEmpty(etAddress.getText().toString())){
                showToast("地址不能为空");
            }else if(TextUtils.isEmpty(etPhone.getText().toString())){
                showToast("电话不能为空");
            }else if(TextUtils.isEmpty(mPassword)&&TextUtils.isEmpty(mPaint64)&&TextUtils.isEmpty(mBean.getSecondPic())){
                showToast("签名签章不能为空");
            }else if(!TextUtils.isEmpty(mPassword)||!TextUtils.isEmpty(mPaint64)){
                showToast("请先保存签名签章");
            }else{
                submitContractPop();//签订合同
            }

        } else if (vId == R.id.tv_create_contract) {//生成合同
            // The server turns the contract into its generated form, and the details are then
            // reloaded.
            createContract();
        } else if (vId == R.id.tv_send) {//发送合同
            // Passes the contract id as a string under "Id". onActivityResult reloads the details
            // when SendContractActivity reports its result code.
            Intent intent = new Intent();
            intent.putExtra("Id", StringUtils.toString(mBean.getId()));
            intent.setClass(getApplication(), SendContractActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SEND_CONTRACT);
        } else if (vId == R.id.tv_reject) {//拒绝合同
            // Same "Id" extra. A matching result from ObjectionRejectActivity closes this screen.
            Intent intent = new Intent();
            intent.putExtra("Id", StringUtils.toString(mBean.getId()));
            intent.setClass(this, ObjectionRejectActivity.class);
            startActivityForResult(intent, REQUEST_CODE_OBJECTION_REJECT);
        }
    }

    /**
     * 编辑合同
     */
    private void editContract() {
        // Sends the current text of the three fields with the token and contract id. The text goes
        // as typed, with no trimming.
        QybNetWork.EditContract(this, StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(mBean.getId())
                , etName.getText().toString(), etAddress.getText().toString(), etPhone.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        // On success the contract is reloaded so the buttons match the new status.
                        // A failed request shows the request error.
                        if (response.isSucc()) {
                            showToast(response.getMsg());
                            getContractDetail();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * 获取合同详情
     */
    private void getContractDetail() {
        // Replaces mBean with the server copy and repeats the button rules from initView. It does
        // not repeat the status 2/5/6 field lock, refill the texts, content or signature images,
        // or schedule the refusal popup, so a rule changed in initView has to be changed here as
        // well.
        QybNetWork.ContractDetail(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBean.getId()), new SuccessCallBack<ReadySignElectronicBean>() {
                    @Override
                    public void onSuccess(ReadySignElectronicBean response) {
                        mBean = response.getData();

                        if (StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) && mBean.getStatus() == 1 ||
                                !StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) && mBean.getStatus() == 4) {
                            tvSubmit.setVisibility(View.VISIBLE);
                        } else {
                            tvSubmit.setVisibility(View.GONE);
                        }
                        if (StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) && (mBean.getStatus() == 0 || mBean.getStatus() == 1) ||
                                !StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) && (mBean.getStatus() == 3 || mBean.getStatus() == 4)) {
                            tvSaveContract.setVisibility(View.VISIBLE);
                        } else {
                            etName.setEnabled(false);
                            etAddress.setEnabled(false);
                            etPhone.setEnabled(false);
                            sdvSignB.setEnabled(false);
                            tvSaveContract.setVisibility(View.GONE);
                        }
                        if (!StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) &&
                                (mBean.getStatus() == 3 || mBean.getStatus() == 4)) {
                            tvReject.setVisibility(View.VISIBLE);
                        } else {
                            tvReject.setVisibility(View.GONE);
                        }
                        if (StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) && mBean.getStatus() == 2) {
                            tvSend.setVisibility(View.VISIBLE);
                        } else {
                            tvSend.setVisibility(View.GONE);
                        }
                        if (StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", ""))) && mBean.getStatus() == 5) {
                            tvCreateContract.setVisibility(View.VISIBLE);
                        } else {
                            tvCreateContract.setVisibility(View.GONE);
                        }
                        // The delete entry is set up again, because the status may have reached or
                        // left 6.
                        if (mBean.getStatus() != 6) {
                            showRightTextBtn("申请删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showDeletePop();//申请删除

                                }
                            });
                        } else {
                            showRightTextBtn("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * 展示签名popWindow
     */
    public void showSignPopupWindow(View view) {

        // A bottom popup with three choices. Seal and Sign each dismiss it before opening the next
        // step, which then replaces mPopupWindow. The clicked view is passed on to the drawing
        // pad.
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_qyb_electronic_contract, null);
        mPopupWindow = new PopupWindow(popupWindowView);
        PopupWindowUtils.showPopupWindowBottom(popupWindowView, mPopupWindow, this);
        RelativeLayout tvSeal = (RelativeLayout) popupWindowView.findViewById(R.id.rl_seal);
        RelativeLayout tvSign = popupWindowView.findViewById(R.id.rl_sign);
        TextView tvCancel = popupWindowView.findViewById(R.id.tv_cancel);

        tvSeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // The server is asked whether a seal password exists before the password popup is
                // shown.
                checkPassword();
            }
        });

        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                showBottomPopupWindow(view);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 展示手绘签名弹框
     */
    public void showBottomPopupWindow(View view) {
        // The paint is rebuilt on every opening with width 5 and the black color resource. Any
        // bitmap from an earlier session is shown straight away.
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_sign, null);
        mPopupWindow = new PopupWindow(popupWindowView);
        PopupWindowUtils.showPopupWindowBottom(popupWindowView, mPopupWindow, this);
        final ImageView ivPaint = (ImageView) popupWindowView.findViewById(R.id.iv_draw_sign);
        TextView tvClear = (TextView) popupWindowView.findViewById(R.id.tv_clear);
        TextView tvConfirm = (TextView) popupWindowView.findViewById(R.id.tv_confirm);

        mPaint = new Paint();  //设置画笔
        mPaint.setStrokeWidth(5);  //设置画笔宽度
        mPaint.setColor(getResources().getColor(R.color.black));  //设置画笔颜色
        ivPaint.setImageBitmap(mBitmap);  //将mBitmap显示在ivPaint上

        // startX and startY live in the listener, so each move draws from the previous point.
        // Example: down at (10,10) then moves to (15,12) and (20,15) draw the segments
        // (10,10)-(15,12) and (15,12)-(20,15). Returning true for every event, including down, is
        // what keeps the move events coming.
        ivPaint.setOnTouchListener(new View.OnTouchListener() {

            float startX;
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent me) {
                switch (me.getAction()) {
                    case MotionEvent.ACTION_DOWN:  //按下

                        if (mBitmap == null) {
                            // ARGB_8888 filled with white, so the Base64 image has a white
                            // background rather than a transparent one. The view has a size by the
                            // time it can be touched.
                            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(), ivPaint.getHeight(), Bitmap.Config.ARGB_8888);
                            mCanvas = new Canvas(mBitmap);
                            mCanvas.drawColor(Color.WHITE);
                        }

                        startX = me.getX();  //获取手指按下的时候的x坐标
                        startY = me.getY();  //获取手指按下的时候的y坐标

                        break;
                    case MotionEvent.ACTION_MOVE:  //移动

                        float stopX = me.getX();  //获取手指移动的时候x坐标
                        float stopY = me.getY();  //获取手指移动的时候y坐标

                        mCanvas.drawLine(startX, startY, stopX, stopY, mPaint);
                        // Only a move marks the pad as drawn, so a tap without moving leaves it
                        // counted as empty.
                        mHasStroke = true;

                        startX = me.getX();
                        startY = me.getY();

                        // Setting the bitmap again makes the view show the newly drawn pixels.
                        ivPaint.setImageBitmap(mBitmap);  //在ivPaint中显示mBitmap

                        break;
                    case MotionEvent.ACTION_UP:   //放开
                        break;
                }
                return true;
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing empties only the pad and leaves any drawing already confirmed in
                // mPaint64.
                clearPaint(ivPaint);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty pad, never touched, just cleared or only tapped, is refused.
                if (mBitmap != null && mHasStroke) {
                    // Confirming shows the drawing in the signature view, stores it as Base64,
                    // drops any pending seal password and sets the type to 2. Nothing is sent
                    // until Save.
                    mPopupWindow.dismiss();
                    sdvSignB.setImageBitmap(mBitmap);
                    mPaint64 = BitmapUtils.bitmapToBase64(mBitmap);
                    mPassword="";
                    mSubmitType=2;

                } else {
                    showToast("签名不能为空");
                }

            }
        });
    }

    /**
     * 清除画板
     */
    private void clearPaint(ImageView ivPaint) {
        // Shows a fresh white bitmap and then drops the reference. The next touch then starts a
        // new bitmap, and confirm treats the pad as empty until something is drawn; a drawing
        // already confirmed stays in mPaint64.
        if (mBitmap != null) {
            // The new white bitmap takes the image view's current size. Clearing a pad that was
            // never touched does nothing.
            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(), ivPaint.getHeight(), Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.WHITE);
            ivPaint.setImageBitmap(mBitmap);
            mBitmap = null;
            mHasStroke = false;
        }
    }

    /**
     * 检查密码是否设置
     */
    private void checkPassword() {
        // A success response opens the password popup. Any other response asks the user to set the
        // password first.
        QybNetWork.CheckQybPwd(StringUtils.toString(PreferencesUtils.get("token", "")), new
                SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if (response.isSucc()) {
                            showSealPop();
                        } else {
                            showToast("请设置签约宝密码");
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * 展示密码弹框(印章)
     */
    private void showSealPop() {
        // A centered popup where the close icon only dismisses it.
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_seal, null);
        mPopupWindow = new PopupWindow(popupWindowView);
        PopupWindowUtils.showPopupWindowCenter(popupWindowView, mPopupWindow, this);
        ImageView ivClose = popupWindowView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        final EditText etPwd = popupWindowView.findViewById(R.id.et_seal_password);
        final TextView tvSubmit = popupWindowView.findViewById(R.id.tv_confirm_submit);

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are removed as they are typed or pasted by splitting on " " and joining
                // the pieces. setText then runs this method again with text that has no spaces, so
                // it does not loop. The text before start was already stripped, so the new text
                // has at least start characters and the selection stays in range. Example: typing
                // a space after "ab" gives start 2, the text "ab" and the caret at 2.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    etPwd.setText(str1);
                    etPwd.setSelection(start);
                }
                // The submit button is blue when there is text and gray when there is none; the
                // click handler still checks for empty text itself.
                if (s.length() >= 1) {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue_square));
                } else {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray_square));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    showToast(getString(R.string.pls_enter_pass_word));
                } else {
                    // The text is checked only for emptiness here, and the server decides whether
                    // it is correct.
                    getSealImage(etPwd);
                }
            }
        });
    }

    /**
     * 获取印章
     */
    private void getSealImage(final EditText editText) {
        // Sends the MD5 digest of the typed text. On success it sets type 1, keeps the typed text
        // in mPassword, drops any pending drawing, shows the seal image from the returned path and
        // closes the popup. The server message is shown in both cases. createSealContract later
        // sends the typed text itself, not the digest.
        QybNetWork.GetSealImage(StringUtils.toString(PreferencesUtils.get("token", "")),
                MD5Utils.getMd5Value(editText.getText().toString().toString()), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if (response.isSucc()) {
                            mSubmitType=1;
                            mPassword = editText.getText().toString();
                            mPaint64 = "";
                            sdvSignB.setImageURI(Constant.IMAGE_URL + response.getData());
                            mPopupWindow.dismiss();
                        }
                        showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    /**
     * 生成印章合同
     */
    private void createSealContract() {
        // Sends type "1", the password and an empty image. mPassword is cleared after any server
        // answer, so a save the server refuses needs the seal to be chosen again.
        if (TextUtils.isEmpty(mPassword)) {
            showToast("请完善签章信息");
        } else {
            QybNetWork.SubmitContract(this,
                    StringUtils.toString(PreferencesUtils.get("token", "")),
                    StringUtils.toString(mBean.getId()), "1", mPassword, "", new SuccessCallBack<BaseRequestBean>() {
                        @Override
                        public void onSuccess(BaseRequestBean response) {
                            showToast(response.getMsg());
                            mPassword = "";
                            if (response.isSucc()) {
                                getContractDetail();
                            }
                        }

                        @Override
                        public void onFailure(RespondBean response) {
                            showToast(R.string.request_error);
                        }
                    });
        }

    }

    /**
     * 生成手绘合同
     */
    private void createSignContract() {
        // Sends type "2" with the stored Base64 drawing and an empty password. The seal variant
        // sends the password with an empty image. The confirmed drawing is checked, not the pad,
        // so clearing the pad afterwards does not discard it.
        if (!TextUtils.isEmpty(mPaint64)) {
            QybNetWork.SubmitContract(this,
                    StringUtils.toString(PreferencesUtils.get("token", "")),
                    StringUtils.toString(mBean.getId()), "2", "", mPaint64, new SuccessCallBack<BaseRequestBean>() {
                        @Override
                        public void onSuccess(BaseRequestBean response) {
                            showToast(response.getMsg());
                            // Cleared after any answer, so a refused save needs the drawing to be
                            // confirmed again. The pad bitmap is kept.
                            mPaint64 = "";
                            if (response.isSucc()) {
                                getContractDetail();
                            }
                        }

                        @Override
                        public void onFailure(RespondBean response) {
                            showToast(R.string.request_error);
                        }
                    });
        } else {
            showToast("签名不能为空");
        }
    }


    /**
     * 确认提交合同弹框
     */
    private void submitContractPop() {
        // Confirm closes the popup before the request starts, and Cancel only closes it.
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_submit_contract, null);
        mPopupWindow = new PopupWindow(popupWindowView);
        PopupWindowUtils.showPopupWindowCenter(popupWindowView, mPopupWindow, this);

        popupWindowView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                submitContract();
            }
        });

        popupWindowView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 签订合同
     */
    private void submitContract() {
        // Signs with the signature already saved on the server; no type, password or image is sent
        // here. A response that is not a success shows nothing.
        QybNetWork.SubmitContract(this, StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(mBean.getId()), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()) {
                    showToast(response.getMsg());
                    getContractDetail();
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 生成合同
     */
    private void createContract() {
        // On success the reload can show Send, if the server moves the contract to status 2.
        QybNetWork.CreateContract(this, StringUtils.toString(PreferencesUtils.get("token", "")), StringUtils.toString(mBean.getId()), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()) {
                    showToast(response.getMsg());
                    getContractDetail();
                }
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // mHandler is null when no refusal reason was shown, and in that case nothing is pending.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked before the request code. A reject result closes this screen,
        // a send result reloads the details, and any other combination is ignored.
        if (resultCode == ObjectionRejectActivity.RESULT_CODE) {
            if (requestCode == REQUEST_CODE_OBJECTION_REJECT) {
                finish();
            }
        } else if (resultCode == SendContractActivity.RESULT_CODE) {
            if (requestCode == REQUEST_CODE_SEND_CONTRACT) {
                getContractDetail();
            }
        }
    }
}
