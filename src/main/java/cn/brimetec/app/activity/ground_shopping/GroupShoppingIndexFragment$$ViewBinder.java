/*
 * Fills the three view fields of GroupShoppingIndexFragment from a root view, looking each one up
 * by id and casting it to the field's type. unbind clears those same fields again.
 */
package cn.brimetec.app.activity.ground_shopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.ListViewForScrollView;

public class GroupShoppingIndexFragment$$ViewBinder<T extends GroupShoppingIndexFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the field in the error ButterKnife raises when the view is missing
        // or has another type.
        view = finder.findRequiredView(source, R.id.group_shopping_num, "field 'groupShoppingNum'");
        target.groupShoppingNum = finder.castView(view, R.id.group_shopping_num, "field 'groupShoppingNum'");
        view = finder.findRequiredView(source, R.id.group_shopping_show_more, "field 'groupShoppingShowMore'");
        target.groupShoppingShowMore = finder.castView(view, R.id.group_shopping_show_more, "field 'groupShoppingShowMore'");
        view = finder.findRequiredView(source, R.id.group_shopping_list_view, "field 'groupShoppingListView'");
        target.groupShoppingListView = finder.castView(view, R.id.group_shopping_list_view, "field 'groupShoppingListView'");
    }

    @Override
    public void unbind(T target) {
        // Runs from ButterKnife.unbind in onDestroyView, so the fragment keeps no views.
        target.groupShoppingNum = null;
        target.groupShoppingShowMore = null;
        target.groupShoppingListView = null;
    }
}
