/*
 * Lets the user fill in first-party details for an order's electronic contract, attach either a
 * server-held seal or a finger-drawn signature, and submit. The order number comes from the
 * "OrderNumber" intent extra. Tapping the signature image opens a chooser. The seal path checks
 * that a password is set, asks for it and loads the seal image; the draw path offers a canvas
 * whose bitmap is Base64-encoded on confirm. Each path sets mSubmitType, and submit sends the kind
 * of contract chosen by the last completed path. mPopupWindow is reassigned by every popup, so it
 * refers to the newest one.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.google.gson.Gson;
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
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description: 签约宝生成电子合同页面
 */
public class QybElectronicContractActivity extends GourdBaseActivity {

    @BindView(R.id.wv_contract_content)
    WebView wvContractContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;                    //提交
    @BindView(R.id.tv_contract_name)
    TextView tvContractName;              //合同名
    @BindView(R.id.tv_date1)
    TextView tvDate1;                     //日期1
    @BindView(R.id.et_first_party)
    EditText etFirstParty;                  //第一方
    @BindView(R.id.et_phone)
    EditText etPhone;                       //第一方联系方式
    @BindView(R.id.et_address)
    EditText etAddress;                     //第一方联系地址
    @BindView(R.id.sdv_sign)
    SimpleDraweeView ivSign;                    //签名
    @BindView(R.id.tv_date2)
    TextView tvDate2;                     //日期2

    private String mOrderNumber; //订单号
    /**
     * Holds whichever popup was shown last. The close and dismiss handlers read this field, so
     * they act on that latest popup.
     */
    private PopupWindow mPopupWindow;
    /**
     * Draws into mBitmap. The two are created together on the first touch and replaced together by
     * clearPaint.
     */
    private Canvas mCanvas;
    private Paint mPaint;
    private Bitmap mBitmap; //画签名用
    /**
     * Confirm requires this flag, so a bitmap holding only the white background is refused.
     */
    private boolean mHasStroke; //画布上是否已有笔画
    /**
     * Base64 text of the drawn signature, set on confirm and sent by CreateSignContract; it stays
     * null until a drawing is confirmed.
     */
    private String mPaint64;
    /**
     * Starts at 1, so submitting before choosing anything takes the seal route and stops at its
     * empty-password check.
     */
    private int mSubmitType = 1;  //提交方式，1 是印章合同，2 手签合同
    /**
     * Set only after a successful seal fetch; CreateSealContract sends the value
     * MD5Utils.getMd5Value returns for it.
     */
    private String mPassword; //签章密码
    /**
     * Used as the log tag only in getSealImage's failure branch.
     */
    private static final String TAG = "GsonF";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qyb_electronic_contract);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // getBundle runs once, before any submit can happen; mOrderNumber is null when the extra
        // is missing.
        getBundle();
        initView();
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    private void initView() {
        setTitle(getString(R.string.sign_electronic_contract));
        showBackBtn();
        ivSign.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Both date labels get today's date in the device's default time zone, fixed when the
        // screen is created.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        tvDate1.setText(getString(R.string.time_colon) + str);
        tvDate2.setText(getString(R.string.time_colon) + str);
    }

    /**
     * 检查签约宝密码
     */
    private void checkPassword() {
        // Only an isSucc reply opens the seal popup. A reply without isSucc shows nothing, and
        // onFailure shows the request error toast.
        QybNetWork.CheckQybPwd(
                StringUtils.toString(PreferencesUtils.get("token", "")),
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if (response.isSucc()) { //签约宝密码已设置
                            showSealPop();
                        }
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }


    /**
     * 展示签章弹窗
     */
    private void showSealPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_seal, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);

        // Closing only dismisses the popup; mPassword and mSubmitType keep their earlier values.
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        final EditText etPwd = (EditText) contentView.findViewById(R.id.et_seal_password);
        TextView tvSubmit = (TextView) contentView.findViewById(R.id.tv_confirm_submit);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                //监听并去除输入框里的空格
                if (s.toString().contains(" ")) {
                    // Splitting on spaces and joining the pieces removes every space, so "ab c"
                    // becomes "abc". setText fires this watcher again, but the new text has no
                    // space, so the branch is skipped that second time. The caret is then put back
                    // at start.
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    etPwd.setText(str1);
                    etPwd.setSelection(start);
                }
                // The button turns blue once at least one character is present and gray when the
                // field is empty. This only changes its look; the click handler checks for
                // emptiness itself.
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
                // An empty field shows a prompt. Otherwise the field itself is passed, so the
                // callback reads its text again when the reply arrives.
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    showToast(getString(R.string.pls_enter_pass_word));
                } else {
                    getSealImage(etPwd);


                }
            }
        });


    }

    /**
     * 获取印章
     */
    private void getSealImage(final EditText editText) {
        // Sends the token and the MD5Utils value of the typed password. On an isSucc reply,
        // mSubmitType becomes 1, the field text is kept as mPassword, and ivSign loads the seal
        // image from Constant.IMAGE_URL followed by the returned data. A reply without isSucc
        // returns quietly and leaves the earlier choice in place. The seal popup is not dismissed
        // here.
        QybNetWork.GetSealImage(StringUtils.toString(
                PreferencesUtils.get("token", "")),
                MD5Utils.getMd5Value(editText.getText().toString()),
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        Gson gson = new Gson();
                        Log.e("GsonS", gson.toJson(response));
                        if (!response.isSucc()) {
                            return;
                        }
                        mSubmitType = 1;
                        mPassword = editText.getText().toString();
                        ivSign.setImageURI(Constant.IMAGE_URL + response.getData());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        Gson gson = new Gson();
                        Log.e(TAG, gson.toJson(response));
                        showToast(R.string.request_error);
                    }
                }
        );
    }


    @Override
    public void onClick(View v) {
        // The toast is shown before either submit method checks its input, so it appears even when
        // a check then stops the request.
        switch (v.getId()) {
            case R.id.sdv_sign:
                //签名  展示选择窗口
                showSignPopupWindow(v);
                break;
            case R.id.tv_submit:
                //提交
                showToast("在线合同生成中，请稍后...");
                if (mSubmitType == 1) {
                    CreateSealContract();
                } else if (mSubmitType == 2) {
                    CreateSignContract();
                }
                break;
        }
    }

    /**
     * 展示签名选择窗口
     */
    public void showSignPopupWindow(View view) {
        // Chooser popup. The seal row leads to checkPassword and the draw row to
        // showBottomPopupWindow. Both dismiss the chooser first, so mPopupWindow then refers to
        // the next popup.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_qyb_electronic_contract, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);

        RelativeLayout tvSeal = (RelativeLayout) contentView.findViewById(R.id.rl_seal);
        RelativeLayout tvSign = (RelativeLayout) contentView.findViewById(R.id.rl_sign);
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

    }


    /**
     * 展示签名弹窗
     */
    public void showBottomPopupWindow(final View view) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_sign, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);
        final ImageView ivPaint = (ImageView) contentView.findViewById(R.id.iv_draw_sign);
        TextView tvClear = (TextView) contentView.findViewById(R.id.tv_clear);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);

        mPaint = new Paint();          //创建一个画笔对象
        mPaint.setStrokeWidth(5);   //设置画笔的宽度
        mPaint.setColor(getResources().getColor(R.color.black));
        // mBitmap is kept from an earlier opening, so previous strokes reappear here; it is null
        // before the very first touch.
        ivPaint.setImageBitmap(mBitmap);

        // 手写签名
        ivPaint.setOnTouchListener(new View.OnTouchListener() {

            // Last point of the stroke. Each move draws a segment from here to the new point and
            // then moves this point there, so a drag becomes a chain of short lines.
            float startX;
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {// 手指按上去的事件
                        // The bitmap is sized from the view on its first touch, once layout has
                        // given it a width and height, and is filled white.
                        if (mBitmap == null) {
                            // 创建图片
                            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(), ivPaint.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            // 画布,需要把bitmap以参数传递到画布
                            mCanvas = new Canvas(mBitmap);
                            // 填充整个Bitmap(背景颜色)
                            mCanvas.drawColor(Color.WHITE);
                        }
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {// 手指在图片上移动的事件
                        float stopX = event.getX();
                        float stopY = event.getY();
                        mCanvas.drawLine(startX, startY, stopX, stopY, mPaint);// 画线
                        // The flag is set only on move, so a tap without dragging leaves
                        // mHasStroke false.
                        mHasStroke = true;
                        startX = event.getX();
                        startY = event.getY();

                        // The same bitmap is set again after each segment so the view shows the
                        // new line.
                        ivPaint.setImageBitmap(mBitmap);// 显示图片
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        break;
                    }
                }
                // Returning true consumes the gesture, so the view keeps receiving MOVE events
                // after DOWN.
                return true;
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPaint(ivPaint);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs both a bitmap and a drawn line. Then ivSign shows the drawing, its
                // Base64 form is stored, and mSubmitType becomes 2, so submit takes the
                // hand-signed path.
                if (mBitmap != null && mHasStroke) {
                    mPopupWindow.dismiss();
                    ivSign.setImageBitmap(mBitmap);
                    mPaint64 = BitmapUtils.bitmapToBase64(mBitmap);
                    mSubmitType = 2;
                } else {
                    showToast("签名不能为空");
                }


            }
        });
    }

    /**
     * 清除画布
     *
     * @param ivPaint
     */
    private void clearPaint(ImageView ivPaint) {
        // Does nothing before the first touch. Otherwise it swaps in a fresh white bitmap of the
        // view's current size instead of painting over the old one, so a drawing already shown in
        // ivSign is left as it is. mHasStroke is reset, so confirm is refused until a new line is
        // drawn.
        if (mBitmap != null) {
            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(), ivPaint.getHeight(),
                    Bitmap.Config.ARGB_8888);
            // 画布,需要把bitmap以参数传递到画布
            mCanvas = new Canvas(mBitmap);
            // 填充整个Bitmap(背景颜色)
            mCanvas.drawColor(Color.WHITE);
            ivPaint.setImageBitmap(mBitmap);
            mHasStroke = false;
        }
    }

    /**
     * 手签
     */
    private void CreateSignContract() {
        // mPaint64 is non-null only after a confirmed drawing. The request sends the token, order
        // number, the three first-party fields as typed (empty ones included) and the Base64
        // signature. The activity closes only on an isSucc reply, after a toast showing the
        // server's message.
        if (mPaint64 != null) {
            QybNetWork.CreateSignContract(StringUtils.toString(PreferencesUtils.get("token", "")),
                    mOrderNumber,
                    etFirstParty.getText().toString(),
                    etAddress.getText().toString(),
                    etPhone.getText().toString(),
                    mPaint64,
                    new SuccessCallBack<BaseRequestBean>() {
                        @Override
                        public void onSuccess(BaseRequestBean response) {
                            if (response.isSucc()) {
                                showToast(response.getMsg());
                                finish();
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
     * 盖章
     */
    private void CreateSealContract() {
        // An empty mPassword means no seal was fetched successfully. The request sends the
        // password as its MD5Utils value together with the literal "1". An isSucc reply shows the
        // server message and closes the activity.
        if (TextUtils.isEmpty(mPassword)) {
            showToast("请完善签章信息");
        } else {
            QybNetWork.CreateSealContract(StringUtils.toString(PreferencesUtils.get("token", "")),
                    mOrderNumber,
                    etFirstParty.getText().toString(),
                    etAddress.getText().toString(),
                    etPhone.getText().toString(),
                    MD5Utils.getMd5Value(mPassword),
                    "1",
                    new SuccessCallBack<BaseRequestBean>() {
                        @Override
                        public void onSuccess(BaseRequestBean response) {
                            if (response.isSucc()) {
                                showToast(response.getMsg());
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(RespondBean response) {
                            showToast(R.string.request_error);
                        }
                    });
        }
    }
}
