/*
 * Looks up the music fragment's three required views by id through the ButterKnife finder, casts
 * each one to its field's type and stores it on the target. unbind clears the same three fields,
 * so the fragment keeps no view references once its view has been torn down.
 */
package cn.brimetec.app.activity.banquet_helper;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.ListViewForScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BanquetHelperMusicFragment$$ViewBinder<T extends BanquetHelperMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so every one of these three ids must exist for binding to succeed.
    view = finder.findRequiredView(source, R.id.banquet_helper_music_list_content_view, "field 'banquetHelperMusicListContentView'");
    target.banquetHelperMusicListContentView = (ListViewForScrollView) finder.castView(view, R.id.banquet_helper_music_list_content_view, "field 'banquetHelperMusicListContentView'");
    view = finder.findRequiredView(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
    target.commonLayoutNoData = (LinearLayout) finder.castView(view, R.id.common_layout_no_data, "field 'commonLayoutNoData'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView; after this the
    // fragment's null check on the list view takes effect.
    target.banquetHelperMusicListContentView = null;
    target.mSmartRefreshLayout = null;
    target.commonLayoutNoData = null;
  }
}
