/*
 * Shows a screen of service categories in grids and a personal shortcut bar of up to eleven chosen
 * services. The screen has a view mode and an edit mode. Each category list and the shortcut list
 * are read from ACache on create and written back under the same keys when the user taps the
 * complete button. In edit mode, tapping a category item adds a copy, tagged with its category and
 * list position, just before the shortcut list's last entry. Tapping a shortcut entry uses that
 * tag and position to reset the source item and removes the entry. Long-pressing any shortcut
 * entry except the last starts a drag.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasaro.yunhulu.business.activity.GourdBaseActivity;
import com.brasaro.yunhulu.business.utils.DividerItemDecoration;
import com.brasaro.yunhulu.business.utils.LayoutUtils;
import com.brasaro.yunhulu.business.view.viewHolder.OnItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.helper.MyItemTouchCallback;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.helper.OnRecyclerItemClickListener;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.ACache;
import com.brasaro.yunhulu.business.widget.dragRecyclerview.utils.VibratorUtil;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.adapter.CompanyRegistryAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.CopyrightRegistrationAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.FinanceBillAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.HighTechProjectAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.MyServiceEditAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.PatentAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.ProductCertificationAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.PropertyLawAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.SignedAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.SystemCertificationAdapter;
import com.brasaro.yunhulu.cloudgourd.adapter.TradeMarkAdapter;
import com.brasaro.yunhulu.cloudgourd.bean.MyServiceBean;
import com.brasaro.yunhulu.cloudgourd.utils.IntentUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the drag listener so that each MyItemTouchCallback built here can report back to the
 * activity. It relies on GourdBaseActivity for the back button, the title, the right-hand text
 * button and the click dispatch that reaches onClick.
 */
public class MyServiceActivity extends GourdBaseActivity implements MyItemTouchCallback.OnDragListener {

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_service_more)
    ImageView ivServiceMore;
    @BindView(R.id.tv_drag)
    TextView tvDrag;
    /**
     * Grid of shortcut entries shown only in edit mode. llMyServiceIcon is the compact row shown
     * in view mode instead.
     */
    @BindView(R.id.rv_my_service_edit)
    RecyclerView rvMyService;
    @BindView(R.id.rv_high_tech_project)
    RecyclerView rvHighTechProject;
    @BindView(R.id.rv_intellectual_property_law)
    RecyclerView rvPropertyLaw;
    @BindView(R.id.rv_system_certification)
    RecyclerView rvSystemCertification;
    @BindView(R.id.rv_product_certification)
    RecyclerView rvProductCertification;
    @BindView(R.id.rv_finance_bill)
    RecyclerView rvFinanceBill;
    @BindView(R.id.rv_company_registry)
    RecyclerView rvCompanyRegistry;
    @BindView(R.id.rv_signed)
    RecyclerView rvSigned;

    /**
     * Shortcut list edited in place. New entries are always inserted at size()-1, so the entry
     * that was last when the list was loaded stays last. That last entry is never draggable. Its
     * size, including that last entry, is capped at 12.
     */
    private List<MyServiceBean> mMyServiceEditList = new ArrayList<>();
    private MyServiceEditAdapter mServiceEditAdapter;
    /**
     * Row of plain ImageViews built by initMyServiceIcon. Views are only appended to it, so
     * callers must clear it before rebuilding it.
     */
    @BindView(R.id.ll_my_service_icon)
    LinearLayout llMyServiceIcon;

    /**
     * Holds the same cached shortcut data as mMyServiceEditList, but is loaded separately and used
     * only to draw the view-mode icon row.
     */
    private List<MyServiceBean> mMyServiceIconList = new ArrayList<>();
    /**
     * Category lists, one per grid. Edit-mode clicks replace their items with new beans rather
     * than changing them. Each list's position indexes must stay stable, because shortcut entries
     * store the index of their source item.
     */
    private List<MyServiceBean> mTradeMarkList = new ArrayList<>();
    private List<MyServiceBean> mPatentList = new ArrayList<>();
    private List<MyServiceBean> mCopyrightRegistrationList = new ArrayList<>();
    private List<MyServiceBean> mHighTechProjectList = new ArrayList<>();
    private List<MyServiceBean> mPropertyLawList = new ArrayList<>();
    private List<MyServiceBean> mSystemCertificationList = new ArrayList<>();
    private List<MyServiceBean> mProductCertificationList = new ArrayList<>();
    private List<MyServiceBean> mFinanceBillList = new ArrayList<>();
    private List<MyServiceBean> mCompanyRegistryList = new ArrayList<>();
    private List<MyServiceBean> mSignedList = new ArrayList<>();

    /**
     * Category adapters. They are rebuilt, not updated, whenever the screen switches between view
     * and edit mode, and each rebuild installs a fresh set of click listeners.
     */
    private TradeMarkAdapter mTradeMarkAdapter;
    private PatentAdapter mPatentAdapter;
    private CopyrightRegistrationAdapter mCopyRegistrationAdapter;
    private HighTechProjectAdapter mHighTechAdapter;
    private PropertyLawAdapter mPropertyLawAdapter;
    private SystemCertificationAdapter mSystemCertificationAdapter;
    private ProductCertificationAdapter mProductCertificationAdapter;
    private FinanceBillAdapter mFinanceBillAdapter;
    private CompanyRegistryAdapter mCompanyRegistryAdapter;
    private SignedAdapter mSignedAdapter;

    /**
     * Drag helper for rvMyService. editService replaces it each time the shortcut adapter is
     * replaced, so it always wraps the current adapter.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Kept in a field so that editService can remove the old divider before adding a new one.
     * Without that, dividers would stack on every rebuild.
     */
    private DividerItemDecoration mServiceDecoration;
    /**
     * Kept so that editService can unregister the previous long-press listener before adding a new
     * one. Otherwise both listeners would handle each press.
     */
    private OnRecyclerItemClickListener mServiceTouchListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_my_service);
        setStatusBarColor(getResources().getColor(R.color.blue_bg));
        ButterKnife.bind(this);

        showBackBtn();
        setTitle(getResources().getString(R.string.my_service));

        // Builds the view-mode icon row first, then the hidden edit grid, then the seven category
        // grids. Each grid reads its own cache key.
        initMyServiceIcon();
        initEditService();
        initHighTechProject();
        initIntellectualPropertyLaw();
        initSystemCertification();
        initProductCertification();
        initFinanceBill();
        initCompanyRegistry();
        initSigned();

        // The edit button's clicks go to this activity's onClick.
        initView();

    }

    /**
     * Registers the activity as the click listener for the edit button only. The complete button
     * gets its own listener in initRightButton.
     */
    private void initView() {
        tvEdit.setOnClickListener(this);
    }

    /**
     * Rebuilds the view-mode icon row from the cached shortcut list. With more than five entries,
     * it shows the "more" arrow and the first five icons. Otherwise it hides the arrow and shows
     * every entry but the last. For example, a cached list of 8 shows the arrow and entries 0 to
     * 4. A list of 4 shows entries 0 to 2 and no arrow. It appends views, so the row must be empty
     * before the call.
     */
    private void initMyServiceIcon() {
        mMyServiceIconList.clear();
        // Replaces the list object with the cached one, which is cast to ArrayList. The list
        // cleared on the line above is discarded.
        mMyServiceIconList = (ArrayList<MyServiceBean>) ACache.get(this).getAsObject("MyService_qfc_370");

        if (mMyServiceIconList.size() > 5) {
            ivServiceMore.setVisibility(View.VISIBLE);
            // Exactly five icons are added, no matter how far the list exceeds five. The arrow
            // stands for the rest.
            for (int i =0; i<5; i ++) {
                ImageView iv = new ImageView(this);
                iv.setImageResource((int) mMyServiceIconList.get(i).getServicePicture());
                // Each icon is 100 wide and wraps its height. getServicePicture is cast to int and
                // used as a drawable resource id.
                iv.setLayoutParams(LayoutUtils.setLinearParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
                llMyServiceIcon.addView(iv);
            }
        } else {
            ivServiceMore.setVisibility(View.GONE);
            // Stops at size()-1, so the trailing entry of the shortcut list is never drawn in this
            // row. Only the icons in this branch get a left padding of 5.
            for (int i=0; i<mMyServiceIconList.size()-1; i++) {
                ImageView iv = new ImageView(this);
                iv.setImageResource((int)mMyServiceIconList.get(i).getServicePicture());
                iv.setLayoutParams(LayoutUtils.setLinearParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
                iv.setPadding(5,0,0,0);
                llMyServiceIcon.addView(iv);
            }
        }
    }

    /**
     * Loads the shortcut list again from the same cache key as initMyServiceIcon. It sets up the
     * 4-column edit grid with dividers, drag support and a long-press trigger, then attaches the
     * remove-on-tap handler. editService repeats this same sequence whenever the adapter is
     * replaced.
     */
    private void initEditService() {
        mMyServiceEditList = (ArrayList<MyServiceBean>) ACache.get(this).getAsObject("MyService_qfc_370");

        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
        rvMyService.setLayoutManager(new GridLayoutManager(this, 4));
        // The third argument is the list size at construction time, so the adapter is rebuilt, not
        // just notified, whenever the list grows.
        mServiceEditAdapter = new MyServiceEditAdapter(this, mMyServiceEditList, mMyServiceEditList.size());
        rvMyService.setAdapter(mServiceEditAdapter);
        mServiceEditAdapter.notifyDataSetChanged();

        mServiceDecoration = new DividerItemDecoration(this, DividerItemDecoration.BOTH, 5, getResources().getColor(R.color.bg_color));
        rvMyService.addItemDecoration(mServiceDecoration);
        // The callback wraps the current adapter. The chained setOnDragListener returns the
        // callback, which is then passed to ItemTouchHelper.
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mServiceEditAdapter).setOnDragListener(this));
        itemTouchHelper.attachToRecyclerView(rvMyService);
        // A single tap on an entry does nothing here. Taps reach the adapter's own listener set in
        // clickServiceMinus. A long press starts a drag.
        mServiceTouchListener = new OnRecyclerItemClickListener(rvMyService) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Compares the pressed position with the current list size on each press. With 7
                // entries, position 6 (the trailing one) cannot be dragged, while positions 0 to 5
                // can.
                if (vh.getLayoutPosition() != mMyServiceEditList.size()-1) {
                    itemTouchHelper.startDrag(vh);
                    VibratorUtil.Vibrate(MyServiceActivity.this, 70); //震动70ms
                }
            }
        };
        rvMyService.addOnItemTouchListener(mServiceTouchListener);

        // Must run after mServiceEditAdapter is assigned, because it installs the listener on that
        // adapter instance.
        clickServiceMinus();
    }

    /**
     * View-mode setup for one category. It copies the cached items into the field list and builds
     * a fixed-size grid. Tapping an item opens the screen chosen by IntentUtils from that item's
     * index. If the cache has nothing under the key, the grid is empty.
     */
    private void initHighTechProject() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("HighTechProject");
        // Copies with addAll into the field list rather than replacing it. The field keeps its
        // identity, and a missing key leaves it empty instead of null.
        if (serviceBeans != null) {
            mHighTechProjectList.addAll(serviceBeans);
        }
        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
        rvHighTechProject.setLayoutManager(new GridLayoutManager(this, 4));
        rvHighTechProject.setHasFixedSize(true);
        // Nested scrolling is turned off so that this grid scrolls with the outer page instead of
        // by itself.
        rvHighTechProject.setNestedScrollingEnabled(false);
        mHighTechAdapter = new HighTechProjectAdapter(this, mHighTechProjectList);
        rvHighTechProject.setAdapter(mHighTechAdapter);
        // Only layout clicks navigate. The edit-mode adapters set a separate item click for adding
        // and empty the layout click.
        mHighTechAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mHighTechProjectList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mHighTechProjectList.get(position).getIndex());
            }
        });
    }

    /**
     * Same view-mode setup as the high-tech grid, but for the items under the "PropertyLaw" cache
     * key.
     */
    private void initIntellectualPropertyLaw() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("PropertyLaw");
        if (serviceBeans != null) {
            mPropertyLawList.addAll(serviceBeans);
        }
        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
        rvPropertyLaw.setLayoutManager(new GridLayoutManager(this, 4));
        rvPropertyLaw.setHasFixedSize(true);
        rvPropertyLaw.setNestedScrollingEnabled(false);
        mPropertyLawAdapter = new PropertyLawAdapter(this, mPropertyLawList);
        rvPropertyLaw.setAdapter(mPropertyLawAdapter);
        mPropertyLawAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mPropertyLawList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mPropertyLawList.get(position).getIndex());
            }
        });
    }

    /**
     * Same view-mode setup, for the items cached under "SystemCertification".
     */
    private void initSystemCertification() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("SystemCertification");
        if (serviceBeans != null) {
            mSystemCertificationList.addAll(serviceBeans);
        }
        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
        rvSystemCertification.setLayoutManager(new GridLayoutManager(this, 4));
        rvSystemCertification.setHasFixedSize(true);
        rvSystemCertification.setNestedScrollingEnabled(false);
        mSystemCertificationAdapter = new SystemCertificationAdapter(this, mSystemCertificationList);
        rvSystemCertification.setAdapter(mSystemCertificationAdapter);
        mSystemCertificationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mSystemCertificationList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mSystemCertificationList.get(position).getIndex());
            }
        });
    }

    /**
     * Same view-mode setup, for "ProductCertification". Unlike the first three grids, it does not
     * set a fixed size or turn off nested scrolling.
     */
    private void initProductCertification() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("ProductCertification");
        if (serviceBeans != null) {
            mProductCertificationList.addAll(serviceBeans);
        }
        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
        rvProductCertification.setLayoutManager(new GridLayoutManager(this, 4));
        mProductCertificationAdapter = new ProductCertificationAdapter(this, mProductCertificationList);
        rvProductCertification.setAdapter(mProductCertificationAdapter);
        mProductCertificationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mProductCertificationList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mProductCertificationList.get(position).getIndex());
            }
        });
    }

    /**
     * Same view-mode setup, for "FinanceBill", also without the fixed-size and nested-scrolling
     * settings.
     */
    private void initFinanceBill() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("FinanceBill");
        if (serviceBeans != null) {
            mFinanceBillList.addAll(serviceBeans);
        }
        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
        rvFinanceBill.setLayoutManager(new GridLayoutManager(this, 4));
        mFinanceBillAdapter = new FinanceBillAdapter(this, mFinanceBillList);
        rvFinanceBill.setAdapter(mFinanceBillAdapter);
        mFinanceBillAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mFinanceBillList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mFinanceBillList.get(position).getIndex());
            }
        });
    }

    /**
     * Same view-mode setup, for "CompanyRegistry".
     */
    private void initCompanyRegistry() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("CompanyRegistry");
        if (serviceBeans != null) {
            mCompanyRegistryList.addAll(serviceBeans);
        }
        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
        rvCompanyRegistry.setLayoutManager(new GridLayoutManager(this, 4));
        mCompanyRegistryAdapter = new CompanyRegistryAdapter(this, mCompanyRegistryList);
        rvCompanyRegistry.setAdapter(mCompanyRegistryAdapter);
        mCompanyRegistryAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mCompanyRegistryList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mCompanyRegistryList.get(position).getIndex());
            }
        });
    }

    /**
     * View-mode setup for the "Signed_qfc" items. Unlike the other grids, a tap first checks the
     * stored token and may send the user to login instead of the service screen.
     */
    private void initSigned() {
        List<MyServiceBean> serviceBeans = (List<MyServiceBean>) ACache.get(this).getAsObject("Signed_qfc");
        if (serviceBeans != null) {
            mSignedList.addAll(serviceBeans);
        }
        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.VERTICAL);
        rvSigned.setLayoutManager(new GridLayoutManager(this, 4));
        mSignedAdapter = new SignedAdapter(this, mSignedList);
        rvSigned.setAdapter(mSignedAdapter);
        mSignedAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mSignedList.get(position).getIndex());
                //是否已经登录
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    // An empty or missing "token" preference opens LoginActivity, and the tapped
                    // item's screen is not opened.
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // With a token present, it navigates the same way as the other grids, by the
                    // item's index.
                    IntentUtils.intent(MyServiceActivity.this, mSignedList.get(position).getIndex());
                }
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Switches to edit mode: it hides the icon row, arrow and edit button and shows the edit
        // grid and the drag hint.
        if (view.getId() == R.id.tv_edit) {
            llMyServiceIcon.setVisibility(View.GONE);
            ivServiceMore.setVisibility(View.GONE);
            rvMyService.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
            tvDrag.setVisibility(View.VISIBLE);
            // Category grids become addable only while the shortcut list has fewer than 12
            // entries. At 12 (eleven services plus the trailing entry), the grids stay in view
            // mode, and only removal and dragging remain possible.
            if (mMyServiceEditList.size() < 12) {
                editHighTech();
                editPropertyLaw();
                editSystemCertification();
                editProductCertification();
                editFinanceBill();
                editCompanyRegistry();
                editSigned();
            }
            // Shows the complete button, which is the only way back to view mode and the only
            // place where changes are saved.
            initRightButton();
        }
    }

    //高新技术项目编辑
    private void editHighTech() {
        // Edit-mode setup for the high-tech grid. The adapter is built with true. A tap adds the
        // item to the shortcut list, and layout clicks are disabled. Each of the seven edit
        // methods differs from the others only in its list, adapter and tag value.
        mHighTechAdapter = new HighTechProjectAdapter(this, mHighTechProjectList, true);
        rvHighTechProject.setAdapter(mHighTechAdapter);
        mHighTechAdapter.notifyDataSetChanged();
        mHighTechAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Replaces the tapped item with a copy whose flag is true and whose stored
                // position is its own index here. The category adapter is notified so it can
                // redraw that item.
                mHighTechProjectList.set(position, new MyServiceBean(mHighTechProjectList.get(position).getServiceName(),
                        mHighTechProjectList.get(position).getServicePicture(), position, true, mHighTechProjectList.get(position).getIndex()));
                mHighTechAdapter.notifyDataSetChanged();

                // Inserts before the trailing entry with tag 4, which marks the high-tech list as
                // its source. With 9 entries, the new one goes to index 8, and the trailing entry
                // moves to 9.
                mMyServiceEditList.add(mMyServiceEditList.size()-1, new MyServiceBean(mHighTechProjectList.get(position).getServiceName(),
                        mHighTechProjectList.get(position).getServicePicture(), position, true, 4, mHighTechProjectList.get(position).getIndex()));
                // Rebuilds the edit grid's adapter and touch handling around the grown list.
                editService(mMyServiceEditList);
                // Checked only after the add. Reaching exactly 12 rebuilds every category grid in
                // view mode, so no further adds are possible, and shows a toast about the
                // eleven-item limit.
                if ( mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Clears the navigation listener so that taps in edit mode only add items.
        mHighTechAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
    }

    //知识产权编辑
    private void editPropertyLaw() {
        // Edit-mode setup for the property-law grid. Added entries get tag 5, which
        // clickServiceMinus maps back to mPropertyLawList.
        mPropertyLawAdapter = new PropertyLawAdapter(this, mPropertyLawList, true);
        rvPropertyLaw.setAdapter(mPropertyLawAdapter);
        mPropertyLawAdapter.notifyDataSetChanged();
        mPropertyLawAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mPropertyLawList.set(position, new MyServiceBean(mPropertyLawList.get(position).getServiceName(),
                        mPropertyLawList.get(position).getServicePicture(), position, true, mPropertyLawList.get(position).getIndex()));
                mPropertyLawAdapter.notifyDataSetChanged();

                mMyServiceEditList.add(mMyServiceEditList.size()-1, new MyServiceBean(mPropertyLawList.get(position).getServiceName(),
                        mPropertyLawList.get(position).getServicePicture(), position, true, 5, mPropertyLawList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mPropertyLawAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    //体系认证编辑
    private void editSystemCertification() {
        // Edit-mode setup for the system-certification grid. Added entries get tag 6.
        mSystemCertificationAdapter = new SystemCertificationAdapter(this, mSystemCertificationList, true);
        rvSystemCertification.setAdapter(mSystemCertificationAdapter);
        mSystemCertificationAdapter.notifyDataSetChanged();
        mSystemCertificationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mSystemCertificationList.set(position, new MyServiceBean(mSystemCertificationList.get(position).getServiceName(),
                        mSystemCertificationList.get(position).getServicePicture(), position, true, mSystemCertificationList.get(position).getIndex()));
                mSystemCertificationAdapter.notifyDataSetChanged();

                mMyServiceEditList.add(mMyServiceEditList.size()-1, new MyServiceBean(mSystemCertificationList.get(position).getServiceName(),
                        mSystemCertificationList.get(position).getServicePicture(), position, true, 6, mSystemCertificationList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mSystemCertificationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    //产品认证编辑
    private void editProductCertification() {
        // Edit-mode setup for the product-certification grid. Added entries get tag 7.
        mProductCertificationAdapter = new ProductCertificationAdapter(this, mProductCertificationList, true);
        rvProductCertification.setAdapter(mProductCertificationAdapter);
        mProductCertificationAdapter.notifyDataSetChanged();
        mProductCertificationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mProductCertificationList.set(position, new MyServiceBean(mProductCertificationList.get(position).getServiceName(),
                        mProductCertificationList.get(position).getServicePicture(), position, true, mProductCertificationList.get(position).getIndex()));
                mProductCertificationAdapter.notifyDataSetChanged();

                mMyServiceEditList.add(mMyServiceEditList.size()-1, new MyServiceBean(mProductCertificationList.get(position).getServiceName(),
                        mProductCertificationList.get(position).getServicePicture(), position, true, 7, mProductCertificationList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mProductCertificationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
    }

    //财务账单编辑
    private void editFinanceBill() {
        // Edit-mode setup for the finance-bill grid. Added entries get tag 8.
        mFinanceBillAdapter = new FinanceBillAdapter(this, mFinanceBillList, true);
        rvFinanceBill.setAdapter(mFinanceBillAdapter);
        mFinanceBillAdapter.notifyDataSetChanged();
        mFinanceBillAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mFinanceBillList.set(position, new MyServiceBean(mFinanceBillList.get(position).getServiceName(),
                        mFinanceBillList.get(position).getServicePicture(), position, true, mFinanceBillList.get(position).getIndex()));
                mFinanceBillAdapter.notifyDataSetChanged();

                mMyServiceEditList.add(mMyServiceEditList.size()-1, new MyServiceBean(mFinanceBillList.get(position).getServiceName(),
                        mFinanceBillList.get(position).getServicePicture(), position, true, 8, mFinanceBillList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mFinanceBillAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
    }

    //公司注册编辑
    private void editCompanyRegistry() {
        // Edit-mode setup for the company-registry grid. Added entries get tag 9.
        mCompanyRegistryAdapter = new CompanyRegistryAdapter(this, mCompanyRegistryList, true);
        rvCompanyRegistry.setAdapter(mCompanyRegistryAdapter);
        mCompanyRegistryAdapter.notifyDataSetChanged();
        mCompanyRegistryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mCompanyRegistryList.set(position, new MyServiceBean(mCompanyRegistryList.get(position).getServiceName(),
                        mCompanyRegistryList.get(position).getServicePicture(), position, true, mCompanyRegistryList.get(position).getIndex()));
                mCompanyRegistryAdapter.notifyDataSetChanged();

                mMyServiceEditList.add(mMyServiceEditList.size()-1, new MyServiceBean(mCompanyRegistryList.get(position).getServiceName(),
                        mCompanyRegistryList.get(position).getServicePicture(), position, true, 9, mCompanyRegistryList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mCompanyRegistryAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    //签约服务编辑
    private void editSigned() {
        // Edit-mode setup for the signed grid. Added entries get tag 10. There is no login check
        // when adding; the check applies only to navigation in view mode.
        mSignedAdapter = new SignedAdapter(this, mSignedList, true);
        rvSigned.setAdapter(mSignedAdapter);
        mSignedAdapter.notifyDataSetChanged();
        mSignedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mSignedList.set(position, new MyServiceBean(mSignedList.get(position).getServiceName(),
                        mSignedList.get(position).getServicePicture(), position, true, mSignedList.get(position).getIndex()));
                mSignedAdapter.notifyDataSetChanged();

                mMyServiceEditList.add(mMyServiceEditList.size()-1, new MyServiceBean(mSignedList.get(position).getServiceName(),
                        mSignedList.get(position).getServicePicture(), position, true, 10, mSignedList.get(position).getIndex()));
                editService(mMyServiceEditList);
                if (mMyServiceEditList.size() == 12) {
                    cantEdit();
                    Toast.makeText(getApplicationContext(), "最多添加11项", Toast.LENGTH_LONG).show();
                }
            }
        });
        mSignedAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
    }

    //点击事件后添加
    private void editService(List<MyServiceBean> list) {
        // Called with mMyServiceEditList from every add path. The new adapter and the long-press
        // check both refer to that same list.
        mServiceEditAdapter = new MyServiceEditAdapter(this, list, list.size());
        rvMyService.setAdapter(mServiceEditAdapter);
        mServiceEditAdapter.notifyDataSetChanged();

        // Removes the current divider before adding a new one, so only one divider decoration is
        // ever attached.
        rvMyService.removeItemDecoration(mServiceDecoration);
        mServiceDecoration = new DividerItemDecoration(this, DividerItemDecoration.BOTH, 5, getResources().getColor(R.color.bg_color));
        rvMyService.addItemDecoration(mServiceDecoration);
        // Detaches the old helper before a new one is built around the new adapter, so drags are
        // driven by one helper only.
        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mServiceEditAdapter).setOnDragListener(this));
        itemTouchHelper.attachToRecyclerView(rvMyService);
        // Removes the previous long-press listener before registering its replacement, which
        // checks positions against list.
        rvMyService.removeOnItemTouchListener(mServiceTouchListener);
        mServiceTouchListener = new OnRecyclerItemClickListener(rvMyService) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Measured at press time on the shared list, so the currently last entry is never
                // draggable.
                if (vh.getLayoutPosition() != list.size()-1) {
                    itemTouchHelper.startDrag(vh);
                    VibratorUtil.Vibrate(MyServiceActivity.this, 70); //震动70ms
                }
            }
        };
        rvMyService.addOnItemTouchListener(mServiceTouchListener);

        // Re-installs the remove-on-tap handler, because the new adapter has none.
        clickServiceMinus();
    }

    private void clickServiceMinus() {
        // Tapping a shortcut entry removes it. The entry's tag (4 to 10) picks its source category
        // list. Its stored position picks the item there to replace with a copy whose flag is
        // false. An entry with any other tag, such as the trailing one, is removed without
        // touching a category list.
        mServiceEditAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (mMyServiceEditList.get(position).getTag() == 4) {
                    Log.e("ClickMinusTag", "" + mMyServiceEditList.get(position).getTag());
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", "" + mMyServiceEditList.get(position).getPosition());
                    // Example: an entry with tag 4 and position 2 resets mHighTechProjectList[2].
                    // The reset copy keeps name, picture, position and index, and also carries the
                    // tag, which the add path leaves out.
                    mHighTechProjectList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(),
                            mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 4, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 5) {
                    Log.e("ClickMinusTag", "" + mMyServiceEditList.get(position).getTag());
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", "" + mMyServiceEditList.get(position).getPosition());
                    mPropertyLawList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(),
                            mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 5, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 6) {
                    Log.e("ClickMinusTag", "" + mMyServiceEditList.get(position).getTag());
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", "" + mMyServiceEditList.get(position).getPosition());
                    mSystemCertificationList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(),
                            mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 6, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 7) {
                    Log.e("ClickMinusTag", "" + mMyServiceEditList.get(position).getTag());
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", "" + mMyServiceEditList.get(position).getPosition());
                    mProductCertificationList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(),
                            mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 7, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 8) {
                    Log.e("ClickMinusTag", "" + mMyServiceEditList.get(position).getTag());
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", "" + mMyServiceEditList.get(position).getPosition());
                    mFinanceBillList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(),
                            mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 8, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 9) {
                    Log.e("ClickMinusTag", "" + mMyServiceEditList.get(position).getTag());
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", "" + mMyServiceEditList.get(position).getPosition());
                    mCompanyRegistryList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(),
                            mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 9, mMyServiceEditList.get(position).getIndex()));
                } else if (mMyServiceEditList.get(position).getTag() == 10) {
                    Log.e("ClickMinusTag", "" + mMyServiceEditList.get(position).getTag());
                    Log.e("ClickMinusName", "" + mMyServiceEditList.get(position).getServiceName());
                    Log.e("ClickMinusPosition", "" + mMyServiceEditList.get(position).getPosition());
                    mSignedList.set(mMyServiceEditList.get(position).getPosition(), new MyServiceBean(mMyServiceEditList.get(position).getServiceName(),
                            mMyServiceEditList.get(position).getServicePicture(), mMyServiceEditList.get(position).getPosition(), false, 10, mMyServiceEditList.get(position).getIndex()));
                }
                // Rebuilds all seven category grids in edit mode so they show the reset items and
                // accept adds again. This is also what restores adding after cantEdit ran when the
                // list reached 12.
                editHighTech();
                editPropertyLaw();
                editSystemCertification();
                editProductCertification();
                editFinanceBill();
                editCompanyRegistry();
                editSigned();

                // Removed only after the tag and position have been read, because the branches
                // above read the entry at this index.
                mMyServiceEditList.remove(position);

                // Notifies the current shortcut adapter after the removal. It does not rebuild the
                // adapter as editService does.
                mServiceEditAdapter.notifyDataSetChanged();
                mServiceEditAdapter.notifyItemChanged(position);
                mServiceEditAdapter.notifyItemRangeChanged(position, position);
            }
        });
    }

    private void initRightButton() {
        // Exits edit mode. It restores the view-mode layout, turns all category grids back to
        // navigation, saves every list to the cache, and redraws the icon row from the saved
        // shortcut list.
        showRightTextBtn(getResources().getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the complete button again. It reappears only through another tap on the
                // edit button.
                hideRightTextBtn();
                tvEdit.setVisibility(View.VISIBLE);
                llMyServiceIcon.setVisibility(View.VISIBLE);
                ivServiceMore.setVisibility(View.VISIBLE);
                rvMyService.setVisibility(View.GONE);
                tvDrag.setVisibility(View.GONE);

                // Needed even when no add hit the limit, because the category grids still hold
                // their edit-mode adapters and add-on-tap listeners.
                cantEdit();

                // Saving comes before the redraw, because initMyServiceIcon reads the shortcut
                // list back from the cache rather than using mMyServiceEditList.
                initComplete();
                // Clears the old icons first, because initMyServiceIcon only appends.
                llMyServiceIcon.removeAllViews();
                initMyServiceIcon();
            }
        });
    }

    //不可编辑
    private void cantEdit() {
        // Rebuilds each of the seven category grids with the flag false and restores the same
        // navigation listeners that the init methods install. It is called both on completion and
        // when the shortcut list reaches 12. These adapters receive the application context rather
        // than the activity.
        mHighTechAdapter = new HighTechProjectAdapter(getApplicationContext(), mHighTechProjectList, false);
        rvHighTechProject.setAdapter(mHighTechAdapter);
        mHighTechAdapter.notifyDataSetChanged();
        mHighTechAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mHighTechProjectList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mHighTechProjectList.get(position).getIndex());
            }
        });

        mPropertyLawAdapter = new PropertyLawAdapter(getApplicationContext(), mPropertyLawList, false);
        rvPropertyLaw.setAdapter(mPropertyLawAdapter);
        mPropertyLawAdapter.notifyDataSetChanged();
        mPropertyLawAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mPropertyLawList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mPropertyLawList.get(position).getIndex());
            }
        });

        mSystemCertificationAdapter = new SystemCertificationAdapter(getApplicationContext(), mSystemCertificationList, false);
        rvSystemCertification.setAdapter(mSystemCertificationAdapter);
        mSystemCertificationAdapter.notifyDataSetChanged();
        mSystemCertificationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mSystemCertificationList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mSystemCertificationList.get(position).getIndex());
            }
        });

        mProductCertificationAdapter = new ProductCertificationAdapter(getApplicationContext(), mProductCertificationList, false);
        rvProductCertification.setAdapter(mProductCertificationAdapter);
        mProductCertificationAdapter.notifyDataSetChanged();
        mProductCertificationAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mProductCertificationList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mProductCertificationList.get(position).getIndex());
            }
        });

        mFinanceBillAdapter = new FinanceBillAdapter(getApplicationContext(), mFinanceBillList, false);
        rvFinanceBill.setAdapter(mFinanceBillAdapter);
        mFinanceBillAdapter.notifyDataSetChanged();
        mFinanceBillAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mFinanceBillList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mFinanceBillList.get(position).getIndex());
            }
        });

        mCompanyRegistryAdapter = new CompanyRegistryAdapter(getApplicationContext(), mCompanyRegistryList, false);
        rvCompanyRegistry.setAdapter(mCompanyRegistryAdapter);
        mCompanyRegistryAdapter.notifyDataSetChanged();
        mCompanyRegistryAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mCompanyRegistryList.get(position).getIndex());
                IntentUtils.intent(MyServiceActivity.this, mCompanyRegistryList.get(position).getIndex());
            }
        });

        // The signed grid gets the token check again, so tapping it without a token still leads to
        // login after editing.
        mSignedAdapter = new SignedAdapter(getApplicationContext(), mSignedList, false);
        rvSigned.setAdapter(mSignedAdapter);
        mSignedAdapter.notifyDataSetChanged();
        mSignedAdapter.setOnLayoutClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("LayoutClick", "" + mSignedList.get(position).getIndex());
                // Same rule as in initSigned: an empty token opens login, and otherwise the item's
                // screen opens.
                if (TextUtils.isEmpty((String) PreferencesUtils.get("token", ""))) {
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    IntentUtils.intent(MyServiceActivity.this, mSignedList.get(position).getIndex());
                }
            }
        });
    }

    private void initComplete() {
        // Saves every list under the same key that its init method reads, so the next launch
        // restores the chosen shortcuts, the category item flags and the shortcut order as it is
        // in the list. The casts require each list to be an ArrayList.
        ACache.get(this).put("MyService_qfc_370", (ArrayList<MyServiceBean>) mMyServiceEditList);
        ACache.get(this).put("HighTechProject", (ArrayList<MyServiceBean>) mHighTechProjectList);
        ACache.get(this).put("PropertyLaw", (ArrayList<MyServiceBean>) mPropertyLawList);
        ACache.get(this).put("SystemCertification", (ArrayList<MyServiceBean>) mSystemCertificationList);
        ACache.get(this).put("ProductCertification", (ArrayList<MyServiceBean>) mProductCertificationList);
        ACache.get(this).put("FinanceBill", (ArrayList<MyServiceBean>) mFinanceBillList);
        ACache.get(this).put("CompanyRegistry", (ArrayList<MyServiceBean>) mCompanyRegistryList);
        ACache.get(this).put("Signed_qfc", (ArrayList<MyServiceBean>) mSignedList);
    }


    /**
     * Called through the listener passed to each MyItemTouchCallback. Nothing happens here when a
     * drag ends, and saving waits for the complete button.
     */
    @Override
    public void onFinishDrag() {
    }
}
