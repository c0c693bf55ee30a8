/*
 * Runs a four-page image guide in a ViewPager, with four dot indicators and a button that appears
 * only on the last page. onCreate binds the views, turns off swipe-back and calls initDate.
 * initDate builds one image view per page and registers the page listener that moves the
 * highlighted dot and toggles the button. Tapping the button stores Welcome_State as true, opens
 * LoginActivity and finishes this screen.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

// 引导界面
public class GuideActivity extends BaseActivity {

    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.radius1)
    TextView radius1;
    @Bind(R.id.radius2)
    TextView radius2;
    @Bind(R.id.radius3)
    TextView radius3;
    @Bind(R.id.radius4)
    TextView radius4;
    @Bind(R.id.lines)
    LinearLayout lines;
    @Bind(R.id.mButton)
    TextView mView;

    /**
     * Holds one ImageView per entry of pping, filled by initDate. The adapter serves these same
     * instances each time a page is shown.
     */
    private List<View> data = null;
    // 图片数据源
    private int[] pping = {
            R.mipmap.guide1,
            R.mipmap.guide2,
            R.mipmap.guide3,
            R.mipmap.guide4
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        disableSwipeBack();
        initDate();
    }

    @OnClick(R.id.mButton)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mButton:
                // Stores the Welcome_State preference as true. finish then removes the guide from
                // the back stack, so Back from LoginActivity does not return here.
                PreferencesUtil.put(GuideActivity.this, "Welcome_State", true);
                Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void initDate() {
        data = new ArrayList<View>();
        for (int i = 0; i < pping.length; i++) {
            ImageView imageView = new ImageView(GuideActivity.this);
            // The image is set as the view's background, so it stretches to the page bounds rather
            // than keeping its aspect ratio.
            imageView.setBackgroundResource(pping[i]);
            data.add(imageView);
        }
        MyViewpager myViewpager = new MyViewpager(data);
        mViewPager.setAdapter(myViewpager);
        // setOnPageChangeListener keeps a single listener. In this code it is the only place that
        // changes the dots and the button.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch lights one dot white and greys the other three; for example,
                // position 2 gives radius3 white_radius. Pages 0 to 2 hide the button and show the
                // dot row, while page 3 shows the button and hides the row. The callback fires
                // only when the selected page changes, so before the first swipe the views keep
                // their inflated state.
                if (position == 0) {
                    mView.setVisibility(View.GONE);
                    lines.setVisibility(View.VISIBLE);
                    radius1.setBackground(getResources().getDrawable(R.drawable.white_radius));
                    radius2.setBackground(getResources().getDrawable(R.drawable.gray_radius));
                    radius3.setBackground(getResources().getDrawable(R.drawable.gray_radius));
                    radius4.setBackground(getResources().getDrawable(R.drawable.gray_radius));
                } else if (position == 1) {
                    mView.setVisibility(View.GONE);
                    lines.setVisibility(View.VISIBLE);
                    radius1.setBackground(getResources().getDrawable(R.drawable.gray_radius));
                    radius2.setBackground(getResources().getDrawable(R.drawable.white_radius));
                    radius3.setBackground(getResources().getDrawable(R.drawable.gray_radius));
                    radius4.setBackground(getResources().getDrawable(R.drawable.gray_radius));
                } else if (position == 2) {
                    mView.setVisibility(View.GONE);
                    lines.setVisibility(View.VISIBLE);
                    radius1.setBackground(getResources().getDrawable(R.drawable.gray_radius));
                    radius2.setBackground(getResources().getDrawable(R.drawable.gray_radius));
                    radius3.setBackground(getResources().getDrawable(R.drawable.white_radius));
                    radius4.setBackground(getResources().getDrawable(R.drawable.gray_radius));
                } else if (position == 3) {
                    mView.setVisibility(View.VISIBLE);
                    lines.setVisibility(View.GONE);
                    radius1.setBackground(getResources().getDrawable(R.drawable.gray_radius));
                    radius2.setBackground(getResources().getDrawable(R.drawable.gray_radius));
                    radius3.setBackground(getResources().getDrawable(R.drawable.gray_radius));
                    radius4.setBackground(getResources().getDrawable(R.drawable.white_radius));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class MyViewpager extends PagerAdapter {
        List<View> views;

        public MyViewpager(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets instantiateItem add the same instance again later, because a
            // view can have only one parent.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 返回当前的view，
            container.addView(views.get(position));
            // The page view itself is returned as the key, which is why isViewFromObject compares
            // by identity.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
}
