/*
 * Holds a single AllDetailFragment in all_detail_container and does no loading itself, so initData
 * stays empty.
 */
package cn.brimetec.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.fragment.AllDetailFragment;

/**
 * 宴豆全部明细：标题栏加一个 AllDetailFragment（type 默认 "all"，即全部收支记录）。
 */
public class AllDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_detail);
        setTitle();
        mTvForTitle.setText("全部明细");
        // The fragment is added only on a fresh start. After rotation the FragmentManager restores
        // the old one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new AllDetailFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.all_detail_container, fragment).commit();
        }
    }

    @Override
    protected void initData() {

    }
}
