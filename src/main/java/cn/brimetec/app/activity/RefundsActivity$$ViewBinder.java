/*
 * Attaches the views of a RefundsActivity to its fields and wires its click handling. bind looks
 * up each required view by id within the source, casts it to the field's declared type and stores
 * it on the target. For the three action buttons it also installs a listener that forwards clicks
 * to onViewClicked. unbind clears the same sixteen fields, so the target must not use those views
 * after unbind.
 */
package cn.brimetec.app.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class RefundsActivity$$ViewBinder<T extends RefundsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per target after its layout is inflated. With ButterKnife.bind(this), source is the
   * activity itself. findRequiredView fails with the quoted description when an id is missing, so
   * every listed id must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup both fills refundsKfjr and receives the listener, which is why the view variable
    // is reused for setOnClickListener before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.refunds_kfjr, "field 'refundsKfjr' and method 'onViewClicked'");
    target.refundsKfjr = finder.castView(view, R.id.refunds_kfjr, "field 'refundsKfjr'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap opens one chat, dialog or edit screen, not two. Each button
    // passes the clicked view, which lets onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refunds_cxsq, "field 'refundsCxsq' and method 'onViewClicked'");
    target.refundsCxsq = finder.castView(view, R.id.refunds_cxsq, "field 'refundsCxsq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refunds_xgsq, "field 'refundsXgsq' and method 'onViewClicked'");
    target.refundsXgsq = finder.castView(view, R.id.refunds_xgsq, "field 'refundsXgsq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on views are only stored, with no listener. The description strings name just the
    // field, matching what a failure message would report.
    view = finder.findRequiredView(source, R.id.common_title_left, "field 'commonTitleLeft'");
    target.commonTitleLeft = finder.castView(view, R.id.common_title_left, "field 'commonTitleLeft'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.common_right_tv, "field 'commonRightTv'");
    target.commonRightTv = finder.castView(view, R.id.common_right_tv, "field 'commonRightTv'");
    view = finder.findRequiredView(source, R.id.common_title_layout, "field 'commonTitleLayout'");
    target.commonTitleLayout = finder.castView(view, R.id.common_title_layout, "field 'commonTitleLayout'");
    view = finder.findRequiredView(source, R.id.refund_image, "field 'refundImage'");
    target.refundImage = finder.castView(view, R.id.refund_image, "field 'refundImage'");
    view = finder.findRequiredView(source, R.id.refund_title, "field 'refundTitle'");
    target.refundTitle = finder.castView(view, R.id.refund_title, "field 'refundTitle'");
    view = finder.findRequiredView(source, R.id.refund_price, "field 'refundPrice'");
    target.refundPrice = finder.castView(view, R.id.refund_price, "field 'refundPrice'");
    view = finder.findRequiredView(source, R.id.refund_num, "field 'refundNum'");
    target.refundNum = finder.castView(view, R.id.refund_num, "field 'refundNum'");
    view = finder.findRequiredView(source, R.id.refund_content, "field 'refundContent'");
    target.refundContent = finder.castView(view, R.id.refund_content, "field 'refundContent'");
    view = finder.findRequiredView(source, R.id.refund_back_price, "field 'refundBackPrice'");
    target.refundBackPrice = finder.castView(view, R.id.refund_back_price, "field 'refundBackPrice'");
    view = finder.findRequiredView(source, R.id.refund_create_time, "field 'refundCreateTime'");
    target.refundCreateTime = finder.castView(view, R.id.refund_create_time, "field 'refundCreateTime'");
    view = finder.findRequiredView(source, R.id.ll_button, "field 'llButton'");
    target.llButton = finder.castView(view, R.id.ll_button, "field 'llButton'");
    view = finder.findRequiredView(source, R.id.refund_back_type, "field 'refundBackType'");
    target.refundBackType = finder.castView(view, R.id.refund_back_type, "field 'refundBackType'");
  }

  /**
   * Nulling the fields drops the activity's references to its views. Listeners set in bind stay on
   * the views and still point at the target.
   */
  @Override public void unbind(T target) {
    target.refundsKfjr = null;
    target.refundsCxsq = null;
    target.refundsXgsq = null;
    target.commonTitleLeft = null;
    target.commonTitleTv = null;
    target.commonRightTv = null;
    target.commonTitleLayout = null;
    target.refundImage = null;
    target.refundTitle = null;
    target.refundPrice = null;
    target.refundNum = null;
    target.refundContent = null;
    target.refundBackPrice = null;
    target.refundCreateTime = null;
    target.llButton = null;
    target.refundBackType = null;
  }
}
