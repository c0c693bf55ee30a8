/*
 * Connects five views from the download dialog layout to the target activity's fields, and sends
 * taps on the cancel icon and the download button to the target's single onViewClicked handler.
 * bind must run before the activity reads any of these fields, and unbind clears them again.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class DownLoadMusicActivity$$ViewBinder<T extends DownLoadMusicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.download_title, "field 'downloadTitle'");
    target.downloadTitle = finder.castView(view, R.id.download_title, "field 'downloadTitle'");
    // The description names both the field and the method, so if the view is missing from the
    // layout, the required lookup's error reports both uses.
    view = finder.findRequiredView(source, R.id.dialog_music_download_cancel, "field 'dialogMusicDownloadCancel' and method 'onViewClicked'");
    target.dialogMusicDownloadCancel = finder.castView(view, R.id.dialog_music_download_cancel, "field 'dialogMusicDownloadCancel'");
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_music_pay, "field 'dialogMusicPay'");
    target.dialogMusicPay = finder.castView(view, R.id.dialog_music_pay, "field 'dialogMusicPay'");
    view = finder.findRequiredView(source, R.id.pay_prompty, "field 'payPrompty'");
    target.payPrompty = finder.castView(view, R.id.pay_prompty, "field 'payPrompty'");
    view = finder.findRequiredView(source, R.id.dialog_music_download, "field 'dialogMusicDownload' and method 'onViewClicked'");
    target.dialogMusicDownload = finder.castView(view, R.id.dialog_music_download, "field 'dialogMusicDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.downloadTitle = null;
    target.dialogMusicDownloadCancel = null;
    target.dialogMusicPay = null;
    target.payPrompty = null;
    target.dialogMusicDownload = null;
  }
}
