/*
 * Shows a contract-signing screen for the order number passed in by the launching intent. Two
 * requests fill the heading and body text, and the user types a party name, address and phone.
 * Tapping the signature image offers two routes. The seal route checks that a signing password
 * exists, then fetches a seal image using an MD5 hash of the typed password. The drawn route
 * paints finger strokes onto a bitmap and encodes it as Base64. mSubmitType records the route that
 * last completed and picks the creation request sent on submit; mPopupWindow always holds the most
 * recently opened popup.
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
import com.brasaro.yunhulu.cloudgourd.bean.PatentServiceOrderBean;
import com.brasaro.yunhulu.cloudgourd.network.PayNetWork;
import com.brasaro.yunhulu.cloudgourd.network.QybNetWork;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PatentServiceElectronicContractActivity extends GourdBaseActivity {

    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.wv_contract_content)
    WebView wvContractContent;
    @BindView(R.id.et_first_party)
    EditText etFirstParty;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_sign)
    SimpleDraweeView ivSign;

    private Canvas mCanvas;
    private Bitmap mBitmap;
    private Paint mPaint;
    private PopupWindow mPopupWindow;
    /**
     * Base64 text of the confirmed hand-drawn signature; written only by the drawing popup's
     * confirm button and sent by CreateSignContract.
     */
    private String mPaint64;
    /**
     * Contract template and bottom text joined with no separator, taken from the first content
     * response.
     */
    private String mContractTemplate;
    private PatentServiceOrderBean.DataBean.ContractDataBean mContractDataBean = new PatentServiceOrderBean.DataBean.ContractDataBean();
    private String mOrderNumber;
    /**
     * Password text kept after a successful seal-image fetch; CreateSealContract hashes it again
     * at submission and refuses to submit while it is empty.
     */
    private String mPassword;
    /**
     * Starts at 1, so pressing submit before choosing any route takes the seal path and stops at
     * its empty-password check.
     */
    private int mSubmitType = 1;
    /**
     * Result code returned to the caller, together with the order number, after a drawn-signature
     * contract is created.
     */
    public static int RESULT_CODE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_electronic_contract);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        // Must run before the two requests below, because both read mOrderNumber; if the extra is
        // absent they are sent a null order number.
        getBundle();
        initView();
        // Both requests write tvContractName, so whichever response arrives later decides the
        // heading shown.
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
        //获取时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        // Both date labels get the same date, computed once when the screen is created and not
        // refreshed afterwards.
        tvDate1.setText(getString(R.string.time_colon)+str);
        tvDate2.setText(getString(R.string.time_colon)+str);
    }

    private void getContractContent() {
        // The token comes from preferences with an empty-string default, converted to text before
        // sending.
        PayNetWork.GetContractContent(StringUtils.toString(PreferencesUtils.get("token", "")),mOrderNumber, new SuccessCallBack<ContractContentBean>() {
            @Override
            public void onSuccess(ContractContentBean response) {
                tvContractName.setText(response.getData().getContractHead());
                mContractTemplate = response.getData().getContractTemplate()+response.getData().getContractBottom();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }
    private void getOrderDetail() {
        PayNetWork.GetNewContractContent(StringUtils.toString(PreferencesUtils.get("token", "")),mOrderNumber, new SuccessCallBack<NewContractContentBean>() {
            @Override
            public void onSuccess(NewContractContentBean response) {
                tvContractName.setText(response.getData().getName());
                // Body text is assembled line by line. The legal preamble and the business-content
                // heading appear only when configs is non-null; each config adds "name:value".
                // Every title then adds its own line followed by one line per content entry. For
                // example, configs [{A,1}] and titles [{T,[c1,c2]}] give preamble, heading, "A:1",
                // "T", "c1", "c2".
                String content = "";
                if (response.getData().getConfigs() != null) {
                    content = "根据中华人民共和国《合同法》、《电子签名法》及其它法律法规的规定，电子合同与纸质合同具有同等的法律效力。经甲乙双方协商一致签订本合同（协议）。\n" +
                            "一、业务内容\n";
                    for (int i = 0; i < response.getData().getConfigs().size(); i++) {
                        content =  content+response.getData().getConfigs().get(i).getName() + ":" + response.getData().getConfigs().get(i).getValue() +"\n";
                    }
                }
                // Titles are handled independently of configs, so with null configs the text
                // starts directly at the first title.
                if (response.getData().getTitles() != null){
                    for (int i = 0; i < response.getData().getTitles().size(); i++) {
                        content = content+response.getData().getTitles().get(i).getTitle() +"\n";
                        for (int j = 0; j < response.getData().getTitles().get(i).getContents().size(); j++){
                            content = content+response.getData().getTitles().get(i).getContents().get(j).getContractContent() +"\n";
                        }
                    }
                }

                tvContent.setText(content);

            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * Configures the given WebView so pages fit the screen width through a wide viewport plus
     * overview mode. Pinch zoom stays enabled while the on-screen zoom buttons are hidden, and
     * JavaScript and file access are turned on.
     */
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false); //隐藏缩放按钮
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);



        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The default zoom is picked from the screen density. Densities 240, xhigh (320) and tv
        // (213) get FAR, 160 gets MEDIUM and 120 gets CLOSE. Any other value, such as 480, falls
        // through to MEDIUM.
        int mDensity = metrics.densityDpi;

        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }

    /**
     * 验证签约宝密码
     */
    private void checkPassword() {
        // Asks the server whether the user has set a signing password. The password popup opens
        // only when the response reports success; otherwise a toast asks the user to set one.
        QybNetWork.CheckQybPwd(StringUtils.toString(PreferencesUtils.get("token", "")), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
            if (response.isSucc()){
                showSealPop();
            }else {
                showToast("请设置签约宝密码");
             }

            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    /**
     * Replaces mPopupWindow with the centred seal-password popup, so the close and confirm
     * handlers below dismiss this popup and no earlier one.
     */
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
                //去掉输入中的空格
                if (s.toString().contains(" ")) {
                    // Spaces are removed by splitting on the space and rejoining the parts.
                    // Calling setText re-enters this watcher, but the second pass finds no space
                    // and stops. For example, typing a space after "ab" leaves "ab" with the
                    // cursor back at index 2.
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    etPwd.setText(str1);
                    etPwd.setSelection(start);
                }
                //有输入时提交按钮变蓝
                if (s.length() >= 1) {
                    // The background turns blue once any character is present and gray when empty.
                    // This changes only the look; the click handler still checks for an empty
                    // field.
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
    private void getSealImage(EditText editText) {
        // Sends the MD5 hash of the typed password. The server's message is shown whether the
        // request fails or succeeds, and only a successful result switches to the seal route.
        QybNetWork.GetSealImage(StringUtils.toString(PreferencesUtils.get("token", "")), MD5Utils.getMd5Value(editText.getText().toString()), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                if (response.isSucc()){
                    // Choosing the seal overrides any earlier drawn signature. mPaint64 is kept,
                    // but submit now takes the seal path.
                    mSubmitType = 1;
                    mPassword = editText.getText().toString(); //后续需要提交合同需要验证
                    // The displayed seal is loaded from the image base URL joined with the data
                    // string the server returned.
                    ivSign.setImageURI(Constant.IMAGE_URL + response.getData());
                    mPopupWindow.dismiss();

                }
                showToast(response.getMsg());
            }

            @Override
            public void onFailure(RespondBean response) {
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The signature image opens the route chooser. Submit checks name, address and phone in
        // that order, shows a toast for the first empty one, and otherwise dispatches on
        // mSubmitType.
        switch (v.getId()) {
            case R.id.iv_sign:
            showSignPopupWindow(v);
                break;
            case R.id.tv_submit:

                if (TextUtils.isEmpty(etFirstParty.getText().toString())){
                    showToast("姓名或单位不能为空");
                }else  if (TextUtils.isEmpty(etAddress.getText().toString())){
                    showToast("地址不能为空");
                }else  if (TextUtils.isEmpty(etPhone.getText().toString())){
                    showToast("联系方式不能为空");
                }else {
                    if (mSubmitType == 1){
                        CreateSealContract();
                    }else if (mSubmitType == 2){
                        CreateSignContract();
                    }

                }
                break;
        }
    }

    /**
     * Bottom popup offering the seal or drawn route. Each option dismisses this chooser first,
     * because the next popup method reassigns mPopupWindow and the chooser could no longer be
     * reached through it.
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
                PatentServiceElectronicContractActivity.this.showBottomPopupWindow(view);
            }
        });

    }

    /**
     * Opens the drawing pad. mBitmap survives between openings, so reopening shows the previous
     * strokes until they are cleared. A new black paint five pixels wide is built each time the
     * pad opens.
     */
    public void showBottomPopupWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_sign, null);
        mPopupWindow = new PopupWindow(contentView);
        PopupWindowUtils.showPopupWindowBottom(contentView, mPopupWindow, this);

        ImageView ivPaint = (ImageView) contentView.findViewById(R.id.iv_draw_sign);
        final TextView tvClear = (TextView) contentView.findViewById(R.id.tv_clear);
        final TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);

        //实例化画笔
        mPaint = new Paint();
        //设置画笔线条宽度
        mPaint.setStrokeWidth(5f);
        //设置画笔线条颜色
        mPaint.setColor(getResources().getColor(R.color.black));
        //画布加载图片
        ivPaint.setImageBitmap(mBitmap);
        // startX and startY belong to this listener and hold the last point reached, so strokes
        // continue from where the finger was.
        ivPaint.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float startY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The bitmap is created on the first touch-down rather than when the popup
                        // opens, since only then does the view have its laid-out size. It is made
                        // as large as the view and filled white.
                        if (mBitmap == null) {
                            //使用bitmap的创建方法 创建一个空的bitmap对象 设置宽 高
                            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(), ivPaint.getHeight(), Bitmap.Config.ARGB_8888);
                            //创建画布
                            mCanvas = new Canvas(mBitmap);
                            //画布背景颜色
                            mCanvas.drawColor(Color.WHITE);
                        }
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //获取画笔划到的点  停止的x轴 y轴
                        float stopX = event.getX();
                        // Each move draws a segment from the previous point to the current one,
                        // then moves the start point forward so segments join. For example, down
                        // at (10,10) followed by moves to (12,15) and (20,18) draws two connected
                        // segments.
                        float stopY = event.getY();
                        mCanvas.drawLine(startX, startY, stopX, stopY, mPaint);
                        startX = event.getX();
                        startY = event.getY();
                        //提交更新画布
                        ivPaint.setImageBitmap(mBitmap);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning true for every event keeps this view receiving the move events that
                // follow a touch-down.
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
                // Confirm accepts any non-null bitmap, meaning at least one touch-down since the
                // last clear; a tap with no movement therefore confirms a plain white image.
                if (mBitmap != null) {
                    mPopupWindow.dismiss();
                    ivSign.setImageBitmap(mBitmap);
                    // The confirmed bitmap is copied to the signature view, stored as Base64 for
                    // submission, and switches the submit route to the drawn signature.
                    mPaint64 = BitmapUtils.bitmapToBase64(mBitmap);
                    mSubmitType = 2;
                } else {
                    showToast("签名不能为空");
                }
            }
        });
    }

    //调用即可清空brush
    private void clearPaint(ImageView ivPaint) {
        // Acts only when a drawing exists. It shows a fresh white bitmap, then sets mBitmap to
        // null, so confirm refuses until the user touches the pad again and the next touch-down
        // allocates a new bitmap.
        if (mBitmap != null) {
            mBitmap = Bitmap.createBitmap(ivPaint.getWidth(), ivPaint.getHeight(), Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.WHITE);
            ivPaint.setImageBitmap(mBitmap);
            mBitmap = null;
        }
    }

    /**
     * 签名生成合同
     */
    private void CreateSignContract() {
        // This checks mPaint64, the confirmed signature, so clearing the pad afterwards does not
        // discard the earlier signature.
        if (!TextUtils.isEmpty(mPaint64)) {
            // Sends the order number, the three typed fields and the Base64 signature.
            showToast("在线合同生成中，请稍后...");

            PayNetWork.CreateContract(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, etFirstParty.getText().toString(), etAddress.getText().toString(),etPhone.getText().toString(), mPaint64, new SuccessCallBack<BaseRequestBean>() {
                @Override
                public void onSuccess(BaseRequestBean response) {
                    // In this callback the screen returns the order number under RESULT_CODE and
                    // finishes. The seal path below finishes only when the response reports
                    // success and sets no result.
                    showToast(response.getMsg());
                    Intent intent = new Intent();
                    intent.putExtra("OrderNumber", mOrderNumber);
                    setResult(RESULT_CODE, intent);
                    finish();

                }

                @Override
                public void onFailure(RespondBean response) {
                    showToast(response.getMsg());
                }
            });
        } else {
            showToast("签名不能为空");
        }


    }

    /**
     * 印章生成合同
     */
    private void CreateSealContract() {
        // mPassword is set only after a seal image was fetched successfully, so this guard stops a
        // seal submission when no seal was chosen.
        if (TextUtils.isEmpty(mPassword)){
            showToast("请完善签章信息");
        }else {
            showToast("在线合同生成中，请稍后...");

            // The stored password is hashed again with MD5 here, matching the hashed form sent
            // when the seal image was fetched.
            QybNetWork.CreateSealContract(StringUtils.toString(PreferencesUtils.get("token", "")), mOrderNumber, etFirstParty.getText().toString(), etAddress.getText().toString(),etPhone.getText().toString(),MD5Utils.getMd5Value(mPassword),"1", new SuccessCallBack<BaseRequestBean>() {
                @Override
                public void onSuccess(BaseRequestBean response) {
                    showToast(response.getMsg());
                    // The message is shown either way, but the screen stays open for the user to
                    // retry when the response does not report success.
                    if (response.isSucc()){
                        finish();
                    }

                }

                @Override
                public void onFailure(RespondBean response) {
                    showToast(response.getMsg());
                }
            });
        }

    }

}
