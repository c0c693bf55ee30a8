/*
 * Wires the views of a YSJShopActivity layout into the activity's fields and sends clicks to its
 * single onViewClicked handler. bind looks up each view by resource id in source and casts it to
 * the type of the matching target field before storing it. For the clickable views it also
 * installs a debounced listener. unbind later clears those same seventeen fields. bind has to run
 * after the layout views exist in source, because every lookup is a required one.
 */
package cn.brimetec.app.activity.ysj;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YSJShopActivity$$ViewBinder<T extends YSJShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows the same pattern. findRequiredView throws an exception naming the
   * quoted description if the id is absent from source, and castView throws likewise if the view
   * is not of the field's type. So a layout change that renames or retypes one of these views
   * shows up here rather than as a null later. The description strings only feed those error
   * messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ysj_shop_video, "field 'ysjShopVideo'");
    target.ysjShopVideo = finder.castView(view, R.id.ysj_shop_video, "field 'ysjShopVideo'");
    view = finder.findRequiredView(source, R.id.ysj_shop_label, "field 'ysjShopLabel'");
    target.ysjShopLabel = finder.castView(view, R.id.ysj_shop_label, "field 'ysjShopLabel'");
    view = finder.findRequiredView(source, R.id.ysj_shop_mj, "field 'ysjShopMj'");
    target.ysjShopMj = finder.castView(view, R.id.ysj_shop_mj, "field 'ysjShopMj'");
    view = finder.findRequiredView(source, R.id.ysj_shop_yh_layout, "field 'ysjShopYhLayout'");
    target.ysjShopYhLayout = finder.castView(view, R.id.ysj_shop_yh_layout, "field 'ysjShopYhLayout'");
    view = finder.findRequiredView(source, R.id.webview_ysj_shop, "field 'webviewYsjShop'");
    target.webviewYsjShop = finder.castView(view, R.id.webview_ysj_shop, "field 'webviewYsjShop'");
    view = finder.findRequiredView(source, R.id.ysj_shop_shop_cart, "field 'ysjShopShopCart' and method 'onViewClicked'");
    target.ysjShopShopCart = finder.castView(view, R.id.ysj_shop_shop_cart, "field 'ysjShopShopCart'");
    // Seven views get this same kind of listener, and each passes the clicked view itself to
    // onViewClicked, so that one handler must tell them apart by the view it receives. The
    // debouncing base class ignores a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ysj_shop_cars_num, "field 'ysjShopCarsNum'");
    target.ysjShopCarsNum = finder.castView(view, R.id.ysj_shop_cars_num, "field 'ysjShopCarsNum'");
    view = finder.findRequiredView(source, R.id.ysj_shop_cars_relat, "field 'ysjShopCarsRelat' and method 'onViewClicked'");
    target.ysjShopCarsRelat = finder.castView(view, R.id.ysj_shop_cars_relat, "field 'ysjShopCarsRelat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ysj_shop_addcars, "field 'ysjShopAddcars' and method 'onViewClicked'");
    target.ysjShopAddcars = finder.castView(view, R.id.ysj_shop_addcars, "field 'ysjShopAddcars'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ysj_shop_ljgm, "field 'ysjShopLjgm' and method 'onViewClicked'");
    target.ysjShopLjgm = finder.castView(view, R.id.ysj_shop_ljgm, "field 'ysjShopLjgm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    // The fields named toolFactoryTitle* are filled from the ysj_shop_title_* ids. Binding goes by
    // the id, not by the field name, so renaming either side means keeping this pair in step.
    view = finder.findRequiredView(source, R.id.ysj_shop_title_left, "field 'toolFactoryTitleLeft' and method 'onViewClicked'");
    target.toolFactoryTitleLeft = finder.castView(view, R.id.ysj_shop_title_left, "field 'toolFactoryTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ysj_shop_title_text, "field 'toolFactoryTitleText'");
    target.toolFactoryTitleText = finder.castView(view, R.id.ysj_shop_title_text, "field 'toolFactoryTitleText'");
    view = finder.findRequiredView(source, R.id.ysj_shop_title_right, "field 'toolFactoryTitleRight' and method 'onViewClicked'");
    target.toolFactoryTitleRight = finder.castView(view, R.id.ysj_shop_title_right, "field 'toolFactoryTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ysj_shop_title_linear, "field 'toolFactoryTitleLinear'");
    target.toolFactoryTitleLinear = finder.castView(view, R.id.ysj_shop_title_linear, "field 'toolFactoryTitleLinear'");
    view = finder.findRequiredView(source, R.id.ysj_shop_price, "field 'ysjShopPrice'");
    target.ysjShopPrice = finder.castView(view, R.id.ysj_shop_price, "field 'ysjShopPrice'");
    view = finder.findRequiredView(source, R.id.video_bg_img, "field 'videoBgImg'");
    target.videoBgImg = finder.castView(view, R.id.video_bg_img, "field 'videoBgImg'");
    // This view is looked up only to attach a listener and is stored in no field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ysj_kf, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only nulls the field references; the click listeners set in bind stay on the views and still
   * hold target.
   */
  @Override public void unbind(T target) {
    target.ysjShopVideo = null;
    target.ysjShopLabel = null;
    target.ysjShopMj = null;
    target.ysjShopYhLayout = null;
    target.webviewYsjShop = null;
    target.ysjShopShopCart = null;
    target.ysjShopCarsNum = null;
    target.ysjShopCarsRelat = null;
    target.ysjShopAddcars = null;
    target.ysjShopLjgm = null;
    target.mSmartRefreshLayout = null;
    target.toolFactoryTitleLeft = null;
    target.toolFactoryTitleText = null;
    target.toolFactoryTitleRight = null;
    target.toolFactoryTitleLinear = null;
    target.ysjShopPrice = null;
    target.videoBgImg = null;
  }
}
