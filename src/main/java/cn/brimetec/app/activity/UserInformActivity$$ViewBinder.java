/*
 * Wires the activity's views and click handling. bind looks up each required view in the source
 * and casts it into the matching field of the target. It also attaches a debouncing click listener
 * to five row containers, and all five forward to the same onViewClicked handler. unbind clears
 * the five fields again, so the fields must not be used between unbind and a later bind.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class UserInformActivity$$ViewBinder<T extends cn.brimetec.app.activity.UserInformActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, so every id here has to exist
    // in the inflated layout. The quoted description only feeds that error message.
    view = finder.findRequiredView(source, R.id.personal_details_img, "field 'personalDetailsImg'");
    target.personalDetailsImg = finder.castView(view, R.id.personal_details_img, "field 'personalDetailsImg'");
    view = finder.findRequiredView(source, R.id.personal_details_nickname, "field 'personalDetailsNickname'");
    target.personalDetailsNickname = finder.castView(view, R.id.personal_details_nickname, "field 'personalDetailsNickname'");
    view = finder.findRequiredView(source, R.id.personal_details_sex, "field 'personalDetailsSex'");
    target.personalDetailsSex = finder.castView(view, R.id.personal_details_sex, "field 'personalDetailsSex'");
    view = finder.findRequiredView(source, R.id.personal_details_address, "field 'personalDetailsAddress'");
    target.personalDetailsAddress = finder.castView(view, R.id.personal_details_address, "field 'personalDetailsAddress'");
    view = finder.findRequiredView(source, R.id.personal_details_time, "field 'personalDetailsTime'");
    target.personalDetailsTime = finder.castView(view, R.id.personal_details_time, "field 'personalDetailsTime'");
    view = finder.findRequiredView(source, R.id.personal_head_liner, "method 'onViewClicked'");
    // Each row passes the clicked view itself, so the handler tells the rows apart by view id. The
    // debouncing base class drops a second click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_details_nickname_liner, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_details_sex_liner, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_details_address_liner, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_details_time_liner, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the view fields are released; the listeners set in bind stay on their views and keep a
   * reference to the target.
   */
  @Override public void unbind(T target) {
    target.personalDetailsImg = null;
    target.personalDetailsNickname = null;
    target.personalDetailsSex = null;
    target.personalDetailsAddress = null;
    target.personalDetailsTime = null;
  }
}
