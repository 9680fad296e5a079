/*
 * Lets the user sign an electronic contract for one order, identified by the "OrderNumber" intent
 * extra, with either a stored seal unlocked by a password or a signature drawn by finger. On
 * creation it fills the date labels and the party fields from saved preferences, then fetches the
 * contract text and builds it into one string. Tapping the signature area opens a chooser popup
 * that leads either to a password check and seal popup, or to a drawing popup. The chosen path
 * sets mSubmitType, and submit sends the matching create request. On success it returns
 * RESULT_CODE with the order number to the caller and finishes.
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
import com.brasaro.yunhulu.cloudgourd.bean.NewContractContentBean;
import com.brasaro.yunhulu.cloudgourd.bean.OrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignElectronicContractActivity extends GourdBaseActivity {
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.iv_sign)
    SimpleDraweeView ivSign;
    @BindView(R.id.et_first_party)
    EditText etFirstParty;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.wv_contract_content)
    WebView wvContractContent;
    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Result code handed to setResult after a contract is created; the caller gets the order
     * number back as the "OrderNumber" extra.
     */
    public static int RESULT_CODE = 2;
    private OrderDetailBean.DataBean.ContractDataBean mContractDataBean = new OrderDetailBean.DataBean.ContractDataBean();
    /**
     * The seal, chooser and drawing popups all share this one reference; each show replaces it, so
     * the dismiss calls act on whichever popup was created last.
     */
    private PopupWindow mPopupWindow;
    private Paint mPaint;//画笔
    /**
     * Draws into mBitmap; it is recreated whenever mBitmap is recreated, so strokes always land on
     * the bitmap being shown.
     */
    private Canvas mCanvas;
    private String mContractTemplate;
    /**
     * Handwritten signature image; null means nothing has been drawn since the last clear, which
     * the confirm and submit steps treat as "no signature".
     */
    private Bitmap mBitmap;
    private String mOrderNumber;
    /**
     * Defaults to 1, so a submit before any choice goes to the seal path and stops there until a
     * seal password has been accepted.
     */
    private int mSubmitType = 1; // 1 启用印章 2 手动签名
    /**
     * mPassword holds the plain seal password once the server accepts it; mPaint64 holds the
     * Base64 of the signature bitmap taken at confirm time.
     */
    private String mPassword, mPaint64;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_electronic_contract);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);

        // Order matters: the order number must be read before the contract request that sends it.
        getBundle();
        initView();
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

        // Pattern gives year, month and day with Chinese unit characters; both date labels show
        // the same current date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        //获取当前时间
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        //固定时间
        tvDate1.setText(getString(R.string.time_colon) + str);
        //签署日期
        tvDate2.setText(getString(R.string.time_colon) + str);

        // Prefills the party name, phone and address from saved preferences; missing keys fall
        // back to an empty string, which the submit checks then reject.
        etFirstParty.setText(StringUtils.toString(PreferencesUtils.get("name", "")));
        etPhone.setText(StringUtils.toString(PreferencesUtils.get("phone", "")));
        etAddress.setText(StringUtils.toString(PreferencesUtils.get("address", "")));
    }

    /**
     * 获取新版合同内容
     */
    private void getContractContent() {
        // Requests the contract for this order with the saved token; on success the name goes to
        // its label and the body is built as plain text for tvContent.
        PayNetWork.GetNewContractContent(StringUtils.toString(PreferencesUtils.get("token", "")),
                mOrderNumber, new SuccessCallBack<NewContractContentBean>() {
                    @Override
                    public void onSuccess(NewContractContentBean response) {
                        tvContractName.setText(response.getData().getName());

                        String content = "";
                        // The legal preamble and the first section heading are only added when
                        // configs exist; without configs the text starts straight with the titles.
                        if (response.getData().getConfigs() != null) {
                            content = "根据中华人民共和国《合同法》、《电子签名法》及其它法律法规的规定，电子合同与纸质合同具有同等的法律效力。经甲乙双方协商一致签订本合同（协议）。\n" +
                                    "一、业务内容\n";
                            for (int i = 0; i < response.getData().getConfigs().size(); i++) {
                                // Each config becomes one "name:value" line, e.g. name "A" with
                                // value "1" gives "A:1\n".
                                content += response.getData().getConfigs().get(i).getName()
                                        + ":" + response.getData().getConfigs().get(i).getValue() + "\n";
                            }
                        }
                        if (response.getData().getTitles() != null) {
                            // Each title is written on its own line, followed by one line per
                            // content entry under that title, in list order.
                            for (int i = 0; i < response.getData().getTitles().size(); i++) {
                                content += response.getData().getTitles().get(i).getTitle() + "\n";
                                for (int j = 0; j < response.getData().getTitles().get(i).getContents().size(); j++) {
                                    content += response.getData().getTitles().get(i).getContents().get(j).getContractContent() + "\n";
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

    private void getOrderDetail() {
    }

    /**
     * Sets the web view to fit wide pages to the screen, with JavaScript, file access and pinch
     * zoom enabled but the on-screen zoom buttons hidden.
     */
    private void initWebView(WebView wv) {
        WebSettings mWebSettings = wv.getSettings();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口
        mWebSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mWebSettings.setDisplayZoomControls(false); //隐藏原生缩放控件
        mWebSettings.setJavaScriptEnabled(true); //设置支持javascript脚本
        mWebSettings.setAllowFileAccess(true); //设置允许访问文件数据
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setBuiltInZoomControls(true);//显示放大缩小按钮
        mWebSettings.setSupportZoom(true);//支持缩放

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;

        // Default zoom is chosen by screen density: 120 dpi gives CLOSE, 213, 240 and 320 dpi give
        // FAR, and 160 dpi or any other value gives MEDIUM.
        if (mDensity == 240) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }

    /**
     * First step of the seal path: the server says whether a seal password is set; only then is
     * the password popup shown, otherwise the user is told to set one.
     */
    private void checkPassword() {
        QybNetWork.CheckQybPwd(StringUtils.toString(PreferencesUtils.get("token", "")),
                new SuccessCallBack<BaseRequestBean>() {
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
     * 显示印章弹出窗
     */
    private void showSealPop() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_seal, null);
        mPopupWindow = new PopupWindow(contentView);

        // The popup is shown before its views are wired, so the listeners below are attached to
        // views already on screen.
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
                // Strips spaces as they are typed, e.g. "ab c" becomes "abc"; setText fires this
                // callback again, but the new text has no space, so it does not loop.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    etPwd.setText(str1);
                    // Puts the cursor back at the index where the edit began, which after removing
                    // one typed space is where that space would have gone.
                    etPwd.setSelection(start);
                }
                // The confirm button turns blue while any text is present and grey when the field
                // is empty; emptiness is still checked again on click.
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
                    getSealImage(etPwd);
                }
            }
        });
    }

    /**
     * 获取印章图片
     */
    private void getSealImage(final EditText editText) {
        QybNetWork.GetSealImage(StringUtils.toString(PreferencesUtils.get("token", "")),
                MD5Utils.getMd5Value(editText.getText().toString()),
                new SuccessCallBack<BaseRequestBean>() {
                    @Override
                    public void onSuccess(BaseRequestBean response) {
                        if (response.isSucc()) {
                            mSubmitType = 1;
                            mPassword = editText.getText().toString();
                            // The server returns a relative path, so the image base URL is
                            // prefixed before the view loads it.
                            ivSign.setImageURI(Constant.IMAGE_URL + response.getData());
                            mPopupWindow.dismiss();
                        }
                        // The server message is shown whether or not the check passed, so a wrong
                        // password is reported by the server's own text.
                        showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(RespondBean response) {
                        showToast(R.string.request_error);
                    }
                });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_sign://显示印章窗口
                showSignPopupWindow(v);
                break;
            case R.id.tv_submit:
                // Fields are checked in the order name, address, phone, and only the first empty
                // one is reported.
                if (TextUtils.isEmpty(etFirstParty.getText().toString())) {
                    showToast("姓名或单位不能为空");
                } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    showToast("地址不能为空");
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast("联系方式不能为空");
                } else {
                    // The signing path picked last decides the request; each successful choice
                    // overwrites mSubmitType.
                    if (mSubmitType == 1) {
                        CreateSealContract();
                    } else if (mSubmitType == 2) {
                        CreateSignContract();
                    }
                }
                break;
        }
    }

    /**
     * 显示是否签章或者签名窗口
     */
    public void showSignPopupWindow(final View view) {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_qyb_electronic_contract, null);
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
     * 从底部显示手动签名弹出菜单
     */
    public void showBottomPopupWindow(final View view) {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_sign, null);
        mPopupWindow = new PopupWindow(contentView);

        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);

        final ImageView ivPaint = (ImageView) contentView.findViewById(R.id.iv_draw_sign);
        TextView tvClear = (TextView) contentView.findViewById(R.id.tv_clear);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);

        mPaint = new Paint();
        mPaint.setStrokeWidth(5f);
        mPaint.setColor(getResources().getColor(R.color.black));
        ivPaint.setImageBitmap(mBitmap);

        // Returning true on every event keeps the move events coming after the first touch, which
        // the line drawing needs.
        ivPaint.setOnTouchListener(new View.OnTouchListener() {
            float startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The bitmap is made lazily on the first touch because the image view only
                        // has its size once laid out; it starts filled with white.
                        if (mBitmap == null) {
                            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(),
                                    ivPaint.getHeight(), Bitmap.Config.ARGB_8888);
                            mCanvas = new Canvas(mBitmap);
                            mCanvas.drawColor(Color.WHITE);
                        }
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float stopX = event.getX();
                        float stopY = event.getY();
                        // Each move draws a segment from the last point to the current one and
                        // then makes the current point the next start, so the segments join into a
                        // stroke.
                        mCanvas.drawLine(startX, startY, stopX, stopY, mPaint);
                        startX = event.getX();
                        startY = event.getY();
                        // Re-sets the same bitmap so the view redraws with the new segment.
                        ivPaint.setImageBitmap(mBitmap);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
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
                // A null bitmap means nothing was drawn since the popup opened or since the last
                // clear, so an empty signature is refused.
                if (mBitmap != null) {
                    mPopupWindow.dismiss();
                    ivSign.setImageBitmap(mBitmap);

                    // The Base64 is taken now, so strokes drawn after confirming are not in the
                    // submitted signature.
                    mPaint64 = BitmapUtils.bitmapToBase64(mBitmap);
                    mSubmitType = 2;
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
        // Does nothing if no signature exists; otherwise shows a fresh white bitmap and then drops
        // the reference, so the next touch starts a new bitmap and confirm refuses until something
        // is drawn again.
        if (mBitmap != null) {
            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(),
                    ivPaint.getHeight(), Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.WHITE);
            ivPaint.setImageBitmap(mBitmap);
            mBitmap = null;
        }
    }

    /**
     * 签名合同
     */
    private void CreateSignContract() {
        // The progress message is shown before the signature check, so it appears even when the
        // request is not sent.
        showToast("在线合同生成中，请稍后...");
        if (mBitmap != null) {
            // Sends the order number, the three party fields and the Base64 signature captured at
            // confirm.
            PayNetWork.CreateContract(StringUtils.toString(PreferencesUtils.get("token", "")),
                    mOrderNumber,
                    etFirstParty.getText().toString(),
                    etAddress.getText().toString(),
                    etPhone.getText().toString(),
                    mPaint64, new SuccessCallBack<BaseRequestBean>() {
                        @Override
                        public void onSuccess(BaseRequestBean response) {
                            showToast(response.getMsg());
                            // Only a successful reply returns the result and closes the screen; a
                            // failed reply just shows the server message and the user stays to
                            // retry.
                            if (response.isSucc()) {
                                Intent intent = new Intent();
                                intent.putExtra("OrderNumber", mOrderNumber);
                                setResult(RESULT_CODE, intent);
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
     * 印章合同
     */
    private void CreateSealContract() {
        // An empty password means the seal was never accepted in this session, so nothing is sent.
        if (TextUtils.isEmpty(mPassword)) {
            showToast("请完善签章信息");
        } else {
            showToast("在线合同生成中，请稍后...");
            // The kept plain password is hashed with MD5 again here, matching what the seal image
            // request sent.
            QybNetWork.CreateSealContract(StringUtils.toString(PreferencesUtils.get("token", "")),
                    mOrderNumber, etFirstParty.getText().toString(),
                    etAddress.getText().toString(),
                    etPhone.getText().toString(),
                    MD5Utils.getMd5Value(mPassword), "1",
                    new SuccessCallBack<BaseRequestBean>() {
                        @Override
                        public void onSuccess(BaseRequestBean response) {
                            showToast(response.getMsg());
                            if (response.isSucc()) {
                                Intent intent = new Intent();
                                intent.putExtra("OrderNumber", mOrderNumber);
                                setResult(RESULT_CODE, intent);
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
