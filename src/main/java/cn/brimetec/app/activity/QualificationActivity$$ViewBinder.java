/*
 * Binds the nine views of the qualification screen into the activity and wires its two clickable
 * views. Each view is looked up in the source by resource id, cast to the type of its matching
 * field and stored there. The qualifi_xyb and qualifi_qrs views also get a click listener that
 * forwards to target.onViewClicked. unbind clears the same nine fields. bind must run before the
 * activity reads any of these fields, and the description string passed to finder appears in the
 * error thrown when a required view is missing.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class QualificationActivity$$ViewBinder<T extends QualificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each listener is set on the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.qualifi_xyb, "field 'qualifiXyb' and method 'onViewClicked'");
    target.qualifiXyb = finder.castView(view, R.id.qualifi_xyb, "field 'qualifiXyb'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can pick its branch from the view id.
        target.onViewClicked(p0);
      }
    });
    // This view is only stored in a field and gets no listener.
    view = finder.findRequiredView(source, R.id.qualifi_dwmc, "field 'qualifiDwmc'");
    target.qualifiDwmc = finder.castView(view, R.id.qualifi_dwmc, "field 'qualifiDwmc'");
    view = finder.findRequiredView(source, R.id.qualifi_nsrsbh, "field 'qualifiNsrsbh'");
    target.qualifiNsrsbh = finder.castView(view, R.id.qualifi_nsrsbh, "field 'qualifiNsrsbh'");
    view = finder.findRequiredView(source, R.id.qualifi_zcdz, "field 'qualifiZcdz'");
    target.qualifiZcdz = finder.castView(view, R.id.qualifi_zcdz, "field 'qualifiZcdz'");
    view = finder.findRequiredView(source, R.id.qualifi_zcdh, "field 'qualifiZcdh'");
    target.qualifiZcdh = finder.castView(view, R.id.qualifi_zcdh, "field 'qualifiZcdh'");
    view = finder.findRequiredView(source, R.id.qualifi_khyh, "field 'qualifiKhyh'");
    target.qualifiKhyh = finder.castView(view, R.id.qualifi_khyh, "field 'qualifiKhyh'");
    view = finder.findRequiredView(source, R.id.qualifi_yhzh, "field 'qualifiYhzh'");
    target.qualifiYhzh = finder.castView(view, R.id.qualifi_yhzh, "field 'qualifiYhzh'");
    view = finder.findRequiredView(source, R.id.qualifi_check, "field 'qualifiCheck'");
    target.qualifiCheck = finder.castView(view, R.id.qualifi_check, "field 'qualifiCheck'");
    view = finder.findRequiredView(source, R.id.qualifi_qrs, "field 'qualifiQrs' and method 'onViewClicked'");
    target.qualifiQrs = finder.castView(view, R.id.qualifi_qrs, "field 'qualifiQrs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind each field is null, so the activity must not touch these views again until it
    // is bound afresh.
    target.qualifiXyb = null;
    target.qualifiDwmc = null;
    target.qualifiNsrsbh = null;
    target.qualifiZcdz = null;
    target.qualifiZcdh = null;
    target.qualifiKhyh = null;
    target.qualifiYhzh = null;
    target.qualifiCheck = null;
    target.qualifiQrs = null;
  }
}
