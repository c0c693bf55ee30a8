/*
 * Connects the evaluate screen's photo picker, rating bar, publish button, product image and text
 * box to the target activity's fields. Only the publish button gets a listener, which forwards to
 * onViewClicked; unbind nulls all five fields.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_photo_ppv, "field 'actPhotoPpv'");
    target.actPhotoPpv = finder.castView(view, R.id.act_photo_ppv, "field 'actPhotoPpv'");
    view = finder.findRequiredView(source, R.id.evaluate_xing, "field 'evaluateXing'");
    target.evaluateXing = finder.castView(view, R.id.evaluate_xing, "field 'evaluateXing'");
    // The publish button is the only view here that also gets a click handler, so its description
    // names the method too.
    view = finder.findRequiredView(source, R.id.evaluate_fbpj, "field 'evaluateFbpj' and method 'onViewClicked'");
    target.evaluateFbpj = finder.castView(view, R.id.evaluate_fbpj, "field 'evaluateFbpj'");
    // The debounced listener collapses rapid repeat taps on publish into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluate_image, "field 'evaluateImage'");
    target.evaluateImage = finder.castView(view, R.id.evaluate_image, "field 'evaluateImage'");
    view = finder.findRequiredView(source, R.id.evaluate_edit, "field 'evaluateEdit'");
    target.evaluateEdit = finder.castView(view, R.id.evaluate_edit, "field 'evaluateEdit'");
  }

  /**
   * Clears only the fields; the listener on the publish button stays attached.
   */
  @Override public void unbind(T target) {
    target.actPhotoPpv = null;
    target.evaluateXing = null;
    target.evaluateFbpj = null;
    target.evaluateImage = null;
    target.evaluateEdit = null;
  }
}
