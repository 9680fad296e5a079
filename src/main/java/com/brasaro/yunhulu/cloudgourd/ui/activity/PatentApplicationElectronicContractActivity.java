/*
 * Shows a patent-application electronic contract for the order number passed in the intent,
 * pre-fills the party name, phone and address from preferences, and lets the user sign either with
 * a stored seal or with a hand-drawn signature. On creation it sends two requests; the
 * order-detail response builds the contract text shown in tvContent, and both responses set the
 * title. Tapping the signature image opens a chooser: the seal branch checks that a seal password
 * exists, asks for it and fetches the seal image, while the draw branch opens a pad backed by a
 * shared bitmap. Each branch records mSubmitType and its credential (mPassword or mPaint64), and
 * the submit button sends the matching create-contract request once the three text fields are
 * non-empty.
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
import com.brasaro.yunhulu.cloudgourd.bean.PatentOrderDetailBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 专利申请电子合同
 */

public class PatentApplicationElectronicContractActivity extends GourdBaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate, so they stay null until that call
     * has run.
     */
    @BindView(R.id.iv_sign)
    SimpleDraweeView ivSign;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.et_first_party)
    EditText etFirstParty;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.wv_contract_content)
    WebView wvContractContent;
    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String mContractTemplate;
    /**
     * Read once from the "OrderNumber" intent extra; it is sent with every contract request and
     * handed back in the result of the drawn-signature path.
     */
    private String mOrderNumber;
    private PatentOrderDetailBean.DataBean.ContractDataBean mContractDataBean = new PatentOrderDetailBean.DataBean
            .ContractDataBean();
    /**
     * Drawing surface shared by every opening of the signature pad, so a drawing survives closing
     * and reopening the pad until clearPaint runs; it is created lazily on the first touch.
     */
    private Bitmap mBitmap;
    /**
     * Set on the first ACTION_MOVE and reset only by clearPaint, so a single tap without a drag
     * leaves it false and confirm is refused.
     */
    private boolean mHasStroke; //画布上是否已有笔画
    private Paint mPaint;
    private Canvas mCanvas;
    /**
     * Result code set only by the drawn-signature path when the contract is created.
     */
    public static int RESULT_CODE = 2;
    /**
     * Base64 of the confirmed drawing; it is set only when the pad's confirm succeeds and is the
     * value CreateSignContract checks and uploads.
     */
    private String mPaint64;
    /**
     * Holds whichever popup was shown last; each popup method overwrites it, so every dismiss call
     * closes the most recent popup.
     */
    private PopupWindow mPopupWindow;
    /**
     * Chooses the submit request: 1 sends the seal contract and 2 sends the drawn contract. It
     * starts at 1, so submitting before any signing goes down the seal path and stops at its
     * password check.
     */
    private int mSubmitType = 1;
    /**
     * Plain seal password, stored only after GetSealImage reports success and hashed again when
     * the seal contract is sent.
     */
    private String mPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_electronic_contract);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        // Binding must come before initView, which touches the bound views; getBundle must run
        // before the two requests because both send mOrderNumber.
        ButterKnife.bind(this);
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
        // Formats today's date as year, month and day with zero-padded month and day and the
        // Chinese unit characters; both date labels get the same value.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        tvDate1.setText(getString(R.string.time_colon) + str);
        tvDate2.setText(getString(R.string.time_colon) + str);
        // Pre-fills the three party fields from preferences, falling back to empty when nothing is
        // stored; the submit check then rejects any that are still empty.
        etFirstParty.setText(StringUtils.toString(PreferencesUtils.get("name", "")));
        etPhone.setText(StringUtils.toString(PreferencesUtils.get("phone", "")));
        etAddress.setText(StringUtils.toString(PreferencesUtils.get("address", "")));
    }

    private void getContractContent() {
        // Fetches the contract head and template for this order using the stored token; failures
        // are ignored without a message.
        PayNetWork.GetContractContent(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber,
               new SuccessCallBack<ContractContentBean>() {
                   @Override
                   public void onSuccess(ContractContentBean response) {
                       // Both this callback and the order-detail callback set the title, so
                       // whichever response arrives last decides the text shown.
                       tvContractName.setText(response.getData().getContractHead());
                       mContractTemplate = response.getData().getContractTemplate() + response.getData()
                               .getContractBottom();
                   }

                   @Override
                   public void onFailure(RespondBean response) {

                   }
               });
    }

    private void getOrderDetail() {
        // Builds the visible contract text from the order's configs and titles and puts it in
        // tvContent as plain text.
        PayNetWork.GetNewContractContent(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber,
                new SuccessCallBack<NewContractContentBean>() {
            @Override
            public void onSuccess(NewContractContentBean response) {
                tvContractName.setText(response.getData().getName());
                String content = "";
                // The legal preamble and the "business content" heading are added only when
                // configs exist; without configs the text starts directly with the titles.
                if (response.getData().getConfigs() != null) {
                    content = "根据中华人民共和国《合同法》、《电子签名法》及其它法律法规的规定，电子合同与纸质合同具有同等的法律效力。经甲乙双方协商一致签订本合同（协议）。\n" + "一、业务内容\n";
                    // Each config becomes one "name:value" line; for example a config named Type
                    // with value Invention adds "Type:Invention" followed by a newline.
                    for (int i = 0; i < response.getData().getConfigs().size(); i++) {
                        content = content + response.getData().getConfigs().get(i).getName() + ":" + response
                                .getData().getConfigs().get(i).getValue() + "\n";
                    }
                }
                if (response.getData().getTitles() != null) {
                    // Each title is written on its own line, followed by one line for each of its
                    // contract contents, in list order.
                    for (int i = 0; i < response.getData().getTitles().size(); i++) {
                        content = content + response.getData().getTitles().get(i).getTitle() + "\n";
                        for (int j = 0; j < response.getData().getTitles().get(i).getContents().size(); j++) {
                            content = content + response.getData().getTitles().get(i).getContents().get(j)
                                    .getContractContent() + "\n";
                        }
                    }
                }
                tvContent.setText(content);
            }

            @Override
            public void onFailure(RespondBean response) {
                // Only this request reports failure to the user; the template request stays
                // silent.
                showToast(R.string.request_error);
            }
        });
    }

    /**
     * 动态调整WebView的配置参数，使其适应webview的大小，避免横向出现滚动条
     * @param webView
     */
    private void initWebView(WebView webView){
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        settings.setSupportZoom(true); // 支持缩放

        // 设置webview推荐使用的窗口，使html界面自适应屏幕
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) { // 不同分辨率设置不同的缩放比例，当然设置太大或者太小都不合适。
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }

    private void checkPassword() {
        // Asks the server whether a seal password has been set; only a successful answer opens the
        // password popup, otherwise the user is told to set one first.
        QybNetWork.CheckQybPwd(StringUtils.toString(PreferencesUtils.get("token",
                "")), new SuccessCallBack<BaseRequestBean>() {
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
        // Popup where the user enters the seal password; a correct password loads the seal image
        // into ivSign and selects the seal submit path.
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
        final EditText etPwd = (EditText) contentView.findViewById(R.id.et_seal_password);
        TextView tvSubmit = (TextView) contentView.findViewById(R.id.tv_confirm_submit);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 处理密码中的空格
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    // setText fires this watcher again, but the new text has no spaces, so the
                    // second pass only updates the button background; the cursor goes back to
                    // where the edit started.
                    etPwd.setText(str1);
                    etPwd.setSelection(start);
                }
                // 切换提交按钮背景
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
                // An empty password is rejected locally without a request.
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    showToast(getString(R.string.pls_enter_pass_word));
                } else {
                    getSealImage(etPwd);
                }
            }
        });
    }

    private void getSealImage(final EditText editText) {
        // Sends the MD5 of the entered password, never the plain text, together with the stored
        // token.
        QybNetWork.GetSealImage(StringUtils.toString(PreferencesUtils.get("token", "")), MD5Utils
                .getMd5Value(editText.getText().toString()), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()) {
                    // On success the seal path is chosen, the plain password is kept for
                    // CreateSealContract, and the seal image is loaded from Constant.IMAGE_URL
                    // joined with the returned data.
                    mSubmitType = 1;
                    mPassword = editText.getText().toString();
                    ivSign.setImageURI(Constant.IMAGE_URL + response.getData());
                    mPopupWindow.dismiss();
                }
                // The server message is shown for both success and refusal, and on refusal the
                // popup stays open so the user can try again.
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
        // Tapping the signature image opens the sign-method chooser; submit first checks name,
        // address and phone in that order and shows only the first missing one.
        switch (v.getId()) {
            case R.id.iv_sign:
                showSignPopupWindow(v);
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(etFirstParty.getText().toString())) {
                    showToast("姓名或单位不能为空");
                } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    showToast("地址不能为空");
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast("联系方式不能为空");
                } else {
                    // Dispatches on the last signing method the user completed; mSubmitType values
                    // other than 1 or 2 send nothing.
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
     * 显示底部弹出框
     *
     * @param view
     */
    public void showSignPopupWindow(final View view) {
        // Bottom chooser between seal and handwritten signature; both options dismiss it before
        // opening the next step.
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
                // The view is passed through only to match the signature of showBottomPopupWindow.
                showBottomPopupWindow(view);
            }
        });
    }

    /**
     * 显示底部弹出框
     *
     * @param view
     */
    public void showBottomPopupWindow(final View view) {
        // Handwritten signature pad: touches draw onto mBitmap, clear wipes it, and confirm copies
        // the drawing to ivSign and encodes it for upload.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_sign, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);
        final ImageView ivPaint = (ImageView) contentView.findViewById(R.id.iv_draw_sign);
        TextView tvClear = (TextView) contentView.findViewById(R.id.tv_clear);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        // A new paint is made each time the pad opens: black strokes five pixels wide.
        mPaint = new Paint();
        mPaint.setStrokeWidth(5);
        mPaint.setColor(getResources().getColor(R.color.black));
        // Reattaches any earlier drawing, so reopening the pad shows the previous strokes; on the
        // first opening mBitmap is null and the view starts empty.
        ivPaint.setImageBitmap(mBitmap);

        ivPaint.setOnTouchListener(new View.OnTouchListener() {
            // Last touch point, kept per listener so each move draws a segment from the previous
            // point.
            float startX;
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The bitmap is created on the first touch, when the image view has been
                        // laid out and its width and height are known, and it is filled white so
                        // the encoded image has no transparent background.
                        if (mBitmap == null) {
                            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(), ivPaint.getHeight(), Bitmap.Config
                                    .ARGB_8888);
                            mCanvas = new Canvas(mBitmap);
                            mCanvas.drawColor(Color.WHITE);
                        }
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float stopX = event.getX();
                        float stopY = event.getY();
                        // Joins the previous point to the current one; many short segments form
                        // the stroke, and the start point then moves forward to the current
                        // position.
                        mCanvas.drawLine(startX, startY, stopX, stopY, mPaint);
                        mHasStroke = true;
                        startX = event.getX();
                        startY = event.getY();
                        ivPaint.setImageBitmap(mBitmap);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning true claims the gesture so the view keeps receiving the move events
                // for this touch.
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
                // Both checks are needed: mBitmap exists after a single tap, but only a drag sets
                // mHasStroke.
                if (mBitmap != null && mHasStroke) {
                    mPopupWindow.dismiss();
                    ivSign.setImageBitmap(mBitmap);
                    // The Base64 copy is taken at confirm time, so later pad edits do not change
                    // what will be uploaded until confirm is pressed again.
                    mPaint64 = BitmapUtils.bitmapToBase64(mBitmap);
                    mSubmitType = 2;
                } else {
                    showToast("签名不能为空");
                }
            }
        });
    }

    /**
     * Shows a fresh white bitmap in the pad and then drops the reference, so the next touch
     * creates a new bitmap; a pad that was never touched is left unchanged.
     */
    private void clearPaint(ImageView ivPaint) {
        if (mBitmap != null) {
            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(), ivPaint.getHeight(), Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.WHITE);
            ivPaint.setImageBitmap(mBitmap);
            // With mBitmap null, the next ACTION_DOWN builds a new bitmap and canvas, and confirm
            // is refused until a new stroke is drawn.
            mBitmap = null;
            mHasStroke = false;
        }
    }

    /**
     * Uploads the confirmed drawing with the party details; on success it returns the order number
     * to the caller and closes.
     */
    private void CreateSignContract() {
        // Checks the confirmed drawing, not the pad, so clearing the pad afterwards does not
        // discard it.
        if (!TextUtils.isEmpty(mPaint64)) {
            showToast("在线合同生成中，请稍后...");
            PayNetWork.CreateContract(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber,
                    etFirstParty.getText().toString(), etAddress.getText().toString(), etPhone.getText().toString(),
                    mPaint64, new SuccessCallBack<BaseRequestBean>() {
                @Override
                public void onSuccess(BaseRequestBean response) {
                    showToast(response.getMsg());
                    if (!response.isSucc()) {
                        return;
                    }
                    // The caller receives RESULT_CODE with the order number under the same
                    // "OrderNumber" key used for the incoming extra.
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

    /**
     * Creates the contract with the seal; it proceeds only after GetSealImage succeeded, because
     * that is the only place mPassword is set.
     */
    private void CreateSealContract() {
        if (TextUtils.isEmpty(mPassword)) {
            showToast("请完善签章信息");
        } else {
            showToast("在线合同生成中，请稍后...");
            // The stored plain password is hashed again here, matching the MD5 value sent when the
            // seal image was fetched.
            QybNetWork.CreateSealContract(StringUtils.toString(PreferencesUtils.get("token", "")),
                    mOrderNumber, etFirstParty.getText().toString(), etAddress.getText().toString(),
                    etPhone.getText().toString(), MD5Utils.getMd5Value(mPassword), "1",
                    new SuccessCallBack<BaseRequestBean>() {
                @Override
                public void onSuccess(BaseRequestBean response) {
                    showToast(response.getMsg());
                    // Like the handwritten path, this stays open unless the response reports
                    // isSucc.
                    if (response.isSucc()) {
                        // Unlike the drawn path, this path closes without calling setResult.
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
