/*
 * Binds the trademark-design activity's labels, delete icons, save buttons and four EditTexts to
 * their views, after the base order-pay binding has bound the inherited ones. unbind nulls them
 * all again. Two fields are bound to ids whose names differ from the field names: tvParameter uses
 * tv_classify and tvOrderTime uses tv_order_date. The activity sets listeners on the delete icons
 * and save buttons right after super.onCreate, so this binding has to have run by then.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity_ViewBinding;

public class AOrderPayTMDesignActivity_ViewBinding extends BaseOrderPayActivity_ViewBinding {
  private AOrderPayTMDesignActivity target;

  @UiThread
  public AOrderPayTMDesignActivity_ViewBinding(AOrderPayTMDesignActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AOrderPayTMDesignActivity_ViewBinding(AOrderPayTMDesignActivity target, View source) {
    // Base views are bound first; unbind later releases them last, in the reverse order.
    super(target, source);

    this.target = target;

    // Each lookup fails with an error if the id is missing from the layout or the view has a
    // different type. The quoted text in that error is the field name, which for tvParameter and
    // tvOrderTime is not the id name.
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvParameter = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvParameter'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderTime'", TextView.class);
    target.tvSelectedSetMeal = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_selected, "field 'tvSelectedSetMeal'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.ivDeleteName = Utils.findRequiredViewAsType(source, R.id.iv_delete_name, "field 'ivDeleteName'", ImageView.class);
    target.tvSaveName = Utils.findRequiredViewAsType(source, R.id.tv_save_name, "field 'tvSaveName'", TextView.class);
    target.ivDeleteExplain = Utils.findRequiredViewAsType(source, R.id.iv_delete_explain, "field 'ivDeleteExplain'", ImageView.class);
    target.tvSaveExplain = Utils.findRequiredViewAsType(source, R.id.tv_save_explain, "field 'tvSaveExplain'", TextView.class);
    target.ivDeleteIndustry = Utils.findRequiredViewAsType(source, R.id.iv_delete_industry, "field 'ivDeleteIndustry'", ImageView.class);
    target.tvSaveIndustry = Utils.findRequiredViewAsType(source, R.id.tv_save_industry, "field 'tvSaveIndustry'", TextView.class);
    target.ivDeleteSense = Utils.findRequiredViewAsType(source, R.id.iv_delete_sense, "field 'ivDeleteSense'", ImageView.class);
    target.tvSaveSense = Utils.findRequiredViewAsType(source, R.id.tv_save_sense, "field 'tvSaveSense'", TextView.class);
    target.etTradeMarkName = Utils.findRequiredViewAsType(source, R.id.et_trade_mark_name, "field 'etTradeMarkName'", EditText.class);
    target.etTradeMarkExplain = Utils.findRequiredViewAsType(source, R.id.et_trade_mark_explain, "field 'etTradeMarkExplain'", EditText.class);
    target.etTradeMarkIndustry = Utils.findRequiredViewAsType(source, R.id.et_trade_mark_industry, "field 'etTradeMarkIndustry'", EditText.class);
    target.etTradeMarkEnviron = Utils.findRequiredViewAsType(source, R.id.et_trade_mark_environ, "field 'etTradeMarkEnviron'", EditText.class);
  }

  @Override
  public void unbind() {
    AOrderPayTMDesignActivity target = this.target;
    // Calling unbind twice throws; target is nulled before the fields so any repeated call is
    // caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessName = null;
    target.tvParameter = null;
    target.tvOrderTime = null;
    target.tvSelectedSetMeal = null;
    target.tvStyle = null;
    target.ivDeleteName = null;
    target.tvSaveName = null;
    target.ivDeleteExplain = null;
    target.tvSaveExplain = null;
    target.ivDeleteIndustry = null;
    target.tvSaveIndustry = null;
    target.ivDeleteSense = null;
    target.tvSaveSense = null;
    target.etTradeMarkName = null;
    target.etTradeMarkExplain = null;
    target.etTradeMarkIndustry = null;
    target.etTradeMarkEnviron = null;

    // The base binding is released last, after every field of this class has been cleared.
    super.unbind();
  }
}
