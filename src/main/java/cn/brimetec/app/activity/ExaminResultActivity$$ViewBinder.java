/*
 * Connects an ExaminResultActivity instance to its layout. bind looks up six views by id in
 * source, casts each one to the type of its matching field and stores it on target. unbind sets
 * the same six fields back to null so the activity stops holding the views. bind must run after
 * the layout is set, because every lookup is required and fails when the id is absent.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class ExaminResultActivity$$ViewBinder<T extends cn.brimetec.app.activity.ExaminResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description in its message when the id is
    // missing. castView then converts the view to the field's declared type, TextView or
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.examin_result_sb, "field 'examinResultSb'");
    target.examinResultSb = finder.castView(view, R.id.examin_result_sb, "field 'examinResultSb'");
    view = finder.findRequiredView(source, R.id.examin_result_lxkf, "field 'examinResultLxkf'");
    target.examinResultLxkf = finder.castView(view, R.id.examin_result_lxkf, "field 'examinResultLxkf'");
    view = finder.findRequiredView(source, R.id.examin_result_cxtj, "field 'examinResultCxtj'");
    target.examinResultCxtj = finder.castView(view, R.id.examin_result_cxtj, "field 'examinResultCxtj'");
    view = finder.findRequiredView(source, R.id.examin_result_linear, "field 'examinResultLinear'");
    target.examinResultLinear = finder.castView(view, R.id.examin_result_linear, "field 'examinResultLinear'");
    view = finder.findRequiredView(source, R.id.examin_result_linear1, "field 'examin_result_linear1'");
    target.examin_result_linear1 = finder.castView(view, R.id.examin_result_linear1, "field 'examin_result_linear1'");
    view = finder.findRequiredView(source, R.id.examin_result_linear2, "field 'examin_result_linear2'");
    target.examin_result_linear2 = finder.castView(view, R.id.examin_result_linear2, "field 'examin_result_linear2'");
  }

  @Override
  public void unbind(T target) {
    target.examinResultSb = null;
    target.examinResultLxkf = null;
    target.examinResultCxtj = null;
    target.examinResultLinear = null;
    target.examin_result_linear1 = null;
    target.examin_result_linear2 = null;
  }
}
