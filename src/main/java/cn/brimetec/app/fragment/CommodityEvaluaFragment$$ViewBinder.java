/*
 * Connects CommodityEvaluaFragment to its layout. bind looks up four views by id in source, casts
 * each one to the type of the matching target field and stores it there. unbind sets those same
 * four fields back to null. The fragment calls bind once its root view exists and unbind when that
 * view is destroyed.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class CommodityEvaluaFragment$$ViewBinder<T extends CommodityEvaluaFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description rather than returning null, so a
   * layout missing any of these ids stops binding at that lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commodity_pj_num, "field 'commodityPjNum'");
    target.commodityPjNum = finder.castView(view, R.id.commodity_pj_num, "field 'commodityPjNum'");
    view = finder.findRequiredView(source, R.id.commodity_pj_du, "field 'commodityPjDu'");
    target.commodityPjDu = finder.castView(view, R.id.commodity_pj_du, "field 'commodityPjDu'");
    view = finder.findRequiredView(source, R.id.commodity_evalua_list, "field 'commodityEvaluaList'");
    target.commodityEvaluaList = finder.castView(view, R.id.commodity_evalua_list, "field 'commodityEvaluaList'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'common_layout_no_data'");
    target.common_layout_no_data = finder.castView(view, R.id.common_layout_no_data, "field 'common_layout_no_data'");
  }

  /**
   * Clearing the fields lets callbacks test a field for null to tell whether the view is still
   * bound.
   */
  @Override public void unbind(T target) {
    target.commodityPjNum = null;
    target.commodityPjDu = null;
    target.commodityEvaluaList = null;
    target.common_layout_no_data = null;
  }
}
