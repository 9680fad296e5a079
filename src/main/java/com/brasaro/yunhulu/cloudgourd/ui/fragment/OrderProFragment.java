/*
 * Shows one order step: a type label and, below it, the list of process entries passed in the
 * fragment arguments. onCreateView binds the views and then runs init, which reads the arguments
 * and hands the list to showProcessList. That method fills a RecyclerView and collects the image
 * URLs of the entries that have one. Tapping an entry with an image opens OrderFlowPictureActivity
 * at that image's index in the collected list.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.fragment.GourdBaseFragment;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderInfoPcsAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProChild;
import com.brasaro.yunhulu.cloudgourd.ui.activity.OrderFlowPictureActivity;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderProFragment extends GourdBaseFragment {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv_process)
    RecyclerView rvProcess;
    @BindView(R.id.v_divider)
    View vDivider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_pro, container, false);
        ButterKnife.bind(this, view);
        // init touches the bound views, so it must come after ButterKnife.bind.
        init();
        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            // Without arguments the views keep their layout defaults.
            return;
        }
        String type = arguments.getString("type");
        //订单流程信息
        List<OrderProChild> processes = (List<OrderProChild>) arguments.getSerializable("order_process");
        // A null or empty type shows "-".
        tvType.setText(TextUtils.isEmpty(type) ? "-" : type);
        showProcessList(processes);
    }

    private void showProcessList(List<OrderProChild> processes) {
        if (processes == null || processes.isEmpty()) {
            // With no entries the divider is hidden and the RecyclerView gets no adapter.
            vDivider.setVisibility(View.GONE);
            return;
        }
        // Only entries with a non-empty image path go in imgs, each prefixed with
        // Constant.IMAGE_URL, so indices here can differ from list positions: for entries A (no
        // image), B, C, tapping C at position 2 opens image index 1.
        ArrayList<String> imgs = new ArrayList<>();
        for (OrderProChild progress : processes) {
            if (!TextUtils.isEmpty(progress.getImg_url())) {
                imgs.add(Constant.IMAGE_URL + progress.getImg_url());
            }
        }
        rvProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderInfoPcsAdapter childAdapter = new OrderInfoPcsAdapter();
        childAdapter.setNewData(processes);
        rvProcess.setAdapter(childAdapter);
        childAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderProChild item = processes.get(position);
            if (item == null) {
                return;
            }
            if (!TextUtils.isEmpty(item.getImg_url())) {
                // The full URL is rebuilt the same way as in imgs so the lookup can match it.
                int currentPosition = getCurrentPosition(imgs, Constant.IMAGE_URL + item.getImg_url());
                launchOrderFlowActivity(currentPosition, imgs);
            }
        });
    }

    /**
     * lunch订单流程图
     *
     * @param currentPosition 查看位置
     * @param img_url
     */
    private void launchOrderFlowActivity(int currentPosition, ArrayList<String> img_url) {
        Bundle bundle = new Bundle();
        bundle.putInt("Position", currentPosition);
        bundle.putStringArrayList("Image", img_url);
        ActivityUtils.launchActivity(getActivity(), OrderFlowPictureActivity.class, true, bundle);
    }

    /**
     * 获取当前位置（多张流程图）
     */
    private int getCurrentPosition(List<String> img_urls, String url) {
        int userChoosePosition = 0;
        for (int i = 0; i < img_urls.size(); i++) {
            if (url.equals(img_urls.get(i))) {
                userChoosePosition = i;
                break;
            }
        }
        return userChoosePosition;
    }

    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }
}
