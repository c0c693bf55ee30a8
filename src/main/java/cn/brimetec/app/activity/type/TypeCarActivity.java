/*
 * Hosts the type tab fragment in type_car_container on a fresh start, and lets the fragment
 * manager restore it on re-creation.
 */
package cn.brimetec.app.activity.type;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.fragment.TabFragmnet_Type;

public class TypeCarActivity extends BaseActivity {

	@Override
	protected void initData() {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_type_car);
		// Skipping the add when state is restored keeps a second copy of the fragment from
		// stacking in the container.
		if (savedInstanceState == null) {
			Fragment fragment = new TabFragmnet_Type();
			getSupportFragmentManager().beginTransaction().add(R.id.type_car_container, fragment).commit();
		}
	}

}
