/*
 * Binds the views of a ProgramsCommodityInformFragment layout to the fragment's fields through
 * ButterKnife's ViewBinder contract. bind resolves each field from source by resource id, casts it
 * to the field's declared type and assigns it to target. It also registers debounced click
 * listeners on five views, and all five forward to the fragment's onViewClicked handlers. unbind
 * later clears every field that bind set, so the two methods must stay in step whenever a field is
 * added or removed.
 */
package cn.brimetec.app.activity.mini_programs;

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
 * T is bounded by the fragment type so that bind and unbind can write the fragment's fields
 * directly.
 */
public class ProgramsCommodityInformFragment$$ViewBinder<T extends ProgramsCommodityInformFragment>
  implements ButterKnife.ViewBinder<T>{
  /**
   * Looks up 29 views in sequence, so any missing id or wrong view type stops binding at that
   * view, and the fields after it stay unassigned.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The description string is used only to build the error message if the id is absent from
    // source. It names the field so that a missing view can be traced back to the field that
    // needed it.
    View view = (View)finder.findRequiredView(source, R.id.commodity_banner, "field 'commodityBanner'");
    // castView casts the found view to the field's type and reports the same description if the
    // view in the layout has a different class.
    target.commodityBanner = ((Banner)finder.castView(view, R.id.commodity_banner, "field 'commodityBanner'"));
    view = (View)finder.findRequiredView(source, R.id.commodity_title, "field 'commodityTitle'");
    target.commodityTitle = ((TextView)finder.castView(view, R.id.commodity_title, "field 'commodityTitle'"));
    view = (View)finder.findRequiredView(source, R.id.commodity_price, "field 'commodityPrice'");
    target.commodityPrice = ((TextView)finder.castView(view, R.id.commodity_price, "field 'commodityPrice'"));
    view = (View)finder.findRequiredView(source, R.id.commodity_xl_num, "field 'commodityXlNum'");
    target.commodityXlNum = ((TextView)finder.castView(view, R.id.commodity_xl_num, "field 'commodityXlNum'"));
    view = (View)finder.findRequiredView(source, R.id.commodity_address, "field 'commodityAddress'");
    target.commodityAddress = ((TextView)finder.castView(view, R.id.commodity_address, "field 'commodityAddress'"));
    view = (View)finder.findRequiredView(source, R.id.commodity_mj, "field 'commodityMj'");
    target.commodityMj = ((TextView)finder.castView(view, R.id.commodity_mj, "field 'commodityMj'"));
    view = (View)finder.findRequiredView(source, R.id.commodity_pj_num, "field 'commodityPjNum'");
    target.commodityPjNum = ((TextView)finder.castView(view, R.id.commodity_pj_num, "field 'commodityPjNum'"));
    view = (View)finder.findRequiredView(source, R.id.commodity_pj_du, "field 'commodityPjDu'");
    target.commodityPjDu = ((TextView)finder.castView(view, R.id.commodity_pj_du, "field 'commodityPjDu'"));
    // ListViewForScrollView and SlideDetailsLayout are project widgets. Their ids must map to
    // those exact classes in the layout, or castView fails.
    view = (View)finder.findRequiredView(source, R.id.commodity_inform_list, "field 'commodityInformList'");
    target.commodityInformList = ((ListViewForScrollView)finder.castView(view, R.id.commodity_inform_list, "field 'commodityInformList'"));
    view = (View)finder.findRequiredView(source, R.id.commodity_shop_name, "field 'commodityShopName'");
    target.commodityShopName = ((TextView)finder.castView(view, R.id.commodity_shop_name, "field 'commodityShopName'"));
    view = (View)finder.findRequiredView(source, R.id.commodity_gzrs_num, "field 'commodityGzrsNum'");
    target.commodityGzrsNum = ((TextView)finder.castView(view, R.id.commodity_gzrs_num, "field 'commodityGzrsNum'"));
    view = (View)finder.findRequiredView(source, R.id.commodity_qbsp_num, "field 'commodityQbspNum'");
    target.commodityQbspNum = ((TextView)finder.castView(view, R.id.commodity_qbsp_num, "field 'commodityQbspNum'"));
    view = (View)finder.findRequiredView(source, R.id.commodity_jdgg, "field 'commodityJdgg'");
    target.commodityJdgg = ((TextView)finder.castView(view, R.id.commodity_jdgg, "field 'commodityJdgg'"));
    view = (View)finder.findRequiredView(source, R.id.commodity_shop_logo, "field 'commodityShopLogo'");
    target.commodityShopLogo = ((ImageView)finder.castView(view, R.id.commodity_shop_logo, "field 'commodityShopLogo'"));
    view = (View)finder.findRequiredView(source, R.id.v_tab_cursor, "field 'v_tab_cursor'");
    target.v_tab_cursor = ((TextView)finder.castView(view, R.id.v_tab_cursor, "field 'v_tab_cursor'"));
    view = (View)finder.findRequiredView(source, R.id.v_tab_can, "field 'v_tab_can'");
    target.v_tab_can = ((TextView)finder.castView(view, R.id.v_tab_can, "field 'v_tab_can'"));
    view = (View)finder.findRequiredView(source, R.id.v_tab_bao, "field 'v_tab_bao'");
    target.v_tab_bao = ((TextView)finder.castView(view, R.id.v_tab_bao, "field 'v_tab_bao'"));
    view = (View)finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = ((FrameLayout)finder.castView(view, R.id.fl_content, "field 'flContent'"));
    view = (View)finder.findRequiredView(source, R.id.sv_switch, "field 'sv_switch'");
    target.sv_switch = ((SlideDetailsLayout)finder.castView(view, R.id.sv_switch, "field 'sv_switch'"));
    // This description also names onViewClicked because the view is needed both for the field and
    // for the click listener registered below.
    view = (View)finder.findRequiredView(source, R.id.fab_up_slide, "field 'fab_up_slide' and method 'onViewClicked'");
    target.fab_up_slide = ((ImageView)finder.castView(view, R.id.fab_up_slide, "field 'fab_up_slide'"));
    // The listener is set on the same object that was just cast into the field.
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so rapid double taps do not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick is the hook DebouncingOnClickListener calls after its debounce check passes. It
      // hands the clicked view to the fragment's onViewClicked(View).
      public void doClick(View p_view) {
        target.onViewClicked(p_view);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.sv_goods_info, "field 'sv_goods_info'");
    target.sv_goods_info = ((ScrollView)finder.castView(view, R.id.sv_goods_info, "field 'sv_goods_info'"));
    view = (View)finder.findRequiredView(source, R.id.ll_yh, "field 'llYh'");
    target.llYh = ((LinearLayout)finder.castView(view, R.id.ll_yh, "field 'llYh'"));
    // llGoodsDetail, llGoodsConfig and llBzshConfig are wired below to the same
    // onViewClicked(View) as fab_up_slide. The handler receives the clicked view as its argument,
    // which is all it has to tell these sources apart.
    view = (View)finder.findRequiredView(source, R.id.ll_goods_detail, "field 'llGoodsDetail' and method 'onViewClicked'");
    target.llGoodsDetail = ((LinearLayout)finder.castView(view, R.id.ll_goods_detail, "field 'llGoodsDetail'"));
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p_view) {
        target.onViewClicked(p_view);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_goods_config, "field 'llGoodsConfig' and method 'onViewClicked'");
    target.llGoodsConfig = ((LinearLayout)finder.castView(view, R.id.ll_goods_config, "field 'llGoodsConfig'"));
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p_view) {
        target.onViewClicked(p_view);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.ll_bzsh_config, "field 'llBzshConfig' and method 'onViewClicked'");
    target.llBzshConfig = ((LinearLayout)finder.castView(view, R.id.ll_bzsh_config, "field 'llBzshConfig'"));
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p_view) {
        target.onViewClicked(p_view);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tool_factory_yd, "field 'toolFactoryYd'");
    target.toolFactoryYd = ((TextView)finder.castView(view, R.id.tool_factory_yd, "field 'toolFactoryYd'"));
    view = (View)finder.findRequiredView(source, R.id.ll_yd, "field 'llYd'");
    target.llYd = ((LinearLayout)finder.castView(view, R.id.ll_yd, "field 'llYd'"));
    view = (View)finder.findRequiredView(source, R.id.programs_infor_fragment, "field 'programsInforFragment'");
    target.programsInforFragment = ((FrameLayout)finder.castView(view, R.id.programs_infor_fragment, "field 'programsInforFragment'"));
    // Unlike the four listeners above, this one calls the no-argument onViewClicked overload. The
    // fragment must therefore declare both overloads for this class to compile.
    view = (View)finder.findRequiredView(source, R.id.ll_pj, "field 'llPj' and method 'onViewClicked'");
    target.llPj = ((LinearLayout)finder.castView(view, R.id.ll_pj, "field 'llPj'"));
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p_view) {
        target.onViewClicked();
      }
    });
  }
  /**
   * Sets each field bound in bind back to null, in the same order, so the fragment stops holding
   * views after unbind. The click listeners are not removed here, and they keep referring to
   * target for as long as the views live.
   */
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
    // fab_up_slide and the four clickable layouts lose only their field references here. Their
    // listeners remain attached to the views themselves.
    target.fab_up_slide = null;
    target.sv_goods_info = null;
    target.llYh = null;
    target.llGoodsDetail = null;
    target.llGoodsConfig = null;
    target.llBzshConfig = null;
    target.toolFactoryYd = null;
    target.llYd = null;
    target.programsInforFragment = null;
    // llPj is the last field bind assigns. Any field added to bind should also be cleared here, or
    // its view will outlive unbind.
    target.llPj = null;
  }
}
