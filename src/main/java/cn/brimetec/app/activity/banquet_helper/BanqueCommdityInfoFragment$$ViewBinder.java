/*
 * Looks up each of the fragment's views by resource ID in the given source, casts it to the type
 * of the matching field on the target, and stores it there. Five of those views also get a
 * debounced click listener that forwards the tap to the target's onViewClicked handlers. bind must
 * run before the fragment reads any of these fields, and unbind clears every one of them again, so
 * a field read after unbind is null. The only state the two methods share is the target's fields.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * Typed on the fragment or any subclass of it, so the assignments below write straight into the
 * fragment's declared fields, which therefore cannot be private.
 */
public class BanqueCommdityInfoFragment$$ViewBinder<T extends BanqueCommdityInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the raw View from the latest lookup. It is overwritten before each cast and each
    // listener registration, so a listener always attaches to the view found just before it.
    View view;
    // findRequiredView throws when the ID is absent from the source, and the quoted description
    // names the field in that error. Binding then stops at the first missing view, and the later
    // fields stay unset.
    view = finder.findRequiredView(source, R.id.banque_banner, "field 'commodityBanner'");
    // castView converts to whatever type the field declares, so a layout element of another class
    // fails here with the same description rather than later when it is first used.
    target.commodityBanner = finder.castView(view, R.id.banque_banner, "field 'commodityBanner'");
    view = finder.findRequiredView(source, R.id.banque_title, "field 'commodityTitle'");
    target.commodityTitle = finder.castView(view, R.id.banque_title, "field 'commodityTitle'");
    view = finder.findRequiredView(source, R.id.banque_price, "field 'commodityPrice'");
    target.commodityPrice = finder.castView(view, R.id.banque_price, "field 'commodityPrice'");
    view = finder.findRequiredView(source, R.id.banque_xl_num, "field 'commodityXlNum'");
    target.commodityXlNum = finder.castView(view, R.id.banque_xl_num, "field 'commodityXlNum'");
    view = finder.findRequiredView(source, R.id.banque_address, "field 'commodityAddress'");
    target.commodityAddress = finder.castView(view, R.id.banque_address, "field 'commodityAddress'");
    view = finder.findRequiredView(source, R.id.banque_mj, "field 'commodityMj'");
    target.commodityMj = finder.castView(view, R.id.banque_mj, "field 'commodityMj'");
    view = finder.findRequiredView(source, R.id.banque_pj_num, "field 'commodityPjNum'");
    target.commodityPjNum = finder.castView(view, R.id.banque_pj_num, "field 'commodityPjNum'");
    view = finder.findRequiredView(source, R.id.banque_pj_du, "field 'commodityPjDu'");
    target.commodityPjDu = finder.castView(view, R.id.banque_pj_du, "field 'commodityPjDu'");
    view = finder.findRequiredView(source, R.id.banque_inform_list, "field 'commodityInformList'");
    target.commodityInformList = finder.castView(view, R.id.banque_inform_list, "field 'commodityInformList'");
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
    // The description names both the field and the click handler because this view is stored and
    // also made clickable.
    view = finder.findRequiredView(source, R.id.fab_up_slide, "field 'fab_up_slide' and method 'onViewClicked'");
    target.fab_up_slide = finder.castView(view, R.id.fab_up_slide, "field 'fab_up_slide'");
    // The listener calls the final target captured by bind, so it reaches the fragment that was
    // bound. A tap that arrives before the previous debounced click has been released is dropped,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 is how the shared onViewClicked(View) can tell which view was tapped.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_goods_info, "field 'sv_goods_info'");
    target.sv_goods_info = finder.castView(view, R.id.sv_goods_info, "field 'sv_goods_info'");
    view = finder.findRequiredView(source, R.id.ll_pj, "field 'llPj' and method 'onViewClicked'");
    target.llPj = finder.castView(view, R.id.ll_pj, "field 'llPj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the onViewClicked that takes no argument, not the one taking a View
        // that the other listeners use, so the tapped view is not passed along here.
        target.onViewClicked();
      }
    });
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
    // From here to the end of bind, views are stored as plain fields with no listener attached.
    view = finder.findRequiredView(source, R.id.tool_factory_yd, "field 'toolFactoryYd'");
    target.toolFactoryYd = finder.castView(view, R.id.tool_factory_yd, "field 'toolFactoryYd'");
    view = finder.findRequiredView(source, R.id.ll_yd, "field 'llYd'");
    target.llYd = finder.castView(view, R.id.ll_yd, "field 'llYd'");
    view = finder.findRequiredView(source, R.id.banque_infor_fragment, "field 'banqueInforFragment'");
    target.banqueInforFragment = finder.castView(view, R.id.banque_infor_fragment, "field 'banqueInforFragment'");
    view = finder.findRequiredView(source, R.id.ll_yh, "field 'llYh'");
    target.llYh = finder.castView(view, R.id.ll_yh, "field 'llYh'");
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

  /**
   * Nulls every field set in bind, in the same order, so the fragment keeps no references to the
   * old views. The click listeners stay on the views themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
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
    target.llPj = null;
    target.llGoodsDetail = null;
    target.llGoodsConfig = null;
    target.llBzshConfig = null;
    target.toolFactoryYd = null;
    target.llYd = null;
    target.banqueInforFragment = null;
    target.llYh = null;
    target.commodityShopName = null;
    target.commodityGzrsNum = null;
    target.commodityQbspNum = null;
    target.commodityJdgg = null;
    target.commodityShopLogo = null;
  }
}
