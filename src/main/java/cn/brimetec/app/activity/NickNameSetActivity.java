/*
 * Lets the user edit a nickname passed in through the "user" extra, then returns the trimmed text
 * to the caller under "nickname" with RESULT_OK. onCreate sets the layout, binds views and
 * configures BaseActivity's title bar. The right-hand title-bar text becomes the save action,
 * which refuses blank input and shows a toast instead.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;
import cn.brimetec.app.utils.ToastUtil;

/**
 * 昵称设置模块
 */
public class NickNameSetActivity extends BaseActivity {

    @Bind(R.id.nickname_setting_name)
    EditText nicknameSettingName;

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name_set);
        // Must follow setContentView, because binding looks up nickname_setting_name in the
        // inflated layout; before this call nicknameSettingName is null.
        ButterKnife.bind(this);
        setTitle();
        common_right_tv.setVisibility(View.VISIBLE);
        common_right_tv.setText("保存");
        mTvForTitle.setText("昵称");
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String s = extras.getString("user");
        // Only a non-empty passed name is prefilled; an empty string leaves the field as the
        // layout defines it.
        if (!s.equals("")) {
            nicknameSettingName.setText(s);
        }
        //提交数据
        common_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input such as "   " count as empty, so it is rejected; the
                // trimmed value is also what gets returned.
                if (!TextUtils.isEmpty(nicknameSettingName.getText().toString().trim())) {
                    Intent intent = new Intent();
                    intent.putExtra("nickname", nicknameSettingName.getText().toString().trim());
                    // The result is set before finish() so the caller receives the nickname when
                    // this activity closes.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.TextToast("昵称不能为空");
                }
            }
        });

    }
}
