/*
 * Shows a list of images full screen, one per page of a ViewPager, with a "current/total" label
 * kept in step with the page. An anonymous adapter builds an ImageView when the pager asks for a
 * page, loads the image into it, and removes it when the pager drops that page. The opening
 * position is applied once the adapter is set, and the label is also written directly so it is
 * correct before any swipe.
 */
package com.yang.base.widgets.photopicker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yang.base.R;
import com.yang.base.utils.LoadImageUtil;

import java.util.ArrayList;

/**
 * desc   : 查看大图：左右滑动浏览图片列表，点击图片关闭
 * Extras: "TouchImageList" (ArrayList<String> of image urls or paths) and "TouchImagePosition"
 * (the index to open on, 0 when absent).
 */
public class ShowLargerActivity extends Activity {
    private ArrayList<String> mImages;
    private TextView mIndexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_larger);
        mImages = getIntent().getStringArrayListExtra("TouchImageList");
        // Without the extra the pager opens on the first image.
        int position = getIntent().getIntExtra("TouchImagePosition", 0);

        ViewPager pager = (ViewPager) findViewById(R.id.show_larger_pager);
        mIndexView = (TextView) findViewById(R.id.show_larger_index);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so the page belongs to
                // the key only when they are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Creates a new view for each page without reuse; a tap anywhere on the image
                // closes the screen.
                ImageView imageView = new ImageView(ShowLargerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view is added to the container before loading starts, so it is already part
                // of the pager when the image arrives.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                LoadImageUtil.load(ShowLargerActivity.this, mImages.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView in instantiateItem, so only the pages the pager keeps stay in
                // the container.
                container.removeView((View) object);
            }
        });
        // Keeps the label in step with swipes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Must follow setAdapter, because the pager needs the page count to move to that index.
        pager.setCurrentItem(position);
        // onPageSelected is not called when the requested page is already the current one (e.g.
        // 0), so the label is set here as well.
        showIndex(position);
    }

    /**
     * 显示“当前/总数”，如 2/5
     */
    private void showIndex(int position) {
        // An empty list shows a blank label instead of "1/0".
        mIndexView.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
    }
}
