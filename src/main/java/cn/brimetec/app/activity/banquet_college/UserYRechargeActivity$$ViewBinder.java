/*
 * Connects UserYRechargeActivity's view fields to the views in its layout and releases them again.
 * bind looks up each view by id, casts it to the field's type and assigns it. The back button also
 * gets a debounced click listener that forwards to the activity's onViewClicked. unbind sets the
 * same five fields to null so the activity stops holding its views.
 */
package cn.brimetec.app.activity.banquet_college;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class UserYRechargeActivity$$ViewBinder<T extends UserYRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.yancueyuan_title_left, "field 'yancueyuanTitleLeft' and method 'onViewClicked'");
    target.yancueyuanTitleLeft = finder.castView(view, R.id.yancueyuan_title_left, "field 'yancueyuanTitleLeft'");
    // DebouncingOnClickListener drops a click that arrives straight after another, so a quick
    // double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yanxueyuan_title_tv, "field 'yanxueyuanTitleTv'");
    target.yanxueyuanTitleTv = finder.castView(view, R.id.yanxueyuan_title_tv, "field 'yanxueyuanTitleTv'");
    view = finder.findRequiredView(source, R.id.recharge_list_lv, "field 'rechargeListLv'");
    target.rechargeListLv = finder.castView(view, R.id.recharge_list_lv, "field 'rechargeListLv'");
    view = finder.findRequiredView(source, R.id.y_bi_tv, "field 'myYBTv'");
    target.myYBTv = finder.castView(view, R.id.y_bi_tv, "field 'myYBTv'");
    view = finder.findRequiredView(source, R.id.recharge_title_layout, "field 'rechargeTitleLayout'");
    target.rechargeTitleLayout = finder.castView(view, R.id.recharge_title_layout, "field 'rechargeTitleLayout'");
  }

  @Override public void unbind(T target) {
    target.yancueyuanTitleLeft = null;
    target.yanxueyuanTitleTv = null;
    target.rechargeListLv = null;
    target.myYBTv = null;
    target.rechargeTitleLayout = null;
  }
}
