/*
 * Binds and unbinds the shopWholeGrid field of WholeShopHomeFragment. bind looks up the required
 * view with id shop_whole_grid in source and casts it into the field, and unbind clears that field
 * to null.
 */
package cn.brimetec.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.widget.CustomGridView;

public class WholeShopHomeFragment$$ViewBinder<T extends WholeShopHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shop_whole_grid, "field 'shopWholeGrid'");
        target.shopWholeGrid = finder.castView(view, R.id.shop_whole_grid, "field 'shopWholeGrid'");
    }

    @Override public void unbind(T target) {
        target.shopWholeGrid = null;
    }
}
