/*
 * Connects SettingActivity's view fields and its single click handler to the inflated layout. bind
 * works through a fixed list of ids against source. It assigns ten fields and attaches click
 * forwarders to eleven views, and each forwarder calls target.onViewClicked, which then switches
 * on the view id. unbind clears the same ten fields. bind must run after the layout exists,
 * because every lookup here is required and fails on a missing id.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

@SuppressWarnings("unchecked")
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds the view in source, casts it to the field's declared type and stores it on
   * target. The quoted description only feeds the error raised when the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener goes onto the view found just before
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.setting_pass_linear, "field 'settingPassLinear' and method 'onViewClicked'");
    target.settingPassLinear = finder.castView(view, R.id.setting_pass_linear, "field 'settingPassLinear'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_gywm_linear, "field 'settingGywmLinear' and method 'onViewClicked'");
    target.settingGywmLinear = finder.castView(view, R.id.setting_gywm_linear, "field 'settingGywmLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_zpzz_linear, "field 'settingZpzzLinear' and method 'onViewClicked'");
    target.settingZpzzLinear = finder.castView(view, R.id.setting_zpzz_linear, "field 'settingZpzzLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // settingPhone and tvZpzz are display-only. They get a field but no listener, and their text
    // is filled from the settings reply.
    view = finder.findRequiredView(source, R.id.setting_phone, "field 'settingPhone'");
    target.settingPhone = finder.castView(view, R.id.setting_phone, "field 'settingPhone'");
    // settingSmrz is a TextView but still clickable. The activity disables it once the real-name
    // status comes back as 1, which stops this listener from firing.
    view = finder.findRequiredView(source, R.id.setting_smrz, "field 'settingSmrz' and method 'onViewClicked'");
    target.settingSmrz = finder.castView(view, R.id.setting_smrz, "field 'settingSmrz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_tcdl, "field 'settingTcdl' and method 'onViewClicked'");
    target.settingTcdl = finder.castView(view, R.id.setting_tcdl, "field 'settingTcdl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zpzz, "field 'tvZpzz'");
    target.tvZpzz = finder.castView(view, R.id.tv_zpzz, "field 'tvZpzz'");
    view = finder.findRequiredView(source, R.id.setting_yhxy_linear, "field 'settingYhxyLinear' and method 'onViewClicked'");
    target.settingYhxyLinear = finder.castView(view, R.id.setting_yhxy_linear, "field 'settingYhxyLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_ystk_linear, "field 'settingYstkLinear' and method 'onViewClicked'");
    target.settingYstkLinear = finder.castView(view, R.id.setting_ystk_linear, "field 'settingYstkLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_czxy_linear, "field 'settingCzxyLinear' and method 'onViewClicked'");
    target.settingCzxyLinear = finder.castView(view, R.id.setting_czxy_linear, "field 'settingCzxyLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views get a listener but no field, so they are wired here but never touched
    // by unbind.
    view = finder.findRequiredView(source, R.id.setting_yandou_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_pass_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_yjfk_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the ten fields set in bind, in the same order. The listeners attached in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.settingPassLinear = null;
    target.settingGywmLinear = null;
    target.settingZpzzLinear = null;
    target.settingPhone = null;
    target.settingSmrz = null;
    target.settingTcdl = null;
    target.tvZpzz = null;
    target.settingYhxyLinear = null;
    target.settingYstkLinear = null;
    target.settingCzxyLinear = null;
  }
}
