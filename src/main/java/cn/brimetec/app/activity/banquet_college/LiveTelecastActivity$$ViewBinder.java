/*
 * Connects the live-broadcast screen's layout to its activity. bind looks up each view by resource
 * ID and stores it in the matching field of the target activity. Six of those views also get a
 * click listener that forwards to the activity's single onViewClicked handler. unbind later clears
 * the same twenty fields. bind must run after the layout is in place, because any missing ID fails
 * at once instead of leaving a null field.
 */
package cn.brimetec.app.activity.banquet_college;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

/**
 * The type parameter lets the same binder serve LiveTelecastActivity or any subclass, since it
 * only touches fields and the handler the base class declares.
 */
public class LiveTelecastActivity$$ViewBinder<T extends LiveTelecastActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with a Finder and a source, usually the activity itself, that together resolve IDs to
   * views; fields are assigned in this fixed order.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener attaches to the view found just
    // before it.
    View view;
    // findRequiredView throws if the ID is absent, and the quoted description names the field and
    // method that needed it, which makes the error point at the binding.
    view = finder.findRequiredView(source, R.id.give_hot_layout, "field 'giveHotLayout' and method 'onViewClicked'");
    // castView converts the view to the field's declared type and throws, with the same kind of
    // description, if the layout holds an incompatible widget.
    target.giveHotLayout = finder.castView(view, R.id.give_hot_layout, "field 'giveHotLayout'");
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks, so a quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is passed through, so the one shared handler receives whichever of the
        // six views fired.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_layout, "field 'inviteLayout' and method 'onViewClicked'");
    target.inviteLayout = finder.castView(view, R.id.invite_layout, "field 'inviteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only stored for the activity to update, such as titles,
    // counts and images.
    view = finder.findRequiredView(source, R.id.zhibo_title_tv, "field 'zhiboTitleTv'");
    target.zhiboTitleTv = finder.castView(view, R.id.zhibo_title_tv, "field 'zhiboTitleTv'");
    view = finder.findRequiredView(source, R.id.zhibo_title_right, "field 'zhiboTitleRight' and method 'onViewClicked'");
    target.zhiboTitleRight = finder.castView(view, R.id.zhibo_title_right, "field 'zhiboTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhibo_title_left, "field 'zhiboTitleLeft' and method 'onViewClicked'");
    target.zhiboTitleLeft = finder.castView(view, R.id.zhibo_title_left, "field 'zhiboTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhibo_title_layout, "field 'zhiboTitleLayout'");
    target.zhiboTitleLayout = finder.castView(view, R.id.zhibo_title_layout, "field 'zhiboTitleLayout'");
    view = finder.findRequiredView(source, R.id.ppt_banner, "field 'pptBanner'");
    target.pptBanner = finder.castView(view, R.id.ppt_banner, "field 'pptBanner'");
    view = finder.findRequiredView(source, R.id.parise_tv, "field 'pariseTv'");
    target.pariseTv = finder.castView(view, R.id.parise_tv, "field 'pariseTv'");
    view = finder.findRequiredView(source, R.id.message_tv, "field 'messageTv'");
    target.messageTv = finder.castView(view, R.id.message_tv, "field 'messageTv'");
    view = finder.findRequiredView(source, R.id.send_comments_layout, "field 'sendCommentsLayout' and method 'onViewClicked'");
    target.sendCommentsLayout = finder.castView(view, R.id.send_comments_layout, "field 'sendCommentsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.parise_layout, "field 'pariseLayout' and method 'onViewClicked'");
    target.pariseLayout = finder.castView(view, R.id.parise_layout, "field 'pariseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The resource ID and the field name differ here, so renaming either side means editing this
    // pair together.
    view = finder.findRequiredView(source, R.id.speaker_head, "field 'mineHead'");
    target.mineHead = finder.castView(view, R.id.speaker_head, "field 'mineHead'");
    view = finder.findRequiredView(source, R.id.speaker_name_tv, "field 'speakerNameTv'");
    target.speakerNameTv = finder.castView(view, R.id.speaker_name_tv, "field 'speakerNameTv'");
    view = finder.findRequiredView(source, R.id.speaker_focused_tv, "field 'speakerFocusedTv'");
    target.speakerFocusedTv = finder.castView(view, R.id.speaker_focused_tv, "field 'speakerFocusedTv'");
    view = finder.findRequiredView(source, R.id.online_first_img, "field 'onlineFirstImg'");
    target.onlineFirstImg = finder.castView(view, R.id.online_first_img, "field 'onlineFirstImg'");
    view = finder.findRequiredView(source, R.id.online_second_img, "field 'onlineSecondImg'");
    target.onlineSecondImg = finder.castView(view, R.id.online_second_img, "field 'onlineSecondImg'");
    view = finder.findRequiredView(source, R.id.online_three_img, "field 'onlineThreeImg'");
    target.onlineThreeImg = finder.castView(view, R.id.online_three_img, "field 'onlineThreeImg'");
    view = finder.findRequiredView(source, R.id.online_num_tv, "field 'onlineNumTv'");
    target.onlineNumTv = finder.castView(view, R.id.online_num_tv, "field 'onlineNumTv'");
    // The surface view is bound like any other view; what draws into it is left to the activity.
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.surfaceView, "field 'mSurfaceView'");
    view = finder.findRequiredView(source, R.id.overide_surface_img, "field 'overrideImg'");
    target.overrideImg = finder.castView(view, R.id.overide_surface_img, "field 'overrideImg'");
  }

  /**
   * Releases the view references so the activity no longer holds the old hierarchy; click
   * listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.giveHotLayout = null;
    target.inviteLayout = null;
    target.zhiboTitleTv = null;
    target.zhiboTitleRight = null;
    target.zhiboTitleLeft = null;
    target.zhiboTitleLayout = null;
    target.pptBanner = null;
    target.pariseTv = null;
    target.messageTv = null;
    target.sendCommentsLayout = null;
    target.pariseLayout = null;
    target.mineHead = null;
    target.speakerNameTv = null;
    target.speakerFocusedTv = null;
    target.onlineFirstImg = null;
    target.onlineSecondImg = null;
    target.onlineThreeImg = null;
    target.onlineNumTv = null;
    target.mSurfaceView = null;
    // All twenty fields assigned in bind are cleared here, so a field added to bind needs a
    // matching line in this method.
    target.overrideImg = null;
  }
}
