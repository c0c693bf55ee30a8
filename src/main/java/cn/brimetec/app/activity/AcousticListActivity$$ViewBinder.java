/*
 * Wires the activity's views for ButterKnife. bind looks up each id in source through the finder,
 * casts the view to the type of the matching target field and stores it. For four clickable views
 * it also attaches a listener that forwards to target.onViewClicked. unbind clears the same
 * thirteen fields. bind must run after the layout has been set on source, because every lookup
 * here is a required one.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * T is bounded to AcousticListActivity so that bind and unbind can write the target's
 * package-private fields directly, without reflection.
 */
public class AcousticListActivity$$ViewBinder<T extends cn.brimetec.app.activity.AcousticListActivity> implements ButterKnife.ViewBinder<T>  {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source. castView reuses that string if the found view does not match the field's
    // declared type, so a mismatched layout is caught at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.acoustic_user_image, "field 'acousticUserImage'");
    target.acousticUserImage = finder.castView(view, R.id.acoustic_user_image, "field 'acousticUserImage'");
    view = finder.findRequiredView(source, R.id.acoustic_user, "field 'acousticUser'");
    target.acousticUser = finder.castView(view, R.id.acoustic_user, "field 'acousticUser'");
    view = finder.findRequiredView(source, R.id.acoustic_shjg, "field 'acousticShjg'");
    target.acousticShjg = finder.castView(view, R.id.acoustic_shjg, "field 'acousticShjg'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.acoustic_title_linear, "field 'acousticTitleLinear'");
    target.acousticTitleLinear = finder.castView(view, R.id.acoustic_title_linear, "field 'acousticTitleLinear'");
    view = finder.findRequiredView(source, R.id.acoustic_user_nickname, "field 'acousticUserNickname'");
    target.acousticUserNickname = finder.castView(view, R.id.acoustic_user_nickname, "field 'acousticUserNickname'");
    view = finder.findRequiredView(source, R.id.acoustic_user_name, "field 'acousticUserName'");
    target.acousticUserName = finder.castView(view, R.id.acoustic_user_name, "field 'acousticUserName'");
    view = finder.findRequiredView(source, R.id.acoustic_user_text, "field 'acousticUserText'");
    target.acousticUserText = finder.castView(view, R.id.acoustic_user_text, "field 'acousticUserText'");
    view = finder.findRequiredView(source, R.id.acoustic_user_list, "field 'acousticUserList'");
    target.acousticUserList = finder.castView(view, R.id.acoustic_user_list, "field 'acousticUserList'");
    // This view is both a field and a click target, so the description names both. The same view
    // reference is cast into the field and then given the listener below.
    view = finder.findRequiredView(source, R.id.acoustic_user_lift, "field 'acousticUserLift' and method 'onViewClicked'");
    target.acousticUserLift = finder.castView(view, R.id.acoustic_user_lift, "field 'acousticUserLift'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled. All four listeners call the single onViewClicked, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_user_rigth1, "field 'acousticUserRigth1' and method 'onViewClicked'");
    target.acousticUserRigth1 = finder.castView(view, R.id.acoustic_user_rigth1, "field 'acousticUserRigth1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_user_rigth2, "field 'acousticUserRigth2' and method 'onViewClicked'");
    target.acousticUserRigth2 = finder.castView(view, R.id.acoustic_user_rigth2, "field 'acousticUserRigth2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_user_ljcz, "field 'acousticUserLjcz' and method 'onViewClicked'");
    target.acousticUserLjcz = finder.castView(view, R.id.acoustic_user_ljcz, "field 'acousticUserLjcz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity no longer references the views.
   * The click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.acousticUserImage = null;
    target.acousticUser = null;
    target.acousticShjg = null;
    target.mScrollView = null;
    target.acousticTitleLinear = null;
    target.acousticUserNickname = null;
    target.acousticUserName = null;
    target.acousticUserText = null;
    target.acousticUserList = null;
    target.acousticUserLift = null;
    target.acousticUserRigth1 = null;
    target.acousticUserRigth2 = null;
    target.acousticUserLjcz = null;
  }
}
