/*
 * Lets the user pick one trade mark category from a top list, then any number of subclasses from a
 * second list, and returns the choice to the caller. onCreate loads the category list with parent
 * id "0" and, in parallel, the subclass list for id "1". Tapping a category reloads the subclass
 * list for that category. Subclass taps and the select-all row keep mStringIdList,
 * mStringNameList, mIndex and isSelectAll in step, and rebuild the joined mTradeMarkId and
 * mTradeMarkName strings. The "complete" button returns those strings through setResult and
 * finishes.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.model.RespondBean;
import com.brasaro.yunhulu.business.network.SuccessCallBack;
import com.brasaro.yunhulu.business.utils.StringUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkListAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkTypeAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.TradeMarkTypeBean;
import com.brasaro.yunhulu.cloudgourd.network.TradeMarkRegisterNetWork;

import java.util.ArrayList;
import java.util.List;

public class TradeMarkTypeActivity extends GourdBaseActivity {

    @BindView(R.id.rv_trade_mark_type)
    RecyclerView rvTradeMarkType;
    @BindView(R.id.rv_trade_mark_list)
    RecyclerView rvTradeMarkList;

    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;

    private List<TradeMarkTypeBean.DataBean> mTradeMarkType = new ArrayList<>();

    private List<TradeMarkTypeBean.DataBean> mTradeMarkList = new ArrayList<>();

    private TradeMarkTypeAdapter mTradeMarkTypeAdapter;

    private TradeMarkListAdapter mTradeMarkListAdapter;

    private boolean mFilterCheck = false;
    /**
     * Mode values for mEditMode; only MYLIVE_MODE_EDIT is ever assigned, in updataEditMode.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    private int mEditMode = MYLIVE_MODE_CHECK;


    private boolean isSelectAll = false;
    private boolean editorStatus = false;

    /**
     * Result code passed to setResult when the activity returns a selection.
     */
    public static int RESULT_CODE = 2;


    /**
     * Ids and shortened names of the selected subclasses, in the order they were picked; they are
     * joined into mTradeMarkId and mTradeMarkName.
     */
    private List<String> mStringIdList = new ArrayList<>();
    private List<String> mStringNameList = new ArrayList<>();


    private String mTradeMarkId = "";
    private String mTradeMarkName = "";
    /**
     * Default category label, used until the category list loads and its first entry replaces it.
     */
    private String mTradeMarkClassify = "全品类";

    private String mFiledId;

    /**
     * Count of selected subclasses; when it equals the list size, the select-all icon switches to
     * its selected state.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_mark_type);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);
        initView();
        getData();
        getTradeMarkList("1");
    }

    private void initView() {
        setTitle("国际分类选择");
        showBackBtn();
        // Refuses to finish while no subclass is picked. Otherwise it returns the category id, the
        // label "category-names" (for category "A" and names [abc, def] that gives "A-abc, def"),
        // the joined ids and the number of picks.
        showRightTextBtn(getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mTradeMarkId)){
                    showToast("请选择商标分类");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("FiledId",mFiledId);
                    intent.putExtra("TradeMarkClassify",mTradeMarkClassify + "-" + mTradeMarkName);
                    intent.putExtra("TradeMarkId",mTradeMarkId);
                    intent.putExtra("Size",mStringIdList.size());
                    setResult(RESULT_CODE,intent);
                    finish();
                }
            }
        });
        // The activity itself is the listener; onClick routes taps by view id.
        rlAll.setOnClickListener(this);
        LinearLayoutManager linearLayoutTypeManager = new LinearLayoutManager(this);
        linearLayoutTypeManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTradeMarkType.setLayoutManager(linearLayoutTypeManager);

        LinearLayoutManager linearLayoutListManager = new LinearLayoutManager(this);
        linearLayoutListManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTradeMarkList.setLayoutManager(linearLayoutListManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_all:
                selectAllMain(ivAll);
                break;
        }
    }

    private void getData() {
        // Parent id "0" asks for the top-level categories. A failed request leaves the list empty
        // and no adapter set.
        TradeMarkRegisterNetWork.TradeMarkType("0", new SuccessCallBack<TradeMarkTypeBean>() {
            @Override
            public void onSuccess(TradeMarkTypeBean response) {
                // The old list is cleared and then the field is pointed at the response list, so
                // the adapter built afterwards holds the new list.
                mTradeMarkType.clear();
                mTradeMarkType = response.getData();
                // The first entry is replaced by a copy marked selected, so it starts highlighted
                // and becomes the default category id and label.
                mTradeMarkType.set(0,new TradeMarkTypeBean.DataBean(true,mTradeMarkType.get(0).getId(),mTradeMarkType.get(0).getName()));
                mFiledId = StringUtils.toString(mTradeMarkType.get(0).getId());
                mTradeMarkClassify = StringUtils.toString(mTradeMarkType.get(0).getName());
                initTradeMarkType();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }

    private void initTradeMarkType() {
        mTradeMarkTypeAdapter = new TradeMarkTypeAdapter(this,mTradeMarkType);
        rvTradeMarkType.setAdapter(mTradeMarkTypeAdapter);
        mTradeMarkTypeAdapter.notifyDataSetChanged();
        mTradeMarkTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap makes the tapped entry the only selected category, records its id and
                // label, and reloads the subclass list for it. The reload also clears any subclass
                // picks.
                mFiledId = StringUtils.toString(mTradeMarkType.get(position).getId());
                mTradeMarkClassify = StringUtils.toString(mTradeMarkType.get(position).getName());
                for(int i = 0; i < mTradeMarkType.size(); i++){
                    if (i == position){
                        mTradeMarkType.get(i).setSelected(true);
                    }else {
                        mTradeMarkType.get(i).setSelected(false);
                    }
                }
                mTradeMarkTypeAdapter.notifyDataSetChanged();
                getTradeMarkList(StringUtils.toString(mTradeMarkType.get(position).getId()));
            }
        });
    }

    private void getTradeMarkList(String Id) {
        // Uses the same request as the category list, with the category id as parent.
        TradeMarkRegisterNetWork.TradeMarkType(Id, new SuccessCallBack<TradeMarkTypeBean>() {
            @Override
            public void onSuccess(TradeMarkTypeBean response) {
                mTradeMarkList.clear();
                mTradeMarkList = response.getData();
                initTradeMarkList();
            }

            @Override
            public void onFailure(RespondBean response) {

            }
        });
    }


    private void initTradeMarkList() {
        // A new subclass list invalidates every earlier pick, so all selection state and the
        // select-all icon are reset before the adapter is rebuilt.
        isSelectAll = false;
        mIndex = 0;
        mStringIdList.clear();
        mStringNameList.clear();
        ivAll.setImageResource(R.mipmap.select);
        mTradeMarkId = "";
        mTradeMarkName = "";
        mTradeMarkListAdapter = new TradeMarkListAdapter(this,mTradeMarkList,false);
        rvTradeMarkList.setAdapter(mTradeMarkListAdapter);
        // Turns on edit mode; item taps are ignored unless editorStatus is true.
        updataEditMode();
        mTradeMarkListAdapter.notifyDataSetChanged();
        mTradeMarkListAdapter.setOnItemClickListener(new TradeMarkListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<TradeMarkTypeBean.DataBean> dataList) {
                // Id and name strings are cleared first and rebuilt from the lists inside the
                // branch, so they never hold stale text.
                ivAll.setImageResource(R.mipmap.select);
                mTradeMarkId = "";
                mTradeMarkName = "";
                if (editorStatus){
                    TradeMarkTypeBean.DataBean mUserLiveEntity = dataList.get(pos);
                    boolean select = mUserLiveEntity.isSelected();
                    mTradeMarkId = "";
                    mTradeMarkName = "";
                    if (select){
                        //点击取消选择
                        mUserLiveEntity.setSelected(false);
                        // Deselecting always drops the all-selected state, since at least one item
                        // is now unselected.
                        mIndex--;
                        isSelectAll = false;
                        ivAll.setImageResource(R.mipmap.select);
                        mStringIdList.remove(StringUtils.toString(mTradeMarkList.get(pos).getId()));
                        // Names are kept as at most their first three characters; remove drops
                        // the first equal entry.
                        String removeName = mTradeMarkList.get(pos).getName();
                        mStringNameList.remove(removeName.substring(0, Math.min(3, removeName.length())));
                        // List.toString gives "[3, 7]"; stripping the brackets leaves "3, 7". An
                        // empty list gives "".
                        mTradeMarkId = mStringIdList.toString().replace("[","").replace("]","");
                        mTradeMarkName = mStringNameList.toString().replace("[","").replace("]","");
                        Log.e("RemovePosition",mTradeMarkId);
                    }else {
                        //点击选中
                        mIndex++;
                        mUserLiveEntity.setSelected(true);
                        // Example: with 3 items and 2 already picked, the third pick makes mIndex
                        // 3, which equals the size, so select-all turns on.
                        if (mIndex == dataList.size()){
                            isSelectAll= true;
                            ivAll.setImageResource(R.mipmap.selected);
                        }
                        mStringIdList.add(StringUtils.toString(mTradeMarkList.get(pos).getId()));
                        String addName = mTradeMarkList.get(pos).getName();
                        // Names are cut to their first three characters, or fewer if shorter,
                        // before storage.
                        mStringNameList.add(addName.substring(0, Math.min(3, addName.length())));
                        Log.e("Position",String.valueOf(mStringIdList.size()));
                        mTradeMarkId = mStringIdList.toString().replace("[","").replace("]","");
                        mTradeMarkName = mStringNameList.toString().replace("[","").replace("]","");
                        Log.e("AddPosition",mTradeMarkId);
                    }
                    mTradeMarkListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 更新编辑模式
     */
    private void updataEditMode() {
        // The mode is set to edit unconditionally, so editorStatus always ends up true.
        mEditMode = MYLIVE_MODE_EDIT;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            editorStatus = true;
        } else {
            editorStatus = false;
        }
    }

    /**
     * Toggles every subclass. It does nothing before the first subclass list has loaded and the
     * adapter exists.
     */
    private void selectAllMain(ImageView ivAll) {
        if (mTradeMarkListAdapter == null) return;
        if (!isSelectAll) {
            // The lists are cleared before refilling, so items picked earlier are not added twice.
            mStringIdList.clear();
            mStringNameList.clear();
            for (int i = 0, j = mTradeMarkListAdapter.getDataList().size(); i < j; i++) {
                mTradeMarkListAdapter.getDataList().get(i).setSelected(true);
            }
            mIndex = mTradeMarkListAdapter.getDataList().size();
            ivAll.setImageResource(R.mipmap.selected);
            isSelectAll = true;
            // Ids and names come from mTradeMarkList, which is the list the adapter was built
            // from.
            for(int i = 0; i < mTradeMarkList.size(); i++){
                mStringIdList.add(StringUtils.toString(mTradeMarkList.get(i).getId()));
                String allName = mTradeMarkList.get(i).getName();
                mStringNameList.add(allName.substring(0, Math.min(3, allName.length())));
            }
            mTradeMarkId = mStringIdList.toString().replace("[","").replace("]","");
            mTradeMarkName = mStringNameList.toString().replace("[","").replace("]","");
            Log.e("SelectAll",mTradeMarkId);
        } else {
            for (int i = 0, j = mTradeMarkListAdapter.getDataList().size(); i < j; i++) {
                mTradeMarkListAdapter.getDataList().get(i).setSelected(false);
            }
            mStringIdList.clear();
            mStringNameList.clear();
            mIndex = 0;
            ivAll.setImageResource(R.mipmap.select);
            isSelectAll = false;
            // Both lists are empty here, so the joined strings become "".
            mTradeMarkId = mStringIdList.toString().replace("[","").replace("]","");
            mTradeMarkName = mStringNameList.toString().replace("[","").replace("]","");
            Log.e("SelectAll",mTradeMarkId);
        }
        mTradeMarkListAdapter.notifyDataSetChanged();
    }
}
