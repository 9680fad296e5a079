/*
 * Shows a head image, nickname and invite code with a QR code that encodes a download URL carrying
 * that invite code, and lets the user share the same URL. getBundle must run before initView,
 * because initView reads the three fields that getBundle fills from the intent extras. Tapping the
 * share text goes through onClick to showShare, which opens a OnekeyShare dialog pointing at the
 * same invite URL.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.framework.utils.QRCodeUtil;

public class MyQRCodeActivity extends GourdBaseActivity {

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.sdv_head_image)
    SimpleDraweeView sdvHeadImage;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Empty defaults mean a missing extra leaves blank text rather than null; for example, an
     * absent InviteCode gives a label and URL with nothing after the prefix.
     */
    private String mHeadImage = "";
    private String mNickName = "";
    private String mInviteCode = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr_code);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        getBundle();
        initView();
    }

    /**
     * Copies each string extra only when it is present, so the empty default survives for any
     * extra the caller left out.
     */
    private void getBundle() {
        if (getIntent().getStringExtra("HeadImage") != null) {
            mHeadImage = getIntent().getStringExtra("HeadImage");
        }
        if (getIntent().getStringExtra("NickName") != null) {
            mNickName = getIntent().getStringExtra("NickName");
        }
        if (getIntent().getStringExtra("InviteCode") != null) {
            mInviteCode = getIntent().getStringExtra("InviteCode");
        }

    }

    private void initView() {
        showBackBtn();
        setTitle("我的二维码");
        tvShare.setOnClickListener(this);
        sdvHeadImage.setImageURI(Constant.IMAGE_URL + mHeadImage);
        tvNickName.setText(mNickName);
        tvInviteCode.setText("邀请码：" + mInviteCode);
        // The QR content must match the URL used in showShare so that the scanned code and the
        // shared link lead to the same invite. The logo resource is decoded here and passed to
        // QRCodeUtil along with the other two arguments.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap("http://download.app.example?inviteCode="+mInviteCode, 250,
                BitmapFactory.decodeResource(getResources(), R.mipmap.qr_logo), 0.2f);
        ivQrCode.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                //分享
                showShare();
                break;
        }

    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("示例应用");
        // titleUrl 跳转链接
        oks.setTitleUrl("http://download.app.example?inviteCode="+mInviteCode);
        // text是分享文本
        oks.setText("示例应用");
        oks.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.qr_logo));
        // url 分享链接
        oks.setUrl("http://download.app.example?inviteCode="+mInviteCode);
        // 启动分享GUI
        oks.show(this);
    }

}
