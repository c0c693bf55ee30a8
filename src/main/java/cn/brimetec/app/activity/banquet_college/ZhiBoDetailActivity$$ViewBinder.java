/*
 * Binds ZhiBoDetailActivity's views to its fields through ButterKnife and routes clicks on a set
 * of them to the activity's single onViewClicked(View) handler. bind resolves each id with
 * findRequiredView, then casts and assigns the field. For clickable ids it also attaches a
 * DebouncingOnClickListener that forwards the clicked view. unbind nulls the fields again.
 */
package cn.brimetec.app.activity.banquet_college;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class ZhiBoDetailActivity$$ViewBinder<T extends ZhiBoDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * target is final so the anonymous listeners can capture it. They keep calling
     * target.onViewClicked for as long as the views hold them, because unbind clears only the
     * fields.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing priddetail_title_left
        // view is reported against both uses.
        view = finder.findRequiredView(source, R.id.priddetail_title_left, "field 'priddetailTitleLeft' and method 'onViewClicked'");
        target.priddetailTitleLeft = finder.castView(view, R.id.priddetail_title_left, "field 'priddetailTitleLeft'");
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks and then calls
        // doClick, which passes the view itself to onViewClicked. Eight ids share this one
        // handler, so it can tell them apart only through the passed view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.priddetail_title_tv, "field 'priddetailTitleTv'");
        target.priddetailTitleTv = finder.castView(view, R.id.priddetail_title_tv, "field 'priddetailTitleTv'");
        view = finder.findRequiredView(source, R.id.priddetail_title_right, "field 'priddetailTitleRight' and method 'onViewClicked'");
        target.priddetailTitleRight = finder.castView(view, R.id.priddetail_title_right, "field 'priddetailTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.priddetail_title_layout, "field 'priddetailTitleLayout'");
        target.priddetailTitleLayout = finder.castView(view, R.id.priddetail_title_layout, "field 'priddetailTitleLayout'");
        // The two web views, the list, the top layout and the theme title are plain field bindings
        // with no listener.
        view = finder.findRequiredView(source, R.id.speaker_man_web, "field 'speakerManWeb'");
        target.speakerManWeb = finder.castView(view, R.id.speaker_man_web, "field 'speakerManWeb'");
        view = finder.findRequiredView(source, R.id.lencense_detail_web, "field 'lencenseDetailWeb'");
        target.lencenseDetailWeb = finder.castView(view, R.id.lencense_detail_web, "field 'lencenseDetailWeb'");
        view = finder.findRequiredView(source, R.id.priddetail_list_view, "field 'priddetailListView'");
        target.priddetailListView = finder.castView(view, R.id.priddetail_list_view, "field 'priddetailListView'");
        view = finder.findRequiredView(source, R.id.detail_toplayout, "field 'detailTopLayout'");
        target.detailTopLayout = finder.castView(view, R.id.detail_toplayout, "field 'detailTopLayout'");
        view = finder.findRequiredView(source, R.id.theme_title_tv, "field 'themeTitleTv'");
        target.themeTitleTv = finder.castView(view, R.id.theme_title_tv, "field 'themeTitleTv'");
        view = finder.findRequiredView(source, R.id.single_pridicate, "field 'singlePridicate' and method 'onViewClicked'");
        target.singlePridicate = finder.castView(view, R.id.single_pridicate, "field 'singlePridicate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pintuan_layout, "field 'pintuanLayout' and method 'onViewClicked'");
        target.pintuanLayout = finder.castView(view, R.id.pintuan_layout, "field 'pintuanLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.invite_layout, "field 'inviteLayout'");
        target.inviteLayout = finder.castView(view, R.id.invite_layout, "field 'inviteLayout'");
        view = finder.findRequiredView(source, R.id.pintuan_tv, "field 'pintuanTv'");
        target.pintuanTv = finder.castView(view, R.id.pintuan_tv, "field 'pintuanTv'");
        view = finder.findRequiredView(source, R.id.focus_him_tv, "field 'focusHimTv' and method 'onViewClicked'");
        target.focusHimTv = finder.castView(view, R.id.focus_him_tv, "field 'focusHimTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_comments_imgicon, "field 'userCommentImgicon'");
        target.userCommentImgicon = finder.castView(view, R.id.user_comments_imgicon, "field 'userCommentImgicon'");
        // Here the field name differs from the id: the view with id zhibo_detail_video is assigned
        // to myVideoPlayer, and the description string uses the field name.
        view = finder.findRequiredView(source, R.id.zhibo_detail_video, "field 'myVideoPlayer'");
        target.myVideoPlayer = finder.castView(view, R.id.zhibo_detail_video, "field 'myVideoPlayer'");
        // The view with id priddetail_title_img is stored as titleBgImg and is also clickable.
        view = finder.findRequiredView(source, R.id.priddetail_title_img, "field 'titleBgImg' and method 'onViewClicked'");
        target.titleBgImg = finder.castView(view, R.id.priddetail_title_img, "field 'titleBgImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // contact_server_tv and invite_friends_tv are required only for their click listeners. No
        // field is assigned for them, so unbind has nothing to clear.
        view = finder.findRequiredView(source, R.id.contact_server_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.invite_friends_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls the seventeen fields set in bind. Click listeners already attached to the views are
     * not removed here.
     */
    @Override
    public void unbind(T target) {
        target.priddetailTitleLeft = null;
        target.priddetailTitleTv = null;
        target.priddetailTitleRight = null;
        target.priddetailTitleLayout = null;
        target.speakerManWeb = null;
        target.lencenseDetailWeb = null;
        target.priddetailListView = null;
        target.detailTopLayout = null;
        target.themeTitleTv = null;
        target.singlePridicate = null;
        target.pintuanLayout = null;
        target.inviteLayout = null;
        target.pintuanTv = null;
        target.focusHimTv = null;
        target.userCommentImgicon = null;
        target.myVideoPlayer = null;
        target.titleBgImg = null;
    }
}
