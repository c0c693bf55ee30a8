/*
 * Fills the nine widget fields of a GoShoppingDetailDialog from its inflated view tree and clears
 * them again. bind looks up each view by resource id through the ButterKnife finder, which fails
 * when a required view is absent, and then casts it to the field's declared type. unbind sets the
 * same nine fields to null, so bind must run before the dialog touches those fields and unbind
 * after it stops using them.
 */
package cn.brimetec.app.activity.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.ListViewForScrollView;

public class GoShoppingDetailDialog$$ViewBinder<T extends GoShoppingDetailDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls reuses one local view: find by id, then cast; the quoted field name
        // only labels the error when the view is missing or of another type.
        view = finder.findRequiredView(source, R.id.addcars_dialog_image, "field 'addcarsDialogImage'");
        target.addcarsDialogImage = (ImageView) finder.castView(view, R.id.addcars_dialog_image, "field 'addcarsDialogImage'");
        view = finder.findRequiredView(source, R.id.addcars_dialog_jg, "field 'addcarsDialogJg'");
        target.addcarsDialogJg = (TextView) finder.castView(view, R.id.addcars_dialog_jg, "field 'addcarsDialogJg'");
        view = finder.findRequiredView(source, R.id.specs_rv, "field 'specsRv'");
        target.specsRv = (RecyclerView) finder.castView(view, R.id.specs_rv, "field 'specsRv'");
        view = finder.findRequiredView(source, R.id.options_rv, "field 'optionsRv'");
        // options_rv is cast to the app's ListViewForScrollView, not to a RecyclerView like
        // specs_rv, so the layout must declare that widget class for the cast to succeed.
        target.optionsRv = (ListViewForScrollView) finder.castView(view, R.id.options_rv, "field 'optionsRv'");
        view = finder.findRequiredView(source, R.id.addcars_dialog_yx, "field 'addcarsDialogYx'");
        target.addcarsDialogYx = (TextView) finder.castView(view, R.id.addcars_dialog_yx, "field 'addcarsDialogYx'");
        view = finder.findRequiredView(source, R.id.addcars_dialog_mj, "field 'addcarsDialogMj'");
        target.addcarsDialogMj = (TextView) finder.castView(view, R.id.addcars_dialog_mj, "field 'addcarsDialogMj'");
        view = finder.findRequiredView(source, R.id.addcars_dialog_mj_linear, "field 'addcarsDialogMjLinear'");
        target.addcarsDialogMjLinear = (LinearLayout) finder.castView(view, R.id.addcars_dialog_mj_linear, "field 'addcarsDialogMjLinear'");
        view = finder.findRequiredView(source, R.id.addcars_dialog_qx, "field 'addcarsDialogQx'");
        target.addcarsDialogQx = (TextView) finder.castView(view, R.id.addcars_dialog_qx, "field 'addcarsDialogQx'");
        view = finder.findRequiredView(source, R.id.addcars_dialog_qd, "field 'addcarsDialogQd'");
        target.addcarsDialogQd = (TextView) finder.castView(view, R.id.addcars_dialog_qd, "field 'addcarsDialogQd'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the dialog's references to the views; any field added to bind
        // needs a matching line here.
        target.addcarsDialogImage = null;
        target.addcarsDialogJg = null;
        target.specsRv = null;
        target.optionsRv = null;
        target.addcarsDialogYx = null;
        target.addcarsDialogMj = null;
        target.addcarsDialogMjLinear = null;
        target.addcarsDialogQx = null;
        target.addcarsDialogQd = null;
    }
}
