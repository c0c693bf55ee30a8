/*
 * Connects ModPassActivity's six annotated view fields to the views in source by id, and clears
 * them again. bind looks up each id through the finder, which reports the quoted field name if a
 * required view is absent, then casts the view to the field's type. unbind sets every field back
 * to null, so it belongs after bind, and the fields stay null until bind runs again.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class ModPassActivity$$ViewBinder<T extends ModPassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one required view and then casts it. No lookup depends on another, so
   * the order carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oldciphe, "field 'oldciphe'");
    target.oldciphe = finder.castView(view, R.id.oldciphe, "field 'oldciphe'");
    view = finder.findRequiredView(source, R.id.newciphe, "field 'newciphe'");
    target.newciphe = finder.castView(view, R.id.newciphe, "field 'newciphe'");
    view = finder.findRequiredView(source, R.id.zcnewciphe, "field 'zcnewciphe'");
    target.zcnewciphe = finder.castView(view, R.id.zcnewciphe, "field 'zcnewciphe'");
    view = finder.findRequiredView(source, R.id.mod_pass_btn, "field 'modPassBtn'");
    target.modPassBtn = finder.castView(view, R.id.mod_pass_btn, "field 'modPassBtn'");
    view = finder.findRequiredView(source, R.id.mod_pass_help, "field 'mod_pass_help'");
    target.mod_pass_help = finder.castView(view, R.id.mod_pass_help, "field 'mod_pass_help'");
    view = finder.findRequiredView(source, R.id.old_linear, "field 'old_linear'");
    target.old_linear = finder.castView(view, R.id.old_linear, "field 'old_linear'");
  }

  @Override public void unbind(T target) {
    target.oldciphe = null;
    target.newciphe = null;
    target.zcnewciphe = null;
    target.modPassBtn = null;
    target.mod_pass_help = null;
    target.old_linear = null;
  }
}
