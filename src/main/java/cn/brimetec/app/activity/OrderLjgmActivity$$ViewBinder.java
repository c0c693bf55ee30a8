/*
 * Wires OrderLjgmActivity to its layout. bind() looks up views by id, casts and stores the ones
 * the activity keeps as fields, and sends clicks from seven of them to the single onViewClicked
 * method. Four views are both fields and click sources, ten are fields only, and three
 * (member_shdz, member_ly, member_fp) are click sources the activity never holds. unbind() clears
 * the fourteen fields and leaves those three alone, since no field refers to them.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;

public class OrderLjgmActivity$$ViewBinder<T extends OrderLjgmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view holds each looked-up view in turn; a listener must be attached before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.member_zffs, "field 'memberZffs' and method 'onViewClicked'");
    target.memberZffs = finder.castView(view, R.id.member_zffs, "field 'memberZffs'");
    // The debounced listener drops a repeat click that lands while an earlier one is still being
    // handled, then forwards the tapped view so onViewClicked can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_qjs, "field 'memberQjs' and method 'onViewClicked'");
    target.memberQjs = finder.castView(view, R.id.member_qjs, "field 'memberQjs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_qbsp, "field 'memberQbsp' and method 'onViewClicked'");
    target.memberQbsp = finder.castView(view, R.id.member_qbsp, "field 'memberQbsp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // From here to member_money the views are fields only, with no click handling.
    view = finder.findRequiredView(source, R.id.member_ly_text, "field 'memberLyText'");
    target.memberLyText = finder.castView(view, R.id.member_ly_text, "field 'memberLyText'");
    view = finder.findRequiredView(source, R.id.member_name, "field 'memberName'");
    target.memberName = finder.castView(view, R.id.member_name, "field 'memberName'");
    view = finder.findRequiredView(source, R.id.member_phone, "field 'memberPhone'");
    target.memberPhone = finder.castView(view, R.id.member_phone, "field 'memberPhone'");
    view = finder.findRequiredView(source, R.id.member_addser, "field 'memberAddser'");
    target.memberAddser = finder.castView(view, R.id.member_addser, "field 'memberAddser'");
    // member_image_grid is cast to CustomGridView, so the layout must use that class for this id
    // or castView throws.
    view = finder.findRequiredView(source, R.id.member_image_grid, "field 'member_image_grid'");
    target.member_image_grid = finder.castView(view, R.id.member_image_grid, "field 'member_image_grid'");
    view = finder.findRequiredView(source, R.id.member_image_num, "field 'member_image_num'");
    target.member_image_num = finder.castView(view, R.id.member_image_num, "field 'member_image_num'");
    view = finder.findRequiredView(source, R.id.member_yhq_text, "field 'member_yhq_text'");
    target.member_yhq_text = finder.castView(view, R.id.member_yhq_text, "field 'member_yhq_text'");
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    // member_zffs_text is a separate field from memberZffs, and both ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.member_zffs_text, "field 'member_zffs_text'");
    target.member_zffs_text = finder.castView(view, R.id.member_zffs_text, "field 'member_zffs_text'");
    view = finder.findRequiredView(source, R.id.member_money, "field 'member_money'");
    target.member_money = finder.castView(view, R.id.member_money, "field 'member_money'");
    // member_yhj comes after the plain fields; if any earlier id is missing, bind() stops before
    // this listener is set.
    view = finder.findRequiredView(source, R.id.member_yhj, "field 'member_yhj' and method 'onViewClicked'");
    target.member_yhj = finder.castView(view, R.id.member_yhj, "field 'member_yhj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // No field is assigned here, so the description names only the method; afterwards the view is
    // reachable only as the listener's argument.
    view = finder.findRequiredView(source, R.id.member_shdz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_ly, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_fp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls just the fourteen fields; member_shdz, member_ly and member_fp have none to clear, and
   * no listener is removed.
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
