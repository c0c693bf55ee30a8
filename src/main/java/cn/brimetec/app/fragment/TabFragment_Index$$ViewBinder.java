/*
 * Binds the nineteen view fields of TabFragment_Index to views looked up by id in the given
 * source, and unbind sets each of those nineteen fields back to null. Three of these views (the
 * search layout, the city layout and the mine layout) also get click handlers. Each handler
 * forwards to the same onViewClicked on the fragment, which tells the views apart by the one it
 * receives. Every lookup is required, so a layout that lacks any listed id makes bind fail with
 * the quoted field description instead of leaving that field null.
 */
package cn.brimetec.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;
import cn.brimetec.app.widget.HorizontalListView;
import cn.brimetec.app.widget.ListViewForScrollView;
import cn.brimetec.app.widget.MarView.MarqueeView;
import cn.brimetec.app.widget.RoundImageView;
import cn.brimetec.app.widget.TranslucentScrollView;

import com.youth.banner.Banner;

public class TabFragment_Index$$ViewBinder<T extends cn.brimetec.app.fragment.TabFragment_Index> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the declared type of the field, such as the Banner or
    // the TranslucentScrollView, and reports the id and description if the cast fails.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.index_title_layout, "field 'index_title_layout'");
    target.index_title_layout = finder.castView(view, R.id.index_title_layout, "field 'index_title_layout'");
    view = finder.findRequiredView(source, R.id.index_title_bott, "field 'index_title_bott'");
    target.index_title_bott = finder.castView(view, R.id.index_title_bott, "field 'index_title_bott'");
    view = finder.findRequiredView(source, R.id.host_index_grid, "field 'host_index_grid'");
    target.host_index_grid = finder.castView(view, R.id.host_index_grid, "field 'host_index_grid'");
    view = finder.findRequiredView(source, R.id.shopping_mar_text, "field 'shoppingMarText'");
    target.shoppingMarText = finder.castView(view, R.id.shopping_mar_text, "field 'shoppingMarText'");
    view = finder.findRequiredView(source, R.id.host_index_wntjgrid, "field 'host_index_wntjgrid'");
    target.host_index_wntjgrid = finder.castView(view, R.id.host_index_wntjgrid, "field 'host_index_wntjgrid'");
    view = finder.findRequiredView(source, R.id.index_hor_listview, "field 'index_hor_listview'");
    target.index_hor_listview = finder.castView(view, R.id.index_hor_listview, "field 'index_hor_listview'");
    // The description names both the field and onViewClicked, so an error for this id mentions
    // both of its uses.
    view = finder.findRequiredView(source, R.id.index_search_layout, "field 'searchlayout' and method 'onViewClicked'");
    target.searchlayout = finder.castView(view, R.id.index_search_layout, "field 'searchlayout'");
    // ButterKnife's debouncing listener drops taps that arrive before the previous click has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.index_jx1, "field 'indexJx1'");
    target.indexJx1 = finder.castView(view, R.id.index_jx1, "field 'indexJx1'");
    view = finder.findRequiredView(source, R.id.index_jx2, "field 'indexJx2'");
    target.indexJx2 = finder.castView(view, R.id.index_jx2, "field 'indexJx2'");
    view = finder.findRequiredView(source, R.id.index_hyzx, "field 'indexHyzx'");
    target.indexHyzx = finder.castView(view, R.id.index_hyzx, "field 'indexHyzx'");
    view = finder.findRequiredView(source, R.id.index_ptg, "field 'indexPtg'");
    target.indexPtg = finder.castView(view, R.id.index_ptg, "field 'indexPtg'");
    view = finder.findRequiredView(source, R.id.host_index_list, "field 'hostIndexList'");
    target.hostIndexList = finder.castView(view, R.id.host_index_list, "field 'hostIndexList'");
    view = finder.findRequiredView(source, R.id.index_city_arrow, "field 'indexCityArrow'");
    target.indexCityArrow = finder.castView(view, R.id.index_city_arrow, "field 'indexCityArrow'");
    // One lookup feeds both the indexCityLayout field and its click handler, while indexCityArrow
    // above is bound only as a field and has no handler of its own.
    view = finder.findRequiredView(source, R.id.index_city_layout, "field 'indexCityLayout' and method 'onViewClicked'");
    target.indexCityLayout = finder.castView(view, R.id.index_city_layout, "field 'indexCityLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.index_mine_img, "field 'indexMineImg'");
    target.indexMineImg = finder.castView(view, R.id.index_mine_img, "field 'indexMineImg'");
    // The mine layout is clickable, while indexMineImg inside the same area is bound only as a
    // field.
    view = finder.findRequiredView(source, R.id.index_mine_layout, "field 'indexMineLayout' and method 'onViewClicked'");
    target.indexMineLayout = finder.castView(view, R.id.index_mine_layout, "field 'indexMineLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The last lookup. bind and unbind cover the same nineteen fields, so a field added to one
    // must also be added to the other.
    view = finder.findRequiredView(source, R.id.index_merchCounts, "field 'index_merchCounts'");
    target.index_merchCounts = finder.castView(view, R.id.index_merchCounts, "field 'index_merchCounts'");
  }

  /**
   * Sets each bound field to null so the fragment no longer refers to views from the destroyed
   * layout; the click listeners stay on those old views and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.mScrollView = null;
    target.index_title_layout = null;
    target.index_title_bott = null;
    target.host_index_grid = null;
    target.shoppingMarText = null;
    target.host_index_wntjgrid = null;
    target.index_hor_listview = null;
    target.searchlayout = null;
    target.indexJx1 = null;
    target.indexJx2 = null;
    target.indexHyzx = null;
    target.indexPtg = null;
    target.hostIndexList = null;
    target.indexCityArrow = null;
    target.indexCityLayout = null;
    target.indexMineImg = null;
    target.indexMineLayout = null;
    target.index_merchCounts = null;
  }
}
