/*
 * Shows a static layout whose title bar sits below the status bar. onCreate sets the layout and
 * binds the three views. It then pads the title container by the status bar height only above
 * KitKat, while the title text is padded on every version. The scroll view is bound but given no
 * listener, and initData does nothing.
 */
package cn.brimetec.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.widget.TranslucentScrollView;

public class AcousticHZJSActivity extends BaseActivity {

    @Bind(R.id.acoustic_title)
    TextView acousticTitle;
    @Bind(R.id.mScrollView)
    TranslucentScrollView mScrollView;
    @Bind(R.id.acoustic_title_linear)
    LinearLayout acousticTitleLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acoustic_hzjs);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            acousticTitleLinear.setPadding(0, getStatuesHeight(), 0, 0);
        }
        acousticTitle.setPadding(0, getStatuesHeight(), 0, 0);

    }

    @Override
    protected void initData() {

    }
}
