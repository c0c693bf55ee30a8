/*
 * Shows a product's details area as three tabs, each backed by a child fragment built from the
 * same goodsId argument. onCreateView creates all three children up front, puts the intro child
 * into commodity_details_content and gives the three tab TextViews one shared click listener. A
 * click marks only the tapped tab as selected and passes the matching child to switchFragment.
 * switchFragment hides the current child and either adds or shows the target, so a child keeps its
 * state once added. nowFragment records which child is on screen and must always be the one last
 * shown.
 */
package cn.brimetec.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseFragment;

/*********
 * 商品--》“详情”页签：商品介绍 / 规格参数 / 包装售后 三个小页签，
 * 分别是 CommodityDetailsJSFragment、CommodityDetailsGGFragment、CommodityDetailsSHFragment。
 */
public class CommodityDetailsFragment extends BaseFragment {

    TextView tabJs;
    TextView tabGg;
    TextView tabSh;

    private Fragment jsFragment;
    private Fragment ggFragment;
    private Fragment shFragment;
    private Fragment nowFragment;
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.commodity_details_frag;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tabJs = (TextView) view.findViewById(R.id.commodity_details_js);
        tabGg = (TextView) view.findViewById(R.id.commodity_details_gg);
        tabSh = (TextView) view.findViewById(R.id.commodity_details_sh);

        // Requires the arguments set by getInstance; a fragment built without them gets null from
        // getArguments() and this line throws.
        String goodsId = getArguments().getString("goodsId");
        jsFragment = CommodityDetailsJSFragment.getInstance(goodsId);
        ggFragment = CommodityDetailsGGFragment.getInstance(goodsId);
        shFragment = CommodityDetailsSHFragment.getInstance(goodsId);

        // The intro page goes in first; the other two are added the first time their tab is
        // picked.
        nowFragment = jsFragment;
        tabJs.setSelected(true);
        fragmentManager = getChildFragmentManager();
        // replace, not add, so anything already in the container is removed first;
        // commitAllowingStateLoss lets the commit run even after state has been saved.
        fragmentManager.beginTransaction().replace(R.id.commodity_details_content, nowFragment).commitAllowingStateLoss();

        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a click on one tab exactly one of the three comparisons is true, so exactly
                // one tab ends up selected.
                tabJs.setSelected(v == tabJs);
                tabGg.setSelected(v == tabGg);
                tabSh.setSelected(v == tabSh);
                if (v == tabJs) {
                    switchFragment(jsFragment);
                } else if (v == tabGg) {
                    switchFragment(ggFragment);
                } else {
                    switchFragment(shFragment);
                }
            }
        };
        tabJs.setOnClickListener(tabListener);
        tabGg.setOnClickListener(tabListener);
        tabSh.setOnClickListener(tabListener);
        return view;
    }

    /**
     * Does nothing when the target is already current. Otherwise it hides the current child in the
     * same transaction that adds the target (first visit) or shows it (later visits), so children
     * stay alive. For example, intro to specs adds specs, and specs back to intro only shows intro
     * again.
     */
    private void switchFragment(Fragment toFragment) {
        if (nowFragment != toFragment) {
            if (!toFragment.isAdded()) {
                fragmentManager.beginTransaction().hide(nowFragment).add(R.id.commodity_details_content, toFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(nowFragment).show(toFragment).commitAllowingStateLoss();
            }
            // Updated after every switch so the next call hides the child that is really on
            // screen.
            nowFragment = toFragment;
        }
    }

    /**
     * Stores goodsId in the arguments bundle that onCreateView reads back.
     */
    public static Fragment getInstance(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodsId);
        Fragment fragment = new CommodityDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
