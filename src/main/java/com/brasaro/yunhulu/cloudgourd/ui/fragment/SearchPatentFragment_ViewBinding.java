/*
 * Connects SearchPatentFragment to its layout by looking up ten views by id and storing each one
 * in the matching field. The constructor fills the fields from the given root view, and unbind
 * sets them all back to null. Each lookup is required: a missing id, or a view of another type,
 * throws an exception that names the field. unbind can run only once, because it drops its
 * reference to the fragment.
 */
package com.brasaro.yunhulu.cloudgourd.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.brasaro.yunhulu.cloudgourd.R;

public class SearchPatentFragment_ViewBinding implements Unbinder {
    private SearchPatentFragment target;

    @UiThread
    public SearchPatentFragment_ViewBinding(SearchPatentFragment target, View source) {
        this.target = target;

        // Each field gets the view with its id, cast to the field's declared type.
        target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSearchQuantity = Utils.findRequiredViewAsType(source, R.id.tv_search_quantity, "field 'tvSearchQuantity'", TextView.class);
        target.irvList = Utils.findRequiredViewAsType(source, R.id.irv_list, "field 'irvList'", IRecyclerView.class);
        target.tvDepthQuery = Utils.findRequiredViewAsType(source, R.id.tv_depth_query, "field 'tvDepthQuery'", TextView.class);
        target.rlNullLayout = Utils.findRequiredViewAsType(source, R.id.rl_null_layout, "field 'rlNullLayout'", RelativeLayout.class);
        target.tvCustomService = Utils.findRequiredViewAsType(source, R.id.tv_custom_service, "field 'tvCustomService'", TextView.class);
        target.rlCustomService = Utils.findRequiredViewAsType(source, R.id.rl_custom_service, "field 'rlCustomService'", RelativeLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPatentFragment target = this.target;
        // target is cleared below, so a second unbind call ends here with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment holds no view references after unbind.
        target.tvSearchType = null;
        target.tvSearch = null;
        target.etSearch = null;
        target.tvSearchQuantity = null;
        target.irvList = null;
        target.tvDepthQuery = null;
        target.rlNullLayout = null;
        target.tvCustomService = null;
        target.rlCustomService = null;
        target.rvSearch = null;
    }
}
