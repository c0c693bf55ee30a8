/*
 * Connects the invitation page's views to the activity: bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. The two button views also
 * get a debounced click listener that forwards to the target's onViewClicked. unbind clears the
 * same eight fields, so bind must run before any of them is read.
 */
package cn.brimetec.app.activity.toolFactory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.brimetec.app.R;

public class InvitationActivity$$ViewBinder<T extends cn.brimetec.app.activity.toolFactory.InvitationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the description string
        // names the field and method in that failure.
        view = finder.findRequiredView(source, R.id.invitation_yqhypd, "field 'invitationYqhypd' and method 'onViewClicked'");
        target.invitationYqhypd = finder.castView(view, R.id.invitation_yqhypd, "field 'invitationYqhypd'");
        // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked
        // once; both buttons share that handler, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.invitation_fhptgsy, "field 'invitationFhptgsy' and method 'onViewClicked'");
        target.invitationFhptgsy = finder.castView(view, R.id.invitation_fhptgsy, "field 'invitationFhptgsy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining six views are only stored as fields and get no listener.
        view = finder.findRequiredView(source, R.id.invitation_num, "field 'invitationNum'");
        target.invitationNum = finder.castView(view, R.id.invitation_num, "field 'invitationNum'");
        view = finder.findRequiredView(source, R.id.invitation_img1, "field 'invitationImg1'");
        target.invitationImg1 = finder.castView(view, R.id.invitation_img1, "field 'invitationImg1'");
        view = finder.findRequiredView(source, R.id.invitation_img2, "field 'invitationImg2'");
        target.invitationImg2 = finder.castView(view, R.id.invitation_img2, "field 'invitationImg2'");
        view = finder.findRequiredView(source, R.id.invitation_other, "field 'invitationOther'");
        target.invitationOther = finder.castView(view, R.id.invitation_other, "field 'invitationOther'");
        view = finder.findRequiredView(source, R.id.invitation_title, "field 'invitationTitle'");
        target.invitationTitle = finder.castView(view, R.id.invitation_title, "field 'invitationTitle'");
        view = finder.findRequiredView(source, R.id.invitation_img3, "field 'invitationImg3'");
        target.invitationImg3 = finder.castView(view, R.id.invitation_img3, "field 'invitationImg3'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is reset to null here, in the same order.
        target.invitationYqhypd = null;
        target.invitationFhptgsy = null;
        target.invitationNum = null;
        target.invitationImg1 = null;
        target.invitationImg2 = null;
        target.invitationOther = null;
        target.invitationTitle = null;
        target.invitationImg3 = null;
    }
}
