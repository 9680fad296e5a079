/*
 * Lets the user review and sign the contract for the order number passed in the launching intent,
 * either with a stored seal unlocked by password or with a signature drawn by finger. onCreate
 * binds the views, fills in the party details and today's date, then starts two content requests
 * whose callbacks fill the header and body text. Tapping the signature image opens a chooser
 * popup: the seal path checks that a password exists and then fetches the seal image, while the
 * draw path lets the user paint on a bitmap. Each path records its choice in mSubmitType and its
 * credential in mPassword or mPaint64, and the submit button reads these to pick the
 * contract-creation call.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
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
import com.brasaro.yunhulu.cloudgourd.bean.ContractContentBean;
import com.brasaro.yunhulu.cloudgourd.bean.NewContractContentBean;
import com.brasaro.yunhulu.cloudgourd.bean.TMServiceDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The activity is the click listener for ivSign and tvSubmit, which are registered with
 * setOnClickListener(this) and handled in onClick below.
 */
public class TMServiceElectronicContractActivity extends GourdBaseActivity {

    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.et_first_party)
    EditText etFirstParty;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.iv_sign)
    SimpleDraweeView ivSign;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.wv_contract_content)
    WebView wvContractContent;
    private String mOrderNumber;
    private String mContractTemplate;
    private TMServiceDetailBean.DataBean.ContractDataBean mContractDataBean = new TMServiceDetailBean.DataBean.ContractDataBean();
    /**
     * Holds only the most recently shown popup, because each show method reassigns it. A dismiss
     * inside a callback therefore closes whichever popup is current when that callback runs.
     */
    private PopupWindow mPopupWindow;
    /**
     * Returned to the caller only after a drawn-signature contract is created successfully.
     */
    public static int RESULT_CODE = 2;
    /**
     * The drawing surface shared by the touch handler, clearPaint and the confirm button. A null
     * value means nothing has been drawn since the popup first opened or since the last clear.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * Base64 of the drawn bitmap, taken when the user confirms and sent by CreateSignContract.
     */
    private String mPaint64;
    /**
     * The plain password kept after a successful seal fetch. It is hashed with MD5 again at submit
     * time.
     */
    private String mPassword;
    /**
     * 1 selects the seal path and 2 the drawn path. Because the default is 1, pressing submit
     * before choosing anything goes to CreateSealContract, which stops with a toast because
     * mPassword is still empty.
     */
    private int mSubmitType = 1;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_electronic_contract);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Must run before the two requests, because both send mOrderNumber.
        getBundle();
        initView();
        // The two requests run concurrently and both set tvContractName, so whichever callback
        // runs last decides the title shown.
        getContractContent();
        getOrderDetail();
    }

    private void getBundle() {
        mOrderNumber = getIntent().getStringExtra("OrderNumber");
    }

    private void initView() {
        setTitle(getString(R.string.sign_electronic_contract));
        showBackBtn();
        ivSign.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String dateText = formatter.format(curDate);
        // Both date labels show the same current date, formatted once with the pattern above.
        tvDate1.setText(getString(R.string.time_colon) + dateText);
        tvDate2.setText(getString(R.string.time_colon) + dateText);
        // These fields are only prefilled from preferences. Submit reads whatever the fields hold
        // at that moment, including any edits.
        etFirstParty.setText(StringUtils.toString(PreferencesUtils.get("name", "")));
        etPhone.setText(StringUtils.toString(PreferencesUtils.get("phone", "")));
        etAddress.setText(StringUtils.toString(PreferencesUtils.get("address", "")));
    }

    private void getContractContent() {
        // A failure here is ignored silently, unlike getOrderDetail, which shows a toast.
        PayNetWork.GetContractContent(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<ContractContentBean>() {
            @Override
            public void onSuccess(ContractContentBean response) {
                tvContractName.setText(response.getData().getContractHead());//合同头部
                mContractTemplate = response.getData().getContractTemplate() + response.getData().getContractBottom();//合同Html
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void getOrderDetail() {
        PayNetWork.GetNewContractContent(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, new SuccessCallBack<NewContractContentBean>() {
            @Override
            public void onSuccess(NewContractContentBean response) {
                tvContractName.setText(response.getData().getName());
                // The body is built as plain text. The preamble and first heading appear only when
                // configs is non-null, each config becomes a "name:value" line, then each title is
                // followed by its content lines. Example: configs {A,1},{B,2} and no titles give
                // the preamble, the heading, "A:1" and "B:2", each ending in a newline.
                String content = "";
                if (response.getData().getConfigs() != null) {
                    content = "根据中华人民共和国《合同法》、《电子签名法》及其它法律法规的规定，电子合同与纸质合同具有同等的法律效力。经甲乙双方协商一致签订本合同（协议）。\n" + "一、业务内容\n";
                    for (int i = 0; i < response.getData().getConfigs().size(); i++) {
                        content = content + response.getData().getConfigs().get(i).getName() + ":" + response.getData().getConfigs().get(i).getValue() + "\n";
                    }
                }
                if (response.getData().getTitles() != null) {
                    // Titles and their paragraphs are appended in list order. If both lists are
                    // null, the text view is set to an empty string.
                    for (int i = 0; i < response.getData().getTitles().size(); i++) {
                        content = content + response.getData().getTitles().get(i).getTitle() + "\n";
                        for (int j = 0; j < response.getData().getTitles().get(i).getContents().size(); j++) {
                            content = content + response.getData().getTitles().get(i).getContents().get(j).getContractContent() + "\n";
                        }
                    }
                }
                tvContent.setText(content);
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(R.string.request_error);
            }
        });
    }

    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setJavaScriptEnabled(true); //设置Javascript可用
        webSettings.setAllowFileAccess(true);   //设置可以访问文件
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setBuiltInZoomControls(true);//设置支持缩放
        webSettings.setSupportZoom(true);//设置出现缩放工具
        DisplayMetrics d = new DisplayMetrics();  //适配界面
        getWindowManager().getDefaultDisplay().getMetrics(d);
        final int mDensity = d.densityDpi;
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }

    private void checkPassword() {
        // The server reports whether a seal password has been set. Only then does the password
        // popup open; otherwise the user is asked to set one first.
        QybNetWork.CheckQybPwd(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<BaseRequestBean>() {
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

    private void showSealPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_seal, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowCenter(contentView, mPopupWindow, this);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        EditText etPwd = (EditText) contentView.findViewById(R.id.et_seal_password);
        TextView tvSubmit = (TextView) contentView.findViewById(R.id.tv_confirm_submit);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting on " " and joining the pieces, for example "a
                // b" becomes ["a","b"] and then "ab". setText calls this watcher again, but the
                // new text has no space, so the nested call stops there.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int i = 0; i < str.length; i++) {
                        str2 += str[i];
                    }
                    etPwd.setText(str2);
                    // Puts the cursor back where the edit began, since setText would otherwise
                    // move it.
                    etPwd.setSelection(start);
                }
                // Only changes the button background, blue once there is at least one character
                // and gray when empty. The click handler below checks for emptiness on its own.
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
                    return;
                }
                getSealImage(etPwd);
            }
        });
    }

    private void getSealImage(EditText editText) {
        // The password is hashed with MD5 before sending. On success the response data is a path
        // that is appended to Constant.IMAGE_URL to load the seal image.
        QybNetWork.GetSealImage(StringUtils.toString(PreferencesUtils.get("token", "")), MD5Utils.getMd5Value(editText.getText().toString()), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                // The seal choice and password are recorded only on success, so a failed attempt
                // keeps the earlier choice and leaves the popup open for another try. The server
                // message is shown either way.
                if (response.isSucc()) {
                    mSubmitType = 1;
                    mPassword = editText.getText().toString();
                    ivSign.setImageURI(Constant.IMAGE_URL + response.getData());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sign:
                showSignPopupWindow(v);
                break;
            case R.id.tv_submit:
                // Checks name, then address, then phone, and the first empty field stops
                // submission with a toast. The text is not trimmed, so a single space counts as
                // filled.
                if (TextUtils.isEmpty(etFirstParty.getText().toString())) {
                    showToast("姓名或单位不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    showToast("地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast("联系方式不能为空");
                    return;
                }
                if (mSubmitType == 1) {
                    CreateSealContract();
                } else if (mSubmitType == 2) {
                    CreateSignContract();
                }
                break;
        }
    }

    /**
     * Shown from the bottom of the screen. Each option dismisses this popup before starting its
     * next step, since that step replaces mPopupWindow.
     */
    public void showSignPopupWindow(View view) {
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

    public void showBottomPopupWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_sign, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);
        ImageView ivPaint = (ImageView) contentView.findViewById(R.id.iv_draw_sign);
        TextView tvClear = (TextView) contentView.findViewById(R.id.tv_clear);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        // A new paint is created on each opening: black strokes 5 pixels wide.
        mPaint = new Paint();
        mPaint.setStrokeWidth(5f);//设置画笔粗度
        mPaint.setColor(getResources().getColor(R.color.black));//设置画笔颜色
        // Reopening the popup shows the earlier drawing, because mBitmap persists. On the first
        // opening it is null and the image starts empty.
        ivPaint.setImageBitmap(mBitmap);
        ivPaint.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The bitmap is created on the first touch, once the view has a size,
                            // and matches the ImageView's width and height. The white fill gives
                            // the Base64 image an opaque background.
                            if (mBitmap == null) {
                                mBitmap = Bitmap.createBitmap(ivPaint.getWidth(),
                                        ivPaint.getHeight(), Bitmap.Config.ARGB_8888);
                                mCanvas = new Canvas(mBitmap);   //使用该参数的bitmap创建一个画布
                                mCanvas.drawColor(Color.WHITE);  //给画布填充颜色
                            }
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float stopX = event.getX();
                            float stopY = event.getY();
                            // Each move event draws one segment from the previous point to the
                            // current one, so a stroke becomes a chain of short lines. Only the
                            // latest sample of each event is used.
                            mCanvas.drawLine(startX, startY, stopX, stopY, mPaint);
                            //当更新紧接着的下一个Line的起始坐标
                            startX = event.getX();
                            startY = event.getY();
                            //将原来的bitmap画上这条线，重新显示在imageview组件刷新视图
                            ivPaint.setImageBitmap(mBitmap);
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }

                    // Returning true consumes ACTION_DOWN, which is what lets the later MOVE
                    // events reach this listener.
                    return true;
                }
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
                // Confirming needs mBitmap to be non-null, meaning there has been at least one
                // touch since the last clear. The Base64 snapshot is taken at this moment, so
                // later strokes are not sent unless the user confirms again.
                if (mBitmap != null) {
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

    private void clearPaint(ImageView ivPaint) {
        // The white bitmap is shown first and then mBitmap is set back to null. The next touch
        // therefore allocates a fresh bitmap, and confirm is refused until the user draws again.
        if (mBitmap != null) {
            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(), ivPaint.getHeight(),
                    Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.WHITE);
            ivPaint.setImageBitmap(mBitmap);
            mBitmap = null;
        }
    }

    private void CreateSignContract() {
        // Checks mBitmap again, so clearing after confirming blocks submission until the user
        // draws again, even though ivSign still shows the confirmed image.
        if (mBitmap != null) {
            showToast("在线合同生成中，请稍后...");
            PayNetWork.CreateContract(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber,
                    etFirstParty.getText().toString(), etAddress.getText().toString(), etPhone.getText().toString(), mPaint64, new SuccessCallBack<BaseRequestBean>() {
                        @Override
                        public void onSuccess(BaseRequestBean response) {
                            // The server message is shown in every case. Only on success is the
                            // order number returned with RESULT_CODE and the activity closed.
                            showToast(response.getMsg());
                            if (!response.isSucc()) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("OrderNumber", mOrderNumber);
                            setResult(RESULT_CODE, intent);
                            finish();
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


    private void CreateSealContract() {
        // mPassword stays empty until a seal fetch has succeeded.
        if (TextUtils.isEmpty(mPassword)) {
            showToast("请完善签章信息");
        } else {
            showToast("在线合同生成中，请稍后...");
            // The password is hashed with MD5 here as well, the same way as in getSealImage.
            QybNetWork.CreateSealContract(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber,
                    etFirstParty.getText().toString(), etAddress.getText().toString(), etPhone.getText().toString(),
                    MD5Utils.getMd5Value(mPassword), "1", new SuccessCallBack<BaseRequestBean>() {
                        @Override
                        public void onSuccess(BaseRequestBean response) {
                            showToast(response.getMsg());
                            // Closes without calling setResult, unlike the drawn-signature path.
                            if (response.isSucc()) {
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
