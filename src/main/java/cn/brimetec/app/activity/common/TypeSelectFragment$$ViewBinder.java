/*
 * Connects TypeSelectFragment's tag layout and outside-area text view to its inflated view for
 * Butter Knife. bind looks up each required view by id, casts it and stores it, and unbind nulls
 * both fields. The fragment binds in onCreateView and unbinds in onDestroyView.
 */
package cn.brimetec.app.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.flow.TagFlowLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TypeSelectFragment$$ViewBinder<T extends TypeSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_select_layout, "field 'typeSelectLayout'");
    target.typeSelectLayout = finder.castView(view, R.id.type_select_layout, "field 'typeSelectLayout'");
    view = finder.findRequiredView(source, R.id.layout_tag_outside, "field 'layoutTagOutside'");
    target.layoutTagOutside = finder.castView(view, R.id.layout_tag_outside, "field 'layoutTagOutside'");
  }

  @Override
  public void unbind(T target) {
    target.typeSelectLayout = null;
    target.layoutTagOutside = null;
  }
}
