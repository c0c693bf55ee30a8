/*
 * Gives TabFragmnet_My a screen of its own in my_index_container, with no title bar set up here.
 */
package cn.brimetec.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.fragment.TabFragmnet_My;

/**
 * 会员首页（brimetec://member）：把“我的”页签单独放进一个页面。
 * 不在 MainActivity 里时，页签自己显示返回键并关闭本页面。
 */
public class MyIndexActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_index);
        // The fragment is created only on a fresh start. On recreation the restored fragment is
        // reused rather than a second one being added.
        if (savedInstanceState == null) {
            Fragment fragment = new TabFragmnet_My();
            getSupportFragmentManager().beginTransaction().add(R.id.my_index_container, fragment).commit();
        }
    }

    @Override
    protected void initData() {

    }
}
