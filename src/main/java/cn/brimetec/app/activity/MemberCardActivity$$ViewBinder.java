/*
 * Connects MemberCardActivity's view fields to its layout. bind looks up nine views by id in the
 * given source, casts each one to its field's type and stores it on the target. It also forwards
 * clicks on card_title_life and card_ljcz to onViewClicked. unbind clears the same nine fields so
 * the target no longer refers to those views.
 */
package cn.brimetec.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class MemberCardActivity$$ViewBinder<T extends MemberCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids stops binding at
   * that view. The quoted description names the field and, where there is one, the click method
   * the view serves.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_card_list, "field 'memberCardList'");
    target.memberCardList = finder.castView(view, R.id.member_card_list, "field 'memberCardList'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.card_title_life, "field 'cardTitleLife' and method 'onViewClicked'");
    target.cardTitleLife = finder.castView(view, R.id.card_title_life, "field 'cardTitleLife'");
    // The debouncing listener collapses rapid repeated clicks into one call to onViewClicked with
    // the clicked view. The switch there tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_title_linear, "field 'cardTitleLinear'");
    target.cardTitleLinear = finder.castView(view, R.id.card_title_linear, "field 'cardTitleLinear'");
    view = finder.findRequiredView(source, R.id.card_ljcz, "field 'cardLjcz' and method 'onViewClicked'");
    target.cardLjcz = finder.castView(view, R.id.card_ljcz, "field 'cardLjcz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_money, "field 'cardMoney'");
    target.cardMoney = finder.castView(view, R.id.card_money, "field 'cardMoney'");
    view = finder.findRequiredView(source, R.id.card_num, "field 'cardNum'");
    target.cardNum = finder.castView(view, R.id.card_num, "field 'cardNum'");
    view = finder.findRequiredView(source, R.id.member_card_text, "field 'member_card_text'");
    target.member_card_text = finder.castView(view, R.id.member_card_text, "field 'member_card_text'");
    view = finder.findRequiredView(source, R.id.member_card_bg, "field 'member_card_bg'");
    target.member_card_bg = finder.castView(view, R.id.member_card_bg, "field 'member_card_bg'");
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.memberCardList = null;
    target.mScrollView = null;
    target.cardTitleLife = null;
    target.cardTitleLinear = null;
    target.cardLjcz = null;
    target.cardMoney = null;
    target.cardNum = null;
    target.member_card_text = null;
    target.member_card_bg = null;
  }
}
