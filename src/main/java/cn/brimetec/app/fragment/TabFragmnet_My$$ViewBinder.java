/*
 * Looks up each view of the "my" tab layout in the source passed to bind, casts it, and stores it
 * in the matching field of the fragment. For the six clickable views, it also attaches a debounced
 * click listener that forwards to the fragment's onViewClicked. unbind later clears the same
 * sixteen fields and leaves the listeners in place. Every lookup is required, so bind only
 * succeeds on a source that contains all these ids.
 */
package cn.brimetec.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class TabFragmnet_My$$ViewBinder<T extends cn.brimetec.app.fragment.TabFragmnet_My> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous click listeners below capture target.
   * findRequiredView throws when an id is absent from source. castView fails when the view's class
   * does not fit the field. In both cases the quoted text names the field or method in the
   * message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be set before view is reassigned
    // to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.my_title, "field 'myTitle'");
    target.myTitle = finder.castView(view, R.id.my_title, "field 'myTitle'");
    view = finder.findRequiredView(source, R.id.mine_order_gridview, "field 'mineOrderGridview'");
    target.mineOrderGridview = finder.castView(view, R.id.mine_order_gridview, "field 'mineOrderGridview'");
    view = finder.findRequiredView(source, R.id.my_grid2, "field 'myGrid2'");
    target.myGrid2 = finder.castView(view, R.id.my_grid2, "field 'myGrid2'");
    view = finder.findRequiredView(source, R.id.my_wntjgrid, "field 'myWntjgrid'");
    target.myWntjgrid = finder.castView(view, R.id.my_wntjgrid, "field 'myWntjgrid'");
    view = finder.findRequiredView(source, R.id.my_title_settings, "field 'myTitleSettings' and method 'onViewClicked'");
    target.myTitleSettings = finder.castView(view, R.id.my_title_settings, "field 'myTitleSettings'");
    // DebouncingOnClickListener drops a click that arrives before the reset it posts after the
    // previous click has run, so a fast double tap calls onViewClicked once. All clickable views
    // share that handler, which must tell them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_title_news, "field 'myTitleNews' and method 'onViewClicked'");
    target.myTitleNews = finder.castView(view, R.id.my_title_news, "field 'myTitleNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_title_linear, "field 'myTitleLinear'");
    target.myTitleLinear = finder.castView(view, R.id.my_title_linear, "field 'myTitleLinear'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.my_order_linear, "field 'myOrderLinear' and method 'onViewClicked'");
    target.myOrderLinear = finder.castView(view, R.id.my_order_linear, "field 'myOrderLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_relative, "field 'myRelative'");
    target.myRelative = finder.castView(view, R.id.my_relative, "field 'myRelative'");
    view = finder.findRequiredView(source, R.id.my_user_inform, "field 'myUserInform' and method 'onViewClicked'");
    target.myUserInform = finder.castView(view, R.id.my_user_inform, "field 'myUserInform'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Field names differ from their ids here: mine_head feeds headImage, nickname feeds username,
    // and credit2 feeds money. A search by id and a search by field name give different hits.
    view = finder.findRequiredView(source, R.id.mine_head, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.mine_head, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'username'");
    target.username = finder.castView(view, R.id.nickname, "field 'username'");
    view = finder.findRequiredView(source, R.id.credit2, "field 'money'");
    target.money = finder.castView(view, R.id.credit2, "field 'money'");
    view = finder.findRequiredView(source, R.id.my_credit_visib, "field 'myCreditVisib'");
    target.myCreditVisib = finder.castView(view, R.id.my_credit_visib, "field 'myCreditVisib'");
    view = finder.findRequiredView(source, R.id.shop_title_left, "field 'shop_title_left'");
    target.shop_title_left = finder.castView(view, R.id.shop_title_left, "field 'shop_title_left'");
    // my_member_card and my_frag_ljcz get only a click handler and no field. They are still
    // required in the layout, but they do not appear in unbind.
    view = finder.findRequiredView(source, R.id.my_member_card, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_frag_ljcz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.myTitle = null;
    target.mineOrderGridview = null;
    target.myGrid2 = null;
    target.myWntjgrid = null;
    target.myTitleSettings = null;
    target.myTitleNews = null;
    target.myTitleLinear = null;
    target.mScrollView = null;
    target.myOrderLinear = null;
    target.myRelative = null;
    target.myUserInform = null;
    target.headImage = null;
    target.username = null;
    target.money = null;
    target.myCreditVisib = null;
    target.shop_title_left = null;
  }
}
