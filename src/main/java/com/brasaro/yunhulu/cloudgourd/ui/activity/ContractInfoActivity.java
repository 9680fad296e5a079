/*
 * Shows the pages of an order's contract in a swipeable, zoomable pager and downloads all of them
 * to the device. onCreate requests the contract list from one of two endpoints, chosen by the
 * "mine" extra. The entries become full image URLs, using big pictures first and plain pictures
 * only when no entry has a big picture. If at least one URL results, the pager is filled and a
 * download button appears. Pressing it checks storage permission, then starts one OkDownload task
 * per URL behind a shared loading dialog, and each finished file is passed to the media scanner.
 * onDestroy closes the dialog and removes the download tasks.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.helpdesk.easeui.photoview.PhotoView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.widget.dialog.LoadingDialog;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.ElectronicContract;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.wid.HackyViewPager;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ContractInfoActivity extends GourdBaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Values of the "mine" extra; each one picks both the endpoint and the name of the order
     * parameter.
     */
    public static final int TYPE_MINE_ORDER = 0;
    public static final int TYPE_CUSTOMER_ORDER = 1;

    @BindView(R.id.view_pager)
    HackyViewPager viewPager;

    /**
     * Full image URLs for the current contract. It stays null until a successful response arrives,
     * so downloadAll does nothing before then.
     */
    private List<String> imgs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_info);
        ButterKnife.bind(this);
        initView();
        contractInfoRequest();
    }

    private void initView() {
        setTitle(getString(R.string.electronic_contract_preview));
        showBackBtn();
    }

    /**
     * 请求合同详情
     */
    private void contractInfoRequest() {
        // Any value other than TYPE_MINE_ORDER takes the customer-order path, not just 1, and a
        // missing extra counts as the user's own order.
        int flag = getIntent().getIntExtra("mine", TYPE_MINE_ORDER);// 0 我的订单； 1客户订单
        String orderNumber = getIntent().getStringExtra("OrderNumber");
        String token = String.valueOf(PreferencesUtils.get("token", ""));
        // For example, flag 0 posts token and orderno to GetContractList, and flag 1 posts token
        // and orderid to GetCustomerContractList; the order number value is the same either way.
        PostRequest postRequest = OkGo.<DataResult<List<ElectronicContract>>>post(flag == TYPE_MINE_ORDER ? Constant.GetContractList : Constant.GetCustomerContractList)
                .params("token", token)
                .params(flag == TYPE_MINE_ORDER ? "orderno" : "orderid", orderNumber);
        postRequest.execute(new DialogCallback<DataResult<List<ElectronicContract>>>(this) {
            @Override
            protected void onRequestSuccess(DataResult<List<ElectronicContract>> dataResult) {
                if (dataResult != null && dataResult.getData() != null) {
                    // Each response builds a new list, so the pager and any later download use the
                    // latest set.
                    imgs = new ArrayList<>();
                    for (ElectronicContract contract : dataResult.getData()) {
                        if (!TextUtils.isEmpty(contract.getBigPicUrl())) {
                            imgs.add(Constant.IMAGE_URL + contract.getBigPicUrl());
                        }
                    }
                    if (imgs != null && imgs.isEmpty()) {// 如果获取pic为空 fallback 0 合同图片
                        // For example, two contracts with empty big pictures but set plain
                        // pictures give two plain URLs. If even one contract has a big picture,
                        // only big pictures are used.
                        for (ElectronicContract contract : dataResult.getData()) {
                            if (!TextUtils.isEmpty(contract.getPicUrl())) {
                                imgs.add(Constant.IMAGE_URL + contract.getPicUrl());
                            }
                        }
                    }
                    // If no usable URL results, the pager stays empty, no download button is added
                    // and no message is shown.
                    if (imgs != null && !imgs.isEmpty()) {
                        dispatchImgs(imgs);
                        showRightImageBtn(R.mipmap.download_white, v -> downloadImg());
                    }
                } else {
                    showToast(getErrorMsg("获取电子合同失败", dataResult));
                }
            }

            @Override
            protected void onRequestError(DataResult<List<ElectronicContract>> dataResult) {
                super.onRequestError(dataResult);
                showToast(R.string.request_error);
            }
        });
    }

    private void dispatchImgs(List<String> mContractList) {
        ImgPagerAdapter adapter = new ImgPagerAdapter(mContractList);
        viewPager.setAdapter(adapter);
    }

    /**
     * The permission callbacks below do not check this code, so any grant routed through them
     * starts the download.
     */
    private static final int RC_RW_STORAGE = 101;

    /**
     * Created lazily by the first download task and then reused by every later task.
     */
    private LoadingDialog loadingDialog;

    /**
     * 下载图片
     */
    private void downloadImg() {
        // Only write permission is checked here, but both read and write are requested when it is
        // missing.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadAll();
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.perm_img_save),
                    RC_RW_STORAGE,
                    permissions);
        }
    }

    private void downloadAll() {
        if (imgs != null) {
            // Each URL gets its own task, so a contract with three pages starts three downloads at
            // once.
            for (String imgUrl : imgs) {
                executeDownloadImgTask(imgUrl);
            }
        }
    }

    private void executeDownloadImgTask(final String imgUrl) {
        // Each task's onFinish or onError dismisses this shared dialog, so the first task to end
        // hides it for all of them.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTips(R.string.downloading);
        }
        GetRequest<File> request = OkGo.get(imgUrl);
        // The URL serves as the download task's tag and as the listener's tag, so each image maps
        // to one task.
        OkDownload.request(imgUrl, request)
                .priority(0)
                .save()
                .register(new DownloadListener(imgUrl) {
                    @Override
                    public void onStart(Progress progress) {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onError(Progress progress) {
                        showToast(R.string.download_error);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        showToast(R.string.download_success);
                        // The media scan runs only when a file is reported, which lets gallery
                        // apps pick the image up.
                        if (file != null) {
                            notifyLocalImg(file);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                })
                .start();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void notifyLocalImg(File file) {
        Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaIntent.setData(contentUri);
        sendBroadcast(mediaIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what routes the result to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // requestCode is not checked, because this activity requests permissions only under
        // RC_RW_STORAGE.
        downloadAll();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast("权限被拒绝，无法下载");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Removes the tasks held by the shared OkDownload instance when the screen goes away;
        // false asks it to keep the downloaded files.
        OkDownload.getInstance().removeAll(false);
    }

    /**
     * Pages one PhotoView per URL. Each view is created when the pager needs it and removed when
     * the pager discards it.
     */
    private static class ImgPagerAdapter extends PagerAdapter {

        List<String> mImages;

        public ImgPagerAdapter(List<String> mImages) {
            this.mImages = mImages;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return mImages == null ? 0 : mImages.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The large placeholder shows while the image loads and stays if loading fails.
            Glide.with(container.getContext())
                    .load(mImages.get(position))
                    .placeholder(R.drawable.img_placeholder_large)
                    .error(R.drawable.img_placeholder_large)
                    .into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return view == object;
        }

    }
}
