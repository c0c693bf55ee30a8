/*
 * Looks up seven views by resource id and stores each in a field of a TypelistActivity, then
 * clears those fields again in unbind. Calls to bind must precede any use of the fields, and after
 * unbind they read as null.
 */
package cn.brimetec.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

/**
 * The bound on T lets the same binder fill fields of TypelistActivity subclasses.
 */
public class TypelistActivity$$ViewBinder<T extends TypelistActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, each lookup immediately followed by a cast into
        // the matching field.
        View view;
        // Each required lookup fails with an error naming the quoted field if the id is absent, so
        // every one of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.type_fh_layout, "field \'typeFhLayout\'");
        target.typeFhLayout = finder.castView(view, R.id.type_fh_layout, "field \'typeFhLayout\'");
        view = finder.findRequiredView(source, R.id.type_list_type, "field \'typeListType\'");
        target.typeListType = finder.castView(view, R.id.type_list_type, "field \'typeListType\'");
        view = finder.findRequiredView(source, R.id.type_recy_sw, "field \'typeRecySw\'");
        target.typeRecySw = finder.castView(view, R.id.type_recy_sw, "field \'typeRecySw\'");
        view = finder.findRequiredView(source, R.id.type_title_layout, "field \'typeTitleLayout\'");
        target.typeTitleLayout = finder.castView(view, R.id.type_title_layout, "field \'typeTitleLayout\'");
        view = finder.findRequiredView(source, R.id.type_recycler, "field \'typeRecycler\'");
        target.typeRecycler = finder.castView(view, R.id.type_recycler, "field \'typeRecycler\'");
        view = finder.findRequiredView(source, R.id.type_recycler_title, "field \'typeRecyclerTitle\'");
        target.typeRecyclerTitle = finder.castView(view, R.id.type_recycler_title, "field \'typeRecyclerTitle\'");
        view = finder.findRequiredView(source, R.id.common_layout_no_data, "field \'commonLayoutNoData\'");
        target.commonLayoutNoData = finder.castView(view, R.id.common_layout_no_data, "field \'commonLayoutNoData\'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field releases the activity's hold on the view hierarchy.
        target.typeFhLayout = null;
        target.typeListType = null;
        target.typeRecySw = null;
        target.typeTitleLayout = null;
        target.typeRecycler = null;
        target.typeRecyclerTitle = null;
        target.commonLayoutNoData = null;
    }
}
