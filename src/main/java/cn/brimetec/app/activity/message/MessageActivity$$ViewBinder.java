/*
 * Binds MessageActivity's tab strip and pager fields to their views by resource id, and clears
 * both fields on unbind.
 */
package cn.brimetec.app.activity.message;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and castView casts to the
    // field's declared type; the quoted text names the field in those errors.
    view = finder.findRequiredView(source, R.id.message_detail_tab, "field 'messageDetailTab'");
    target.messageDetailTab = finder.castView(view, R.id.message_detail_tab, "field 'messageDetailTab'");
    view = finder.findRequiredView(source, R.id.message_detail_pager, "field 'messageDetailPager'");
    target.messageDetailPager = finder.castView(view, R.id.message_detail_pager, "field 'messageDetailPager'");
  }

  @Override public void unbind(T target) {
    target.messageDetailTab = null;
    target.messageDetailPager = null;
  }
}
