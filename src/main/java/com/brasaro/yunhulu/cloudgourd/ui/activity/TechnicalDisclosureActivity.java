/*
 * Lists technical disclosure documents fetched through PatentManageNetWork and lets the user
 * download one by tapping it. getData fills mList on success, and initList builds the adapter over
 * that list. A tap fires two independent requests: UpLoadSize for the item's id, which rebuilds
 * the list on success, and an OkHttp GET that saves the file to the external storage root under
 * the item's title. OkHttp callbacks run off the main thread, so every result toast is posted
 * through the handler, which was created on the main thread together with the activity.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.NetworkUtils;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.TechnicalDisclosureAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.BaseRequestBean;
import com.brasaro.yunhulu.cloudgourd.bean.TechnicalDisclosureBean;
import com.brasaro.yunhulu.cloudgourd.network.PatentManageNetWork;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class TechnicalDisclosureActivity extends GourdBaseActivity {
    @BindView(R.id.rv_technical_disclosure)
    RecyclerView rvTechnicalDisclosure;
    /**
     * Created while the activity is constructed, so it posts to the main looper; the OkHttp
     * callbacks use it to show toasts.
     */
    private Handler handler= new Handler();

    private TechnicalDisclosureAdapter mAdapter;
    /**
     * Replaced entirely by each successful getData response. The click handlers index into
     * whatever list this field holds at click time.
     */
    private List<TechnicalDisclosureBean.DataBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technical_disclosure);
        ButterKnife.bind(this);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        initView();
        // getData runs after initView, so the RecyclerView already has its layout manager when
        // initList attaches the adapter.
        getData();
    }

    private void initView() {
        showBackBtn();
        setTitle("技术交底书");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTechnicalDisclosure.setLayoutManager(linearLayoutManager);
        rvTechnicalDisclosure.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL, 1, getResources().getColor(R.color.bg_color)));
    }

    private void getData() {
        PatentManageNetWork.TechnicalDisclosure(new SuccessCallBack<TechnicalDisclosureBean>() {
            @Override
            public void onSuccess(TechnicalDisclosureBean response) {
                // Clearing empties the previous list before the field is pointed at the response's
                // list. On failure nothing changes: the list stays empty and no adapter is
                // attached.
                mList.clear();
                mList = response.getData();
                initList();
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
    }

    private void initList() {
        // A new adapter is created on each call, so the success path of upLoadSize rebinds the
        // RecyclerView to a fresh adapter over the same mList.
        mAdapter = new TechnicalDisclosureAdapter(this, mList);
        rvTechnicalDisclosure.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                showToast("下载中...请稍后...");
                // Both calls are asynchronous and start in this order, but neither waits for the
                // other, so the list rebuild and the download can finish in either order.
                upLoadSize(position);
                downloadFile(position);
            }
        });
    }

    /**
     * Downloads the item's file through NetworkUtils into the external storage directory and
     * reports the result by toast only.
     */
    private void downLoad(int position) {
        NetworkUtils.Download(Constant.IMAGE_URL + mList.get(position).getFileUrl(), new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "") {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("下载失败...");
                Log.e("to", id + e.toString());
            }

            @Override
            public void onResponse(File response, int id) {
                showToast("下载中...");
            }
        });
    }

    /**
     * The item's path is URL-encoded and "/" is restored so separators survive. Example: "a
     * b/c.doc" becomes "a%20b/c.doc". The saved file's extension is whatever follows the last "." in
     * the full URL.
     */
    private void downloadFile(final int position) {
        String URl = mList.get(position).getFileUrl();
        try {
            URl = URLEncoder.encode(URl, "utf-8").replaceAll("%2F", "/").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The base URL is prepended after encoding, so its own scheme and separators are not
        // escaped.
        final String URL = Constant.IMAGE_URL + URl;

        Log.e("DisclosurURl", URL);
        System.currentTimeMillis();

        //创建Request对象,设置URL地址
        Request request = new Request.Builder().url(URL).build();
        //获取okhttpClient对象
        OkHttpClient client = new OkHttpClient();

        //通过Request的对象去构造得到一个Call对象
        Call call = client.newCall(request);
        //将Call加入调度队列,这里的Callback是请求结果的回调
        call.enqueue(new okhttp3.Callback() {
            @Override
            //请求失败执行的方法
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToast("下载失败...");
                    }

                }, 1000);
            }

            @Override
            //请求成功执行的方法
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    // A non-2xx status is turned into an exception, so it reaches the same failure
                    // toast as a write error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    //获取SD卡对象,getExternalStorageDirectory获得是手机的存储卡对象,注意添加SD卡读写权限
                    String mSDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    //构建保存在sd卡的文件名
                    File file = resolveInDirectory(new File(mSDCardPath), mList.get(position).getTitle() + "." + URL.substring(URL.lastIndexOf(".") + 1));
                    //创建文件
                    sink = Okio.buffer(Okio.sink(file));
                    // 存入sd卡中
                    sink.writeAll(response.body().source());
                    sink.close();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showToast("下载成功！");
                        }
                    }, 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showToast("下载失败...");
                        }
                    }, 1000);
                } finally {
                    // The finally block releases the response body and the sink whether writing
                    // succeeded or threw.
                    response.body().close();
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }

    /**
     * Returns dir/name only if its canonical path lies inside dir. A separator is appended to the
     * directory prefix so that a sibling such as /sdcard2/a.doc does not pass for /sdcard. A name
     * such as ../a.doc canonicalises to the parent directory and throws IOException.
     */
    private static File resolveInDirectory(File dir, String name) throws IOException {
        File file = new File(dir, name);
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        if (!filePath.startsWith(prefix)) {
            throw new IOException("File name is outside the storage directory: " + name);
        }
        return file;
    }

    private void upLoadSize(int position) {
        // Sends the item's id as a string. On success the list is rebuilt and redrawn; a failure
        // is ignored.
        PatentManageNetWork.UpLoadSize(StringUtils.toString(mList.get(position).getId()), new SuccessCallBack<BaseRequestBean>() {
            @Override
            public void onSuccess(BaseRequestBean response) {
                initList();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(RespondBean response) {
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
