/*
 * Wires an AcousticSHZActivity to its layout. bind looks up ten views and stores each in the
 * activity's fields. The three image buttons among them also get listeners that forward to
 * onViewClicked, which tells them apart by id. unbind clears all ten fields. Every lookup is
 * required, so bind must run after the content view that holds these ids is set.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.TranslucentScrollView;

public class AcousticSHZActivity$$ViewBinder<T extends AcousticSHZActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is not the
    // field's type; the quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.acoustic_title, "field 'acousticTitle'");
    target.acousticTitle = finder.castView(view, R.id.acoustic_title, "field 'acousticTitle'");
    view = finder.findRequiredView(source, R.id.acoustic_jrsgd, "field 'acousticJrsgd'");
    target.acousticJrsgd = finder.castView(view, R.id.acoustic_jrsgd, "field 'acousticJrsgd'");
    view = finder.findRequiredView(source, R.id.acoustic_shjg, "field 'acousticShjg'");
    target.acousticShjg = finder.castView(view, R.id.acoustic_shjg, "field 'acousticShjg'");
    // mScrollView is typed as TranslucentScrollView, so the layout must use that class for the
    // cast to succeed.
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.acoustic_title_linear, "field 'acousticTitleLinear'");
    target.acousticTitleLinear = finder.castView(view, R.id.acoustic_title_linear, "field 'acousticTitleLinear'");
    view = finder.findRequiredView(source, R.id.acoustic_image_status, "field 'acousticImageStatus'");
    target.acousticImageStatus = finder.castView(view, R.id.acoustic_image_status, "field 'acousticImageStatus'");
    view = finder.findRequiredView(source, R.id.acoustic_text_status, "field 'acousticTextStatus'");
    target.acousticTextStatus = finder.castView(view, R.id.acoustic_text_status, "field 'acousticTextStatus'");
    // For the three buttons the same view serves as both a field and a click source, so the
    // description names both.
    view = finder.findRequiredView(source, R.id.acoustic_status_lift, "field 'acousticStatusLift' and method 'onViewClicked'");
    target.acousticStatusLift = finder.castView(view, R.id.acoustic_status_lift, "field 'acousticStatusLift'");
    // The debouncing listener ignores a second click that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_status_rigth1, "field 'acousticStatusRigth1' and method 'onViewClicked'");
    target.acousticStatusRigth1 = finder.castView(view, R.id.acoustic_status_rigth1, "field 'acousticStatusRigth1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_status_rigth2, "field 'acousticStatusRigth2' and method 'onViewClicked'");
    target.acousticStatusRigth2 = finder.castView(view, R.id.acoustic_status_rigth2, "field 'acousticStatusRigth2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field bind set; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.acousticTitle = null;
    target.acousticJrsgd = null;
    target.acousticShjg = null;
    target.mScrollView = null;
    target.acousticTitleLinear = null;
    target.acousticImageStatus = null;
    target.acousticTextStatus = null;
    target.acousticStatusLift = null;
    target.acousticStatusRigth1 = null;
    target.acousticStatusRigth2 = null;
  }
}
