package cn.brimetec.app.activity.shopping;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.fragment.TabFragmnet_Shopping;

/**
 * 购物车：把购物车页签（TabFragmnet_Shopping）单独放进一个页面，供商品页和各模块首页的购物车按钮打开。
 * 不在 MainActivity 里时，页签自己显示返回键并关闭本页面。
 */
public class ShoppingCarActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car);
        // The cart loads itself in its onResume, so adding it here is all the screen does.
        Fragment fragment = new TabFragmnet_Shopping();
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.shopping_car_container, fragment).commit();
    }

    @Override
    protected void initData() {

    }
}
