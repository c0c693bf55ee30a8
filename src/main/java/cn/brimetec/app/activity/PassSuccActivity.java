/*
 * Confirms the password reset and sends the user to LoginActivity, ending this screen.
 */
package cn.brimetec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.brimetec.app.R;
import cn.brimetec.app.base.BaseActivity;

/**
 * 找回密码--修改成功页面：提示新密码已生效，“去登录”回到登录页。
 */
public class PassSuccActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_succ);
        setTitle();
        mTvForTitle.setText("找回密码");
        findViewById(R.id.pass_succ_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP closes the two password screens that sit above the login screen.
                Intent intent = new Intent(PassSuccActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // With CLEAR_TOP and the default launch mode, an existing LoginActivity is
                // finished and started anew. finish() also removes this page when there was no
                // login screen in the stack to clear.
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
