/*
 * Connects YshCommdityInfoFragment's view fields and click handlers to the views found in source.
 * bind walks the layout ids in a fixed order, fetches each required view, casts it to the field's
 * declared type and stores it on target. Five of these views also get a debouncing click listener
 * that calls back into target. Several fields are named unlike their ids, such as commodityBanner,
 * which is read from tool_factory_banner. Renaming either side means editing both the quoted text
 * and the R.id constant. unbind clears all twenty-nine fields that bind sets.
 */
package cn.brimetec.app.activity.ysh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class YshCommdityInfoFragment$$ViewBinder<T extends YshCommdityInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. One id absent from source, or a view of the wrong class, ends
   * binding with an error that quotes the field name, and every field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The nine commodity fields from here down to commodityInformList are read from tool_factory_*
    // ids, not commodity_* ones.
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
    // v_tab_cursor, v_tab_can and v_tab_bao keep their ids' snake-case names as field names,
    // unlike the camel-case fields around them.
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
    // fab_up_slide is both stored and clickable, and its click reaches onViewClicked with the
    // view, so the handler can branch on its id.
    view = finder.findRequiredView(source, R.id.fab_up_slide, "field 'fab_up_slide' and method 'onViewClicked'");
    target.fab_up_slide = finder.castView(view, R.id.fab_up_slide, "field 'fab_up_slide'");
    // Each listener is a new debouncing instance, but they share one drop rule: a click arriving
    // before the previous click's posted re-enable step has run is ignored, across all of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_goods_info, "field 'sv_goods_info'");
    target.sv_goods_info = finder.castView(view, R.id.sv_goods_info, "field 'sv_goods_info'");
    view = finder.findRequiredView(source, R.id.ll_yh, "field 'llYh'");
    target.llYh = finder.castView(view, R.id.ll_yh, "field 'llYh'");
    // llGoodsDetail, llGoodsConfig and llBzshConfig route to the same onViewClicked(View) as
    // fab_up_slide, so one handler serves four views.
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
    view = finder.findRequiredView(source, R.id.ysh_info_fragment, "field 'yshInfoFragment'");
    target.yshInfoFragment = finder.castView(view, R.id.ysh_info_fragment, "field 'yshInfoFragment'");
    // llPj is wired to a different target method than the other four clickable views.
    view = finder.findRequiredView(source, R.id.ll_pj, "field 'llPj' and method 'onViewClicked'");
    target.llPj = finder.castView(view, R.id.ll_pj, "field 'llPj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // This calls the no-argument onViewClicked, so that handler gets no view and cannot tell
        // which view fired. Changing its signature means changing this call too.
        target.onViewClicked();
      }
    });
    // toolFactoryYd and llYd are only stored, with no listener.
    view = finder.findRequiredView(source, R.id.tool_factory_yd, "field 'toolFactoryYd'");
    target.toolFactoryYd = finder.castView(view, R.id.tool_factory_yd, "field 'toolFactoryYd'");
    view = finder.findRequiredView(source, R.id.ll_yd, "field 'llYd'");
    target.llYd = finder.castView(view, R.id.ll_yd, "field 'llYd'");
    // The shop fields close the bind. commodityShopLogo is the last lookup, so an error there
    // leaves every other field already set.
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
   * Nulls the same twenty-nine fields that bind set, in the same order; the click listeners are
   * left on the views.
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
    target.yshInfoFragment = null;
    target.llPj = null;
    target.toolFactoryYd = null;
    target.llYd = null;
    target.commodityShopName = null;
    target.commodityGzrsNum = null;
    target.commodityQbspNum = null;
    target.commodityJdgg = null;
    target.commodityShopLogo = null;
  }
}
