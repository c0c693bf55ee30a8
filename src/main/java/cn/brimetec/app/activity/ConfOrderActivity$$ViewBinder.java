/*
 * Binds seven views of the order-confirmation screen to fields of ConfOrderActivity and attaches
 * no click handlers. The activity wires its own listeners after this bind has run, so every field
 * must be filled first. unbind simply nulls the same seven fields.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomViewPager;

public class ConfOrderActivity$$ViewBinder<T extends ConfOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.conf_order_hy, "field 'confOrderHy'");
    target.confOrderHy = finder.castView(view, R.id.conf_order_hy, "field 'confOrderHy'");
    view = finder.findRequiredView(source, R.id.conf_order_hy_linear, "field 'confOrderHyLinear'");
    target.confOrderHyLinear = finder.castView(view, R.id.conf_order_hy_linear, "field 'confOrderHyLinear'");
    view = finder.findRequiredView(source, R.id.conf_order_pt_text, "field 'confOrderPtText'");
    target.confOrderPtText = finder.castView(view, R.id.conf_order_pt_text, "field 'confOrderPtText'");
    view = finder.findRequiredView(source, R.id.conf_order_pt, "field 'confOrderPt'");
    target.confOrderPt = finder.castView(view, R.id.conf_order_pt, "field 'confOrderPt'");
    view = finder.findRequiredView(source, R.id.conf_order_pt_linear, "field 'confOrderPtLinear'");
    target.confOrderPtLinear = finder.castView(view, R.id.conf_order_pt_linear, "field 'confOrderPtLinear'");
    // The id is spelled with a capital P, and castView returns the view typed as the field's
    // CustomViewPager. The layout must therefore hold that widget under this id.
    view = finder.findRequiredView(source, R.id.conf_order_Pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.conf_order_Pager, "field 'mViewPager'");
    // Lookups are independent of each other, so binding the hy text label last has no effect on
    // the others.
    view = finder.findRequiredView(source, R.id.conf_order_hy_text, "field 'confOrderHyText'");
    target.confOrderHyText = finder.castView(view, R.id.conf_order_hy_text, "field 'confOrderHyText'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's references to the views once the screen is
    // unbound.
    target.confOrderHy = null;
    target.confOrderHyLinear = null;
    target.confOrderPtText = null;
    target.confOrderPt = null;
    target.confOrderPtLinear = null;
    target.mViewPager = null;
    target.confOrderHyText = null;
  }
}
