/*
 * Binds ExamineActivity to its layout. bind finds eight required views by id and casts each into
 * its matching field on target. For examine_xg and examine_sc it also installs a click listener
 * that forwards to target.onViewClicked. unbind sets the same eight fields to null.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class ExamineActivity$$ViewBinder<T extends cn.brimetec.app.activity.ExamineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.examine_xg, "field 'examineXg' and method 'onViewClicked'");
    target.examineXg = finder.castView(view, R.id.examine_xg, "field 'examineXg'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap does not open the next screen twice. The clicked view p0 is
    // passed on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.examine_sc, "field 'examineSc' and method 'onViewClicked'");
    target.examineSc = finder.castView(view, R.id.examine_sc, "field 'examineSc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six are display-only text views. Their finder descriptions name only the field
    // because no method is bound to them.
    view = finder.findRequiredView(source, R.id.examine_dwmc, "field 'examineDwmc'");
    target.examineDwmc = finder.castView(view, R.id.examine_dwmc, "field 'examineDwmc'");
    view = finder.findRequiredView(source, R.id.examine_nsrsbh, "field 'examineNsrsbh'");
    target.examineNsrsbh = finder.castView(view, R.id.examine_nsrsbh, "field 'examineNsrsbh'");
    view = finder.findRequiredView(source, R.id.examine_zcdz, "field 'examineZcdz'");
    target.examineZcdz = finder.castView(view, R.id.examine_zcdz, "field 'examineZcdz'");
    view = finder.findRequiredView(source, R.id.examine_zcdh, "field 'examineZcdh'");
    target.examineZcdh = finder.castView(view, R.id.examine_zcdh, "field 'examineZcdh'");
    view = finder.findRequiredView(source, R.id.examine_khyh, "field 'examineKhyh'");
    target.examineKhyh = finder.castView(view, R.id.examine_khyh, "field 'examineKhyh'");
    view = finder.findRequiredView(source, R.id.examine_yhzh, "field 'examineYhzh'");
    target.examineYhzh = finder.castView(view, R.id.examine_yhzh, "field 'examineYhzh'");
  }

  @Override
  public void unbind(T target) {
    target.examineXg = null;
    target.examineSc = null;
    target.examineDwmc = null;
    target.examineNsrsbh = null;
    target.examineZcdz = null;
    target.examineZcdh = null;
    target.examineKhyh = null;
    target.examineYhzh = null;
  }
}
