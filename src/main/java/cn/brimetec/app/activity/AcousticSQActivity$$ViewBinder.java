/*
 * Wires AcousticSQActivity's layout to its fields and click handler. bind looks up each id in
 * source, casts the view and stores it on a target field. For twelve ids it also attaches a
 * listener that forwards to target.onViewClicked. unbind sets the 24 fields back to null and is
 * meant to run after bind. All twelve clickable views share one handler, so the activity has to
 * tell them apart by the clicked view's id. Two ids, acoustic_left and acoustic_qrtj, are bound to
 * the handler alone and have no field.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.TranslucentScrollView;

/**
 * ButterKnife binder for AcousticSQActivity, written by hand in the processor's form (no processor
 * runs in this build). findRequiredView fails on any id missing from the layout, and the quoted
 * text names the field or method in that error.
 */
public class AcousticSQActivity$$ViewBinder<T extends AcousticSQActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed sequence and stop at the first failure. If acoustic_edit_yzm were
   * absent from the layout, for example, findRequiredView would throw there, and every field from
   * acousticImageYzm onward would stay unset. target is final because the anonymous listeners
   * capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every id, so each setOnClickListener call must come right after the
    // lookup of its own id, before view is reassigned to the next one.
    View view;
    view = finder.findRequiredView(source, R.id.acoustic_hzjs_text, "field 'acousticHzjsText'");
    // The layout element must be of a class assignable to the target field's declared type, or
    // this assignment fails.
    target.acousticHzjsText = finder.castView(view, R.id.acoustic_hzjs_text, "field 'acousticHzjsText'");
    view = finder.findRequiredView(source, R.id.acoustic_title_linear, "field 'acousticTitleLinear'");
    target.acousticTitleLinear = finder.castView(view, R.id.acoustic_title_linear, "field 'acousticTitleLinear'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.acoustic_edit_qymc, "field 'acousticEditQymc'");
    target.acousticEditQymc = finder.castView(view, R.id.acoustic_edit_qymc, "field 'acousticEditQymc'");
    view = finder.findRequiredView(source, R.id.acoustic_edit_jdmc, "field 'acousticEditJdmc'");
    target.acousticEditJdmc = finder.castView(view, R.id.acoustic_edit_jdmc, "field 'acousticEditJdmc'");
    view = finder.findRequiredView(source, R.id.acoustic_edit_frxx, "field 'acousticEditFrxx'");
    target.acousticEditFrxx = finder.castView(view, R.id.acoustic_edit_frxx, "field 'acousticEditFrxx'");
    // This text names both the field and the method because this id is used twice: it is stored as
    // acousticTextCsdz and wired to onViewClicked just below. Only the lookup carries the combined
    // text; castView gets the field part alone.
    view = finder.findRequiredView(source, R.id.acoustic_text_csdz, "field 'acousticTextCsdz' and method 'onViewClicked'");
    target.acousticTextCsdz = finder.castView(view, R.id.acoustic_text_csdz, "field 'acousticTextCsdz'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been re-enabled on the main thread, so a fast double tap reaches onViewClicked once. The
    // guard is shared by all such listeners, so it also spans different buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked receives the same View
        // instance that was looked up for this id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_text_xxdz, "field 'acousticTextXxdz'");
    target.acousticTextXxdz = finder.castView(view, R.id.acoustic_text_xxdz, "field 'acousticTextXxdz'");
    view = finder.findRequiredView(source, R.id.acoustic_edit_jdms, "field 'acousticEditJdms'");
    target.acousticEditJdms = finder.castView(view, R.id.acoustic_edit_jdms, "field 'acousticEditJdms'");
    view = finder.findRequiredView(source, R.id.acoustic_edit_lxdh, "field 'acousticEditLxdh'");
    target.acousticEditLxdh = finder.castView(view, R.id.acoustic_edit_lxdh, "field 'acousticEditLxdh'");
    view = finder.findRequiredView(source, R.id.acoustic_edit_yzm, "field 'acousticEditYzm'");
    target.acousticEditYzm = finder.castView(view, R.id.acoustic_edit_yzm, "field 'acousticEditYzm'");
    view = finder.findRequiredView(source, R.id.acoustic_image_yzm, "field 'acousticImageYzm'");
    target.acousticImageYzm = finder.castView(view, R.id.acoustic_image_yzm, "field 'acousticImageYzm'");
    // acousticImageSfzzm, acousticImageSfzbm, acousticImageYyzz and the six acousticImagePmtz
    // fields all follow this field-plus-handler pattern, and each one funnels into the single
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.acoustic_image_sfzzm, "field 'acousticImageSfzzm' and method 'onViewClicked'");
    target.acousticImageSfzzm = finder.castView(view, R.id.acoustic_image_sfzzm, "field 'acousticImageSfzzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_image_sfzbm, "field 'acousticImageSfzbm' and method 'onViewClicked'");
    target.acousticImageSfzbm = finder.castView(view, R.id.acoustic_image_sfzbm, "field 'acousticImageSfzbm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_title2, "field 'acousticTitle2'");
    target.acousticTitle2 = finder.castView(view, R.id.acoustic_title2, "field 'acousticTitle2'");
    view = finder.findRequiredView(source, R.id.acoustic_image_yyzz, "field 'acousticImageYyzz' and method 'onViewClicked'");
    target.acousticImageYyzz = finder.castView(view, R.id.acoustic_image_yyzz, "field 'acousticImageYyzz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // acoustic_image_pmtz1 to acoustic_image_pmtz6 are six separate ids with six separate fields.
    // Adding another needs a lookup here and a matching null in unbind.
    view = finder.findRequiredView(source, R.id.acoustic_image_pmtz1, "field 'acousticImagePmtz1' and method 'onViewClicked'");
    target.acousticImagePmtz1 = finder.castView(view, R.id.acoustic_image_pmtz1, "field 'acousticImagePmtz1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_image_pmtz2, "field 'acousticImagePmtz2' and method 'onViewClicked'");
    target.acousticImagePmtz2 = finder.castView(view, R.id.acoustic_image_pmtz2, "field 'acousticImagePmtz2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_image_pmtz3, "field 'acousticImagePmtz3' and method 'onViewClicked'");
    target.acousticImagePmtz3 = finder.castView(view, R.id.acoustic_image_pmtz3, "field 'acousticImagePmtz3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_image_pmtz4, "field 'acousticImagePmtz4' and method 'onViewClicked'");
    target.acousticImagePmtz4 = finder.castView(view, R.id.acoustic_image_pmtz4, "field 'acousticImagePmtz4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_image_pmtz5, "field 'acousticImagePmtz5' and method 'onViewClicked'");
    target.acousticImagePmtz5 = finder.castView(view, R.id.acoustic_image_pmtz5, "field 'acousticImagePmtz5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_image_pmtz6, "field 'acousticImagePmtz6' and method 'onViewClicked'");
    target.acousticImagePmtz6 = finder.castView(view, R.id.acoustic_image_pmtz6, "field 'acousticImagePmtz6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_yb_linear, "field 'acousticYbLinear'");
    target.acousticYbLinear = finder.castView(view, R.id.acoustic_yb_linear, "field 'acousticYbLinear'");
    // The target field really is named acoustic_title, unlike its camel-case neighbours, so the
    // assignment and the message both use that spelling.
    view = finder.findRequiredView(source, R.id.acoustic_title, "field 'acoustic_title'");
    target.acoustic_title = finder.castView(view, R.id.acoustic_title, "field 'acoustic_title'");
    // This id is bound to the handler only: no field receives the view, so unbind has nothing to
    // clear for it. The lookup still throws if the id is missing.
    view = finder.findRequiredView(source, R.id.acoustic_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last binding. Like acoustic_left it has no field, so onViewClicked is its only
    // link to the activity.
    view = finder.findRequiredView(source, R.id.acoustic_qrtj, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the 24 fields that bind assigned. The listeners set by bind stay on their views
   * and still refer to target through their captured reference.
   */
  @Override public void unbind(T target) {
    target.acousticHzjsText = null;
    target.acousticTitleLinear = null;
    target.mScrollView = null;
    target.acousticEditQymc = null;
    target.acousticEditJdmc = null;
    target.acousticEditFrxx = null;
    target.acousticTextCsdz = null;
    target.acousticTextXxdz = null;
    target.acousticEditJdms = null;
    target.acousticEditLxdh = null;
    target.acousticEditYzm = null;
    target.acousticImageYzm = null;
    target.acousticImageSfzzm = null;
    target.acousticImageSfzbm = null;
    target.acousticTitle2 = null;
    target.acousticImageYyzz = null;
    target.acousticImagePmtz1 = null;
    target.acousticImagePmtz2 = null;
    target.acousticImagePmtz3 = null;
    target.acousticImagePmtz4 = null;
    target.acousticImagePmtz5 = null;
    target.acousticImagePmtz6 = null;
    target.acousticYbLinear = null;
    target.acoustic_title = null;
  }
}
