/*
 * Binds the views of ZBTabLayoutWithSelectBarActivity's layout to its @Bind fields through
 * ButterKnife, and clears them again on unbind. bind looks up each id with findRequiredView, casts
 * the view to the field's type with castView, and assigns it. unbind sets the same ten fields back
 * to null.
 */
package cn.brimetec.app.activity.banquet_college;

import android.view.View;

import butterknife.ButterKnife;

import cn.brimetec.app.R;

public class ZBTabLayoutWithSelectBarActivity$$ViewBinder<T extends ZBTabLayoutWithSelectBarActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * This is reached through ButterKnife.bind(this) in the activity's onCreate, after
     * setContentView, so every id must be present in that content view. Each quoted description
     * names the field in the error raised when an id is absent or its view has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines looks up the required view and then casts it to the declared type of
        // the target field. A view whose class does not match fails in castView instead of failing
        // later at first use.
        view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_title_left, "field 'tabLayoutWithSelectBarTitleLeft'");
        target.tabLayoutWithSelectBarTitleLeft = finder.castView(view, R.id.tab_layout_with_select_bar_title_left, "field 'tabLayoutWithSelectBarTitleLeft'");
        view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_title_text, "field 'tabLayoutWithSelectBarTitleText'");
        target.tabLayoutWithSelectBarTitleText = finder.castView(view, R.id.tab_layout_with_select_bar_title_text, "field 'tabLayoutWithSelectBarTitleText'");
        view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar'");
        target.tabLayoutWithSelectBarShoppingCar = finder.castView(view, R.id.tab_layout_with_select_bar_shopping_car, "field 'tabLayoutWithSelectBarShoppingCar'");
        view = finder.findRequiredView(source, R.id.tab_layout_with_select_bar_title_right, "field 'tabLayoutWithSelectBarTitleRight'");
        target.tabLayoutWithSelectBarTitleRight = finder.castView(view, R.id.tab_layout_with_select_bar_title_right, "field 'tabLayoutWithSelectBarTitleRight'");
        view = finder.findRequiredView(source, R.id.scene_tab, "field 'sceneTab'");
        target.sceneTab = finder.castView(view, R.id.scene_tab, "field 'sceneTab'");
        view = finder.findRequiredView(source, R.id.show_hide_select_type_fragment, "field 'showHideSelectTypeFragment'");
        target.showHideSelectTypeFragment = finder.castView(view, R.id.show_hide_select_type_fragment, "field 'showHideSelectTypeFragment'");
        view = finder.findRequiredView(source, R.id.scene_tab_layout, "field 'sceneTabLayout'");
        target.sceneTabLayout = finder.castView(view, R.id.scene_tab_layout, "field 'sceneTabLayout'");
        view = finder.findRequiredView(source, R.id.scene_pager, "field 'scenePager'");
        target.scenePager = finder.castView(view, R.id.scene_pager, "field 'scenePager'");
        view = finder.findRequiredView(source, R.id.frame_layout_select_type, "field 'frameLayoutSelectType'");
        target.frameLayoutSelectType = finder.castView(view, R.id.frame_layout_select_type, "field 'frameLayoutSelectType'");
        view = finder.findRequiredView(source, R.id.ll_bar, "field 'llBar'");
        target.llBar = finder.castView(view, R.id.ll_bar, "field 'llBar'");
    }

    /**
     * Nulls each field that bind set, so the activity no longer holds these view objects. No
     * listeners are touched because bind registers none for this class; the activity attaches its
     * own in initPage.
     */
    @Override
    public void unbind(T target) {
        target.tabLayoutWithSelectBarTitleLeft = null;
        target.tabLayoutWithSelectBarTitleText = null;
        target.tabLayoutWithSelectBarShoppingCar = null;
        target.tabLayoutWithSelectBarTitleRight = null;
        target.sceneTab = null;
        target.showHideSelectTypeFragment = null;
        target.sceneTabLayout = null;
        target.scenePager = null;
        target.frameLayoutSelectType = null;
        target.llBar = null;
    }
}
