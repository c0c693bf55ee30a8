/*
 * Wires a MemberFragment's views to its fields and its click handler. bind looks up each view by
 * resource id in the given source and stores it in the matching field of the target. Views that
 * take clicks also get a listener that forwards to the target's single onViewClicked method.
 * unbind later clears the same fields, so bind must run before any of these fields is read.
 */
package cn.brimetec.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * The bound type T may be MemberFragment or any subclass, since every field and onViewClicked is
 * reached through T.
 */
public class MemberFragment$$ViewBinder<T extends cn.brimetec.app.fragment.MemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is stored in its field or given its
    // listener before the next lookup overwrites it.
    View view;
    // findRequiredView throws if source has no view with this id, using the string as the message,
    // so a layout missing any id here fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.member_qjs, "field 'memberQjs' and method 'onViewClicked'");
    // castView converts the found view to the declared type of memberQjs and fails with the given
    // description if the view is of another class.
    target.memberQjs = finder.castView(view, R.id.member_qjs, "field 'memberQjs'");
    // A debouncing listener ignores clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method, so the passed view is the only thing
        // telling the handler which one was tapped.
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
    // The views from here down to member_money only fill fields and get no click listener.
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
    // member_yhj is both stored and clickable, like memberQjs and memberQbsp.
    view = finder.findRequiredView(source, R.id.member_yhj, "field 'member_yhj' and method 'onViewClicked'");
    target.member_yhj = finder.castView(view, R.id.member_yhj, "field 'member_yhj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // member_shdz, member_ly and member_fp are only given listeners and are never stored in
    // fields, so unbind has nothing of theirs to clear.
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
    view = finder.findRequiredView(source, R.id.member_fp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields assigned in bind are nulled; the click listeners stay on the views themselves.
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
