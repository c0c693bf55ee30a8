/*
 * Connects each view of a fragment's layout to a matching field of the fragment, and wires five of
 * those views to its click handler, following Butter Knife's ViewBinder contract. bind looks up
 * each view by resource id in source through the Finder, casts it to the field's declared type and
 * stores it on target. For the clickable views it then attaches a DebouncingOnClickListener that
 * forwards to target.onViewClicked. unbind clears every field that bind set, so bind must run
 * before the fragment touches these fields, and unbind once that view hierarchy is discarded.
 */
package cn.brimetec.app.activity.toolFactory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.SlideDetailsLayout;

import com.youth.banner.Banner;

/**
 * T is bounded by the fragment type so the same binder serves its subclasses; because it writes
 * target's fields directly, each bound field must be visible from this package rather than
 * private.
 */
public class ToolFactoryCommdityInfoFragment$$ViewBinder<T extends ToolFactoryCommdityInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its view is
    // found, before the variable is reassigned, and the listeners capture target rather than view.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, and castView throws likewise if the view is not of the field's type. A layout change
    // that drops or retypes any of these ids therefore breaks bind at the first such lookup.
    view = finder.findRequiredView(source, R.id.tool_factory_banner, "field 'commodityBanner'");
    target.commodityBanner = finder.castView(view, R.id.tool_factory_banner, "field 'commodityBanner'");
    view = finder.findRequiredView(source, R.id.tool_factory_title, "field 'commodityTitle'");
    target.commodityTitle = finder.castView(view, R.id.tool_factory_title, "field 'commodityTitle'");
    view = finder.findRequiredView(source, R.id.tool_factory_price, "field 'commodityPrice'");
    target.commodityPrice = finder.castView(view, R.id.tool_factory_price, "field 'commodityPrice'");
    view = finder.findRequiredView(source, R.id.tool_factory_xl_num, "field 'commodityXlNum'");
    target.commodityXlNum = finder.castView(view, R.id.tool_factory_xl_num, "field 'commodityXlNum'");
    view = finder.findRequiredView(source, R.id.tool_factory_address, "field 'commodityAddress'");
    target.commodityAddress = finder.castView(view, R.id.tool_factory_address, "field 'commodityAddress'");
    view = finder.findRequiredView(source, R.id.tool_factory_mj, "field 'commodityMj'");
    target.commodityMj = finder.castView(view, R.id.tool_factory_mj, "field 'commodityMj'");
    view = finder.findRequiredView(source, R.id.tool_factory_pj_num, "field 'commodityPjNum'");
    target.commodityPjNum = finder.castView(view, R.id.tool_factory_pj_num, "field 'commodityPjNum'");
    view = finder.findRequiredView(source, R.id.tool_factory_pj_du, "field 'commodityPjDu'");
    target.commodityPjDu = finder.castView(view, R.id.tool_factory_pj_du, "field 'commodityPjDu'");
    view = finder.findRequiredView(source, R.id.tool_factory_inform_list, "field 'commodityInformList'");
    target.commodityInformList = finder.castView(view, R.id.tool_factory_inform_list, "field 'commodityInformList'");
    view = finder.findRequiredView(source, R.id.v_tab_cursor, "field 'v_tab_cursor'");
    target.v_tab_cursor = finder.castView(view, R.id.v_tab_cursor, "field 'v_tab_cursor'");
    view = finder.findRequiredView(source, R.id.v_tab_can, "field 'v_tab_can'");
    target.v_tab_can = finder.castView(view, R.id.v_tab_can, "field 'v_tab_can'");
    view = finder.findRequiredView(source, R.id.v_tab_bao, "field 'v_tab_bao'");
    target.v_tab_bao = finder.castView(view, R.id.v_tab_bao, "field 'v_tab_bao'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.sv_switch, "field 'sv_switch'");
    target.sv_switch = finder.castView(view, R.id.sv_switch, "field 'sv_switch'");
    // The description names both the field and the click method, so a missing-view error points at
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.fab_up_slide, "field 'fab_up_slide' and method 'onViewClicked'");
    target.fab_up_slide = finder.castView(view, R.id.fab_up_slide, "field 'fab_up_slide'");
    // DebouncingOnClickListener calls doClick only when the click does not arrive on the heels of
    // one still being handled, so a rapid double tap reaches onViewClicked once; the clicked view
    // is passed through so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_goods_info, "field 'sv_goods_info'");
    target.sv_goods_info = finder.castView(view, R.id.sv_goods_info, "field 'sv_goods_info'");
    view = finder.findRequiredView(source, R.id.ll_yh, "field 'llYh'");
    target.llYh = finder.castView(view, R.id.ll_yh, "field 'llYh'");
    // This row and the next two share the same view-forwarding handler, so onViewClicked must tell
    // them apart by p0's id.
    view = finder.findRequiredView(source, R.id.ll_goods_detail, "field 'llGoodsDetail' and method 'onViewClicked'");
    target.llGoodsDetail = finder.castView(view, R.id.ll_goods_detail, "field 'llGoodsDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goods_config, "field 'llGoodsConfig' and method 'onViewClicked'");
    target.llGoodsConfig = finder.castView(view, R.id.ll_goods_config, "field 'llGoodsConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bzsh_config, "field 'llBzshConfig' and method 'onViewClicked'");
    target.llBzshConfig = finder.castView(view, R.id.ll_bzsh_config, "field 'llBzshConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pj, "field 'llPj' and method 'onViewClicked'");
    target.llPj = finder.castView(view, R.id.ll_pj, "field 'llPj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other four listeners, this one calls the no-argument onViewClicked overload,
        // so the handler receives no view and cannot tell this click apart by id.
        target.onViewClicked();
      }
    });
    // From here on the views are bound as fields only; no listener is attached to them.
    view = finder.findRequiredView(source, R.id.tool_factory_yd, "field 'toolFactoryYd'");
    target.toolFactoryYd = finder.castView(view, R.id.tool_factory_yd, "field 'toolFactoryYd'");
    view = finder.findRequiredView(source, R.id.ll_yd, "field 'llYd'");
    target.llYd = finder.castView(view, R.id.ll_yd, "field 'llYd'");
    view = finder.findRequiredView(source, R.id.container_group_shopping_fragment, "field 'containerGroupShoppingFragment'");
    target.containerGroupShoppingFragment = finder.castView(view, R.id.container_group_shopping_fragment, "field 'containerGroupShoppingFragment'");
    view = finder.findRequiredView(source, R.id.commodity_shop_name, "field 'commodityShopName'");
    target.commodityShopName = finder.castView(view, R.id.commodity_shop_name, "field 'commodityShopName'");
    view = finder.findRequiredView(source, R.id.commodity_gzrs_num, "field 'commodityGzrsNum'");
    target.commodityGzrsNum = finder.castView(view, R.id.commodity_gzrs_num, "field 'commodityGzrsNum'");
    view = finder.findRequiredView(source, R.id.commodity_qbsp_num, "field 'commodityQbspNum'");
    target.commodityQbspNum = finder.castView(view, R.id.commodity_qbsp_num, "field 'commodityQbspNum'");
    view = finder.findRequiredView(source, R.id.commodity_jdgg, "field 'commodityJdgg'");
    target.commodityJdgg = finder.castView(view, R.id.commodity_jdgg, "field 'commodityJdgg'");
    view = finder.findRequiredView(source, R.id.commodity_shop_logo, "field 'commodityShopLogo'");
    target.commodityShopLogo = finder.castView(view, R.id.commodity_shop_logo, "field 'commodityShopLogo'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields bind assigned, dropping the fragment's references to the old view
    // hierarchy; the click listeners set in bind are not removed and still hold target through
    // their closures.
    target.commodityBanner = null;
    target.commodityTitle = null;
    target.commodityPrice = null;
    target.commodityXlNum = null;
    target.commodityAddress = null;
    target.commodityMj = null;
    target.commodityPjNum = null;
    target.commodityPjDu = null;
    target.commodityInformList = null;
    target.v_tab_cursor = null;
    target.v_tab_can = null;
    target.v_tab_bao = null;
    target.flContent = null;
    target.sv_switch = null;
    target.fab_up_slide = null;
    target.sv_goods_info = null;
    target.llYh = null;
    target.llGoodsDetail = null;
    target.llGoodsConfig = null;
    target.llBzshConfig = null;
    target.llPj = null;
    target.toolFactoryYd = null;
    target.llYd = null;
    target.containerGroupShoppingFragment = null;
    target.commodityShopName = null;
    target.commodityGzrsNum = null;
    target.commodityQbspNum = null;
    target.commodityJdgg = null;
    target.commodityShopLogo = null;
  }
}
