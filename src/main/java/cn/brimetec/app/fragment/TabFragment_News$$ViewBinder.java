/*
 * Binds the news tab's views by resource id. bind finds each of five required views in the source,
 * casts it to the target field's widget type and stores it in that field. unbind sets the same
 * five fields back to null. TabFragment_News calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.ListViewForScrollView;

public class TabFragment_News$$ViewBinder<T extends cn.brimetec.app.fragment.TabFragment_News> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup means binding stops here if the layout has no view with this id. The
    // string names the field in that failure message.
    view = (View) finder.findRequiredView(source, R.id.news_title_text, "field 'newstitletext'");
    target.newstitletext = (TextView) finder.castView(view, R.id.news_title_text, "field 'newstitletext'");
    view = (View) finder.findRequiredView(source, R.id.news_title, "field 'newstitle'");
    target.newstitle = (LinearLayout) finder.castView(view, R.id.news_title, "field 'newstitle'");
    view = (View) finder.findRequiredView(source, R.id.news_grid, "field 'newsGrid'");
    target.newsGrid = (CustomGridView) finder.castView(view, R.id.news_grid, "field 'newsGrid'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListViewForScrollView) finder.castView(view, R.id.listview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.news_right, "field 'news_right'");
    target.news_right = (ImageButton) finder.castView(view, R.id.news_right, "field 'news_right'");
  }

  /**
   * Clearing the fields stops the fragment holding views whose layout has been torn down.
   */
  @Override public void unbind(T target) {
    target.newstitletext = null;
    target.newstitle = null;
    target.newsGrid = null;
    target.mListView = null;
    target.news_right = null;
  }
}
