package cn.brimetec.app.shop;

import android.view.View;
import android.widget.AdapterView;

/** Steps of the shop tests beyond the shared ones of AppRun: list sizes and the refresh layout of a list. */
final class ShopRun {

    private ShopRun() {
    }

    /** How many rows the list's adapter holds. */
    static int n(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The refresh layout around the view, or beside it in its fragment's root. */
    static View refreshOf(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View r = p.findViewById(cn.brimetec.app.R.id.mSmartRefreshLayout);
            if (r != null) {
                return r;
            }
        }
        return null;
    }
}
