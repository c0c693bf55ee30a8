/*
 * Binds the eight view fields of GetVipActivity to views found by id, and clears them again. bind
 * looks up each required view in source and casts it to the field's type. unbind sets every one of
 * those fields back to null. The field list in bind and the one in unbind must be changed together
 * whenever a binding is added or removed.
 */
package cn.brimetec.app.activity.ysj;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.TranslucentScrollView;

public class GetVipActivity$$ViewBinder<T extends GetVipActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails on a missing id, naming the quoted field so
   * the absent binding is easy to find, and castView then converts the view to the declared field
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_money, "field 'cardMoney'");
    target.cardMoney = finder.castView(view, R.id.card_money, "field 'cardMoney'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.ysj_vip_title_life, "field 'ysjVipTitleLife'");
    target.ysjVipTitleLife = finder.castView(view, R.id.ysj_vip_title_life, "field 'ysjVipTitleLife'");
    view = finder.findRequiredView(source, R.id.ysj_vip_title_linear, "field 'ysjVipTitleLinear'");
    target.ysjVipTitleLinear = finder.castView(view, R.id.ysj_vip_title_linear, "field 'ysjVipTitleLinear'");
    view = finder.findRequiredView(source, R.id.vip_page_content, "field 'vipPageContent'");
    target.vipPageContent = finder.castView(view, R.id.vip_page_content, "field 'vipPageContent'");
    view = finder.findRequiredView(source, R.id.vip_page_bottom_price, "field 'vipPageBottomPrice'");
    target.vipPageBottomPrice = finder.castView(view, R.id.vip_page_bottom_price, "field 'vipPageBottomPrice'");
    view = finder.findRequiredView(source, R.id.vip_page_get_vip_button, "field 'vipPageGetVipButton'");
    target.vipPageGetVipButton = finder.castView(view, R.id.vip_page_get_vip_button, "field 'vipPageGetVipButton'");
    view = finder.findRequiredView(source, R.id.vip_page_get_vip_button_bottom, "field 'vipPageGetVipButtonBottom'");
    target.vipPageGetVipButtonBottom = finder.castView(view, R.id.vip_page_get_vip_button_bottom, "field 'vipPageGetVipButtonBottom'");
  }

  /**
   * Drops every view reference taken in bind so the target no longer holds its views after
   * teardown.
   */
  @Override public void unbind(T target) {
    target.cardMoney = null;
    target.mScrollView = null;
    target.ysjVipTitleLife = null;
    target.ysjVipTitleLinear = null;
    target.vipPageContent = null;
    target.vipPageBottomPrice = null;
    target.vipPageGetVipButton = null;
    target.vipPageGetVipButtonBottom = null;
  }
}
