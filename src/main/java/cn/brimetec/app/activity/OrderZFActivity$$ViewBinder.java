/*
 * Connects an OrderZFActivity instance to its layout. bind looks up required views by id and
 * stores fourteen of them in fields on the target. It also sends clicks from seven views to the
 * single onViewClicked(View), which has to tell them apart by the view it receives. The
 * member_shdz, member_ly and member_fp views get a listener but no field, and unbind clears only
 * the fields.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * The bound on T lets bind write the activity's view fields directly and call its
 * onViewClicked(View).
 */
public class OrderZFActivity$$ViewBinder<T extends cn.brimetec.app.activity.OrderZFActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any missing or mistyped view throws here and stops binding, so the views after it stay
    // unbound.
    view = finder.findRequiredView(source, R.id.member_zffs, "field 'memberZffs' and method 'onViewClicked'");
    target.memberZffs = finder.castView(view, R.id.member_zffs, "field 'memberZffs'");
    // Each handler passes p0, the clicked view, straight to onViewClicked.
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_qjs, "field 'memberQjs' and method 'onViewClicked'");
    target.memberQjs = finder.castView(view, R.id.member_qjs, "field 'memberQjs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_qbsp, "field 'memberQbsp' and method 'onViewClicked'");
    target.memberQbsp = finder.castView(view, R.id.member_qbsp, "field 'memberQbsp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // memberLyText is a display field only; clicks on the member_ly area are wired separately
    // below.
    view = finder.findRequiredView(source, R.id.member_ly_text, "field 'memberLyText'");
    target.memberLyText = finder.castView(view, R.id.member_ly_text, "field 'memberLyText'");
    view = finder.findRequiredView(source, R.id.member_name, "field 'memberName'");
    target.memberName = finder.castView(view, R.id.member_name, "field 'memberName'");
    view = finder.findRequiredView(source, R.id.member_phone, "field 'memberPhone'");
    target.memberPhone = finder.castView(view, R.id.member_phone, "field 'memberPhone'");
    view = finder.findRequiredView(source, R.id.member_addser, "field 'memberAddser'");
    target.memberAddser = finder.castView(view, R.id.member_addser, "field 'memberAddser'");
    view = finder.findRequiredView(source, R.id.member_image_grid, "field 'member_image_grid'");
    target.member_image_grid = finder.castView(view, R.id.member_image_grid, "field 'member_image_grid'");
    view = finder.findRequiredView(source, R.id.member_image_num, "field 'member_image_num'");
    target.member_image_num = finder.castView(view, R.id.member_image_num, "field 'member_image_num'");
    view = finder.findRequiredView(source, R.id.member_yhq_text, "field 'member_yhq_text'");
    target.member_yhq_text = finder.castView(view, R.id.member_yhq_text, "field 'member_yhq_text'");
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.member_zffs_text, "field 'member_zffs_text'");
    target.member_zffs_text = finder.castView(view, R.id.member_zffs_text, "field 'member_zffs_text'");
    view = finder.findRequiredView(source, R.id.member_money, "field 'member_money'");
    target.member_money = finder.castView(view, R.id.member_money, "field 'member_money'");
    // member_yhj is both stored and clickable, while member_yhq_text above is only stored.
    view = finder.findRequiredView(source, R.id.member_yhj, "field 'member_yhj' and method 'onViewClicked'");
    target.member_yhj = finder.castView(view, R.id.member_yhj, "field 'member_yhj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here. With no field, the description names just the method, so
    // an error here mentions onViewClicked rather than a field.
    view = finder.findRequiredView(source, R.id.member_shdz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_ly, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // member_fp is the last binding. Its handler is identical to the other six, so telling all
    // seven views apart rests entirely on onViewClicked's check of the view.
    view = finder.findRequiredView(source, R.id.member_fp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets the fourteen fields from bind back to null. The three listener-only views have no field
   * to clear, and their listeners are left on them.
   */
  @Override public void unbind(T target) {
    target.memberZffs = null;
    target.memberQjs = null;
    target.memberQbsp = null;
    target.memberLyText = null;
    target.memberName = null;
    target.memberPhone = null;
    target.memberAddser = null;
    target.member_image_grid = null;
    target.member_image_num = null;
    target.member_yhq_text = null;
    target.layoutContent = null;
    target.member_zffs_text = null;
    target.member_money = null;
    target.member_yhj = null;
  }
}
