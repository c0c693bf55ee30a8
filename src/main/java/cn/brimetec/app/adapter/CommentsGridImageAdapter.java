package cn.brimetec.app.adapter;

import android.content.Context;

import java.util.List;

/**
 * Grid adapter for the photos of one comment on the full comments page: one picture per URL.
 */
public class CommentsGridImageAdapter extends CommentsImageAdapter {

    public CommentsGridImageAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
