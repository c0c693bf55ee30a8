/*
 * Fills the activity's only Banner field from the view with id banquet_helper_image_page when
 * bound, and sets it back to null on unbind. A layout lacking that id makes findRequiredView fail.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

import com.youth.banner.Banner;

public class BanquetHelperImageDetailActivity$$ViewBinder<T extends BanquetHelperImageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.banquet_helper_image_page, "field 'banquetHelperImagePage'");
    target.banquetHelperImagePage = (Banner) finder.castView(view, R.id.banquet_helper_image_page, "field 'banquetHelperImagePage'");
  }

  @Override
  public void unbind(T target) {
    target.banquetHelperImagePage = null;
  }
}
