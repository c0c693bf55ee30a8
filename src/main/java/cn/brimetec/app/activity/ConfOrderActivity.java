/*
 * Shows an order-confirmation screen with two pages, a MemberFragment and a MemberPTFragment, held
 * in a CustomViewPager. Two header containers act as tabs. Clicking one selects its page, paints
 * its label in the theme color, grays the other label, and shows only its own marker view
 * (confOrderHy or confOrderPt). While resumed, the activity receives every String posted on the
 * default EventBus. A non-empty string forces the second page, stops the first header from
 * reacting to clicks, and is kept in the static post, which onCreate empties each time the screen
 * opens.
 */
package cn.brimetec.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.adapter.FragmentAdapter;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.fragment.MemberFragment;
import cn.brimetec.app.fragment.MemberPTFragment;
import cn.brimetec.app.widget.CustomViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Views come from ButterKnife, and the title view mTvForTitle and the helpers setTitle and
 * disableSwipeBack come from BaseActivity.
 */
public class ConfOrderActivity extends BaseActivity {

    @Bind(R.id.conf_order_hy)
    TextView confOrderHy;
    @Bind(R.id.conf_order_hy_linear)
    LinearLayout confOrderHyLinear;
    @Bind(R.id.conf_order_hy_text)
    TextView confOrderHyText;
    @Bind(R.id.conf_order_pt)
    TextView confOrderPt;
    @Bind(R.id.conf_order_pt_linear)
    LinearLayout confOrderPtLinear;
    @Bind(R.id.conf_order_pt_text)
    TextView confOrderPtText;
    @Bind(R.id.conf_order_Pager)
    CustomViewPager mViewPager;

    //数据源
    FragmentAdapter adapter;
    /**
     * The last non-empty string from onMemberEvent; emptied each time the screen opens.
     */
    public static String post = "";

    /**
     * List order fixes the page indices: index 0 is the member page and index 1 the PT page, the
     * numbers the tab listeners and onMemberEvent pass to setCurrentItem.
     */
    private List<Fragment> listfrag = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_order);
        // Binding must follow setContentView so the views exist, and must precede the listener
        // setup below, which dereferences the bound fields.
        ButterKnife.bind(this);
        setTitle();
        mTvForTitle.setText("确认订单");
        disableSwipeBack();
        // post is static, so it outlives any single instance. Clearing it here keeps a string from
        // an earlier visit from leaking into this order.
        post = "";
        listfrag.add(new MemberFragment());
        listfrag.add(new MemberPTFragment());
        adapter = new FragmentAdapter(getSupportFragmentManager(), listfrag);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setScanScroll(false);

        // First header: page 0 with its label highlighted. It is the mirror image of the second
        // header's handler, and both must be changed together.
        confOrderHyLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
                confOrderHyText.setTextColor(getResources().getColor(R.color.them_color));
                confOrderPtText.setTextColor(getResources().getColor(R.color.glay));
                confOrderHy.setVisibility(View.VISIBLE);
                confOrderPt.setVisibility(View.INVISIBLE);
            }
        });

        confOrderPtLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
                confOrderHyText.setTextColor(getResources().getColor(R.color.glay));
                confOrderPtText.setTextColor(getResources().getColor(R.color.them_color));
                confOrderHy.setVisibility(View.INVISIBLE);
                confOrderPt.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits delivery to the foreground. Strings
        // posted while the screen is paused are not delivered to it, and because matching is by
        // type, any String posted while resumed arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * MainThread delivery runs the view updates below on the UI thread, whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMemberEvent(String postBean) {
        // TextUtils.isEmpty treats null and "" alike, so both are ignored. For "abc", the pager
        // moves to page 1, the PT label turns the theme color, and post becomes "abc".
        if (!TextUtils.isEmpty(postBean)) {
            // Nothing in this class makes the first header clickable again, so the user stays on
            // the second page until the screen is recreated.
            confOrderHyLinear.setClickable(false);
            mViewPager.setCurrentItem(1);
            confOrderHyText.setTextColor(getResources().getColor(R.color.glay));
            confOrderPtText.setTextColor(getResources().getColor(R.color.them_color));
            confOrderHy.setVisibility(View.INVISIBLE);
            confOrderPt.setVisibility(View.VISIBLE);
            post = postBean;
        }

    }
}
