/*
 * Shows one electronic contract handed over by the launching screen and lets the user fill in
 * party A's details and attach a seal or a hand-drawn signature. It also drives the contract
 * through the server actions save, submit, send, reject, create and delete. Which buttons appear
 * and which fields stay editable depend on two things: whether the contract's createId matches the
 * stored consumer_id, and the numeric status. A chosen seal or drawing waits in mPassword or
 * mPaint64, with mSubmitType, until a save sends it, and most successful actions reload the
 * contract through getContractDetail so the buttons follow the new status. Popups share
 * mPopupWindow, so each dismiss call on that field closes whichever popup was assigned last.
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
 *  签订电子合同
 */
public class ReadySignElectronicFirstActivity extends GourdBaseActivity {

    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.tv_b_name)
    TextView tvBName;
    @BindView(R.id.tv_b_address)
    TextView tvBAddress;
    @BindView(R.id.tv_b_phone)
    TextView tvBPhone;
    @BindView(R.id.tv_b_send)
    TextView tvBSend;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.sdv_sign_a)
    SimpleDraweeView sdvSignA;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.sdv_sign_b)
    SimpleDraweeView sdvSignB;
    @BindView(R.id.tv_save_contract)
    TextView tvSaveContract;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.tv_create_contract)
    TextView tvCreateContract;
    @BindView(R.id.wv_contract_content)
    WebView wvContractContent;

    /**
     * Replaced in getBundle by the intent's "Bundle" extra, and again by each successful
     * getContractDetail. Every visibility rule, label and request id reads this field.
     */
    private ReadySignElectronicBean.DataBean mBean = new ReadySignElectronicBean.DataBean();
    /**
     * Holds the most recently opened popup: delete, sign choice, drawing pad, seal password or
     * submit confirmation. Close buttons dismiss through this field, so opening a new popup
     * changes what an older listener would dismiss.
     */
    private PopupWindow mPopupWindow;
    /**
     * Drawing-pad image, created on the first touch at the pad's size. It is kept across openings
     * of the pad, so reopening shows the earlier drawing until clearPaint sets it back to null.
     */
    private Bitmap mBitmap;
    private boolean mHasStroke; //画布上是否已有笔画
    /**
     * The paint is rebuilt each time the pad opens; the canvas always wraps the current mBitmap
     * and is replaced whenever a new bitmap is made.
     */
    private Paint mPaint;
    private Canvas mCanvas;
    /**
     * Base64 of the confirmed drawing; non-empty means a signature waiting to be saved. The pad's
     * Confirm sets it, and choosing a seal or getting a server answer to the sign request clears
     * it.
     */
    private String mPaint64 = "";
    /**
     * Set together with clearing the other pending value, so whichever of seal or signature was
     * picked last is the one a save sends.
     */
    private int mSubmitType = 1; // 1 盖签章 2 签字
    /**
     * Plain seal password from the seal dialog; non-empty means a seal waiting to be saved.
     * createSealContract sends it and clears it once the server answers.
     */
    private String mPassword = "";
    /**
     * Matched in onActivityResult together with the result code of the screen that was launched.
     */
    public static int REQUEST_CODE_OBJECTION_REJECT = 1;
    public static int REQUEST_CODE_SEND_CONTRACT = 2;

    /**
     * Created only when the contract carries a refusal reason; onDestroy uses it to drop the
     * delayed popup.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_sign_electronic_a_contract);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));

        // Must run before initView, which reads mBean for every rule, label and image.
        getBundle();

        initView();
    }

    /**
     * Reads the serialized DataBean passed as the "Bundle" extra, which overwrites the empty
     * default bean.
     */
    private void getBundle() {
        mBean = (ReadySignElectronicBean.DataBean) getIntent().getSerializableExtra("Bundle");
    }

    private void initView() {
        setTitle("签订电子合同");
        showBackBtn();

        // Submit shows for the creator at status 1 or for the other party at status 4. The creator
        // test compares createId with the stored consumer_id as strings, and it recurs in every
        // rule below and in getContractDetail.
        if ((StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                && mBean.getStatus() == 1) ||
                (!StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                        && mBean.getStatus() == 4)){
            tvSubmit.setVisibility(View.VISIBLE);
        }else {
            tvSubmit.setVisibility(View.GONE);
        }

        if(StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                && mBean.getStatus() == 2){
            tvSend.setVisibility(View.VISIBLE);
        }else {
            tvSend.setVisibility(View.GONE);
        }

        if(StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                && mBean.getStatus() == 5){
            tvCreateContract.setVisibility(View.VISIBLE);
        }else {
            tvCreateContract.setVisibility(View.GONE);
        }

        // Save shows for the creator at status 0 or 1 and for the other party at status 3 or 4. In
        // every other case the party A fields and the signature image are disabled, so no new seal
        // or drawing can be picked.
        if ((StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                && (mBean.getStatus() == 0 || mBean.getStatus() == 1)) ||
                (!StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                        && (mBean.getStatus() == 3 || mBean.getStatus() == 4))){
            tvSaveContract.setVisibility(View.VISIBLE);
        }else {
            etName.setEnabled(false);
            etAddress.setEnabled(false);
            etPhone.setEnabled(false);
            sdvSignA.setEnabled(false);
            tvSaveContract.setVisibility(View.GONE);
        }

        if(mBean.getStatus() == 2 || mBean.getStatus() == 5 || mBean.getStatus() == 6){
            etName.setEnabled(false);
            etAddress.setEnabled(false);
            etPhone.setEnabled(false);
        }

        // Reject is offered only to the other party, at the same statuses 3 and 4 in which that
        // party may save.
        if(!StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                && (mBean.getStatus() == 3 || mBean.getStatus() == 4)){
            tvReject.setVisibility(View.VISIBLE);
        }else {
            tvReject.setVisibility(View.GONE);
        }

        // Status 6 replaces the delete action with an empty label whose listener does nothing.
        if(mBean.getStatus() != 6){
            showRightTextBtn("申请删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeletePop();
                }
            });
        }else {
            showRightTextBtn("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // The activity itself is the listener for these six views; onClick dispatches on the view
        // id.
        tvSubmit.setOnClickListener(this);
        tvSaveContract.setOnClickListener(this);
        sdvSignA.setOnClickListener(this);
        tvReject.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvCreateContract.setOnClickListener(this);

        tvContractName.setText(mBean.getTitle());
        // Party B's values are read-only labels with a fixed prefix, while party A's values go
        // into the editable fields.
        tvBName.setText("乙方    " + mBean.getSecondParty());
        tvBAddress.setText("地址    " + mBean.getSecondAddress());
        tvBPhone.setText("电话    " + mBean.getSecondPhone());
        tvBSend.setText("接收    " + mBean.getSendeeName());
        etName.setText(mBean.getFirstParty());
        etAddress.setText(mBean.getFirstAddress());
        etPhone.setText(mBean.getFirstPhone());

        // A non-empty refusal reason opens its popup through a handler 1000 ms after setup instead
        // of at once; onDestroy removes the pending call if the screen closes first.
        if(mBean.getRefusalReason() != null && !TextUtils.isEmpty(StringUtils.toString(mBean.getRefusalReason()))){
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rejectPop();
                }
            }, 1000);
        }

        // The content is built as plain text. With config models present, a fixed legal preamble
        // and the heading "一、业务内容" come first, then one "key:desc" line per model; for example key
        // "单价" with desc "10元" gives "单价:10元". Title models then add each title followed by its
        // content lines. When config models are null the preamble is skipped, but the titles still
        // follow.
        String content = "";
        if(mBean.getContractConfigModels() != null){
            content = "根据中华人民共和国《合同法》、《电子签名法》及其它法律法规的规定，电子合同与纸质合同具有同等的法律效力。经甲乙双方协商一致签订本合同（协议）。\n" +
                    "一、业务内容\n";
            for(int i = 0; i < mBean.getContractConfigModels().size(); i++){
                content += mBean.getContractConfigModels().get(i).getFieldKey() + ":" +
                        mBean.getContractConfigModels().get(i).getFieldDesc() + "\n";
            }
        }

        if(mBean.getContractTitleModels() != null){
            for(int i = 0; i < mBean.getContractTitleModels().size(); i++){
                content += mBean.getContractTitleModels().get(i).getTitle() + "\n";
                for(int j = 0; j < mBean.getContractTitleModels().get(i).getModels().size(); j++){
                    content += mBean.getContractTitleModels().get(i).getModels().get(j).getContent() + "\n";
                }
            }
        }

        tvContent.setText(content);
        // Both images load from Constant.IMAGE_URL plus the stored picture path. A seal or drawing
        // picked later replaces party A's image on screen before anything is saved.
        sdvSignA.setImageURI(Constant.IMAGE_URL + mBean.getFirstPic());
        sdvSignB.setImageURI(Constant.IMAGE_URL + mBean.getSecondPic());

    }

    /**
     * Shows the server's refusal reason with a single confirm button that closes it.
     */
    private void rejectPop(){
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popup_refusal_reason, null, false);
        // This popup opens a second after the screen, possibly over another one, so it is kept in
        // its own variable rather than the shared mPopupWindow.
        final PopupWindow rejectPopupWindow = new PopupWindow(popupWindow_view);
        PopupWindowUtils.showPopupWindowCenter(popupWindow_view, rejectPopupWindow, ReadySignElectronicFirstActivity.this);

        TextView tvConfirm = popupWindow_view.findViewById(R.id.tv_confirm);
        ((TextView) popupWindow_view.findViewById(R.id.tv_refusal_reason)).setText(mBean.getRefusalReason());

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectPopupWindow.dismiss();
            }
        });
    }

    /**
     * Reached only from the delete popup's confirm. A successful response closes this screen; a
     * response whose isSucc is false shows nothing and leaves the popup open, and a failed request
     * toasts the server message.
     */
    private void deleteContract() {
        QybNetWork.DeleteContract(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBean.getId()), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if(response.isSucc()){
                            showToast(response.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(response.getMsg());
                    }
                });
    }

    /**
     * Confirm leaves this popup open and calls deleteContract; only Cancel dismisses it.
     */
    private void showDeletePop(){
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popup_delete, null, false);
        mPopupWindow = new PopupWindow(popupWindow_view);
        PopupWindowUtils.showPopupWindowCenter(popupWindow_view, mPopupWindow, ReadySignElectronicFirstActivity.this);

        TextView tvConfirm = popupWindow_view.findViewById(R.id.tv_confirm);
        TextView tvCancel = popupWindow_view.findViewById(R.id.tv_cancel);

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

    /**
     * Receives clicks from the sign image, save, submit, create, send and reject views registered
     * in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sdv_sign_a:
                showSignPopupWindow(v);
                break;
            case R.id.tv_save_contract:
                if(TextUtils.isEmpty(etName.getText().toString())){
                    showToast("姓名不能为空");
                }else if(TextUtils.isEmpty(etAddress.getText().toString())){
                    showToast("地址不能为空");
                }else if(TextUtils.isEmpty(etPhone.getText().toString())){
                    showToast("电话不能为空");
                }else {
                    // A pending seal or drawing is submitted first, with mSubmitType choosing the
                    // path, and editContract starts right after without waiting. The two requests
                    // run side by side and each success reloads the contract. With nothing
                    // pending, only party A's details are saved.
                    if(!TextUtils.isEmpty(mPassword) || !TextUtils.isEmpty(mPaint64)){
                        if(mSubmitType == 1){
                            createSealContract();
                        }else if(mSubmitType == 2){
                            createSignContract();
                        }
                    }
                    editContract();
                }
                break;
            case R.id.tv_submit:
                if(TextUtils.isEmpty(etName.getText().toString())){
                    showToast("姓名不能为空");
                }else if(TextUtils.isEmpty(etAddress.getText().toString())){
                    showToast("地址不能为空");
                }else if(TextUtils.isEmpty(etPhone.getText().toString())){
                    showToast("电话不能为空");
                }else if(TextUtils.isEmpty(mPassword) && TextUtils.isEmpty(mPaint64) && TextUtils.isEmpty(mBean.getFirstPic())){
                    showToast("签名签章不能为空");
                }else if(!TextUtils.isEmpty(mPassword) || !TextUtils.isEmpty(mPaint64)){
                    showToast("请先保存签名签章");
                }else {
                    submitContractPop();
                }
                break;
            case R.id.tv_create_contract:
                createContract();
                break;
            case R.id.tv_send:
                // Passes the contract id as "Id"; a SendContractActivity result reloads the
                // contract in onActivityResult.
                Intent sendIntent = new Intent();
                sendIntent.putExtra("Id", StringUtils.toString(mBean.getId()));
                sendIntent.setClass(getApplication(), SendContractActivity.class);
                startActivityForResult(sendIntent, REQUEST_CODE_SEND_CONTRACT);
                break;
            case R.id.tv_reject:
                // Passes the contract id as "Id"; a result code from ObjectionRejectActivity
                // closes this screen in onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("Id", StringUtils.toString(mBean.getId()));
                intent.setClass(ReadySignElectronicFirstActivity.this, ObjectionRejectActivity.class);
                startActivityForResult(intent, REQUEST_CODE_OBJECTION_REJECT);
                break;
        }
    }

    /**
     * Saves party A's name, address and phone. Success reloads the contract so the buttons follow
     * the new status; a failed request shows the request error.
     */
    private void editContract() {
        QybNetWork.EditContract(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBean.getId()), etName.getText().toString(), etAddress.getText().toString(),
                etPhone.getText().toString(), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if(response.isSucc()){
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
     * Replaces mBean with the server copy and reapplies the visibility rules for submit, save,
     * reject, send, create and the delete action. Labels, text fields, content and images are not
     * refreshed here, and fields are only ever disabled, never re-enabled. A failed request leaves
     * the screen as it was.
     */
    private void getContractDetail() {
        QybNetWork.ContractDetail(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBean.getId()), new SuccessCallBack<ReadySignElectronicBean>() {
            @Override
            public void onSuccess(ReadySignElectronicBean response) {
                mBean = response.getData();
                if((StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                        && mBean.getStatus() == 1) ||
                        (!StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                                && mBean.getStatus() == 4)){
                    tvSubmit.setVisibility(View.VISIBLE);
                }else {
                    tvSubmit.setVisibility(View.GONE);
                }

                if((StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                        && (mBean.getStatus() == 0 || mBean.getStatus() == 1)) ||
                        (!StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                                && (mBean.getStatus() == 3 || mBean.getStatus() == 4))){
                    tvSaveContract.setVisibility(View.VISIBLE);
                }else {
                    etName.setEnabled(false);
                    etAddress.setEnabled(false);
                    etPhone.setEnabled(false);
                    sdvSignA.setEnabled(false);
                    tvSaveContract.setVisibility(View.GONE);
                }

                if(!StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                        && (mBean.getStatus() == 3 || mBean.getStatus() == 4)){
                    tvReject.setVisibility(View.VISIBLE);
                }else {
                    tvReject.setVisibility(View.GONE);
                }

                if(StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                        && mBean.getStatus() == 2){
                    tvSend.setVisibility(View.VISIBLE);
                }else {
                    tvSend.setVisibility(View.GONE);
                }

                if(StringUtils.toString(mBean.getCreateId()).equals(StringUtils.toString(PreferencesUtils.get("consumer_id", "")))
                        && mBean.getStatus() == 5){
                    tvCreateContract.setVisibility(View.VISIBLE);
                }else {
                    tvCreateContract.setVisibility(View.GONE);
                }

                if(mBean.getStatus() != 6){
                    showRightTextBtn("申请删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeletePop();
                        }
                    });
                }else {
                    showRightTextBtn("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * Bottom popup with two paths. Seal first asks the server through checkPassword whether a
     * password exists before the password dialog opens, and sign opens the drawing pad. Each
     * choice dismisses this popup before the next one reassigns mPopupWindow; the view argument is
     * only passed on to the pad.
     */
    public void showSignPopupWindow(View view) {

        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popup_qyb_electronic_contract, null, false);
        mPopupWindow = new PopupWindow(popupWindow_view);
        PopupWindowUtils.showPopupWindowBottom(popupWindow_view, mPopupWindow, this);

        RelativeLayout tvSeal = popupWindow_view.findViewById(R.id.rl_seal);
        RelativeLayout tvSign = popupWindow_view.findViewById(R.id.rl_sign);
        TextView tvCancel = popupWindow_view.findViewById(R.id.tv_cancel);

        tvSeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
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

    public void showBottomPopupWindow(View view) {

        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popup_sign, null, false);
        mPopupWindow = new PopupWindow(popupWindow_view);
        PopupWindowUtils.showPopupWindowBottom(popupWindow_view, mPopupWindow, this);

        ImageView ivPaint = popupWindow_view.findViewById(R.id.iv_draw_sign);
        TextView tvClear = popupWindow_view.findViewById(R.id.tv_clear);
        TextView tvConfirm = popupWindow_view.findViewById(R.id.tv_confirm);

        // A fresh paint on each opening; strokes are straight segments 5 px wide in black.
        mPaint = new Paint();
        mPaint.setStrokeWidth(5);// 设置画笔笔触宽度

        // 设置画笔颜色
        mPaint.setColor(getResources().getColor(R.color.black));

        // Shows the kept drawing, if there is one. On the first opening mBitmap is null and the
        // pad stays empty until a touch creates the bitmap.
        ivPaint.setImageBitmap(mBitmap);

        ivPaint.setOnTouchListener(new View.OnTouchListener() {

            float startX, startY; // 开始绘图点的X, Y坐标
            float stopX, stopY; // 结束绘图点的X, Y坐标


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN records the start point and creates the bitmap on first use. Each MOVE
                // draws a segment from the last point to the current one and then advances the
                // start, so a drag through (10,10), (12,15) and (20,15) draws two joined segments.
                // Returning true keeps this view receiving the MOVE events of the gesture.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        if (mBitmap == null) {
                            // 创建和手绘板一样大的图片
                            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(),
                                    ivPaint.getHeight(), Bitmap.Config.ARGB_8888);
                            // 在所创建的图片上绘制画笔
                            mCanvas = new Canvas(mBitmap);
                            // 画布的背景颜色
                            mCanvas.drawColor(Color.WHITE);
                        }

                        // 如果手指放在控件内
                        // 则将手指在控件内的X坐标赋给开始绘图点的X坐标
                        startX = event.getX();
                        // 将手指在控件内的Y坐标赋给开始绘图点的Y坐标
                        startY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // 将手指在控件内的X坐标赋给结束绘图点的X坐标
                        stopX = event.getX();
                        // 将手指在控件内的Y坐标赋给结束绘图点的Y坐标
                        stopY = event.getY();
                        // 所在画布上所画的路径绘制出来
                        mCanvas.drawLine(startX, startY, stopX, stopY, mPaint);
                        // Marks the pad as drawn on. A tap without movement draws nothing and
                        // leaves the flag false.
                        mHasStroke = true;
                        // 实时更新开始绘图的X坐标
                        startX = event.getX();
                        // 实实更新开始绘图的Y坐标
                        startY = event.getY();
                        //更新视图
                        ivPaint.setImageBitmap(mBitmap);
                        break;
                    }
                    // Nothing to do on UP because each MOVE has already drawn its segment.
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });

        // 清除手绘板内容
        tvClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearPaint(ivPaint);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepted only when a bitmap exists and at least one segment was drawn. Confirm
                // shows the drawing as party A's image, encodes it to Base64, drops any pending
                // seal password and switches the save to the signature path. The pad's bitmap
                // stays for the next opening.
                if(mBitmap != null && mHasStroke){
                    mPopupWindow.dismiss();
                    sdvSignA.setImageBitmap(mBitmap);
                    mPaint64 = BitmapUtils.bitmapToBase64(mBitmap);
                    mPassword = "";
                    mSubmitType = 2;
                }else {
                    showToast("签名不能为空");
                }
            }
        });
    }

    private void clearPaint(ImageView ivPaint){
        // Does nothing when no bitmap exists yet, for example before the first touch or right
        // after an earlier clear.
        if (mBitmap != null) {
            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(),
                    ivPaint.getHeight(), Bitmap.Config.ARGB_8888);
            // 在所创建的图片上绘制画笔
            mCanvas = new Canvas(mBitmap);
            // 画布的背景颜色
            mCanvas.drawColor(Color.WHITE);
            //更新视图
            ivPaint.setImageBitmap(mBitmap);

            // The blank bitmap is only shown. The field is reset to null so the next touch starts
            // a fresh canvas and Confirm treats the pad as empty; a signature already confirmed
            // stays in mPaint64.
            mBitmap = null;
            mHasStroke = false;
        }
    }

    private void checkPassword() {
        // The seal dialog opens only if the server reports that a 签约宝 password is set. A failed
        // request shows the request error.
        QybNetWork.CheckQybPwd(StringUtils.toString(PreferencesUtils.get("token", "")),
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if(response.isSucc()){
                            showSealPop();
                        }else {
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
     * Centered dialog for the seal password. Pressing the submit button with a non-empty password
     * asks the server for the seal image in getSealImage; with an empty field it only shows a
     * toast.
     */
    private void showSealPop(){
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popup_seal, null, false);
        mPopupWindow = new PopupWindow(popupWindow_view);
        PopupWindowUtils.showPopupWindowCenter(popupWindow_view, mPopupWindow, this);

        ImageView ivClose = popupWindow_view.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        final EditText etPwd = popupWindow_view.findViewById(R.id.et_seal_password);
        final TextView tvSubmit = popupWindow_view.findViewById(R.id.tv_confirm_submit);

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Spaces are removed as they arrive: the text is split on spaces and rejoined, and
                // the cursor goes to the start of the change. Typing a space after "ab" gives "ab
                // " with start 2, so the text becomes "ab" with the cursor at 2. The setText call
                // fires this listener again, but the new text has no space, so it stops there.
                if (charSequence.toString().contains(" ")) {
                    String[] str = charSequence.toString().split(" ");
                    String str1 = "";
                    for (int k = 0; k < str.length; k++) {
                        str1 += str[k];
                    }
                    etPwd.setText(str1);
                    etPwd.setSelection(i);
                }

                // The submit button turns blue once at least one character is present and gray
                // when the field is empty. This only changes its look; the click handler checks
                // for empty text itself.
                if (charSequence.length() >= 1) {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_blue_square));
                } else {
                    tvSubmit.setBackground(getResources().getDrawable(R.drawable.round_border_bg_gray_square));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(etPwd.getText().toString())){
                    showToast(getString(R.string.pls_enter_pass_word));
                }else {
                    getSealImage(etPwd);
                }
            }
        });
    }

    /**
     * The password is sent as its MD5 value. On success the image path returned in getData
     * replaces party A's image and the plain password is kept for the later save. The type also
     * switches to 1, any pending drawing is dropped and the dialog closes. The server message is
     * shown whether or not the request succeeded.
     */
    private void getSealImage(final EditText editText) {
        QybNetWork.GetSealImage(StringUtils.toString(PreferencesUtils.get("token", "")),
                MD5Utils.getMd5Value(editText.getText().toString()), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if(response.isSucc()){
                    mSubmitType = 1;
                    mPassword = editText.getText().toString();
                    sdvSignA.setImageURI(Constant.IMAGE_URL + response.getData());
                    mPopupWindow.dismiss();
                    mPaint64 = "";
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
     * Sends type "1" with the plain password and an empty drawing. mPassword is cleared after any
     * server answer, even one marked unsuccessful, so a further save needs the seal chosen again;
     * onFailure keeps it.
     */
    private void createSealContract() {
        if(TextUtils.isEmpty(mPassword)){
            showToast("请完善签章信息");
        }else {
            QybNetWork.SubmitContract(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                    StringUtils.toString(mBean.getId()), "1", mPassword, "",
                    new SuccessCallBack<BaseRequestBean>() {
                        @Override
                        public void onSuccess(BaseRequestBean response) {
                            showToast(response.getMsg());
                            mPassword = "";
                            if(response.isSucc()){
                                getContractDetail();
                            }
                        }

                        @Override
                        public void onFailure(RespondBean response) {
                            showToast(response.getMsg());
                        }
                    });
        }
    }

    private void createSignContract() {
        // This checks mPaint64, the confirmed drawing, so clearing the pad afterwards does not
        // discard it.
        if(!TextUtils.isEmpty(mPaint64)){
            // Sends type "2" with an empty password and the Base64 drawing. mPaint64 is cleared
            // after any server answer, while onFailure keeps it for another save.
            QybNetWork.SubmitContract(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                    StringUtils.toString(mBean.getId()), "2", "", mPaint64,
                    new SuccessCallBack<BaseRequestBean>() {
                        @Override
                        public void onSuccess(BaseRequestBean response) {
                            showToast(response.getMsg());
                            mPaint64 = "";
                            if(response.isSucc()){
                                getContractDetail();
                            }
                        }

                        @Override
                        public void onFailure(RespondBean response) {
                            showToast(response.getMsg());
                        }
                    });
        }else {
            showToast("签名不能为空");
        }
    }

    /**
     * Confirmation before the final submit: confirm dismisses and then calls submitContract, while
     * cancel only dismisses.
     */
    private void submitContractPop(){
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popup_submit_contract, null, false);
        mPopupWindow = new PopupWindow(popupWindow_view);
        PopupWindowUtils.showPopupWindowCenter(popupWindow_view, mPopupWindow, this);

        popupWindow_view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                submitContract();
            }
        });

        popupWindow_view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Final submit of the contract by id. Success reloads it so the buttons follow the new status;
     * a failed request shows the request error.
     */
    private void submitContract() {
        QybNetWork.SubmitContract(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBean.getId()), new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if(response.isSucc()){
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
     * Offered to the creator at status 5. On success the contract is reloaded; a response marked
     * unsuccessful shows nothing, and a failed request toasts the server message.
     */
    private void createContract() {
        QybNetWork.CreateContract(this, StringUtils.toString(PreferencesUtils.get("token", "")),
                StringUtils.toString(mBean.getId()), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if(response.isSucc()){
                    showToast(response.getMsg());
                    getContractDetail();
                }
            }

            @Override
            public void onFailure(RespondBean response) {

                showToast(response.getMsg());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dropping the handler's callbacks prevents the delayed refusal popup from opening after
        // the screen is gone.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code and result code must both match. A reject result closes this screen and a
        // send result reloads the contract; any other combination is ignored.
        if(resultCode == ObjectionRejectActivity.RESULT_CODE){
            if(requestCode == REQUEST_CODE_OBJECTION_REJECT){
                finish();
            }

        }else if(resultCode == SendContractActivity.RESULT_CODE){
            if(requestCode == REQUEST_CODE_SEND_CONTRACT){
                getContractDetail();
            }
        }
    }
}
