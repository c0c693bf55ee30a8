/*
 * Wires AcousticShoppActivity's layout in two phases. bind first stores eleven views on target
 * fields, then attaches eleven click listeners for ids that have no field at all, each forwarding
 * to target.onViewClicked. Because the handler is shared, the activity must branch on the clicked
 * view's id, including the reduce/add pairs for dg, yx and led. unbind nulls only the eleven
 * fields; the listener-only ids are never stored, so nothing of theirs needs clearing.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * ButterKnife binder for AcousticShoppActivity, written by hand in the processor's form (no
 * processor runs in this build). findRequiredView fails on any id missing from the layout, and the
 * quoted text names the field or method in that error.
 */
public class AcousticShoppActivity$$ViewBinder<T extends AcousticShoppActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong class stops bind at that step, leaving later fields unset
   * and later listeners unattached. For example, a layout without acoustic_shop_sysm gets all
   * eleven fields but none of the listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.acoustic_shop_dgtime, "field 'acousticShopDgtime'");
    target.acousticShopDgtime = finder.castView(view, R.id.acoustic_shop_dgtime, "field 'acousticShopDgtime'");
    view = finder.findRequiredView(source, R.id.acoustic_shop_yxtime, "field 'acousticShopYxtime'");
    target.acousticShopYxtime = finder.castView(view, R.id.acoustic_shop_yxtime, "field 'acousticShopYxtime'");
    view = finder.findRequiredView(source, R.id.acoustic_shop_ledtime, "field 'acousticShopLedtime'");
    target.acousticShopLedtime = finder.castView(view, R.id.acoustic_shop_ledtime, "field 'acousticShopLedtime'");
    view = finder.findRequiredView(source, R.id.acoustic_totalPrice, "field 'acousticTotalPrice'");
    target.acousticTotalPrice = finder.castView(view, R.id.acoustic_totalPrice, "field 'acousticTotalPrice'");
    // The count ids start with iacoustic_, while the matching reduce buttons start with acoustic_.
    // Each string here must match the layout id and the target field exactly as spelled.
    view = finder.findRequiredView(source, R.id.iacoustic_dg_count, "field 'iacousticDgCount'");
    target.iacousticDgCount = finder.castView(view, R.id.iacoustic_dg_count, "field 'iacousticDgCount'");
    view = finder.findRequiredView(source, R.id.iacoustic_yx_count, "field 'iacousticYxCount'");
    target.iacousticYxCount = finder.castView(view, R.id.iacoustic_yx_count, "field 'iacousticYxCount'");
    view = finder.findRequiredView(source, R.id.iacoustic_led_count, "field 'iacousticLedCount'");
    target.iacousticLedCount = finder.castView(view, R.id.iacoustic_led_count, "field 'iacousticLedCount'");
    view = finder.findRequiredView(source, R.id.acoustic_shop_linear, "field 'acousticShopLinear'");
    target.acousticShopLinear = finder.castView(view, R.id.acoustic_shop_linear, "field 'acousticShopLinear'");
    view = finder.findRequiredView(source, R.id.acoustic_shop_bg, "field 'acousticShopBg'");
    target.acousticShopBg = finder.castView(view, R.id.acoustic_shop_bg, "field 'acousticShopBg'");
    view = finder.findRequiredView(source, R.id.acoustic_shop_title, "field 'acousticShopTitle'");
    target.acousticShopTitle = finder.castView(view, R.id.acoustic_shop_title, "field 'acousticShopTitle'");
    view = finder.findRequiredView(source, R.id.acoustic_shop_name, "field 'acousticShopName'");
    target.acousticShopName = finder.castView(view, R.id.acoustic_shop_name, "field 'acousticShopName'");
    // From here on each id is looked up only to attach a listener, so view is reused at once and
    // neither the binder nor target keeps a reference to these buttons.
    view = finder.findRequiredView(source, R.id.acoustic_shop_sysm, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that comes before the previous click has been
    // handed back to the main thread. That guard is shared by all its instances, so tapping an add
    // and a reduce button together passes only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // acoustic_dg_reduce and iacoustic_dg_add reach the same onViewClicked, so the activity must
    // compare p0's id to tell a decrement from an increment.
    view = finder.findRequiredView(source, R.id.acoustic_dg_reduce, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iacoustic_dg_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_yx_reduce, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iacoustic_yx_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_led_reduce, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iacoustic_led_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_shop_lift, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // acoustic_shop_rigth1 and acoustic_shop_rigth2 are two distinct ids, spelled as in the
    // layout.
    view = finder.findRequiredView(source, R.id.acoustic_shop_rigth1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_shop_rigth2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last binding. If this id is absent, every earlier field and listener is already
    // in place when the exception is thrown.
    view = finder.findRequiredView(source, R.id.acoustic_totalCount_jiesuan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are reset here. The eleven listeners remain on their views and keep holding target
   * until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.acousticShopDgtime = null;
    target.acousticShopYxtime = null;
    target.acousticShopLedtime = null;
    target.acousticTotalPrice = null;
    target.iacousticDgCount = null;
    target.iacousticYxCount = null;
    target.iacousticLedCount = null;
    target.acousticShopLinear = null;
    target.acousticShopBg = null;
    target.acousticShopTitle = null;
    target.acousticShopName = null;
  }
}
