/*
 * Connects CommodityInformFragment to its layout. bind looks up each required view by id in
 * source, casts it to the type of the matching target field and stores it. Five of those views
 * also get a click listener that forwards taps to the fragment's onViewClicked. unbind sets every
 * field that bind filled back to null but leaves the listeners on the views.
 */
package cn.brimetec.app.fragment;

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

public class CommodityInformFragment$$ViewBinder<T extends CommodityInformFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment hands to ButterKnife.bind. Lookups run top to bottom, so
   * the first missing or mistyped id stops binding and leaves the fields after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type, so a layout that uses a
    // different widget class for an id fails here and names that field.
    view = finder.findRequiredView(source, R.id.commodity_banner, "field 'commodityBanner'");
    target.commodityBanner = finder.castView(view, R.id.commodity_banner, "field 'commodityBanner'");
    view = finder.findRequiredView(source, R.id.commodity_title, "field 'commodityTitle'");
    target.commodityTitle = finder.castView(view, R.id.commodity_title, "field 'commodityTitle'");
    view = finder.findRequiredView(source, R.id.commodity_price, "field 'commodityPrice'");
    target.commodityPrice = finder.castView(view, R.id.commodity_price, "field 'commodityPrice'");
    view = finder.findRequiredView(source, R.id.commodity_xl_num, "field 'commodityXlNum'");
    target.commodityXlNum = finder.castView(view, R.id.commodity_xl_num, "field 'commodityXlNum'");
    view = finder.findRequiredView(source, R.id.commodity_address, "field 'commodityAddress'");
    target.commodityAddress = finder.castView(view, R.id.commodity_address, "field 'commodityAddress'");
    view = finder.findRequiredView(source, R.id.commodity_mj, "field 'commodityMj'");
    target.commodityMj = finder.castView(view, R.id.commodity_mj, "field 'commodityMj'");
    view = finder.findRequiredView(source, R.id.commodity_pj_num, "field 'commodityPjNum'");
    target.commodityPjNum = finder.castView(view, R.id.commodity_pj_num, "field 'commodityPjNum'");
    view = finder.findRequiredView(source, R.id.commodity_pj_du, "field 'commodityPjDu'");
    target.commodityPjDu = finder.castView(view, R.id.commodity_pj_du, "field 'commodityPjDu'");
    view = finder.findRequiredView(source, R.id.commodity_inform_list, "field 'commodityInformList'");
    target.commodityInformList = finder.castView(view, R.id.commodity_inform_list, "field 'commodityInformList'");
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
    // The v_tab_ fields, flContent and sv_switch are only stored; nothing in this binder attaches
    // behavior to them.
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
    // For views that also carry a click handler, the lookup description names both the field and
    // the method, so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.fab_up_slide, "field 'fab_up_slide' and method 'onViewClicked'");
    target.fab_up_slide = finder.castView(view, R.id.fab_up_slide, "field 'fab_up_slide'");
    // DebouncingOnClickListener drops a second click that arrives before its shared enabled flag
    // is reset on the next main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through, so this single handler serves every view wired in
        // this form and receives the view that was tapped.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_goods_info, "field 'sv_goods_info'");
    target.sv_goods_info = finder.castView(view, R.id.sv_goods_info, "field 'sv_goods_info'");
    view = finder.findRequiredView(source, R.id.ll_yh, "field 'llYh'");
    target.llYh = finder.castView(view, R.id.ll_yh, "field 'llYh'");
    // llGoodsDetail, llGoodsConfig and llBzshConfig below are bound the same way and share the
    // one-argument handler.
    view = finder.findRequiredView(source, R.id.ll_goods_detail, "field 'llGoodsDetail' and method 'onViewClicked'");
    target.llGoodsDetail = finder.castView(view, R.id.ll_goods_detail, "field 'llGoodsDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goods_config, "field 'llGoodsConfig' and method 'onViewClicked'");
    target.llGoodsConfig = finder.castView(view, R.id.ll_goods_config, "field 'llGoodsConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bzsh_config, "field 'llBzshConfig' and method 'onViewClicked'");
    target.llBzshConfig = finder.castView(view, R.id.ll_bzsh_config, "field 'llBzshConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolFactoryYd and llYd are only stored, with no listener.
    view = finder.findRequiredView(source, R.id.tool_factory_yd, "field 'toolFactoryYd'");
    target.toolFactoryYd = finder.castView(view, R.id.tool_factory_yd, "field 'toolFactoryYd'");
    view = finder.findRequiredView(source, R.id.ll_yd, "field 'llYd'");
    target.llYd = finder.castView(view, R.id.ll_yd, "field 'llYd'");
    // llPj is the one clickable view routed to the no-argument onViewClicked overload, so its
    // handler is not told which view was tapped.
    view = finder.findRequiredView(source, R.id.ll_pj, "field 'llPj' and method 'onViewClicked'");
    target.llPj = finder.castView(view, R.id.ll_pj, "field 'llPj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only field references are cleared; the click listeners stay on the views and still hold target
   * until those views are released.
   */
  @Override public void unbind(T target) {
    target.commodityBanner = null;
    target.commodityTitle = null;
    target.commodityPrice = null;
    target.commodityXlNum = null;
    target.commodityAddress = null;
    target.commodityMj = null;
    target.commodityPjNum = null;
    target.commodityPjDu = null;
    target.commodityInformList = null;
    target.commodityShopName = null;
    target.commodityGzrsNum = null;
    target.commodityQbspNum = null;
    target.commodityJdgg = null;
    target.commodityShopLogo = null;
    target.v_tab_cursor = null;
    target.v_tab_can = null;
    target.v_tab_bao = null;
    target.flContent = null;
    target.sv_switch = null;
    // fab_up_slide and the other clickable fields are nulled like the rest, so after unbind the
    // fragment cannot reach them through its fields.
    target.fab_up_slide = null;
    target.sv_goods_info = null;
    target.llYh = null;
    target.llGoodsDetail = null;
    target.llGoodsConfig = null;
    target.llBzshConfig = null;
    target.toolFactoryYd = null;
    target.llYd = null;
    target.llPj = null;
  }
}
