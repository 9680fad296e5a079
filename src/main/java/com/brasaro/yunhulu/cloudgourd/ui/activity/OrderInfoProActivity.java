/*
 * Shows a type label and a list of process steps, both taken from the intent extras "type" and
 * "order_process". When a child view of a step with an image is tapped, it collects every step
 * image into one list and opens OrderFlowPictureActivity positioned at that step's image.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.OrderInfoPcsAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.OrderProChild;
import com.brasaro.yunhulu.cloudgourd.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoProActivity extends GourdBaseActivity {


    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv_process)
    RecyclerView rvProcess;
    @BindView(R.id.v_divider)
    View vDivider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info_process);
        ButterKnife.bind(this);

        String type = getIntent().getStringExtra("type");
        // This is an unchecked cast of the serialized extra. If the extra is absent the value is
        // null, which showProcessList treats like an empty list.
        List<OrderProChild> processes = (List<OrderProChild>) getIntent().getSerializableExtra("order_process");
        tvType.setText(TextUtils.isEmpty(type) ? "-" : type);
        showProcessList(processes);
    }


    @OnClick(R.id.aib_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.aib_back) {
            finish();
        }
    }

    private void showProcessList(List<OrderProChild> processes) {
        // With no steps the divider is hidden and the list gets no adapter.
        if (processes == null || processes.isEmpty()) {
            vDivider.setVisibility(View.GONE);
            return;
        }
        // Collect the image URLs of all process steps for the picture viewer
        final ArrayList<String> imgs = new ArrayList<>();
        // Steps without an image are skipped, so image indices differ from step positions. For
        // example, if only steps 0 and 2 have images, imgs holds two URLs and step 2 maps to image
        // index 1.
        for (OrderProChild process : processes) {
            if (!TextUtils.isEmpty(process.getImg_url())) {
                imgs.add(Constant.IMAGE_URL + process.getImg_url());
            }
        }
        rvProcess.setLayoutManager(new LinearLayoutManager(this));
        OrderInfoPcsAdapter childAdapter = new OrderInfoPcsAdapter();
        childAdapter.setNewData(processes);
        rvProcess.setAdapter(childAdapter);
        // The position indexes processes, the same list the adapter was given, not imgs.
        childAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderProChild child = processes.get(position);
            if (child == null) {
                return;
            }
            if (!TextUtils.isEmpty(child.getImg_url())) {
                // The full URL is rebuilt with the same prefix used when filling imgs, so the
                // string comparison in getCurrentPosition can match.
                int currentPosition = getCurrentPosition(imgs, Constant.IMAGE_URL + child.getImg_url());
                launchOrderFlowActivity(currentPosition, imgs);
            }
        });
    }

    private void launchOrderFlowActivity(int currentPosition, ArrayList<String> imgs) {
        Bundle bundle = new Bundle();
        bundle.putInt("Position", currentPosition);
        bundle.putStringArrayList("Image", imgs);
        ActivityUtils.launchActivity(this, OrderFlowPictureActivity.class, true, bundle);
    }

    /**
     * A linear search by exact URL. It returns the first match, so steps that share an image URL
     * all open at the earliest copy, and a URL that is not found falls back to 0.
     */
    private int getCurrentPosition(List<String> imgs, String currentImg) {
        for (int i = 0; i < imgs.size(); i++) {
            if (currentImg.equals(imgs.get(i))) {
                return i;
            }
        }
        return 0;
    }
}
