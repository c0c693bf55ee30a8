/*
 * Shows the index screen by placing one TabFragment_Index into the index_car_container view of the
 * activity_index_car layout.
 */
package cn.brimetec.app.activity.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.fragment.TabFragment_Index;

public class IndexActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_car);

        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and adding again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new TabFragment_Index();
            getSupportFragmentManager().beginTransaction().add(R.id.index_car_container, fragment).commit();
        }
    }

    @Override
    protected void initData() {

    }
}
