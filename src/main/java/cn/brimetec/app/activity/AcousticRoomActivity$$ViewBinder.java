/*
 * Wires an AcousticRoomActivity to its layout. bind looks up seven views and stores them in the
 * activity's fields. It then attaches click listeners to five other views, and each listener
 * forwards to the single onViewClicked handler, which tells them apart by view id. unbind clears
 * only the stored fields, and the listeners stay on the views. bind must run after the content
 * view holding these ids is set, since every lookup is required.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class AcousticRoomActivity$$ViewBinder<T extends AcousticRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source layout, and the quoted description
    // names the field in that error; castView uses it again if the view is not of the field's
    // type.
    view = finder.findRequiredView(source, R.id.acoustic_room_bg, "field 'acousticRoomBg'");
    target.acousticRoomBg = finder.castView(view, R.id.acoustic_room_bg, "field 'acousticRoomBg'");
    view = finder.findRequiredView(source, R.id.acoustic_room_name, "field 'acousticRoomName'");
    target.acousticRoomName = finder.castView(view, R.id.acoustic_room_name, "field 'acousticRoomName'");
    view = finder.findRequiredView(source, R.id.acoustic_room_dgtime, "field 'acousticRoomDgtime'");
    target.acousticRoomDgtime = finder.castView(view, R.id.acoustic_room_dgtime, "field 'acousticRoomDgtime'");
    view = finder.findRequiredView(source, R.id.acoustic_room_yxtime, "field 'acousticRoomYxtime'");
    target.acousticRoomYxtime = finder.castView(view, R.id.acoustic_room_yxtime, "field 'acousticRoomYxtime'");
    view = finder.findRequiredView(source, R.id.acoustic_room_ledtime, "field 'acousticRoomLedtime'");
    target.acousticRoomLedtime = finder.castView(view, R.id.acoustic_room_ledtime, "field 'acousticRoomLedtime'");
    view = finder.findRequiredView(source, R.id.acoustic_room_linear, "field 'acoustic_room_linear'");
    target.acoustic_room_linear = finder.castView(view, R.id.acoustic_room_linear, "field 'acoustic_room_linear'");
    view = finder.findRequiredView(source, R.id.acoustic_room_title, "field 'acoustic_room_title'");
    target.acoustic_room_title = finder.castView(view, R.id.acoustic_room_title, "field 'acoustic_room_title'");
    // These five views get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.acoustic_room_sysm, "method 'onViewClicked'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_room_lift, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_room_rigth1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_room_rigth2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.acoustic_room_ljcz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the seven view fields so the activity stops holding the views; the click listeners set
   * in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.acousticRoomBg = null;
    target.acousticRoomName = null;
    target.acousticRoomDgtime = null;
    target.acousticRoomYxtime = null;
    target.acousticRoomLedtime = null;
    target.acoustic_room_linear = null;
    target.acoustic_room_title = null;
  }
}
